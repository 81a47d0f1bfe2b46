/*
 * A 60 by 84 card image placed in a layer when built, with ways to run actions, move it between
 * layers and link it to a partner card.
 */
package app.table;

import app.assets.Assets;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

public class CardView extends ActorView {

    /**
     * Partner card set by pairWith; null until then.
     */
    public CardView paired;

    public CardView(Group layer) {
        super(Assets.image(60, 84));
        moveToLayer(layer);
    }

    /**
     * Adds beside any running actions, unlike play, which clears them first.
     */
    public void queue(Action action) {
        addAction(action);
    }

    /**
     * Drops the card's running actions first.
     */
    public void play(Action action) {
        getActor().clearActions();
        addAction(action);
    }

    public void setLayer(Group layer) {
        moveToLayer(layer);
    }

    public void attachTo(Table table) {
        moveToLayer(table);
    }

    public void pairWith(CardView card) {
        paired = card;
    }

    /**
     * Sets the point the card turns about, as fractions of its size.
     */
    public void setAnchor(float fx, float fy) {
        // With height 84, fy 0.7 gives origin y 58.8 and fy 1 gives 84.
        getActor().setOrigin(fx * getActor().getWidth(), fy * getActor().getHeight());
    }
}
