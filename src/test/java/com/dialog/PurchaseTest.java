/*
 * Buys tickets from the main menu while holding none, answering through the pay activity: a
 * refused payment shows a failure note and grants nothing, while a paid one shows success and adds
 * 10 tickets, saved as entry 3 of the saved game's other list, only once the note closes.
 */
package com.dialog;

import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.data.GameInfo;
import com.fendaro.activity.GameRun;

import org.junit.Test;

public class PurchaseTest extends GameRun {

	/** Opens the race-entry offer of the main menu and confirms it. */
	private Intent buyTickets(boolean paid) {
		// With no tickets, OK opens DialogBuy; LEFT then OK confirms it and closes the popup.
		keys(KEYCODE_DPAD_CENTER);
		assertEquals("DialogBuy", popupName());
		keys(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);
		assertEquals("", popupName());
		return pay(paid);
	}

	@Test
	public void thePayAnswerDecidesUnpaidShowsFailurePaidGrantsOnClosingTheNote() {
		GameInfo.ticket = 0;
		toMainMenu();
		Intent order = buyTickets(false);
		assertEquals("12", order.getStringExtra("PID"));
		assertEquals(GameInfo.PROPS[12].getName(), order.getStringExtra("Pname"));
		assertEquals("18", order.getStringExtra("Pprice"));
		assertEquals("支付失败！", field(popup(), DialogBuyTip.class, "describe"));
		key(KEYCODE_DPAD_CENTER);
		assertEquals(0, GameInfo.ticket);

		buyTickets(true);
		assertEquals("消费成功！", field(popup(), DialogBuyTip.class, "describe"));
		assertEquals(0, GameInfo.ticket);
		key(KEYCODE_DPAD_CENTER);
		assertEquals("", popupName());
		assertEquals(10, GameInfo.ticket);
		assertEquals(10, savedOther(3));
	}
}
