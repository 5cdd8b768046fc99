/*
 * Darkens the whole 1280x720 buffer with black at alpha 150 of 255, under a dialog.
 */
package com.obritor;

import frame.ott.game.GameObject;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;

/** 遮罩：对话框下面的整个屏幕变暗 */
public class Mask extends GameObject {
	@Override
	public void paint(Graphics g) {
		g.setColor(0, 0, 0, 150);
		g.fillRect(0, 0, OttSystem.MAX_SCREEN_WIDTH, OttSystem.MAX_SCREEN_HEIGHT);
	}
}
