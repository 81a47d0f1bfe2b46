package q2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's group: an actor that holds and acts its children.
 */
public class e_2 extends b_2 {

    public final List<b_2> children = new ArrayList<>();

    public void addActor(b_2 child) {
        child.D0();
        children.add(child);
        child.parent = this;
    }

    public void s0() {
        for (b_2 child : children) {
            child.parent = null;
        }
        children.clear();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (b_2 child : new ArrayList<>(children)) {
            child.act(delta);
        }
    }
}
