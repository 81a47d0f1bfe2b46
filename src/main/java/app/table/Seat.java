/*
 * Builds one player's place at x, y: frame, avatar and two labels are added to the parent, and the
 * caller fills the card and slot lists. refresh copies the pot into the amount label and works out
 * from the round whether this seat has the turn. isTurn returns that cached answer until the next
 * refresh.
 */
package app.table;

import java.util.ArrayList;
import java.util.List;

import app.assets.Assets;
import app.game.GameScreen;
import app.media.Sounds;
import app.util.Utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A player's place: avatar and frame at x, y, the labels under them and the spot where won chips
 * land beside them. The caller fills cards and slots.
 */
public class Seat {

    public final int position;
    public final Image avatar = Assets.image(100, 100);
    public final Image frame = Assets.image(100, 100);
    public final Label nameLabel = new Label("", Assets.LABEL);
    public final Label amountLabel = new Label("", Assets.LABEL);
    public final Vector2 chipSpot;
    public final List<CardView> cards = new ArrayList<>();
    public final List<CardView> slots = new ArrayList<>();
    /**
     * Cached by refresh; false until refresh first runs.
     */
    private boolean turn;

    public Seat(Group parent, int position, float x, float y) {
        this.position = position;
        avatar.setPosition(x, y);
        frame.setPosition(x, y);
        nameLabel.setPosition(x, y - 20);
        amountLabel.setPosition(x, y - 40);
        // A seat at (100, 200) gets its chip spot at (220, 250).
        chipSpot = new Vector2(x + 120, y + 50);
        // The frame goes in before the avatar, so the avatar draws over it.
        parent.addActor(frame);
        parent.addActor(avatar);
        parent.addActor(nameLabel);
        parent.addActor(amountLabel);
    }

    public void refresh(GameScreen game, long pot) {
        amountLabel.setText(Utils.getInstance().format(pot));
        // A later change to round.turn isn't seen until refresh runs again.
        turn = game.round.turn == position;
    }

    public boolean isTurn() {
        return turn;
    }

    public void onSlide() {
        Sounds.play("slide");
    }
}
