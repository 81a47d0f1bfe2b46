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

import q2.e_2;

import r2.o_2;

import s2.g_2;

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
        from.queue(r2.a_2.p(r2.a_2.n(0.0f, 1, .15f, n2.d_2.a),
                r2.a_2.l(() -> scaleIn(to))));
    }

    public static void scaleTo(CardView to, float x, float x1) {
        to.play(r2.a_2.n(x, x1, .15f, n2.d_2.a));
    }


    public static void scaleIn(CardView to) {
        scaleTo(to, 1, 1);
    }

    public void flyUp(g_2 from) {
        from.V();
        from.Q(r2.a_2.p(r2.a_2.g(r2.a_2.e(0, -50, 7, n2.d_2.a),
                        r2.a_2.b(0, 15f, n2.d_2.a)),
                r2.a_2.l(() -> resetPosition(from))));
    }

    public static void resetPosition(g_2 sprite) {
        sprite.Z0(false);
        sprite.M().d = 1;
        sprite.z0(0, 50);
    }

    public void scaleThenMove(CardView cardView, CardView targetView, float f, float f1) {
        cardView.queue(r2.a_2.p(r2.a_2.n(0.0f, f1, .15f, n2.d_2.a),
                r2.a_2.l(() -> scaleTo(targetView, f, f1))));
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
        float x = scene.avatar.p0() + (scene.avatar.o0() / 2f);
        float y = scene.avatar.r0() + (scene.avatar.e0() / 2f) - 70;
        for (CardView handCard : scene.cards) {
            int i = scene.cards.indexOf(handCard);
            int d = scene.cards.size() - 1 - i;

            CardView target = scene.slots.get(i);
            o_2 sequence1 = r2.a_2.r(
                    r2.a_2.g(
                            r2.a_2.n(0.8f, 0.8f, .5f, n2.d_2.j),
                            r2.a_2.f(x - (handCard.getWidth() / 2f) - (d * 28) + 30, y - 10, .5f, n2.d_2.j)
                    ),
                    r2.a_2.l(() -> moveToPosition(target, handCard)),
                    r2.a_2.l(() -> scaleThenMove(handCard, target, 0.8f, 0.8f)),
                    r2.a_2.l(() -> refreshIfLast(scene, handCard))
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
                .Q(r2.a_2.g(
                        r2.a_2.f(HudLayout.ANCHOR.l + i / 2, HudLayout.ANCHOR.m + i / 2, 0.65f, n2.d_2.j),
                        r2.a_2.k(-360f, 0.65f, n2.d_2.j)
                ));
    }

    /**
     * Here i is the card index and i1 the seat index (see animateAll). The callback swaps both
     * pairs: animateCard gets tableCard as its first card, and the seat index as its row. The
     * first seat spaces cards by 35 per index; the other seats space them by 16.
     */
    public final void animateRow(CardView handCard, CardView tableCard, int i, int i1) {
        if (i1 == 0) {
            r2.g_2 set = r2.a_2.g(r2.a_2.n(1f, 1f, .5f, n2.d_2.j),
                    r2.a_2.q(r2.a_2.k(easing.rotationFor(i), .5f, n2.d_2.j),
                            r2.a_2.e(i * 35, 0, .25f, n2.d_2.j),
                            r2.a_2.l(() -> animateCard(tableCard, handCard, i1, i))));
            handCard.addAction(set);
        }
        else {
            r2.g_2 set = r2.a_2.q(r2.a_2.k(easing.rotationFor(i), .5f, n2.d_2.j),
                    r2.a_2.e(i * 16, 0, .25f, n2.d_2.j),
                    r2.a_2.l(() -> animateCard(tableCard, handCard, i1, i)));
            handCard.addAction(set);
        }
    }

    /**
     * row is the seat index and column the card index, as passed from animateRow. Only seat 0
     * attaches its table card to the table and pairs it.
     */
    private void animateCard(CardView handCard, CardView tableCard, int row, int column) {
        handCard.setPosition(tableCard.getActor()
                        .p0(),
                tableCard.getActor()
                        .r0());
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
    public void fadeOut(s2.d_2 node) {
        o_2 sequence = r2.a_2.r(
                r2.a_2.b(1, .75f, n2.d_2.a),
                r2.a_2.b(0, .75f, n2.d_2.a),
                r2.a_2.c(.25f),
                r2.a_2.l(() -> repeatFade(node)));
        // Set before the sequence is queued so that each pass starts from this value.
        node.M().d = 0;
        node.Q(sequence);
    }

    public void shake(s2.d_2 node) {
        node.Q(r2.a_2.q(
                r2.a_2.e(0, 20, .5f, n2.d_2.j),
                r2.a_2.e(0, -20, .5f, n2.d_2.j),
                r2.a_2.l(() -> repeatShake(node))));
    }

    private void repeatShake(s2.d_2 node) {
        shake(node);
    }
    private void repeatFade(s2.d_2 node) {
        fadeOut(node);
    }

    public  void wobble(s2.d_2 node) {
        node.Q(
                r2.a_2.p(
                        r2.a_2.j(-10, .15f, n2.d_2.a),
                        r2.a_2.l(() -> repeatWobble(node))
                )
        );
    }

    private void repeatWobble(s2.d_2 node) {
        wobble(node);
    }

    private void slideIn(s2.d_2 node, float from, float to) {
        node.P0(from, 0);
        fadeTo(
                node, to);

    }

    /**
     * The from parameter is the target x. The callback goes through slideIn, which resets the node
     * to the captured original x and calls fadeTo again, so this loops.
     */
    public void fadeTo(s2.d_2 node, float from) {
        float original = node.p0();
        r2.g_2 sequence = r2.a_2.q(
                r2.a_2.f(from, 0, 1, n2.d_2.b),
                r2.a_2.c(1),
                r2.a_2.l(() -> slideIn(node, original, from))
        );
        node.Q(sequence);
    }

    public void bounceIfVisible(Seat scene) {
        if (scene.isTurn()) {
            r2.g_2 sequence = r2.a_2.p(
                    r2.a_2.n(-1, 1, .25f, n2.d_2.j),
                    r2.a_2.n(1, 1, .25f, n2.d_2.j)
            );

            scene.avatar.Q(sequence);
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
            cardView.addStackAction(r2.a_2.p(
                    r2.a_2.f(x, y - (i * 5), .75f, n2.d_2.j),
                    r2.a_2.l(() -> onLastItem(i, z, scene))));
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
            r2.g_2 sequence = r2.a_2.g(
                    r2.a_2.f(scene.chipSpot.l, scene.chipSpot.m - i * 5f, f, n2.d_2.j),
                    r2.a_2.q(
                            r2.a_2.c(.025f),
                            r2.a_2.l(() -> flyNext(z, scene, i)),
                            r2.a_2.l(() -> finishIfLast(i, z)))
            );
            item.addFlyAction(sequence);
        }
    }

    /**
     * s0 on the table runs only after the chip at the last index has been sent.
     */
    private void finishIfLast(int i, List<Chip> z) {
        if (i == z.size() - 1) {
            game.table.s0();
        }
    }

    private void flyNext(List<Chip> z, Seat scene, int i) {
        flyItemAt(z, scene, i + 1);
    }

    public void pulseThen(e_2 node, Runnable onCompleted) {
        node.Q(
                r2.a_2.q(
                        r2.a_2.n(0.9f, .9f, 0.05f, n2.d_2.j),
                        r2.a_2.n(1, 1, .05f, n2.d_2.j),
                        r2.a_2.l(onCompleted)));
    }

    public void popIn(e_2 node, float x, float y) {
        node.Q(r2.a_2.o(
                r2.a_2.g(
                        r2.a_2.n(x, y, 0.35f, n2.d_2.j),
                        r2.a_2.b(1, 0.35f, n2.d_2.j)

                )));
        node.M().d = 0;
        node.S0(2);


    }

    /**
     * Only positions 1 to 5 move; any other position does nothing. Only the avatar's slide calls
     * onSlide, so it runs once per call.
     */
    public void slideAll(Seat scene) {
        int playerIndex = scene.position;
        s2.d_2 s = scene.avatar;
        s2.d_2 t = scene.frame;
        g_2 q = scene.nameLabel;
        g_2 r = scene.amountLabel;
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
    public final void slideAndBack(s2.d_2 node, float to, float from, Runnable onEnd) {
        node.Q(r2.a_2.q(
                r2.a_2.e(to, from, 0.15f, n2.d_2.j),
                r2.a_2.l(onEnd),

                r2.a_2.e(-to, -from, 0.35f, n2.d_2.j)));
    }

    public final void slideAndBackSprite(g_2 node, float to, float from, Runnable onEnd) {
        node.Q(r2.a_2.q(
                r2.a_2.e(to, from, 0.15f, n2.d_2.j),
                r2.a_2.l(onEnd),
                r2.a_2.e(-to, -from, 0.35f, n2.d_2.j)));
    }

    public void spinOut(e_2 node, Runnable onCompleted) {
        node.Q(
                r2.a_2.p(
                        r2.a_2.g(
                                r2.a_2.n(0.0f, 0.0f, 0.25f, n2.d_2.a),
                                r2.a_2.k(-360.0f, 0.25f, n2.d_2.a)),
                        r2.a_2.l(onCompleted)));
    }

    public void bounceOut(e_2 node, Runnable onComplete) {
        node.Q(
                r2.a_2.p(
                        r2.a_2.n(0.0f, 0.0f, 0.25f, n2.d_2.h),
                        r2.a_2.l(onComplete)));

    }

    public void dropAndSpin(g_2 regional) {
        r2.g_2 action =
                r2.a_2.p(
                        r2.a_2.g(
                                r2.a_2.b(0, 1.5f, n2.d_2.a),
                                r2.a_2.e(0, -100, 1.5f, n2.d_2.a)
                        ),
                        r2.a_2.l(regional::D0));
        regional.V();
        regional.M().d = 1;
        regional.Q(action);
    }

    public void popOutThen(e_2 node, float x, float y, Runnable onComplete) {
        node.Q(r2.a_2.p(
                r2.a_2.g(
                        r2.a_2.n(x, y, 0.35f, n2.d_2.j),
                        r2.a_2.b(0, 0.35f, n2.d_2.j)

                ),
                r2.a_2.l(onComplete)

        ));
    }

    public void spinIn(s2.d_2 node, float targetX, float targetY) {
        node.Q(
                r2.a_2.h(
                        r2.a_2.f(targetX, targetY, 0.5f, n2.d_2.j),
                        r2.a_2.n(0.45f, 0.45f, 0.5f, n2.d_2.j),
                        r2.a_2.k(easing.randomRotation(), 0.5f, n2.d_2.a)
                )
        );
    }

    public void spinGrow(e_2 node) {
        node.Q(
                r2.a_2.g(
                        r2.a_2.n(1f, 1f, 0.35f, n2.d_2.a),
                        r2.a_2.k(360, 0.35f, n2.d_2.a)
                )

        );
    }

    public void growIn(e_2 node) {
        node.Q(r2.a_2.n(1f, 1f, 0.35f, n2.d_2.j));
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
            handCard.addScatterAction(r2.a_2.f(Display.width() / 2f + x1, Display.height() / 2f + y - 30, f, n2.d_2.b));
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
    public void bumpThen(s2.d_2 node, Runnable onCompleted) {
        float scaleX = node.k0();
        float scaleY = node.l0();
        node.Q(
                r2.a_2.q(
                        r2.a_2.m(0.1f, 0.1f, 0.05f, n2.d_2.j),
                        r2.a_2.n(scaleX, scaleY, 0.05f, n2.d_2.j),
                        r2.a_2.l(onCompleted)));
    }

    public void bumpViewThen(ActorView view, Runnable onCompleted) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        q2.b_2 actor = view.getActor();
        actor.Q(
                r2.a_2.q(
                        r2.a_2.m(0.1f, 0.1f, 0.05f, n2.d_2.j),
                        r2.a_2.n(scaleX, scaleY, 0.05f, n2.d_2.j),
                        r2.a_2.l(onCompleted)));
    }

    // Counts the label up from the given amount to the current pot.
    public void countUp(g_2 label, long from) {
        long delta = game.round.pot - from;
        label.Q(Tweens.progress(0.5F, (progress, actor) -> showCount(delta, from, label, progress, actor)));
    }

    private void showCount(long delta, long from, g_2 label, double progress, q2.b_2 actor) {
        double base = delta;
        double start = from;
        // The cast truncates the fraction.
        label.o1(easing.format((long) (start + base * progress)));
    }
}
