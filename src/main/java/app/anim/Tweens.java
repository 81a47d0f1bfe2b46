/*
 * Wraps a callback in a scene2d timed action, so any actor property can be driven from the
 * action's progress.
 */
package app.anim;

import java.util.function.BiConsumer;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class Tweens {

    /**
     * A timed action that calls step every frame with the progress, from 0 to exactly 1.
     */
    public static TemporalAction progress(float duration, BiConsumer<Float, Actor> step) {
        // Linear interpolation keeps progress equal to elapsed time over duration; one second into
        // a 2 s action gives 0.5.
        return new TemporalAction(duration, Interpolation.linear) {
            @Override
            protected void update(float progress) {
                step.accept(progress, actor);
            }
        };
    }
}
