/*
 * Drives the sign-in calendar by remote keys: today's cell pays once, a past day offers a re-sign
 * for sale, a future day does nothing, each award kind fills its counter, and the chest button
 * opens a held chest or offers one. Counters are read from GameInfo and SignInView statics.
 */
package com.talrarel;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static android.view.KeyEvent.KEYCODE_MENU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.data.GameInfo;
import com.fendaro.activity.GameRun;
import com.util.ServerTime;

import org.junit.Test;

public class CalendarTest extends GameRun {

	/** Moves from the chest button, where the calendar starts, to the cell of a day. */
	private void select(int day) {
		// The grid has 5 rows of 6, and the cursor starts one column right of the last and on the
		// bottom row. For day 8, row 2 and column 1, it makes 5 LEFT presses and 3 UP presses.
		int row = (day - 1) / 6 + 1, column = (day - 1) % 6;
		for (int i = column; i < 6; i++) {
			key(KEYCODE_DPAD_LEFT);
		}
		for (int i = row; i < 5; i++) {
			key(KEYCODE_DPAD_UP);
		}
	}

	/**
	 * Ordered by awardId 1 to 4, so awardId - 1 indexes it.
	 */
	private int[] counts() {
		return new int[] { GameInfo.ticket, GameInfo.fishFood, SignInView.openChestsNum, GameInfo.lotteryTicket };
	}

	@Test
	public void todayFlipsAndPaysAPastDayOffersAReSignAFutureDayDoesNothing() {
		launch();
		waitScene("SignInView");
		// Characters 6..8 of yyyyMMdd... are the day of the month.
		int today = Integer.parseInt(ServerTime.currTime().substring(6, 8));
		// Only 30 cells exist, so a 31st has no cell and its signing is skipped.
		if (today <= 30) {
			Item item = SummerData.signItems[(today - 1) / 6][(today - 1) % 6];
			int[] before = counts();
			select(today);
			key(KEYCODE_DPAD_CENTER);
			assertEquals(1, item.getStatus());
			int[] after = counts();
			// Takes the award back out. A count of 0 pays nothing, award 3 adds one chest whatever
			// its count, and others add their count; awardId 2 with count 5 subtracts 5 from
			// fishFood.
			after[item.getAwardId() - 1] -= item.getCount() == 0 ? 0 : item.getAwardId() == 3 ? 1 : item.getCount();
			assertEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(after));
			assertTrue(tip().endsWith("x" + item.getCount()));
			assertTrue(saved().getString("data2", "").contains("1"));
			key(KEYCODE_DPAD_CENTER);
			assertEquals("a day is paid once", 1, item.getStatus());
		}
		// A fresh launch puts the cursor back on the chest button, where select expects it.
		launch();
		waitScene("SignInView");
		if (today > 1) {
			select(today - 1);
			key(KEYCODE_DPAD_CENTER);
			assertEquals("DialogBuy", popupName());
			assertEquals(GameInfo.PROPS[14], field(popup(), com.dialog.DialogBuy.class, "prop"));
			key(KEYCODE_BACK);
		}
		if (today < 30) {
			launch();
			waitScene("SignInView");
			int[] before = counts();
			select(today + 1);
			key(KEYCODE_DPAD_CENTER);
			assertEquals("", popupName());
			assertEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(counts()));
		}
		// MENU leaves the calendar for the main menu.
		key(KEYCODE_MENU);
		waitScene("MainView");
	}

	@Test
	public void eachKindOfDayGrantsItsAward() {
		launch();
		waitScene("SignInView");
		SignInView calendar = current();
		// Zeroed so that each counter afterwards equals the one award given to it.
		GameInfo.ticket = GameInfo.fishFood = GameInfo.lotteryTicket = SignInView.openChestsNum = 0;
		calendar.calSignAward(new Item(1, 1, 3));
		calendar.calSignAward(new Item(2, 2, 2));
		calendar.calSignAward(new Item(3, 3, 1));
		calendar.calSignAward(new Item(4, 4, 15));
		assertEquals("[3, 2, 1, 15]", java.util.Arrays.toString(counts()));
		assertEquals("奖券x15", tip());
	}

	@Test
	public void aChestOpensWhenThereIsOneElseItIsOffered() {
		launch();
		waitScene("SignInView");
		GameInfo.ticket = GameInfo.fishFood = 0;
		SignInView.openChestsNum = 1;
		// The cursor starts on the chest button, so OK opens the one held chest, worth 2 split
		// between tickets and fish food.
		key(KEYCODE_DPAD_CENTER);
		assertEquals(0, SignInView.openChestsNum);
		assertEquals(2, GameInfo.ticket + GameInfo.fishFood);
		assertTrue(saved().getString("data2", "").contains("\"openChestsNum\":0"));
		// "other"[3] holds the tickets in the save.
		assertEquals(GameInfo.ticket, savedOther(3));
		// No chest is left now, so the same key offers one for sale.
		key(KEYCODE_DPAD_CENTER);
		assertEquals("DialogBuy", popupName());
		assertEquals(GameInfo.PROPS[15], field(popup(), com.dialog.DialogBuy.class, "prop"));
		key(KEYCODE_BACK);
		keys(KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER);
		assertEquals("PoppingAnnoncement", popupName());
		key(KEYCODE_DPAD_CENTER);
		assertEquals("", popupName());
		keys(KEYCODE_DPAD_CENTER, KEYCODE_BACK);
		assertEquals("", popupName());
	}
}
