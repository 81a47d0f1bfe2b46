/*
 * Fixed 1280 by 720 screen size that scenes centre on, at (640, 360).
 */
package app.display;

/**
 * The game's virtual screen.
 */
public final class Display {

    public static int width() {
        return 1280;
    }

    public static int height() {
        return 720;
    }
}
