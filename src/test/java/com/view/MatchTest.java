package com.view;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.data.GameInfo;
import com.dialog.DialogBuy;
import com.dialog.DialogSummary;
import com.fendaro.activity.GameRun;
import com.obritor.BaoZou;
import com.obritor.Fish;
import com.obritor.Pole;
import com.obritor.Role;
import com.obritor.TickitEffect;

import frame.ott.game.core.Image;

import org.junit.Test;

public class MatchTest extends GameRun {

	/** From the main menu into the match of a level; matchmaking is cut to its last 1.5 s. */
	private GameView startMatch(int level) {
		toMainMenu();
		for (int i = 0; i < level; i++) {
			key(KEYCODE_DPAD_RIGHT);
		}
		key(KEYCODE_DPAD_CENTER);
		waitScene("MatchView");
		set(current(), MatchView.class, "matchTime", 0L);
		waitScene("GameView");
		return current();
	}

	private Pole pole(Role role) {
		return (Pole) field(role, Role.class, "pole");
	}

	/** Puts the fish under the player's hook, casts, and lets the line come back. */
	private void hook(GameView game, Fish fish) {
		Pole pole = pole(game.play01);
		fish.start();
		fish.setPosition((int) field(pole, Pole.class, "fishhookX") - 4, (int) field(pole, Pole.class, "fishhookY") + 10);
		game.fishes.insertElementAt(fish, 0);
		game.play01.Fishing();
		step(30);
		waitFor("the line back", () -> pole.getState() == Pole.State.Idel);
	}

	private int prize(DialogSummary summary) {
		current().addPopping(summary);
		int before = GameInfo.lotteryTicket;
		key(KEYCODE_DPAD_CENTER);
		key(KEYCODE_BACK);
		return GameInfo.lotteryTicket - before;
	}

	@Test
	public void raceEntryChargesTheTicketsWhenTheMatchStartsOrOffersTickets() {
		GameInfo.ticket = 4;
		toMainMenu();
		keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals("DialogBuy", popupName());
		assertEquals(GameInfo.PROPS[12], field(popup(), DialogBuy.class, "prop"));
		key(KEYCODE_BACK);
		keys(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);
		waitScene("MatchView");
		assertEquals(4, GameInfo.ticket);
		set(current(), MatchView.class, "matchTime", 0L);
		waitScene("GameView");
		assertEquals(2, GameInfo.ticket);
	}

	@Test
	public void theMatchTakesFoodArrowsAndCastsAndTheOpponentPlaysByItself() {
		GameInfo.ticket = 10;
		GameInfo.fishFood = 1;
		GameView game = startMatch(0);
		assertEquals("DialogFishFood", popupName());
		key(KEYCODE_DPAD_CENTER);
		assertEquals("", popupName());
		assertEquals(0, GameInfo.fishFood);
		assertTrue(GameView.fishFoodTimeLeft > 10000);
		key(KEYCODE_DPAD_UP);
		assertEquals("已使用超级鱼食！", tip());
		int x = (int) field(game.play01, Role.class, "x");
		hold(KEYCODE_DPAD_RIGHT, 300);
		assertTrue((int) field(game.play01, Role.class, "x") > x);
		key(KEYCODE_DPAD_CENTER);
		assertNotEquals(Pole.State.Idel, pole(game.play01).getState());
		int aiX = (int) field(game.play02, Role.class, "x");
		waitFor("the opponent to move or cast",
				() -> pole(game.play02).getState() != Pole.State.Idel || (int) field(game.play02, Role.class, "x") != aiX);
		long time = (long) field(game, GameView.class, "remainingTime");
		waitFor("the clock to run", () -> (long) field(game, GameView.class, "remainingTime") < time);
		GameInfo.ticket = 7;
		key(KEYCODE_BACK);
		assertEquals("DialogGameBack", popupName());
		key(KEYCODE_DPAD_CENTER);
		waitScene("MainView");
		assertEquals(7, savedOther(3));
	}

	@Test
	public void aFishAboveThePolesLevelEscapesThreeEscapesOfferTheBestPoleTheTurtleCannotBeCaught() {
		GameInfo.ticket = 10;
		GameInfo.poleId = 0;
		GameInfo.POLE_BEANS[4].setLock(true);
		GameView game = startMatch(0);
		key(KEYCODE_BACK);
		Fish turtle = new Fish(8);
		hook(game, turtle);
		assertNotNull("the turtle was hooked and shows its sign", field(turtle, Fish.class, "picture"));
		assertFalse(turtle.isIsbait());
		assertTrue(game.fishes.contains(turtle));
		for (int i = 0; i < 3; i++) {
			assertEquals("", popupName());
			Fish shark = new Fish(6);
			hook(game, shark);
			assertTrue(tip().startsWith("鱼竿质量不够好"));
			assertFalse(shark.isIsbait());
		}
		assertEquals(0, game.play01.getScore());
		assertEquals("DialogBuy", popupName());
		assertEquals(GameInfo.PROPS[3], field(popup(), DialogBuy.class, "prop"));
	}

	@Test
	public void aLandedFishScoresCountsForItsTaskAndFullEnergyStartsAFrenzyThatEnds() {
		GameInfo.ticket = 10;
		GameInfo.poleId = 4;
		GameInfo.TASKS[6].setFishingNum(0);
		GameView game = startMatch(0);
		key(KEYCODE_BACK);
		game.play01.setEnergy(290);
		Fish shark = null;
		// Even the best pole loses one fish in a hundred.
		for (int tries = 0; tries < 5 && game.play01.getScore() == 0; tries++) {
			shark = new Fish(6);
			hook(game, shark);
		}
		assertEquals(90, game.play01.getScore());
		assertFalse(game.fishes.contains(shark));
		assertEquals(1, GameInfo.TASKS[6].getFishingNum());
		BaoZou frenzy = (BaoZou) field(game.play01, Role.class, "baoZou");
		assertNotNull(frenzy);
		assertEquals(0, game.play01.getEnergy());
		frenzy.setKeepTime(0);
		waitFor("the frenzy to end", () -> field(game.play01, Role.class, "baoZou") == null);

		// Tickets fly one after another: once the first has landed, the second still shows.
		TickitEffect tickets = new TickitEffect(3, 50, 35, 50, 35);
		set(tickets, TickitEffect.class, "frameId", 112);
		Image buffer = Image.createImage(100, 100, Bitmap.Config.ARGB_8888, true);
		tickets.paint(buffer.getGraphics());
		assertNotEquals(0, buffer.getBitmap().getPixel(50, 50));
	}

	@Test
	public void atZeroTheSummaryShowsAndItsPrizeIsClaimedThenTripled() {
		GameInfo.ticket = 10;
		GameView game = startMatch(0);
		key(KEYCODE_BACK);
		set(game, GameView.class, "remainingTime", 11000L);
		waitFor("the offer of more time", () -> popupName().equals("DialogBuy"));
		assertEquals(GameInfo.PROPS[9], field(popup(), DialogBuy.class, "prop"));
		key(KEYCODE_BACK);
		set(game, GameView.class, "remainingTime", 200L);
		waitFor("the summary", () -> popupName().equals("DialogSummary"));
		GameInfo.lotteryTicket = 0;
		key(KEYCODE_DPAD_CENTER);
		boolean win = (boolean) field(popup(), DialogSummary.class, "IsWin");
		assertTrue(win ? GameInfo.lotteryTicket >= 6 && GameInfo.lotteryTicket <= 10 : GameInfo.lotteryTicket == 4);
		key(KEYCODE_DPAD_CENTER);
		assertEquals(GameInfo.PROPS[11], field(popup(), DialogBuy.class, "prop"));
		key(KEYCODE_BACK);
		key(KEYCODE_BACK);
		waitScene("MainView");
	}

	@Test
	public void theSummaryWinsOnTotalsWithTheRoleBonusAndPaysByTheTicketRange() {
		launch();
		waitScene("SignInView");
		Role me = new Role(0), rival = new Role(1);
		set(me, Role.class, "score", 100);
		set(rival, Role.class, "score", 96);
		assertTrue("a tie with the rival's 5 % bonus wins", (boolean) field(new DialogSummary(0, me, rival), DialogSummary.class, "IsWin"));
		set(rival, Role.class, "score", 97);
		assertFalse((boolean) field(new DialogSummary(0, me, rival), DialogSummary.class, "IsWin"));
		GameInfo.lotteryTicket = 0;
		assertEquals(4, prize(new DialogSummary(2, me, rival)));
		GameInfo.lotteryTicket = 8000;
		assertEquals(0, prize(new DialogSummary(2, me, rival)));
		set(rival, Role.class, "score", 0);
		GameInfo.lotteryTicket = 2500;
		int won = prize(new DialogSummary(1, me, rival));
		assertTrue(won >= 15 && won <= 30);
		GameInfo.lotteryTicket = 8000;
		assertEquals(1, prize(new DialogSummary(1, me, rival)));
	}

	@Test
	public void fishKindsArePickedByTheirShareAndNeverPastTheirMaximum() {
		GameView game = new GameView(0, 0, 0);
		game.fishArray = new int[] { 12, 12, 12, 0 };
		for (int i = 0; i < 50; i++) {
			assertEquals(3, game.ranSceneFishBeanIndex());
		}
		game.fishArray = new int[] { 0, 0, 0, 3 };
		int[] picks = new int[4];
		for (int i = 0; i < 300; i++) {
			picks[game.ranSceneFishBeanIndex()]++;
		}
		assertEquals(0, picks[3]);
		assertTrue(picks[0] > 50 && picks[1] > 50 && picks[2] > 50);
	}
}
