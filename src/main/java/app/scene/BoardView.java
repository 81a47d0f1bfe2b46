package app.scene;

import app.assets.Assets;
import app.media.AnimationActor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Group;

public class BoardView {

    /**
     * Set on every update; nothing in this class resets it.
     */
    public boolean dirty = false;

    public AnimationActor view;

    /**
     * The game is used only to set up the board animation node.
     */
    public BoardView(Group parent, FileHandle game) {
        ParticleEffect gamenode = new ParticleEffect();
        gamenode.load(game, Assets.BOARD_ANIMATION);
        ParticleEffectPool board = new ParticleEffectPool(gamenode, 0, 100);

        view = new AnimationActor(parent,board, gamenode);
    }

    public void close() {
        view.remove();
    }

    public void update(float freeSpace, float margin, float blind) {
        dirty = true;
        view.update(freeSpace, margin, blind);
    }
}
