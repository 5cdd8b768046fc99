package com.fendaro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;

public class StartTest extends GameRun {

	@Test
	public void loadingFillsTheBarThenTheCalendarOpensWithTheGameSaved() {
		launch();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals("LoadingView", scene());
		waitScene("SignInView");
		assertEquals("init", saved().getString("data-1", ""));
		assertTrue(saved().getString("data1", "").contains("\"other\""));
		assertTrue(saved().getString("data2", "").contains("signItems"));
	}
}
