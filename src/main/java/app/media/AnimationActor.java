/*
 * Ties a particle effect to a scene2d actor that joins its parent when built. Each update call
 * moves both to one point and steps the effect, so it has to be called every frame.
 */
package app.media;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * An effect shown as an actor in its parent.
 */
public class AnimationActor extends Actor {

    public final ParticleEffect node;

    public AnimationActor(Group parent, ParticleEffectPool pool, ParticleEffect node) {
        this.node = node;
        parent.addActor(this);
    }

    /**
     * Places the actor and its effect at x, y and advances the effect by delta.
     */
    public void update(float x, float y, float delta) {
        // Actor and effect get the same point, so the emitters follow the actor.
        setPosition(x, y);
        node.setPosition(x, y);
        node.update(delta);
    }
}
