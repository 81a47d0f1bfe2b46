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

    public static ChipAnimator instance = null;
    public GameScreen game;

    /**
     * The game argument is used only when the first instance is created; later calls return that
     * instance and ignore the argument passed.
     */
    public static ChipAnimator getInstance(GameScreen game) {
        if (instance == null) {
            instance = new ChipAnimator(game);
        }
        return instance;
    }


    public void flipTo(CardView from, CardView to) {
        from.queue(Actions.sequence(Actions.scaleTo(0.0f, 1, .15f, Interpolation.linear),
                Actions.run(() -> scaleIn(to))));
    }

    public static void scaleTo(CardView to, float x, float x1) {
        to.play(Actions.scaleTo(x, x1, .15f, Interpolation.linear));
    }


    public static void scaleIn(CardView to) {
        scaleTo(to, 1, 1);
    }

    public void flyUp(Label from) {
        from.clearActions();
        from.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -50, 7, Interpolation.linear),
                        Actions.alpha(0, 15f, Interpolation.linear)),
                Actions.run(() -> resetPosition(from))));
    }

    public static void resetPosition(Label sprite) {
        sprite.setVisible(false);
        sprite.getColor().a = 1;
        sprite.moveBy(0, 50);
    }

    public void scaleThenMove(CardView cardView, CardView targetView, float f, float f1) {
        cardView.queue(Actions.sequence(Actions.scaleTo(0.0f, f1, .15f, Interpolation.linear),
                Actions.run(() -> scaleTo(targetView, f, f1))));
    }

    public static void moveToPosition(CardView sceneView, CardView cardView) {
        sceneView.setPosition(cardView.getX(),
                cardView.getY());
    }

    /**
     * Negative when item1 is shallower, so sorting with this puts chips in ascending depth order.
     */
    public static int compareDepth(Chip item1, Chip item2) {
        return item1.depth - item2.depth;
    }

    public ChipAnimator(GameScreen game) {
        this.game = game;
    }

    public Utils easing = Utils.getInstance();

    /**
     * Cards are placed right to left from the avatar centre: d counts the cards after this one.
     * With 3 cards, the first has d = 2 and gets an x offset of -(2 * 28) + 30 = -26. The slots
     * list needs at least as many entries as the cards list.
     */
    public void layoutRow(Seat scene) {
        float x = scene.avatar.getX() + (scene.avatar.getWidth() / 2f);
        float y = scene.avatar.getY() + (scene.avatar.getHeight() / 2f) - 70;
        for (CardView handCard : scene.cards) {
            int i = scene.cards.indexOf(handCard);
            int d = scene.cards.size() - 1 - i;

            CardView target = scene.slots.get(i);
            SequenceAction sequence1 = Actions.sequence(
                    Actions.parallel(
                            Actions.scaleTo(0.8f, 0.8f, .5f, Interpolation.pow2Out),
                            Actions.moveTo(x - (handCard.getWidth() / 2f) - (d * 28) + 30, y - 10, .5f, Interpolation.pow2Out)
                    ),
                    Actions.run(() -> moveToPosition(target, handCard)),
                    Actions.run(() -> scaleThenMove(handCard, target, 0.8f, 0.8f)),
                    Actions.run(() -> refreshIfLast(scene, handCard))
            );
            handCard.queue(sequence1);
        }
    }

    /**
     * The index is looked up again when the callback runs, so only the card that is last at that
     * moment triggers the refresh and the deal.
     */
    private void refreshIfLast(Seat scene, CardView handCard) {
        int index = scene.cards.indexOf(handCard);
        if (index == scene.cards.size() - 1) {
            scene.refresh(game, game.round.pot);
            easing.deal(game.dealer, game.board, game.hands.get(0)
                    .cards());

        }
    }

    /**
     * i / 2 is integer division, so i = 5 offsets both coordinates by 2.
     */
    public void spinLabel(CardView from, int i) {
        from.getActor()
                .addAction(Actions.parallel(
                        Actions.moveTo(HudLayout.ANCHOR.x + i / 2, HudLayout.ANCHOR.y + i / 2, 0.65f, Interpolation.pow2Out),
                        Actions.rotateTo(-360f, 0.65f, Interpolation.pow2Out)
                ));
    }

    /**
     * Here i is the card index and i1 the seat index (see animateAll). The callback swaps both
     * pairs: animateCard gets tableCard as its first card, and the seat index as its row. The
     * first seat spaces cards by 35 per index; the other seats space them by 16.
     */
    public final void animateRow(CardView handCard, CardView tableCard, int i, int i1) {
        if (i1 == 0) {
            ParallelAction set = Actions.parallel(Actions.scaleTo(1f, 1f, .5f, Interpolation.pow2Out),
                    Actions.sequence(Actions.rotateTo(easing.rotationFor(i), .5f, Interpolation.pow2Out),
                            Actions.moveBy(i * 35, 0, .25f, Interpolation.pow2Out),
                            Actions.run(() -> animateCard(tableCard, handCard, i1, i))));
            handCard.addAction(set);
        }
        else {
            ParallelAction set = Actions.sequence(Actions.rotateTo(easing.rotationFor(i), .5f, Interpolation.pow2Out),
                    Actions.moveBy(i * 16, 0, .25f, Interpolation.pow2Out),
                    Actions.run(() -> animateCard(tableCard, handCard, i1, i)));
            handCard.addAction(set);
        }
    }

    /**
     * row is the seat index and column the card index, as passed from animateRow. Only seat 0
     * attaches its table card to the table and pairs it.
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
        handCard.setRotation(easing.rotationFor(column));

    }

    /**
     * The card's position in its seat picks its slot, so every seat needs as many slots as cards.
     */
    public void animateAll(List<Seat> scenes) {
        for (Seat scene : scenes) {
            int i = scenes.indexOf(scene);
            for (CardView handCard : scene.cards) {
                int i1 = scene.cards.indexOf(handCard);
                CardView tableCard = scene.slots.get(i1);
                animateRow(handCard, tableCard, i1, i);
            }
        }
    }

    /**
     * The final callback calls fadeOut again, so this repeats with no stop condition in this
     * class. shake and wobble loop the same way.
     */
    public void fadeOut(Image node) {
        SequenceAction sequence = Actions.sequence(
                Actions.alpha(1, .75f, Interpolation.linear),
                Actions.alpha(0, .75f, Interpolation.linear),
                Actions.delay(.25f),
                Actions.run(() -> repeatFade(node)));
        // Set before the sequence is queued so that each pass starts from this value.
        node.getColor().a = 0;
        node.addAction(sequence);
    }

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

    private void slideIn(Image node, float from, float to) {
        node.setPosition(from, 0);
        fadeTo(
                node, to);

    }

    /**
     * The from parameter is the target x. The callback goes through slideIn, which resets the node
     * to the captured original x and calls fadeTo again, so this loops.
     */
    public void fadeTo(Image node, float from) {
        float original = node.getX();
        ParallelAction sequence = Actions.sequence(
                Actions.moveTo(from, 0, 1, Interpolation.smooth),
                Actions.delay(1),
                Actions.run(() -> slideIn(node, original, from))
        );
        node.addAction(sequence);
    }

    public void bounceIfVisible(Seat scene) {
        if (scene.isTurn()) {
            ParallelAction sequence = Actions.sequence(
                    Actions.scaleTo(-1, 1, .25f, Interpolation.pow2Out),
                    Actions.scaleTo(1, 1, .25f, Interpolation.pow2Out)
            );

            scene.avatar.addAction(sequence);
        }
    }

    /**
     * Keeps at most 20 chips, stacks them in the middle of the screen and then
     * sends them one by one to the seat's chip spot.
     */
    public void layoutStack(List<Chip> z, Seat scene) {
        try {
            if (z.size() > 20) {
                int diff = z.size() - 20;
                for (int x = 0; x < diff; x++) {
                    Chip item = z.get(0);
                    z.remove(item);
                    item.dispose();
                }

            }
        }catch(Exception error) {

        }

        // Chips stack on the screen centre, each 5 units lower than the one before: the chip at
        // index 3 sits 15 below.
        float x = Display.width() / 2f;
        float y = Display.height() / 2f;
        //sort by depth
        Collections.sort(z, (o1, o2) -> compareDepth(o1, o2));
        for (Chip cardView : z) {
            int i = z.indexOf(cardView);

            cardView.setZIndex(1000);
            cardView.addStackAction(Actions.sequence(
                    Actions.moveTo(x, y - (i * 5), .75f, Interpolation.pow2Out),
                    Actions.run(() -> onLastItem(i, z, scene))));
        }
    }

    /**
     * Only the chip at the last index starts the fly chain, and it starts it at index 0.
     */
    private void onLastItem(int i, List<Chip> z, Seat scene) {
        int z1 = z.size() - 1;
        if (i == z1) {
            flyItemAt(z, scene, 0);
        }
    }

    /**
     * Each chip's callback starts the next index, so the chips leave one after another. The chain
     * ends once i reaches the list size. The spot offset matches the stack: index 2 lands 10 below
     * chipSpot.
     */
    public final void flyItemAt(List<Chip> z, Seat scene, int i) {
        if (i < z.size()) {
            Chip item = z.get(i);
            float f = .35f;
            ParallelAction sequence = Actions.parallel(
                    Actions.moveTo(scene.chipSpot.x, scene.chipSpot.y - i * 5f, f, Interpolation.pow2Out),
                    Actions.sequence(
                            Actions.delay(.025f),
                            Actions.run(() -> flyNext(z, scene, i)),
                            Actions.run(() -> finishIfLast(i, z)))
            );
            item.addFlyAction(sequence);
        }
    }

    /**
     * s0 on the table runs only after the chip at the last index has been sent.
     */
    private void finishIfLast(int i, List<Chip> z) {
        if (i == z.size() - 1) {
            game.table.clearChildren();
        }
    }

    private void flyNext(List<Chip> z, Seat scene, int i) {
        flyItemAt(z, scene, i + 1);
    }

    public void pulseThen(Group node, Runnable onCompleted) {
        node.addAction(
                Actions.sequence(
                        Actions.scaleTo(0.9f, .9f, 0.05f, Interpolation.pow2Out),
                        Actions.scaleTo(1, 1, .05f, Interpolation.pow2Out),
                        Actions.run(onCompleted)));
    }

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
     * Only positions 1 to 5 move; any other position does nothing. Only the avatar's slide calls
     * onSlide, so it runs once per call.
     */
    public void slideAll(Seat scene) {
        int playerIndex = scene.position;
        Image s = scene.avatar;
        Image t = scene.frame;
        Label q = scene.nameLabel;
        Label r = scene.amountLabel;
        if (playerIndex == 1 || playerIndex == 2) {
            slideAndBack(s, 200, 0, scene::onSlide);
            slideAndBack(t, 200, 0, () -> {});
            slideAndBackSprite(q, 200, 0, () -> {});
            slideAndBackSprite(r, 200, 0, () -> {});
        }
        else if (playerIndex == 3) {
            slideAndBack(s, 0, -200, scene::onSlide);
            slideAndBack(t, 0, -200, () -> {});
            slideAndBackSprite(q, 0, -200, () -> {});
            slideAndBackSprite(r, 0, -200, () -> {});
        }
        else if (playerIndex == 4 || playerIndex == 5) {
            slideAndBack(s, -200, 0, scene::onSlide);
            slideAndBack(t, -200, 0, () -> {});
            slideAndBackSprite(q, -200, 0, () -> {});
            slideAndBackSprite(r, -200, 0, () -> {});
        }
    }

    /**
     * The second step uses the negated offsets of the first.
     */
    public final void slideAndBack(Image node, float to, float from, Runnable onEnd) {
        node.addAction(Actions.sequence(
                Actions.moveBy(to, from, 0.15f, Interpolation.pow2Out),
                Actions.run(onEnd),

                Actions.moveBy(-to, -from, 0.35f, Interpolation.pow2Out)));
    }

    public final void slideAndBackSprite(Label node, float to, float from, Runnable onEnd) {
        node.addAction(Actions.sequence(
                Actions.moveBy(to, from, 0.15f, Interpolation.pow2Out),
                Actions.run(onEnd),
                Actions.moveBy(-to, -from, 0.35f, Interpolation.pow2Out)));
    }

    public void spinOut(Group node, Runnable onCompleted) {
        node.addAction(
                Actions.sequence(
                        Actions.parallel(
                                Actions.scaleTo(0.0f, 0.0f, 0.25f, Interpolation.linear),
                                Actions.rotateTo(-360.0f, 0.25f, Interpolation.linear)),
                        Actions.run(onCompleted)));
    }

    public void bounceOut(Group node, Runnable onComplete) {
        node.addAction(
                Actions.sequence(
                        Actions.scaleTo(0.0f, 0.0f, 0.25f, Interpolation.pow2In),
                        Actions.run(onComplete)));

    }

    public void dropAndSpin(Label regional) {
        ParallelAction action =
                Actions.sequence(
                        Actions.parallel(
                                Actions.alpha(0, 1.5f, Interpolation.linear),
                                Actions.moveBy(0, -100, 1.5f, Interpolation.linear)
                        ),
                        Actions.run(regional::remove));
        regional.clearActions();
        regional.getColor().a = 1;
        regional.addAction(action);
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

    public void spinIn(Image node, float targetX, float targetY) {
        node.addAction(
                Actions.parallel(
                        Actions.moveTo(targetX, targetY, 0.5f, Interpolation.pow2Out),
                        Actions.scaleTo(0.45f, 0.45f, 0.5f, Interpolation.pow2Out),
                        Actions.rotateTo(easing.randomRotation(), 0.5f, Interpolation.linear)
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

    /**
     * Math.round of a value in [0, 1) gives 0 or 1. On 0 both offsets are negated, so a chip is
     * offset either up to +50 on both axes or up to -50 on both.
     */
    public void scatterAndCollect(List<Chip> hand) {
        float f = .5f;
        for (Chip handCard : hand) {
            handCard.setScale(f);
            float x1 = Math.round(Math.random() * 50f);
            float y = Math.round(Math.random() * 50f);
            float target =    Math.round(Math.random() * 1f);
            if (target == 0) {
                x1 *= -1f;
                y *= -1f;
            }
            handCard.moveToLayer(game.chipLayer);
            handCard.addScatterAction(Actions.moveTo(Display.width() / 2f + x1, Display.height() / 2f + y - 30, f, Interpolation.smooth));
        }

        // An empty hand plays a different sound.
        if (hand.size() > 0) {
            Sounds.play("chip_out");
        }
        else {
            Sounds.play("theo");
        }

        // Chips move to the table's list and the caller's list is emptied.
        game.table.chips.addAll(hand);
        hand.clear();

    }

    /**
     * The current scale is read before queueing so that the second step restores it.
     */
    public void bumpThen(Image node, Runnable onCompleted) {
        float scaleX = node.getScaleX();
        float scaleY = node.getScaleY();
        node.addAction(
                Actions.sequence(
                        Actions.scaleBy(0.1f, 0.1f, 0.05f, Interpolation.pow2Out),
                        Actions.scaleTo(scaleX, scaleY, 0.05f, Interpolation.pow2Out),
                        Actions.run(onCompleted)));
    }

    public void bumpViewThen(ActorView view, Runnable onCompleted) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        Actor actor = view.getActor();
        actor.addAction(
                Actions.sequence(
                        Actions.scaleBy(0.1f, 0.1f, 0.05f, Interpolation.pow2Out),
                        Actions.scaleTo(scaleX, scaleY, 0.05f, Interpolation.pow2Out),
                        Actions.run(onCompleted)));
    }

    // Counts the label up from the given amount to the current pot.
    public void countUp(Label label, long from) {
        long delta = game.round.pot - from;
        label.addAction(Tweens.progress(0.5F, (progress, actor) -> showCount(delta, from, label, progress, actor)));
    }

    private void showCount(long delta, long from, Label label, double progress, Actor actor) {
        double base = delta;
        double start = from;
        // The cast truncates the fraction.
        label.setText(easing.format((long) (start + base * progress)));
    }
}
