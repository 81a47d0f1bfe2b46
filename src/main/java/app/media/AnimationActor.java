package app.media;

import q2.b_2;
import q2.e_2;

import z1.f_2;
import z1.g_2;

/**
 * An effect shown as an actor in its parent.
 */
public class AnimationActor extends b_2 {

    public final f_2 node;

    public AnimationActor(e_2 parent, g_2 pool, f_2 node) {
        this.node = node;
        parent.addActor(this);
    }

    /**
     * Places the effect at x, y and advances its clock by delta.
     */
    public void g1(float x, float y, float delta) {
        P0(x, y);
        node.time += delta;
    }
}
