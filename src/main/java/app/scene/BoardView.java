/*
 * Loads a particle effect from the given file and passes it, along with a pool of copies, to an
 * AnimationActor added under the parent group. update marks the view dirty before forwarding
 * position and delta to the actor. close removes that actor.
 */
package app.scene;

import app.assets.Assets;
import app.media.AnimationActor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Group;

public class BoardView {

    public boolean dirty = false;

    public AnimationActor view;

    /**
     * The effect file is used only to set up the board's effect.
     */
    public BoardView(Group parent, FileHandle effectFile) {
        ParticleEffect effect = new ParticleEffect();
        effect.load(effectFile, Assets.BOARD_ANIMATION);
        // Starts with no pooled copies and keeps at most 100 free effects for reuse.
        ParticleEffectPool pool = new ParticleEffectPool(effect, 0, 100);

        view = new AnimationActor(parent,pool, effect);
    }

    public void close() {
        view.remove();
    }

    public void update(float x, float y, float delta) {
        dirty = true;
        view.update(x, y, delta);
    }
}
