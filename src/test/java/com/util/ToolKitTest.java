package com.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.fendaro.activity.GameRun;

import frame.ott.game.core.Image;

import org.junit.Test;

public class ToolKitTest extends GameRun {

	@Test
	public void aLongTextTakesAsManyRowsAsItNeedsAndSplitTakesLongSeparators() {
		Image buffer = Image.createImage(60, 300, Bitmap.Config.ARGB_8888, true);
		ToolKit.drawString(buffer.getGraphics(), "aaaaaaaaaaaaaaaaaaaa", 0, 0, 60, 20, 30);
		// Two characters a row: the tenth row is drawn.
		boolean drawn = false;
		for (int x = 0; x < 60; x++) {
			for (int y = 9 * 30; y < 10 * 30; y++) {
				drawn |= buffer.getBitmap().getPixel(x, y) != 0;
			}
		}
		assertTrue(drawn);

		assertArrayEquals(new String[] { "a", "b", "c" }, ToolKit.split("a::b::c", "::"));
		assertArrayEquals(new String[] { "abc" }, ToolKit.split("abc", "::"));
	}
}
