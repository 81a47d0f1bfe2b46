package app.game;

import java.util.ArrayList;
import java.util.List;

import app.display.Display;
import app.scene.BoardView;
import app.table.Table;

import q2.e_2;

import s2.d_2;

/**
 * The screen that the engine renders: the stage holds the table, then the card and chip layers.
 */
public class GameScreen {

    public final Round round = new Round();
    public final e_2 stage = new e_2();
    public final Table table = new Table();
    public final e_2 cardLayer = new e_2();
    public final e_2 chipLayer = new e_2();
    public final d_2 dealer = new d_2(60, 84);
    public final List<Hand> hands = new ArrayList<>();
    public final BoardView board;

    public GameScreen(x1.a_2 game) {
        stage.addActor(table);
        stage.addActor(cardLayer);
        stage.addActor(chipLayer);
        dealer.P0(Display.width() / 2f, Display.height() - 100);
        stage.addActor(dealer);
        board = new BoardView(stage, game);
    }

    /**
     * One frame: the board's animation at the screen centre, then the stage's actions.
     */
    public void render(float delta) {
        board.update(Display.width() / 2f, Display.height() / 2f, delta);
        stage.act(delta);
    }
}
