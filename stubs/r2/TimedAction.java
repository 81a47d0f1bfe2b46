package r2;

import n2.d_2;

/**
 * Stand-in for the engine's timed action: takes its start values on its first frame, then eases
 * towards its end values and ends exactly on them.
 */
public abstract class TimedAction extends Action {

    private final float duration;
    private final d_2 easing;
    private float time;
    private boolean started;

    protected TimedAction(float duration, d_2 easing) {
        this.duration = duration;
        this.easing = easing;
    }

    protected void begin() {
    }

    /**
     * Sets the actor at the eased progress, which is exactly 1 on the last frame.
     */
    protected abstract void update(float progress);

    @Override
    public boolean act(float delta) {
        if (!started) {
            started = true;
            begin();
        }
        time += delta;
        boolean done = time >= duration;
        update(done ? 1 : easing.apply(time / duration));
        return done;
    }
}
