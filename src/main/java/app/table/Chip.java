/*
 * A 40 by 40 chip image placed in a layer, tagged with a depth; its action methods all add
 * straight to the actor.
 */
package app.table;

import app.assets.Assets;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Chip extends ActorView {

    /**
     * Stacking order, fixed at creation.
     */
    public final int depth;

    public Chip(Group layer, int depth) {
        super(Assets.image(40, 40));
        this.depth = depth;
        moveToLayer(layer);
    }

    public void addStackAction(Action action) {
        addAction(action);
    }

    public void addFlyAction(Action action) {
        addAction(action);
    }

    public void addScatterAction(Action action) {
        addAction(action);
    }

    /**
     * Takes the actor off its parent only; lists that hold this chip keep it.
     */
    public void dispose() {
        getActor().remove();
    }
}
