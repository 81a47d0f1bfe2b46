/*
 * Builds a six-seat table, gives each seat two cards, two slots and a bet of chips, then drives
 * the animator through one hand by rendering fixed 1/60 s frames. Each seat lays out its row,
 * every bet is collected into the pot and a label counts up toward the pot. After two seconds the
 * pot's chips are stacked toward seat 0. The order matters: layoutStack reads game.table.chips,
 * which the collecting step fills, so it runs only after those frames. It ends by printing each
 * view's position and scale.
 */
package app;

import java.util.ArrayList;
import java.util.List;

import app.assets.Assets;
import app.display.Display;
import app.game.GameScreen;
import app.game.Hand;
import app.scene.ChipAnimator;
import app.table.ActorView;
import app.table.CardView;
import app.table.Chip;
import app.table.Seat;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The start: plays one hand on the table, doing the engine's part (its frame loop), and prints
 * what the table shows at the end.
 */
public class Main {

    /**
     * Value of one chip in the pot; seats 0 to 5 bet 1 to 6 chips, so the pot comes to 21 × 100 =
     * 2,100.
     */
    private static final int CHIP_VALUE = 100;

    public static void main(String[] args) {
        GameScreen game = new GameScreen();
        ChipAnimator animator = ChipAnimator.getInstance(game);
        List<Seat> seats = new ArrayList<>();
        List<List<Chip>> bets = new ArrayList<>();
        for (int position = 0; position < 6; position++) {
            // Seats sit 60 degrees apart on an ellipse of radii 500 by 280 round the screen
            // centre; position 0 (angle π/2) lands at (640, 80) and position 1 at about (207,
            // 220).
            double angle = Math.PI / 2 + position * Math.PI / 3;
            Seat seat = new Seat(game.stage, position, Display.width() / 2f + (float) Math.cos(angle) * 500,
                    Display.height() / 2f - (float) Math.sin(angle) * 280);
            List<Chip> bet = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                seat.cards.add(new CardView(game.cardLayer));
                seat.slots.add(new CardView(game.cardLayer));
            }
            // Seat p bets p + 1 chips with depths 0 to p, all starting on its chip spot.
            for (int depth = 0; depth <= position; depth++) {
                Chip chip = new Chip(game.chipLayer, depth);
                chip.setPosition(seat.chipSpot.x, seat.chipSpot.y);
                bet.add(chip);
            }
            // The cast keeps the product in long arithmetic, like the pot it adds to.
            game.round.pot += (long) bet.size() * CHIP_VALUE;
            seats.add(seat);
            bets.add(bet);
        }
        game.hands.add(new Hand(List.of(new CardView(game.cardLayer), new CardView(game.cardLayer),
                new CardView(game.cardLayer))));
        Label potLabel = new Label("", Assets.LABEL);
        game.stage.addActor(potLabel);

        for (Seat seat : seats) {
            animator.layoutRow(seat);
        }
        for (List<Chip> bet : bets) {
            animator.scatterAndCollect(bet);
        }
        // Starts the count at 0, so the label climbs to the full pot of 2,100.
        animator.countUp(potLabel, 0);
        play(game, 2);
        // By now game.table.chips holds the collected chips, which are stacked at seat 0's chip
        // spot.
        animator.layoutStack(game.table.chips, seats.get(0));
        play(game, 3);

        for (Seat seat : seats) {
            print("seat " + seat.position + " cards", seat.cards);
            print("seat " + seat.position + " slots", seat.slots);
        }
        print("board cards", game.hands.get(0).cards());
        System.out.println("pot label: " + potLabel.getText());
        print("pot chips", game.table.chips);
    }

    /**
     * Takes any view list, so cards and chips both print; each view shows as rounded position then
     * scale, e.g. (640, 80) x1.00/1.00.
     */
    private static void print(String name, List<? extends ActorView> views) {
        StringBuilder line = new StringBuilder(name + ":");
        for (ActorView view : views) {
            line.append(String.format(" (%.0f, %.0f) x%.2f/%.2f", view.getX(), view.getY(), view.getScaleX(),
                    view.getScaleY()));
        }
        System.out.println(line);
    }

    /**
     * Renders frames at 60 per second for the given seconds.
     */
    private static void play(GameScreen game, int seconds) {
        // seconds × 60 frames of 1/60 s each, so play(game, 2) renders 120 frames.
        for (int frame = 0; frame < seconds * 60; frame++) {
            game.render(1 / 60f);
        }
    }
}
