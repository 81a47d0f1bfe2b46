package app.table;

import q2.e_2;

import r2.Action;

import s2.d_2;

public class Chip extends ActorView {

    public final int depth;

    public Chip(e_2 layer, int depth) {
        super(new d_2(40, 40));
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

    public void dispose() {
        getActor().D0();
    }
}
