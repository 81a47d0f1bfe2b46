package app.hud;

import q2.Point;

public final class HudLayout {

    /**
     * The HUD point that spinLabel sends cards to.
     */
    public static final Point ANCHOR = new Point(60, 660);
}
