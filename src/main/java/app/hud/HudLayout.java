/*
 * Fixed HUD point near the top-left of the 1280 by 720 screen.
 */
package app.hud;

import com.badlogic.gdx.math.Vector2;

public final class HudLayout {

    /**
     * The HUD point that spinLabel sends cards to.
     */
    public static final Vector2 ANCHOR = new Vector2(60, 660);
}
