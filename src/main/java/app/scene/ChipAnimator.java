/*
 * Builds scene2d action chains that animate cards, chips, labels and seat widgets on the game
 * screen. Most methods queue a sequence or parallel of timed actions and use Actions.run callbacks
 * to start the next stage, so multi-step animations such as dealing a row or stacking and then
 * flying chips move forward only as each action finishes. Several helpers queue themselves again
 * from their last callback, which gives endless shake, fade, wobble and slide loops. The shared
 * instance holds the GameScreen, and its pot, table, layers and hands are read when a callback
 * fires, not when the chain is built.
 */
package app.scene;

import java.util.Collections;
import java.util.List;

import app.anim.Tweens;
import app.display.Display;
import app.game.GameScreen;
import app.hud.HudLayout;
import app.media.Sounds;
import app.table.ActorView;
import app.table.CardView;
import app.table.Chip;
import app.table.Seat;
import app.util.Utils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ChipAnimator {

    /**
     * Created lazily by getInstance, and later calls ignore their game argument and return this
     * first instance.
     */
    public static ChipAnimator instance = null;
    public GameScreen game;

    public static ChipAnimator getInstance(GameScreen game) {
        if (instance == null) {
            instance = new ChipAnimator(game);
        }
        return instance;
    }


    /**
     * Squashes the source card to zero width over 0.15s, then grows the other card to full scale,
     * so the pair plays as a flip.
     */
    public void flipTo(CardView from, CardView to) {
        from.queue(Actions.sequence(Actions.scaleTo(0.0f, 1, .15f, Interpolation.linear),
                Actions.run(() -> scaleIn(to))));
    }

    public static void scaleTo(CardView to, float scaleX, float scaleY) {
        to.play(Actions.scaleTo(scaleX, scaleY, .15f, Interpolation.linear));
    }


    public static void scaleIn(CardView to) {
        scaleTo(to, 1, 1);
    }

    /**
     * Clearing first cancels any flight still running. The move lasts 7s, but the sequence waits
     * for the 15s fade before resetPosition hides the label, sets alpha back to 1 and undoes the
     * 50 offset.
     */
    public void flyUp(Label label) {
        label.clearActions();
        label.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -50, 7, Interpolation.linear),
                        Actions.alpha(0, 15f, Interpolation.linear)),
                Actions.run(() -> resetPosition(label))));
    }

    public static void resetPosition(Label label) {
        label.setVisible(false);
        label.getColor().a = 1;
        label.moveBy(0, 50);
    }

    /**
     * Same as flipTo except that the squash keeps scaleY and the target grows to the given scale
     * instead of 1.
     */
    public void flipToScale(CardView card, CardView target, float scaleX, float scaleY) {
        card.queue(Actions.sequence(Actions.scaleTo(0.0f, scaleY, .15f, Interpolation.linear),
                Actions.run(() -> scaleTo(target, scaleX, scaleY))));
    }

    public static void moveToPosition(CardView target, CardView card) {
        target.setPosition(card.getX(),
                card.getY());
    }

    /**
     * Negative when item1 has the smaller depth, so sorting with it puts lower depths at lower
     * indices.
     */
    public static int compareDepth(Chip item1, Chip item2) {
        return item1.depth - item2.depth;
    }

    public ChipAnimator(GameScreen game) {
        this.game = game;
    }

    public Utils utils = Utils.getInstance();

    /**
     * Cards gather below the avatar's centre. d counts from the end, so the last card gets no
     * offset and each earlier card moves 28 further left. For example, with 3 cards, card 0 has d
     * 2 and its x is centre minus half its width minus 56 plus 30. After the move, the matching
     * slot snaps onto the card, the card flips to that slot at 0.8, and the last card's callback
     * refreshes the seat.
     */
    public void layoutRow(Seat seat) {
        float x = seat.avatar.getX() + (seat.avatar.getWidth() / 2f);
        float y = seat.avatar.getY() + (seat.avatar.getHeight() / 2f) - 70;
        for (CardView handCard : seat.cards) {
            int i = seat.cards.indexOf(handCard);
            int d = seat.cards.size() - 1 - i;

            CardView target = seat.slots.get(i);
            SequenceAction sequence = Actions.sequence(
                    Actions.parallel(
                            Actions.scaleTo(0.8f, 0.8f, .5f, Interpolation.pow2Out),
                            Actions.moveTo(x - (handCard.getWidth() / 2f) - (d * 28) + 30, y - 10, .5f, Interpolation.pow2Out)
                    ),
                    Actions.run(() -> moveToPosition(target, handCard)),
                    Actions.run(() -> flipToScale(handCard, target, 0.8f, 0.8f)),
                    Actions.run(() -> refreshIfLast(seat, handCard))
            );
            handCard.queue(sequence);
        }
    }

    /**
     * Called from every card's chain, but it acts only for the card at the last index, so the seat
     * refresh with the current pot and the deal of the first hand's cards to the board happen
     * once.
     */
    private void refreshIfLast(Seat seat, CardView handCard) {
        int index = seat.cards.indexOf(handCard);
        if (index == seat.cards.size() - 1) {
            seat.refresh(game, game.round.pot);
            utils.deal(game.dealer, game.board, game.hands.get(0)
                    .cards());

        }
    }

    /**
     * i / 2 is integer division, so indices 0 and 1 share the anchor, 2 and 3 sit 1 further along,
     * and so on.
     */
    public void spinLabel(CardView card, int i) {
        card.getActor()
                .addAction(Actions.parallel(
                        Actions.moveTo(HudLayout.ANCHOR.x + i / 2, HudLayout.ANCHOR.y + i / 2, 0.65f, Interpolation.pow2Out),
                        Actions.rotateTo(-360f, 0.65f, Interpolation.pow2Out)
                ));
    }

    /**
     * The callback swaps both pairs: animateCard gets tableCard as its first card, and the seat
     * index as its row. The first seat spaces cards by 35 per index; the other seats space them
     * by 16.
     */
    public final void animateRow(CardView handCard, CardView tableCard, int cardIndex, int seatIndex) {
        // Seat 0 also scales back to 1 while it rotates and moves, and the other seats only rotate
        // and move.
        if (seatIndex == 0) {
            ParallelAction set = Actions.parallel(Actions.scaleTo(1f, 1f, .5f, Interpolation.pow2Out),
                    Actions.sequence(Actions.rotateTo(utils.rotationFor(cardIndex), .5f, Interpolation.pow2Out),
                            Actions.moveBy(cardIndex * 35, 0, .25f, Interpolation.pow2Out),
                            Actions.run(() -> animateCard(tableCard, handCard, seatIndex, cardIndex))));
            handCard.addAction(set);
        }
        else {
            ParallelAction set = Actions.sequence(Actions.rotateTo(utils.rotationFor(cardIndex), .5f, Interpolation.pow2Out),
                    Actions.moveBy(cardIndex * 16, 0, .25f, Interpolation.pow2Out),
                    Actions.run(() -> animateCard(tableCard, handCard, seatIndex, cardIndex)));
            handCard.addAction(set);
        }
    }

    /**
     * Snaps the first argument onto the second's actor position and puts it on the card layer, and
     * raises the second to z-index 1000. Row 0 attaches the second card to the table, pairs it
     * with the first and anchors at (0, 1), while other rows anchor at (0, 0.7). The rotation
     * repeats rotationFor(column), so it matches the angle animateRow turned to.
     */
    private void animateCard(CardView handCard, CardView tableCard, int row, int column) {
        handCard.setPosition(tableCard.getActor()
                        .getX(),
                tableCard.getActor()
                        .getY());
        handCard.setLayer(game.cardLayer);
        tableCard.setZIndex(1000);
        if (row == 0) {
            tableCard.attachTo(game.table);
            tableCard.pairWith(handCard);
            handCard.setAnchor(0, 1);


        }
        else {
            handCard.setAnchor(0, 0.7f);
        }
        handCard.setRotation(utils.rotationFor(column));

    }

    /**
     * The seat and card positions come from indexOf, and each card uses the slot at its own index,
     * so seat.slots needs at least as many entries as seat.cards or get throws.
     */
    public void animateAll(List<Seat> seats) {
        for (Seat seat : seats) {
            int seatIndex = seats.indexOf(seat);
            for (CardView handCard : seat.cards) {
                int cardIndex = seat.cards.indexOf(handCard);
                CardView tableCard = seat.slots.get(cardIndex);
                animateRow(handCard, tableCard, cardIndex, seatIndex);
            }
        }
    }

    /**
     * Alpha is zeroed at once. The sequence fades in for 0.75s, fades out for 0.75s, waits 0.25s
     * and calls fadeOut again, so the node pulses every 1.75s until its actions are cleared.
     */
    public void fadeOut(Image node) {
        SequenceAction sequence = Actions.sequence(
                Actions.alpha(1, .75f, Interpolation.linear),
                Actions.alpha(0, .75f, Interpolation.linear),
                Actions.delay(.25f),
                Actions.run(() -> repeatFade(node)));
        node.getColor().a = 0;
        node.addAction(sequence);
    }

    /**
     * Both moves are relative and cancel out, so each 1s bob ends at the start height and the loop
     * does not drift.
     */
    public void shake(Image node) {
        node.addAction(Actions.sequence(
                Actions.moveBy(0, 20, .5f, Interpolation.pow2Out),
                Actions.moveBy(0, -20, .5f, Interpolation.pow2Out),
                Actions.run(() -> repeatShake(node))));
    }

    private void repeatShake(Image node) {
        shake(node);
    }
    private void repeatFade(Image node) {
        fadeOut(node);
    }

    /**
     * Each cycle turns a further -10 degrees in 0.15s with no reverse step, so the node keeps
     * spinning instead of rocking.
     */
    public  void wobble(Image node) {
        node.addAction(
                Actions.sequence(
                        Actions.rotateBy(-10, .15f, Interpolation.linear),
                        Actions.run(() -> repeatWobble(node))
                )
        );
    }

    private void repeatWobble(Image node) {
        wobble(node);
    }

    /**
     * Also forces y to 0 each time the loop jumps back.
     */
    private void slideIn(Image node, float from, float to) {
        node.setPosition(from, 0);
        slideTo(
                node, to);

    }

    /**
     * The callback goes through slideIn, which resets the node to the captured original x and
     * calls slideTo again, so this loops.
     */
    public void slideTo(Image node, float targetX) {
        // slideIn puts the node back at this x before calling again, so every pass captures the
        // same start. For example, starting at 0 with target 100, the node glides to 100 in 1s,
        // waits 1s, jumps back to 0 and repeats, with y held at 0.
        float original = node.getX();
        ParallelAction sequence = Actions.sequence(
                Actions.moveTo(targetX, 0, 1, Interpolation.smooth),
                Actions.delay(1),
                Actions.run(() -> slideIn(node, original, targetX))
        );
        node.addAction(sequence);
    }

    /**
     * Only on the seat's turn: scaling x to -1 and back over 0.25s each mirrors the avatar and
     * restores it.
     */
    public void bounceIfVisible(Seat seat) {
        if (seat.isTurn()) {
            ParallelAction sequence = Actions.sequence(
                    Actions.scaleTo(-1, 1, .25f, Interpolation.pow2Out),
                    Actions.scaleTo(1, 1, .25f, Interpolation.pow2Out)
            );

            seat.avatar.addAction(sequence);
        }
    }

    /**
     * Keeps at most 20 chips, stacks them in the middle of the screen and then
     * sends them one by one to the seat's chip spot.
     */
    public void layoutStack(List<Chip> chips, Seat seat) {
        // Trims from the front, so the lowest-index chips are disposed. For example, 23 chips lose
        // 3. Any exception here is caught and ignored, and layout goes on with whatever chips
        // remain.
        try {
            if (chips.size() > 20) {
                int diff = chips.size() - 20;
                for (int x = 0; x < diff; x++) {
                    Chip item = chips.get(0);
                    chips.remove(item);
                    item.dispose();
                }

            }
        }catch(Exception error) {

        }

        float x = Display.width() / 2f;
        float y = Display.height() / 2f;
        //sort by depth
        Collections.sort(chips, (o1, o2) -> compareDepth(o1, o2));
        for (Chip chip : chips) {
            // Taken after sorting, so i follows depth, and each chip stacks 5 lower than the
            // previous one at the screen centre. For example, i 3 lands at y minus 15.
            int i = chips.indexOf(chip);

            chip.setZIndex(1000);
            chip.addStackAction(Actions.sequence(
                    Actions.moveTo(x, y - (i * 5), .75f, Interpolation.pow2Out),
                    Actions.run(() -> onLastItem(i, chips, seat))));
        }
    }

    /**
     * Only the stack callback of the chip at the last index starts the fly-out, beginning at index
     * 0.
     */
    private void onLastItem(int i, List<Chip> chips, Seat seat) {
        if (i == chips.size() - 1) {
            flyItemAt(chips, seat, 0);
        }
    }

    /**
     * Each chip heads for the seat's chip spot with the same 5-per-index drop. 0.025s into its
     * move, the next chip is launched, so the chips leave in a staggered stream, and the chain
     * stops once i reaches the list size. An empty list does nothing.
     */
    public final void flyItemAt(List<Chip> chips, Seat seat, int i) {
        if (i < chips.size()) {
            Chip item = chips.get(i);
            ParallelAction sequence = Actions.parallel(
                    Actions.moveTo(seat.chipSpot.x, seat.chipSpot.y - i * 5f, .35f, Interpolation.pow2Out),
                    Actions.sequence(
                            Actions.delay(.025f),
                            Actions.run(() -> flyNext(chips, seat, i)),
                            Actions.run(() -> finishIfLast(i, chips)))
            );
            item.addFlyAction(sequence);
        }
    }

    /**
     * clearChildren on the table runs only after the chip at the last index has been sent.
     */
    private void finishIfLast(int i, List<Chip> chips) {
        if (i == chips.size() - 1) {
            // This fires 0.025s into the last chip's flight, while its 0.35s move is still
            // running.
            game.table.clearChildren();
        }
    }

    private void flyNext(List<Chip> chips, Seat seat, int i) {
        flyItemAt(chips, seat, i + 1);
    }

    /**
     * Dips to 0.9 and back over 0.1s in total, then runs the callback.
     */
    public void pulseThen(Group node, Runnable onCompleted) {
        node.addAction(
                Actions.sequence(
                        Actions.scaleTo(0.9f, .9f, 0.05f, Interpolation.pow2Out),
                        Actions.scaleTo(1, 1, .05f, Interpolation.pow2Out),
                        Actions.run(onCompleted)));
    }

    /**
     * Scale and alpha actions read their start values on their first update, which comes after
     * these setters, so the node grows from a transparent scale of 2 down to (x, y) while fading
     * in.
     */
    public void popIn(Group node, float x, float y) {
        node.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(x, y, 0.35f, Interpolation.pow2Out),
                        Actions.alpha(1, 0.35f, Interpolation.pow2Out)

                )));
        node.getColor().a = 0;
        node.setScale(2);


    }

    /**
     * Positions 1 and 2 push right by 200, position 3 pushes down by 200, and positions 4 and 5
     * push left by 200. Any other position does nothing. Only the avatar's push calls
     * seat.onSlide.
     */
    public void slideAll(Seat seat) {
        int playerIndex = seat.position;
        if (playerIndex == 1 || playerIndex == 2) {
            slideAndBack(seat.avatar, 200, 0, seat::onSlide);
            slideAndBack(seat.frame, 200, 0, () -> {});
            slideAndBackSprite(seat.nameLabel, 200, 0, () -> {});
            slideAndBackSprite(seat.amountLabel, 200, 0, () -> {});
        }
        else if (playerIndex == 3) {
            slideAndBack(seat.avatar, 0, -200, seat::onSlide);
            slideAndBack(seat.frame, 0, -200, () -> {});
            slideAndBackSprite(seat.nameLabel, 0, -200, () -> {});
            slideAndBackSprite(seat.amountLabel, 0, -200, () -> {});
        }
        else if (playerIndex == 4 || playerIndex == 5) {
            slideAndBack(seat.avatar, -200, 0, seat::onSlide);
            slideAndBack(seat.frame, -200, 0, () -> {});
            slideAndBackSprite(seat.nameLabel, -200, 0, () -> {});
            slideAndBackSprite(seat.amountLabel, -200, 0, () -> {});
        }
    }

    /**
     * onEnd runs at the far point, and the return step moves by the exact opposite offset, so the
     * node ends where it started unless something else moves it meanwhile.
     */
    public final void slideAndBack(Image node, float dx, float dy, Runnable onEnd) {
        node.addAction(Actions.sequence(
                Actions.moveBy(dx, dy, 0.15f, Interpolation.pow2Out),
                Actions.run(onEnd),

                Actions.moveBy(-dx, -dy, 0.35f, Interpolation.pow2Out)));
    }

    public final void slideAndBackSprite(Label node, float dx, float dy, Runnable onEnd) {
        node.addAction(Actions.sequence(
                Actions.moveBy(dx, dy, 0.15f, Interpolation.pow2Out),
                Actions.run(onEnd),
                Actions.moveBy(-dx, -dy, 0.35f, Interpolation.pow2Out)));
    }

    /**
     * Rotating to -360 from an upright node gives one full turn while it shrinks to nothing, and
     * then the callback runs.
     */
    public void spinOut(Group node, Runnable onCompleted) {
        node.addAction(
                Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(0.0f, 0.0f, 0.25f, Interpolation.linear),
                                Actions.rotateTo(-360.0f, 0.25f, Interpolation.linear)),
                        Actions.run(onCompleted)));
    }

    /**
     * pow2In starts slowly and speeds up, so the node collapses faster toward the end before the
     * callback.
     */
    public void bounceOut(Group node, Runnable onComplete) {
        node.addAction(
                Actions.sequence(
                        Actions.scaleTo(0.0f, 0.0f, 0.25f, Interpolation.pow2In),
                        Actions.run(onComplete)));

    }

    /**
     * Alpha is reset so a half-faded label starts opaque again, then it fades while dropping 100
     * over 1.5s and is removed from its parent.
     */
    public void dropAndSpin(Label label) {
        ParallelAction action =
                Actions.sequence(
                        Actions.parallel(
                                Actions.alpha(0, 1.5f, Interpolation.linear),
                                Actions.moveBy(0, -100, 1.5f, Interpolation.linear)
                        ),
                        Actions.run(label::remove));
        label.clearActions();
        label.getColor().a = 1;
        label.addAction(action);
    }

    public void popOutThen(Group node, float x, float y, Runnable onComplete) {
        node.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(x, y, 0.35f, Interpolation.pow2Out),
                        Actions.alpha(0, 0.35f, Interpolation.pow2Out)

                ),
                Actions.run(onComplete)

        ));
    }

    /**
     * The end angle comes from utils.randomRotation, so each call lands the node at its own tilt
     * at 0.45 scale.
     */
    public void spinIn(Image node, float targetX, float targetY) {
        node.addAction(
                Actions.parallel(
                        Actions.moveTo(targetX, targetY, 0.5f, Interpolation.pow2Out),
                        Actions.scaleTo(0.45f, 0.45f, 0.5f, Interpolation.pow2Out),
                        Actions.rotateTo(utils.randomRotation(), 0.5f, Interpolation.linear)
                )
        );
    }

    public void spinGrow(Group node) {
        node.addAction(
                Actions.parallel(
                        Actions.scaleTo(1f, 1f, 0.35f, Interpolation.linear),
                        Actions.rotateTo(360, 0.35f, Interpolation.linear)
                )

        );
    }

    public void growIn(Group node) {
        node.addAction(Actions.scaleTo(1f, 1f, 0.35f, Interpolation.pow2Out));
    }

    public void scatterAndCollect(List<Chip> bet) {
        for (Chip chip : bet) {
            chip.setScale(.5f);
            // Offsets range from 0 to 50. The coin flip negates x and y together, so chips land
            // only up-right or down-left of a point 30 below the centre. For example, draws 0.3,
            // 0.8 and 0.2 give (-15, -40).
            float x = Math.round(Math.random() * 50f);
            float y = Math.round(Math.random() * 50f);
            float sign = Math.round(Math.random());
            if (sign == 0) {
                x *= -1f;
                y *= -1f;
            }
            chip.moveToLayer(game.chipLayer);
            chip.addScatterAction(Actions.moveTo(Display.width() / 2f + x, Display.height() / 2f + y - 30, .5f, Interpolation.smooth));
        }

        // An empty bet plays a different sound.
        if (bet.size() > 0) {
            Sounds.play("chip_out");
        }
        else {
            Sounds.play("theo");
        }

        // The chips move from the bet into the table's list and the bet is emptied, and the
        // scatter moves already queued on the chips keep running.
        game.table.chips.addAll(bet);
        bet.clear();

    }

    public void bumpThen(Image node, Runnable onCompleted) {
        // The current scale is captured so the bump returns the node to it rather than to 1.
        float scaleX = node.getScaleX();
        float scaleY = node.getScaleY();
        node.addAction(
                Actions.sequence(
                        Actions.scaleBy(0.1f, 0.1f, 0.05f, Interpolation.pow2Out),
                        Actions.scaleTo(scaleX, scaleY, 0.05f, Interpolation.pow2Out),
                        Actions.run(onCompleted)));
    }

    /**
     * Scale is read from the view, but the actions go on its underlying actor.
     */
    public void bumpViewThen(ActorView view, Runnable onCompleted) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        view.getActor().addAction(
                Actions.sequence(
                        Actions.scaleBy(0.1f, 0.1f, 0.05f, Interpolation.pow2Out),
                        Actions.scaleTo(scaleX, scaleY, 0.05f, Interpolation.pow2Out),
                        Actions.run(onCompleted)));
    }

    // Counts the label up from the given amount to the current pot.
    public void countUp(Label label, long from) {
        // The pot is read now. If it is below from, delta is negative and the label counts down.
        long delta = game.round.pot - from;
        label.addAction(Tweens.progress(0.5F, (progress, actor) -> showCount(delta, from, label, progress, actor)));
    }

    /**
     * progress runs from 0 to 1 and the cast truncates toward zero. For example, from 100 toward a
     * pot of 300, progress 0.25 shows 150.
     */
    private void showCount(long delta, long from, Label label, double progress, Actor actor) {
        label.setText(utils.format((long) (from + delta * progress)));
    }
}
