package r2;

import q2.b_2;

/**
 * Stand-in for the engine's action: runs on its actor, frame by frame.
 */
public abstract class Action {

    protected b_2 actor;

    public void setActor(b_2 actor) {
        this.actor = actor;
    }

    /**
     * Runs one frame; true once the action is done.
     */
    public abstract boolean act(float delta);
}
