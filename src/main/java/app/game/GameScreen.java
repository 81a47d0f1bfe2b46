/*
 * Owns the scene for one game: the shared round state, a stage holding the table, card layer, chip
 * layer and dealer image, the list of hands and the board effect. Seats, cards and chips are
 * placed into these groups by other code, and the engine calls render once per frame to move
 * everything on.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;

import app.assets.Assets;
import app.display.Display;
import app.scene.BoardView;
import app.table.Table;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The screen that the engine renders: the stage holds the table, then the card and chip layers.
 */
public class GameScreen {

    public final Round round = new Round();
    public final Group stage = new Group();
    public final Table table = new Table();
    public final Group cardLayer = new Group();
    public final Group chipLayer = new Group();
    public final Image dealer = Assets.image(60, 84);
    public final List<Hand> hands = new ArrayList<>();
    public final BoardView board;

    /**
     * Adding order fixes drawing order: the table under the cards, the cards under the chips, and
     * the dealer above them.
     */
    public GameScreen() {
        stage.addActor(table);
        stage.addActor(cardLayer);
        stage.addActor(chipLayer);
        // Dealer sits at (640, 620), near the top centre.
        dealer.setPosition(Display.width() / 2f, Display.height() - 100);
        stage.addActor(dealer);
        board = new BoardView(stage, Assets.BOARD_EFFECT);
    }

    /**
     * One frame: the board's animation at the screen centre, then the stage's actions.
     */
    public void render(float delta) {
        // The board effect is placed and stepped before the stage's actions run in each frame.
        board.update(Display.width() / 2f, Display.height() / 2f, delta);
        stage.act(delta);
    }
}
