package q2;

import java.util.ArrayList;
import java.util.List;

import r2.Action;

/**
 * Stand-in for the engine's actor: keeps its state and runs its actions frame by frame; draws nothing.
 */
public class b_2 {

    public float x, y, width, height, scaleX = 1, scaleY = 1, rotation;
    public boolean visible = true;
    public e_2 parent;
    public final List<Action> actions = new ArrayList<>();
    private final Color color = new Color();

    public void Q(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void V() {
        actions.clear();
    }

    public void D0() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    public Color M() {
        return color;
    }

    public float p0() {
        return x;
    }

    public float r0() {
        return y;
    }

    public float o0() {
        return width;
    }

    public float e0() {
        return height;
    }

    public float k0() {
        return scaleX;
    }

    public float l0() {
        return scaleY;
    }

    public void P0(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void z0(float dx, float dy) {
        P0(x + dx, y + dy);
    }

    public void S0(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void Z0(boolean visible) {
        this.visible = visible;
    }

    /**
     * Runs each action once and drops those that are done. An action may add or clear actions
     * while it runs: one cleared before its turn does not run.
     */
    public void act(float delta) {
        for (Action action : new ArrayList<>(actions)) {
            if (actions.contains(action) && action.act(delta)) {
                actions.remove(action);
            }
        }
    }
}
