package app.table;

import java.util.List;

import q2.b_2;
import q2.e_2;

import r2.Action;

/**
 * A view of the table that wraps one actor.
 */
public class ActorView {

    private final b_2 actor;

    public ActorView(b_2 actor) {
        this.actor = actor;
    }

    public b_2 getActor() {
        return actor;
    }

    public float getX() {
        return actor.p0();
    }

    public float getY() {
        return actor.r0();
    }

    public float getWidth() {
        return actor.o0();
    }

    public float getScaleX() {
        return actor.k0();
    }

    public float getScaleY() {
        return actor.l0();
    }

    public void setPosition(float x, float y) {
        actor.P0(x, y);
    }

    public void setRotation(float degrees) {
        actor.rotation = degrees;
    }

    public void setScale(float scale) {
        actor.S0(scale);
    }

    /**
     * Moves the actor to this index among its parent's children, at most the last.
     */
    public void setZIndex(int index) {
        List<b_2> children = actor.parent.children;
        children.remove(actor);
        children.add(Math.min(index, children.size()), actor);
    }

    public void addAction(Action action) {
        actor.Q(action);
    }

    public void moveToLayer(e_2 layer) {
        layer.addActor(actor);
    }
}
