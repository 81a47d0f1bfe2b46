/*
 * Drives the animator through real frames and checks where actors end up. Each test gets a new
 * GameScreen and an animator bound to it. It calls one or more animator methods, renders frames of
 * 1/60 s until the actions finish, then checks positions, scales, rotations, parents, label text
 * and the last sound. Seats from seat() sit at (100, 200), so their chip spot is (220, 250) and
 * their amount label rests at y 160.
 */
package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import app.assets.Assets;
import app.display.Display;
import app.game.GameScreen;
import app.game.Hand;
import app.hud.HudLayout;
import app.media.Sounds;
import app.table.CardView;
import app.table.Chip;
import app.table.Seat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class SceneTest {

    /**
     * Tolerance for float comparisons, since positions build up over many frame steps.
     */
    private static final float E = 1e-3f;

    private GameScreen game;
    private ChipAnimator animator;

    @Before
    public void setUp() {
        // Clearing the static instance first makes getInstance build an animator for this test's
        // game and not reuse one from an earlier test.
        ChipAnimator.instance = null;
        game = new GameScreen();
        animator = ChipAnimator.getInstance(game);
        // Reset so each test sees only its own sounds.
        Sounds.last = null;
    }

    /**
     * seconds × 60 frames; run(0.5f) gives 30 frames and run(2) gives 120.
     */
    private void run(float seconds) {
        for (int frame = 0; frame < seconds * 60; frame++) {
            game.render(1 / 60f);
        }
    }

    /**
     * Adds one card and one matching slot per count, both in the card layer.
     */
    private Seat seat(int position, int cards) {
        Seat seat = new Seat(game.stage, position, 100, 200);
        for (int i = 0; i < cards; i++) {
            seat.cards.add(new CardView(game.cardLayer));
            seat.slots.add(new CardView(game.cardLayer));
        }
        return seat;
    }

    private <T extends Actor> T onStage(T actor) {
        game.stage.addActor(actor);
        return actor;
    }

    private static void assertScale(float x, float y, Actor actor) {
        assertEquals(x, actor.getScaleX(), E);
        assertEquals(y, actor.getScaleY(), E);
    }

    @Test
    public void layoutRowLaysCardsBesideTheAvatarThenRefreshesTheSeatAndDeals() {
        Seat seat = seat(2, 2);
        CardView boardCard = new CardView(game.cardLayer);
        game.hands.add(new Hand(List.of(new CardView(game.cardLayer), boardCard)));
        game.round.pot = 1250;
        game.round.turn = 2;
        // Position 2 has the turn and the pot is 1,250, so refresh should mark the turn and show
        // the grouped amount.
        animator.layoutRow(seat);
        run(2);
        for (int i = 0; i < 2; i++) {
            CardView card = seat.cards.get(i);
            // Cards land 28 apart from x 122 at y 170 and end edge-on (scale x 0, y 0.8); slots
            // share their x at scale 0.8 both ways.
            assertEquals(122 + 28 * i, card.getX(), E);
            assertEquals(170, card.getY(), E);
            assertScale(0, 0.8f, card.getActor());
            assertEquals(card.getX(), seat.slots.get(i).getX(), E);
            assertScale(0.8f, 0.8f, seat.slots.get(i).getActor());
        }
        assertEquals("1,250", seat.amountLabel.getText().toString());
        assertTrue(seat.isTurn());
        // The board card at index 1 is dealt one card width, 60, right of the board view at the
        // centre.
        assertEquals(Display.width() / 2f + 60, boardCard.getX(), E);
        assertEquals(Display.height() / 2f, boardCard.getY(), E);
    }

    @Test
    public void animateAllFansEachSeatsCardsOntoItsSlots() {
        Seat first = seat(0, 2);
        Seat second = seat(1, 2);
        animator.animateAll(List.of(first, second));
        run(1);
        CardView card = first.cards.get(1);
        CardView slot = first.slots.get(1);
        // The first seat's second card gets rotationFor(1) = -10, moves onto the table group and
        // pairs with its slot, whose origin y 84 is the full card height.
        assertEquals(35, card.getX(), E);
        assertEquals(-10, card.getActor().getRotation(), E);
        assertSame(game.table, card.getActor().getParent());
        assertSame(slot, card.paired);
        assertEquals(-10, slot.getActor().getRotation(), E);
        assertEquals(84, slot.getActor().getOriginY(), E);
        // The second seat's card stays in the card layer, and its slot turns about 0.7 of the card
        // height.
        assertEquals(16, second.cards.get(1).getX(), E);
        assertSame(game.cardLayer, second.cards.get(1).getActor().getParent());
        assertEquals(0.7f * 84, second.slots.get(1).getActor().getOriginY(), E);
    }

    @Test
    public void flipToShrinksOneCardThenGrowsTheOther() {
        CardView from = new CardView(game.cardLayer);
        CardView to = new CardView(game.cardLayer);
        to.setScale(0);
        animator.flipTo(from, to);
        // One second covers both halves: from ends flat at scale x 0 and to ends at full size.
        run(1);
        assertScale(0, 1, from.getActor());
        assertScale(1, 1, to.getActor());
    }

    @Test
    public void layoutStackKeepsTwentyChipsAndSendsThemToTheSeat() {
        Seat seat = seat(0, 0);
        CardView onTable = new CardView(game.table);
        List<Chip> chips = new ArrayList<>();
        // 45 chips listed from depth 44 down to 0, so the first 25 hold depths 44 to 20.
        for (int depth = 44; depth >= 0; depth--) {
            chips.add(new Chip(game.chipLayer, depth));
        }
        // Copied before the call because layoutStack shortens chips in place.
        List<Chip> extra = new ArrayList<>(chips.subList(0, 25));
        animator.layoutStack(chips, seat);
        assertEquals(20, chips.size());
        for (Chip chip : extra) {
            // The cut chips leave the stage at once, before any frame runs.
            assertNull(chip.getActor().getParent());
        }
        run(3);
        // Kept chips come out sorted by depth and stacked down from the spot 5 apart: depth 3 sits
        // at y 250 − 15 = 235.
        for (int i = 0; i < 20; i++) {
            assertEquals(i, chips.get(i).depth);
            assertEquals(seat.chipSpot.x, chips.get(i).getX(), E);
            assertEquals(seat.chipSpot.y - i * 5, chips.get(i).getY(), E);
        }
        // Cards attached to the table are cleared as well.
        assertNull(onTable.getActor().getParent());
    }

    @Test
    public void scatterAndCollectMovesABetIntoThePot() {
        // chips keeps the original order, since scatterAndCollect empties bet.
        List<Chip> bet = new ArrayList<>(List.of(new Chip(game.stage, 0), new Chip(game.stage, 1)));
        List<Chip> chips = new ArrayList<>(bet);
        animator.scatterAndCollect(bet);
        run(1);
        assertTrue(bet.isEmpty());
        assertEquals(chips, game.table.chips);
        assertEquals("chip_out", Sounds.last);
        for (Chip chip : chips) {
            // Offsets from (640, 330); each chip must lie within 50 of it on both axes, and dx ×
            // dy ≥ 0 puts it in the upper-right or lower-left quarter or on an axis.
            float dx = chip.getX() - Display.width() / 2f;
            float dy = chip.getY() - Display.height() / 2f + 30;
            assertSame(game.chipLayer, chip.getActor().getParent());
            assertScale(0.5f, 0.5f, chip.getActor());
            assertTrue(Math.abs(dx) <= 50 && Math.abs(dy) <= 50 && dx * dy >= 0);
        }

        // An empty bet plays a different sound and leaves the pot's list unchanged.
        animator.scatterAndCollect(new ArrayList<>());
        assertEquals("theo", Sounds.last);
        assertEquals(chips, game.table.chips);
    }

    @Test
    public void countUpShowsThePotWithSeparators() {
        Label label = onStage(new Label("", Assets.LABEL));
        game.round.pot = 1250;
        animator.countUp(label, 250);
        game.render(1 / 60f);
        // After one frame the count has started up from 250 but is still under a thousand, so no
        // separator; after a second it shows the whole pot, grouped.
        assertEquals("283", label.getText().toString());
        run(1);
        assertEquals("1,250", label.getText().toString());
    }

    @Test
    public void labelEffectsEndWhereTheyAim() {
        Label flying = onStage(new Label("", Assets.LABEL));
        Label dropping = onStage(new Label("", Assets.LABEL));
        CardView card = new CardView(game.cardLayer);
        animator.flyUp(flying);
        animator.dropAndSpin(dropping);
        animator.spinLabel(card, 5);
        // 960 frames, long enough for the slowest of the three effects to end.
        run(16);
        // flyUp ends at y 0, fully opaque but hidden; dropAndSpin ends at y -100, transparent and
        // removed; spinLabel ends 2 past the HUD anchor on both axes at rotation -360.
        assertEquals(0, flying.getY(), E);
        assertEquals(1, flying.getColor().a, E);
        assertTrue(!flying.isVisible());
        assertNull(dropping.getParent());
        assertEquals(-100, dropping.getY(), E);
        assertEquals(0, dropping.getColor().a, E);
        assertEquals(HudLayout.ANCHOR.x + 2, card.getX(), E);
        assertEquals(HudLayout.ANCHOR.y + 2, card.getY(), E);
        assertEquals(-360, card.getActor().getRotation(), E);
    }

    @Test
    public void loopsStartAgainWhenTheyEnd() {
        Image fading = onStage(new Image());
        Image shaking = onStage(new Image());
        Image wobbling = onStage(new Image());
        Image sliding = onStage(new Image());
        // Starts at x 40 so the return can be told apart from the target of 90.
        sliding.setPosition(40, 0);
        animator.fadeOut(fading);
        animator.shake(shaking);
        animator.wobble(wobbling);
        animator.slideTo(sliding, 90);
        int fadesIn = 0;
        boolean slidOut = false;
        boolean slidBack = false;
        // 300 frames is 5 seconds, enough for the looping actions to restart several times.
        for (int frame = 0; frame < 300; frame++) {
            float alpha = fading.getColor().a;
            game.render(1 / 60f);
            // Counts frames where alpha jumps back to exactly 1 from below, one for each fade
            // restart.
            fadesIn += alpha < 1 && fading.getColor().a == 1 ? 1 : 0;
            // Exact equality: the slide must hit 90 exactly on some frame, and a later x under 41
            // shows it came back.
            slidOut |= sliding.getX() == 90;
            slidBack |= slidOut && sliding.getX() < 41;
        }
        assertEquals(3, fadesIn);
        assertTrue(slidBack);
        assertTrue(wobbling.getRotation() <= -100);
        // Each looping actor still holds one action, so restarts don't pile up copies.
        for (Image node : List.of(fading, shaking, wobbling, sliding)) {
            assertEquals(1, node.getActions().size);
        }
    }

    @Test
    public void seatEffectsOnlyForTheTurnAndPositionsOneToFive() {
        // Only position 3 has the turn; every position from 0 to 5 is checked against it.
        game.round.turn = 3;
        for (int position = 0; position <= 5; position++) {
            Seat seat = seat(position, 0);
            seat.refresh(game, 0);
            animator.bounceIfVisible(seat);
            animator.slideAll(seat);
            float dx = 0;
            float dy = 0;
            float scale = 1;
            for (int frame = 0; frame < 60; frame++) {
                game.render(1 / 60f);
                // Keeps the signed frame offset from x 100 with the largest size seen so far.
                dx = Math.abs(seat.frame.getX() - 100) > Math.abs(dx) ? seat.frame.getX() - 100 : dx;
                // Keeps the amount label's lowest offset from its rest at y 160.
                dy = Math.min(dy, seat.amountLabel.getY() + 40 - 200);
                scale = Math.min(scale, seat.avatar.getScaleX());
            }
            // Positions 1 and 2 slide right by 200, 4 and 5 left by 200, and 0 and 3 stay; only
            // the turn seat dips its label by 200 and flips the avatar down to scale -1. Every
            // avatar ends back at x 100.
            assertEquals(position % 3 == 0 ? 0 : position < 3 ? 200 : -200, dx, E);
            assertEquals(position == 3 ? -200 : 0, dy, E);
            assertEquals(position == 3 ? -1 : 1, scale, E);
            assertEquals(100, seat.avatar.getX(), E);
            // Every seat but position 0 plays the slide sound.
            assertEquals(position == 0 ? null : "slide", Sounds.last);
            Sounds.last = null;
        }
    }

    @Test
    public void popSpinAndBumpEffectsEndOnTheirValues() {
        List<String> done = new ArrayList<>();
        Group pulsing = onStage(new Group());
        Group popping = onStage(new Group());
        Group poppingOut = onStage(new Group());
        Group spinningOut = onStage(new Group());
        Group bouncing = onStage(new Group());
        Image spinningIn = onStage(new Image());
        Group spinningUp = onStage(new Group());
        Group growing = onStage(new Group());
        Image bumping = onStage(new Image());
        CardView card = new CardView(game.cardLayer);
        // Start scales that differ from the expected end values, so a grow or a return to the
        // start can be seen.
        growing.setScale(0);
        bumping.setScale(0.5f);
        card.setScale(0.5f);
        animator.pulseThen(pulsing, () -> done.add("pulse"));
        animator.popIn(popping, 0.5f, 0.6f);
        animator.popOutThen(poppingOut, 2, 2, () -> done.add("popOut"));
        animator.spinOut(spinningOut, () -> done.add("spinOut"));
        animator.bounceOut(bouncing, () -> done.add("bounce"));
        animator.spinIn(spinningIn, 300, 400);
        animator.spinGrow(spinningUp);
        animator.growIn(growing);
        animator.bumpThen(bumping, () -> done.add("bump"));
        animator.bumpViewThen(card, () -> done.add("bumpView"));
        // One frame in, popIn has started faint and oversized, and bump has grown a little from
        // 0.5.
        game.render(1 / 60f);
        assertTrue(popping.getColor().a < 0.5f && popping.getScaleX() > 1.5f);
        assertEquals(0.6f, bumping.getScaleX(), 0.05f);
        run(1);
        // Six entries that match a six-name set mean each callback ran exactly once, in any order.
        assertEquals(6, done.size());
        assertEquals(Set.of("pulse", "bump", "bumpView", "bounce", "spinOut", "popOut"), Set.copyOf(done));
        assertScale(1, 1, pulsing);
        assertScale(0.5f, 0.6f, popping);
        assertEquals(1, popping.getColor().a, E);
        assertScale(2, 2, poppingOut);
        assertEquals(0, poppingOut.getColor().a, E);
        assertScale(0, 0, spinningOut);
        assertEquals(-360, spinningOut.getRotation(), E);
        assertScale(0, 0, bouncing);
        assertEquals(300, spinningIn.getX(), E);
        assertEquals(400, spinningIn.getY(), E);
        assertScale(0.45f, 0.45f, spinningIn);
        assertScale(1, 1, spinningUp);
        assertEquals(360, spinningUp.getRotation(), E);
        assertScale(1, 1, growing);
        assertScale(0.5f, 0.5f, bumping);
        assertScale(0.5f, 0.5f, card.getActor());
    }

    @Test
    public void boardViewIsShownKeptUpdatedAndClosed() {
        BoardView board = game.board;
        assertSame(game.stage, board.view.getParent());
        // 30 frames, each updating the board at the screen centre.
        run(0.5f);
        assertTrue(board.dirty);
        assertEquals(Display.width() / 2f, board.view.getX(), E);
        assertEquals(Display.height() / 2f, board.view.getY(), E);
        // The first emitter follows the view's x.
        assertEquals(Display.width() / 2f, board.view.node.getEmitters().first().getX(), E);
        // close takes the view off the stage.
        board.close();
        assertNull(board.view.getParent());
    }
}
