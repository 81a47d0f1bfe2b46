package app.table;

import q2.e_2;

import r2.Action;

import s2.d_2;

public class CardView extends ActorView {

    public CardView paired;

    /**
     * The point the card turns about, as fractions of its size.
     */
    public float anchorX, anchorY;

    public CardView(e_2 layer) {
        super(new d_2(60, 84));
        moveToLayer(layer);
    }

    public void queue(Action action) {
        addAction(action);
    }

    /**
     * Drops the card's running actions first.
     */
    public void play(Action action) {
        getActor().V();
        addAction(action);
    }

    public void setLayer(e_2 layer) {
        moveToLayer(layer);
    }

    public void attachTo(Table table) {
        moveToLayer(table);
    }

    public void pairWith(CardView card) {
        paired = card;
    }

    public void setAnchor(float fx, float fy) {
        anchorX = fx;
        anchorY = fy;
    }
}
