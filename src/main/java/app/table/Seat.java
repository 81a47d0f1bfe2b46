package app.table;

import java.util.ArrayList;
import java.util.List;

import app.game.GameScreen;
import app.media.Sounds;
import app.util.Utils;

import q2.Point;
import q2.e_2;

import s2.d_2;
import s2.g_2;

/**
 * A player's place: avatar and frame at x, y, the labels under them and the spot where won chips
 * land beside them. The caller fills cards and slots.
 */
public class Seat {

    public final int position;
    public final d_2 avatar = new d_2(100, 100);
    public final d_2 frame = new d_2(100, 100);
    public final g_2 nameLabel = new g_2();
    public final g_2 amountLabel = new g_2();
    public final Point chipSpot;
    public final List<CardView> cards = new ArrayList<>();
    public final List<CardView> slots = new ArrayList<>();
    private boolean turn;

    public Seat(e_2 parent, int position, float x, float y) {
        this.position = position;
        avatar.P0(x, y);
        frame.P0(x, y);
        nameLabel.P0(x, y - 20);
        amountLabel.P0(x, y - 40);
        chipSpot = new Point(x + 120, y + 50);
        parent.addActor(frame);
        parent.addActor(avatar);
        parent.addActor(nameLabel);
        parent.addActor(amountLabel);
    }

    public void refresh(GameScreen game, long pot) {
        amountLabel.o1(Utils.getInstance().format(pot));
        turn = game.round.turn == position;
    }

    public boolean isTurn() {
        return turn;
    }

    public void onSlide() {
        Sounds.play("slide");
    }
}
