package s2;

import q2.b_2;

/**
 * Stand-in for the engine's image: an actor of a size; draws nothing.
 */
public class d_2 extends b_2 {

    public d_2(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
