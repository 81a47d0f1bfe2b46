package app.anim;

import java.util.function.BiConsumer;

import q2.b_2;

import r2.TimedAction;

public final class Tweens {

    /**
     * A timed action that calls step every frame with the progress, from 0 to exactly 1.
     */
    public static TimedAction progress(float duration, BiConsumer<Float, b_2> step) {
        return new TimedAction(duration, n2.d_2.a) {
            @Override
            protected void update(float progress) {
                step.accept(progress, actor);
            }
        };
    }
}
