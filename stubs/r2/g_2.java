package r2;

import java.util.ArrayList;
import java.util.List;

import q2.b_2;

/**
 * Stand-in for the engine's parallel action: runs its actions together, done when all are.
 */
public class g_2 extends Action {

    protected final List<Action> running;

    public g_2(Action... actions) {
        running = new ArrayList<>(List.of(actions));
    }

    @Override
    public void setActor(b_2 actor) {
        super.setActor(actor);
        running.forEach(action -> action.setActor(actor));
    }

    @Override
    public boolean act(float delta) {
        running.removeIf(action -> action.act(delta));
        return running.isEmpty();
    }
}
