/*
 * Launches the game and checks its start: the window is full screen, loading leads to the calendar
 * with a fresh save written, and the loading scene paints its fish at the end of a full bar. It
 * runs on GameRun, which drives real time and the main looper.
 */
package com.fendaro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.WindowManager;

import com.view.HelpView;
import com.view.LoadingView;

import frame.iptv.utils.ProgressBar;
import frame.ott.game.core.Image;

import org.junit.Test;

public class StartTest extends GameRun {

	@Test
	public void loadingFillsTheBarThenTheCalendarOpensWithTheGameSaved() {
		launch();
		// The flag is tested with a mask because the window carries other flags beside it.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The first scene is the loading one; on a fast machine it may be done by now.
		assertTrue(activity.getView(activity.getDefaultId()) instanceof LoadingView);
		// waitScene also waits for the view's loadMode to reach Finish, so the save is complete
		// before it is read.
		waitScene("SignInView");
		assertEquals("init", saved().getString("data-1", ""));
		assertTrue(saved().getString("data1", "").contains("\"other\""));
		assertTrue(saved().getString("data2", "").contains("signItems"));
	}

	@Test
	public void theLoadingFishRidesTheBarToItsEnd() {
		launch();
		// A second LoadingView, not the one the view shows, so its bar can be read and painted
		// without the scene moving on.
		LoadingView loading = new LoadingView(new HelpView());
		loading.LoadLocal();
		ProgressBar bar = (ProgressBar) field(loading, LoadingView.class, "progressBar");
		waitFor("a full bar", bar::IsDone);
		// A buffer of the frame's 1280x720 size, so the scene's screen coordinates land inside it.
		Image frame = Image.createImage(1280, 720, Bitmap.Config.ARGB_8888, true);
		loading.paint(frame.getGraphics());
		Bitmap fish = Image.createImage("assets/loading/fish/1.png").getBitmap();
		// Anchored at its bottom right on the bar's end, x 328 + 625.
		assertEquals(fish.getPixel(fish.getWidth() / 2, fish.getHeight() / 2),
				frame.getBitmap().getPixel(953 - fish.getWidth() / 2, 542 - fish.getHeight() / 2));
	}
}
