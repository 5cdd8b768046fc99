package com.fendaro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

import org.robolectric.shadows.ShadowInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the game as Android does on a 1280x720 TV and presses the keys given in -Dkeys (UP DOWN
 * LEFT RIGHT OK BACK MENU VOLUME_UP VOLUME_DOWN, HOME, WAIT<ms>), writing the screen after each
 * step to target/screens. Run: mvn -q test -Dtest=Launcher -Dkeys=WAIT3000,BACK,OK
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Launcher {
	private GameActivity activity;

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		// The device's decoder: every sound is known to the media player.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// A TV has no touch screen: the focusable game view takes the remote's keys.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		File screens = new File("target/screens");
		screens.mkdirs();
		screen(new File(screens, "00-START.png"));
		String keys = System.getProperty("keys", "");
		int step = 0;
		for (String key : keys.isEmpty() ? new String[0] : keys.split(",")) {
			key = key.trim();
			if (key.startsWith("WAIT")) {
				run(Long.parseLong(key.substring(4)));
			} else if (key.equals("HOME")) {
				activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
				run(300);
			} else {
				press(KeyEvent.keyCodeFromString("KEYCODE_" + (key.equals("OK") ? "DPAD_CENTER"
						: key.matches("UP|DOWN|LEFT|RIGHT") ? "DPAD_" + key : key)));
			}
			payIfAsked();
			System.out.println("== step " + (++step) + ": " + key + (activity.isFinishing() ? " (activity finished)" : ""));
			screen(new File(screens, String.format("%02d-%s.png", step, key)));
		}
	}

	private void press(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		run(300);
	}

	/** Android's part in a purchase: starts the pay activity asked for and hands its result back. */
	private void payIfAsked() {
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
		if (asked != null) {
			ShadowActivity pay = shadowOf(Robolectric.buildActivity(DangBeiPayActivity.class, asked.intent).setup().get());
			shadow.receiveResult(asked.intent, pay.getResultCode(), pay.getResultIntent());
			run(300);
		}
	}

	/** Keeps the main looper going while the game's threads run in real time. */
	private void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		} while (System.currentTimeMillis() < end);
	}

	private void screen(File file) throws IOException {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
