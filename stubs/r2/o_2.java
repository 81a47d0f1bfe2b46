package r2;

/**
 * Stand-in for the engine's sequence action: runs its actions one after another.
 */
public class o_2 extends g_2 {

    public o_2(Action... actions) {
        super(actions);
    }

    @Override
    public boolean act(float delta) {
        if (running.get(0).act(delta)) {
            running.remove(0);
        }
        return running.isEmpty();
    }
}
