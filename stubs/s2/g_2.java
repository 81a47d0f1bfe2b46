package s2;

import q2.b_2;

/**
 * Stand-in for the engine's label: an actor that keeps its text; draws nothing.
 */
public class g_2 extends b_2 {

    public String text = "";

    public void o1(String text) {
        this.text = text;
    }
}
