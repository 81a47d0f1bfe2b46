package app.scene;

import app.assets.Assets;
import app.media.AnimationActor;

import q2.e_2;

import z1.f_2;
import z1.g_2;

public class BoardView {

    /**
     * Set on every update; nothing in this class resets it.
     */
    public boolean dirty = false;

    public AnimationActor view;

    /**
     * The game is used only to set up the board animation node.
     */
    public BoardView(e_2 parent, x1.a_2 game) {
        f_2 gamenode = new f_2();
        gamenode.w(game, Assets.BOARD_ANIMATION);
        g_2 board = new g_2(gamenode, 0, 100);

        view = new AnimationActor(parent,board, gamenode);
    }

    public void close() {
        view.D0();
    }

    public void update(float freeSpace, float margin, float blind) {
        dirty = true;
        view.g1(freeSpace, margin, blind);
    }
}
