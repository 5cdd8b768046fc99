package com.fendaro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.net.NetConnection;
import com.net.NetHander;

import frame.ott.dao.IPopping;
import frame.ott.dao.IOttScene;
import frame.ott.game.Message;
import frame.ott.game.OttPopping;
import frame.ott.game.OttView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts GameActivity as Android does and plays the player: real key presses through the activity,
 * time passing for the game loop, and the pay activity's answer handed back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public abstract class GameRun {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void media() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	protected GameActivity launch() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Pauses the game so that its loop thread posts nothing into the next test. */
	@After
	public void pause() throws InterruptedException {
		if (controller != null) {
			controller.pause();
		}
		Thread.sleep(150);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The saved game, where the game writes it: its NetHander keeps the context of the first
	 * activity of the process, and each test has its own.
	 */
	protected SharedPreferences saved() {
		Object netHander = field(null, NetConnection.class, "netHander");
		Context context = netHander == null ? RuntimeEnvironment.getApplication()
				: (Context) field(netHander, NetHander.class, "activity");
		return context.getSharedPreferences("data", 0);
	}

	/** An entry of the saved game's "other" list: 1 fish food, 2 lottery tickets, 3 tickets, 5 gift. */
	protected Object savedOther(int index) {
		try {
			return new JSONObject(saved().getString("data1", "")).getJSONArray("other").get(index);
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the game run until the condition holds, or fails after twenty seconds. */
	protected void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited in vain for " + what);
			}
			step(30);
		}
	}

	protected void step(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The name of the scene the view shows. */
	protected String scene() {
		return current().getClass().getSimpleName();
	}

	protected void waitScene(String name) {
		waitFor("scene " + name, () -> scene().equals(name) && loaded());
	}

	/** Whether the view has finished loading its scene (its loadMode is Finish). */
	private boolean loaded() {
		return String.valueOf(field(activity.getView(), OttView.class, "loadMode")).equals("Finish");
	}

	/** The scene the view shows now. */
	@SuppressWarnings("unchecked")
	protected <T extends IOttScene> T current() {
		return (T) field(activity.getView(), OttView.class, "current");
	}

	/** Reads a private field: what the screen shows, where the game keeps no getter for it. */
	protected static Object field(Object owner, Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Sets a private field: a state the game reaches only after minutes of play. */
	protected static void set(Object owner, Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Holds a remote key down for a while, then lets it go. */
	protected void hold(int keyCode, long ms) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		step(ms);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		step(80);
	}

	/** The text of the tip bar shown last. */
	protected String tip() {
		Message message = Message.getMessage();
		return message == null ? "" : message.mes;
	}

	protected IPopping popup() {
		return OttPopping.Instance().current;
	}

	protected String popupName() {
		IPopping popping = popup();
		return popping == null ? "" : popping.getClass().getSimpleName();
	}

	/** One press of a remote key, down then up, through the activity. */
	protected void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		step(80);
	}

	protected void keys(int... keyCodes) {
		for (int keyCode : keyCodes) {
			key(keyCode);
		}
	}

	/** Starts the main menu: loading, calendar, BACK. */
	protected void toMainMenu() {
		launch();
		waitScene("SignInView");
		key(KeyEvent.KEYCODE_BACK);
		waitScene("MainView");
	}

	/** Plays the pay SDK's part: starts the activity the game asked for and hands its answer back. */
	protected Intent pay(boolean paid) {
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		DangBeiPayActivity.answerPaid(paid);
		ActivityController<DangBeiPayActivity> payment =
				Robolectric.buildActivity(DangBeiPayActivity.class, started.intent).setup();
		DangBeiPayActivity.answerPaid(false);
		ShadowActivity payShadow = shadowOf(payment.get());
		shadow.receiveResult(started.intent, payShadow.getResultCode(), payShadow.getResultIntent());
		step(80);
		return started.intent;
	}
}
