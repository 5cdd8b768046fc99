package com.view;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.data.GameInfo;
import com.fendaro.activity.GameRun;
import com.dialog.DialogBuy;
import com.dialog.DialogNewer;
import com.obritor.Task;
import com.talrarel.PoppingContact;
import com.talrarel.PoppingNotes;
import com.util.ServerTime;

import frame.ott.dao.IOttScene;
import frame.ott.game.OttView;

import android.content.Intent;

import org.junit.Test;

import java.security.Permission;
import java.util.Arrays;

public class MenuTest extends GameRun {

	private static void resetTasks() {
		for (Task task : GameInfo.TASKS) {
			task.setLv(0);
			task.setFishingNum(0);
		}
	}

	@Test
	public void mainMenuCountsReachedTasksAndItsButtonsOpenTheirScreens() {
		resetTasks();
		GameInfo.TASKS[0].setFishingNum(20);
		GameInfo.TASKS[3].setFishingNum(25);
		toMainMenu();
		assertEquals(2, field(current(), MainView.class, "FinishTaskNum"));
		String[] screens = { "RoleView", "PoleView", "TaskView", "CashView", "HelpView", "SignInView" };
		for (int i = 0; i < screens.length; i++) {
			key(KEYCODE_DPAD_DOWN);
			for (int j = 0; j < i; j++) {
				key(KEYCODE_DPAD_RIGHT);
			}
			key(KEYCODE_DPAD_CENTER);
			waitScene(screens[i]);
			key(KEYCODE_BACK);
			waitScene("MainView");
		}
	}

	@Test
	public void theDailyGiftGrantsTicketsAndFoodAndSaves() {
		GameInfo.IsGift = false;
		GameInfo.ticket = 3;
		GameInfo.fishFood = 0;
		toMainMenu();
		assertEquals("DialogOfGift", popupName());
		key(KEYCODE_DPAD_CENTER);
		assertEquals("", popupName());
		assertEquals(7, GameInfo.ticket);
		assertEquals(1, GameInfo.fishFood);
		assertEquals(1, savedOther(1));
		assertEquals(7, savedOther(3));
	}

	@Test
	public void rolesEquipWhenUnlockedAndOfferTheLockedOnes() {
		GameInfo.ROLE_BEANS[2].setLock(false);
		toMainMenu();
		keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
		waitScene("RoleView");
		keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals("DialogBuy", popupName());
		key(KEYCODE_BACK);
		keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals(2, GameInfo.roleId);
		keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		waitScene("PoleView");
	}

	@Test
	public void polesEquipWhenUnlockedAndOfferTheLockedOnes() {
		GameInfo.POLE_BEANS[3].setLock(false);
		GameInfo.poleId = 0;
		toMainMenu();
		keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		waitScene("PoleView");
		keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals("DialogBuy", popupName());
		key(KEYCODE_BACK);
		keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals(3, GameInfo.poleId);
		keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		waitScene("RoleView");
	}

	@Test
	public void aReachedTaskPaysItsAwardAndRisesALevel() {
		resetTasks();
		Task task = GameInfo.TASKS[1];
		task.setFishingNum(20);
		GameInfo.ticket = 0;
		toMainMenu();
		keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		waitScene("TaskView");
		keys(KEYCODE_DPAD_CENTER, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals(1, GameInfo.ticket);
		assertEquals(1, task.getLv());
		assertEquals(60, task.getTaskNum());
		key(KEYCODE_DPAD_CENTER);
		assertEquals("a level's target is not reached twice by the same catches", 1, GameInfo.ticket);
		keys(KEYCODE_DPAD_UP, KEYCODE_DPAD_CENTER);
		waitScene("MainView");
	}

	@Test
	public void exchangeNeedsTicketsAndStock() {
		GameInfo.lotteryTicket = 100;
		GameInfo.fishFood = 0;
		GameInfo.caseNums = new int[] { 99, 20, 5, 0 };
		toMainMenu();
		keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		waitScene("CashView");
		keys(KEYCODE_DPAD_UP, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);
		assertEquals(1, GameInfo.fishFood);
		assertEquals(2, GameInfo.lotteryTicket);
		assertEquals(98, GameInfo.caseNums[0]);
		key(KEYCODE_DPAD_CENTER);
		assertEquals("奖券不足！", tip());
		assertEquals(1, GameInfo.fishFood);
		GameInfo.lotteryTicket = 5000;
		keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals("no stock left this month", 5000, GameInfo.lotteryTicket);
		keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);
		waitScene("PoleView");
	}

	@Test
	public void helpShowsItsTopicsAndClosesOnTheCloseButton() {
		toMainMenu();
		keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT,
				KEYCODE_DPAD_CENTER);
		waitScene("HelpView");
		keys(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN);
		assertEquals(4, field(current(), HelpView.class, "row"));
		keys(KEYCODE_DPAD_CENTER);
		assertEquals("HelpView", scene());
		keys(KEYCODE_DPAD_LEFT, KEYCODE_DPAD_CENTER);
		waitScene("MainView");
	}

	@Test
	public void backAsksToQuitAndOkSavesAndEndsTheApp() {
		toMainMenu();
		key(KEYCODE_BACK);
		assertEquals("DialogExit", popupName());
		keys(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
		assertEquals("", popupName());
		keys(KEYCODE_BACK, KEYCODE_BACK);
		assertEquals("", popupName());
		key(KEYCODE_BACK);
		GameInfo.ticket = 42;
		SecurityManager system = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			key(KEYCODE_DPAD_CENTER);
			fail("the app did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(system);
		}
		assertTrue(activity.isFinishing());
		assertEquals(42, savedOther(3));
	}

	@Test
	public void homeClosesTheActivityPausingPausesTheLoopAndDestroyingEndsIt() {
		toMainMenu();
		controller.pause();
		assertTrue(activity.getView().isPause());
		controller.resume();
		assertFalse(activity.getView().isPause());
		activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		step(50);
		assertTrue(activity.isFinishing());
		long loops = loops();
		controller.stop().destroy();
		controller = null;
		waitFor("the closed game's loop to end", () -> loops() == loops - 1);
	}

	/** The game loops running: threads in OttView.run. */
	private static long loops() {
		return Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace)
				.anyMatch(frame -> frame.getClassName().equals(OttView.class.getName()) && frame.getMethodName().equals("run")))
				.count();
	}

	@Test
	public void theContactNoteThePrizeListAndTheStarterPackOpenAndClose() {
		toMainMenu();
		IOttScene menu = current();
		menu.addPopping(new PoppingContact(3));
		assertEquals("023" + Integer.parseInt(ServerTime.currTime().substring(6, 8)), field(popup(), PoppingContact.class, "code"));
		key(KEYCODE_BACK);
		assertEquals("PoppingContact", popupName());
		key(KEYCODE_DPAD_CENTER);
		assertEquals("", popupName());
		menu.addPopping(new PoppingNotes());
		assertEquals("PoppingNotes", popupName());
		key(KEYCODE_BACK);
		assertEquals("", popupName());
		menu.addPopping(new DialogNewer());
		key(KEYCODE_DPAD_CENTER);
		assertEquals(GameInfo.PROPS[13], field(popup(), DialogBuy.class, "prop"));
		key(KEYCODE_BACK);
		assertEquals("DialogNewer", popupName());
		key(KEYCODE_BACK);
		assertEquals("", popupName());
	}
}
