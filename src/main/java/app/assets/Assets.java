/*
 * Shared asset handles and factories that views build their actors from.
 */
package app.assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The game's assets. Its art is missing: images, the board's effect and the labels' font are blank.
 */
public final class Assets {

    public static final FileHandle BOARD_EFFECT = new FileHandle("assets/board.p");

    /**
     * The folder of the board effect's images.
     */
    public static final FileHandle BOARD_ANIMATION = new FileHandle("assets");

    /**
     * One style shared by every label, with a font built from empty data and no font colour.
     */
    public static final Label.LabelStyle LABEL = new Label.LabelStyle(
            new BitmapFont(new BitmapFont.BitmapFontData(), new TextureRegion(), false), null);

    /**
     * Returns an image with no drawable but a real size, so layout sums still work: cards are 60
     * by 84 and chips 40 by 40.
     */
    public static Image image(float width, float height) {
        Image image = new Image();
        image.setSize(width, height);
        return image;
    }
}
