/*
 * Shared helper for dealing, card fan angles, random angles and amount formatting.
 */
package app.util;

import java.util.List;
import java.util.Locale;

import app.scene.BoardView;
import app.table.CardView;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Utils {

    private static final Utils INSTANCE = new Utils();

    public static Utils getInstance() {
        return INSTANCE;
    }

    /**
     * Puts each card at the dealer and moves it to the board, side by side.
     */
    public void deal(Image dealer, BoardView board, List<CardView> cards) {
        // Each card's place comes from indexOf, so with the board view at (640, 360) the card at
        // index 1 goes to x 700; a card listed twice gets its first index.
        for (CardView card : cards) {
            card.setPosition(dealer.getX(), dealer.getY());
            card.addAction(Actions.moveTo(board.view.getX() + cards.indexOf(card) * card.getWidth(), board.view.getY(), .5f,
                    Interpolation.pow2Out));
        }
    }

    /**
     * A card's fan angle by its index.
     */
    public float rotationFor(int index) {
        // Steps of 20 degrees down from 10: index 0 gives 10, 1 gives -10, 2 gives -30.
        return 10 - index * 20;
    }

    public float randomRotation() {
        // Uniform over [0, 360).
        return (float) (Math.random() * 360);
    }

    /**
     * The amount with thousands separators: 1,250.
     */
    public String format(long amount) {
        // Locale.US keeps comma grouping whatever the default locale is; -1250 becomes -1,250.
        return String.format(Locale.US, "%,d", amount);
    }
}
