package app.util;

import java.util.List;
import java.util.Locale;

import app.scene.BoardView;
import app.table.CardView;

import s2.d_2;

public class Utils {

    private static final Utils INSTANCE = new Utils();

    public static Utils getInstance() {
        return INSTANCE;
    }

    /**
     * Puts each card at the dealer and moves it to the board, side by side.
     */
    public void deal(d_2 dealer, BoardView board, List<CardView> cards) {
        for (CardView card : cards) {
            card.setPosition(dealer.p0(), dealer.r0());
            card.addAction(r2.a_2.f(board.view.p0() + cards.indexOf(card) * card.getWidth(), board.view.r0(), .5f, n2.d_2.j));
        }
    }

    /**
     * A card's fan angle by its index.
     */
    public float rotationFor(int index) {
        return 10 - index * 20;
    }

    public float randomRotation() {
        return (float) (Math.random() * 360);
    }

    /**
     * The amount with thousands separators: 1,250.
     */
    public String format(long amount) {
        return String.format(Locale.US, "%,d", amount);
    }
}
