/*
 * Checks how a save comes back on launch: GameInfo, the calendar and the chest count are filled
 * from it, the gift is re-armed on a new day and the stock on a new month. The dates are made
 * relative to the test machine's clock, so the outcome is the same on any day.
 */
package com.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.data.GameInfo;
import com.fendaro.activity.GameRun;
import com.talrarel.SignInView;
import com.talrarel.SummerData;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RestoreTest extends GameRun {

	/**
	 * Gives a time in the layout of ServerTime.currTime, yyyyMMdd then noon as HHmmssSSS. Calendar
	 * keeps a day past the shorter month's end in that month, so one month back from the 31st
	 * lands on that month's last day.
	 */
	private static String day(int monthsAgo, int daysAgo) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, -monthsAgo);
		day.add(Calendar.DATE, -daysAgo);
		return new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + "120000000";
	}

	/**
	 * The date sits at "other"[0]. The caseNums 1,2,3,0 differ from the restocked 99,20,5,2, so a
	 * month reset shows in the asserts.
	 */
	private static String game(String date) {
		return "{\"other\":[\"" + date + "\",3,500,12,50,true,2,1],\"role\":[false,true,true,true],"
				+ "\"pole\":[true,false,true,true],\"task\":[[2,70,false],[0,5,false],[0,0,false],[0,0,false],"
				+ "[0,0,false],[0,0,false],[0,0,false],[0,0,false]],\"caseNums\":[1,2,3,0]}";
	}

	@Test
	public void theSavedGameAndCalendarComeBackOnTheNextLaunchWithANewMonthReset() {
		// A new process: the calendar reads the save again.
		set(null, SignInView.class, "firstLoading", true);
		// Written before launch so the launch finds it: day 1 is signed, the last cell is signed
		// later, and two chests are held.
		saved().edit()
				.putString("data-1", "init").putString("data1", game(day(1, 0)))
				.putString("data2", "{\"signItems\":[[1,0,0,0,0,0],[0,0,0,0,0,0],[0,0,0,0,0,0],[0,0,0,0,0,0],"
						+ "[0,0,0,0,0,2]],\"openChestsNum\":2}")
				.commit();
		launch();
		waitScene("SignInView");
		assertEquals(3, GameInfo.fishFood);
		assertEquals(500, GameInfo.lotteryTicket);
		assertEquals(12, GameInfo.ticket);
		assertEquals(50, GameInfo.energy);
		assertEquals(2, GameInfo.roleId);
		assertEquals(1, GameInfo.poleId);
		assertFalse(GameInfo.ROLE_BEANS[1].isLock());
		assertFalse(GameInfo.POLE_BEANS[2].isLock());
		assertEquals(2, GameInfo.TASKS[0].getLv());
		assertEquals(70, GameInfo.TASKS[0].getFishingNum());
		assertEquals(1, SummerData.signItems[0][0].getStatus());
		assertEquals(2, SummerData.signItems[4][5].getStatus());
		assertEquals(2, SignInView.openChestsNum);
		assertFalse("a new day re-arms the gift", GameInfo.IsGift);
		assertArrayEquals("a new month restores the stock", new int[] { 99, 20, 5, 2 }, GameInfo.caseNums);
		// Only yyyyMMdd is compared: the launch stores today's date, whose time part differs from
		// noon.
		assertEquals(day(0, 0).substring(0, 8), ((String) savedOther(0)).substring(0, 8));
	}

	@Test
	public void theGiftIsReArmedOnANewDayOnlyAndTheStockOnANewMonthOnly() {
		launch();
		waitScene("SignInView");
		// Each doGet(1) follows a rewrite of data1 without a new launch, and the asserts read what
		// GameInfo took from it.
		NetConnection connection = new NetConnection();
		saved().edit().putString("data1", game(day(0, 0))).commit();
		connection.doGet(1);
		assertTrue(GameInfo.IsGift);
		assertArrayEquals(new int[] { 1, 2, 3, 0 }, GameInfo.caseNums);
		String yesterday = day(0, 1);
		saved().edit().putString("data1", game(yesterday)).commit();
		connection.doGet(1);
		assertFalse(GameInfo.IsGift);
		// Yesterday is in another month only on the 1st. Then "yyyyMM" differs and the stock is
		// reset; on any other day it stays 1,2,3,0.
		boolean newMonth = !yesterday.substring(0, 6).equals(day(0, 0).substring(0, 6));
		assertArrayEquals(newMonth ? new int[] { 99, 20, 5, 2 } : new int[] { 1, 2, 3, 0 }, GameInfo.caseNums);
	}
}
