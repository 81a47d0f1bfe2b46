/*
 * Thin wrapper over one scene2d actor. Card and chip views reach position, scale, actions and
 * parent through it, and every call goes straight to that actor.
 */
package app.table;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A view of the table that wraps one actor.
 */
public class ActorView {

    private final Actor actor;

    public ActorView(Actor actor) {
        this.actor = actor;
    }

    public Actor getActor() {
        return actor;
    }

    public float getX() {
        return actor.getX();
    }

    public float getY() {
        return actor.getY();
    }

    public float getWidth() {
        return actor.getWidth();
    }

    public float getScaleX() {
        return actor.getScaleX();
    }

    public float getScaleY() {
        return actor.getScaleY();
    }

    public void setPosition(float x, float y) {
        actor.setPosition(x, y);
    }

    public void setRotation(float degrees) {
        actor.setRotation(degrees);
    }

    /**
     * Sets x and y scale together to one value.
     */
    public void setScale(float scale) {
        actor.setScale(scale);
    }

    /**
     * Moves the actor to this index among its parent's children, at most the last.
     */
    public void setZIndex(int index) {
        actor.setZIndex(index);
    }

    public void addAction(Action action) {
        actor.addAction(action);
    }

    /**
     * Group.addActor first takes the actor from its old parent, so it sits in one layer at a time
     * and becomes that layer's last child, drawn on top.
     */
    public void moveToLayer(Group layer) {
        layer.addActor(actor);
    }
}
