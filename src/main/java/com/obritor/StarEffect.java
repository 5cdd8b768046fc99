/*
 * Plays a four-picture star sparkle at a fixed point. Each Update adds one to a frame count, and
 * each picture is drawn for two counts.
 */
package com.obritor;

import com.util.Anchor;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**
 * 星光特效
 * 
 */
public class StarEffect implements IEffect {

	private Image[] pictures;
	private int x, y;
	private int frameId;

	public StarEffect(int x, int y) {
		pictures = new Image[4];
		for (int i = 1; i < 5; i++) {
			pictures[i - 1] = Image.createImage("assets/effect/star/" + i + ".png");
		}
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean IsDone() {
		return frameId > 6;
	}

	@Override
	public void Update() {
		frameId++;
	}

	@Override
	public void paint(Graphics g) {
		// frameId >> 1 holds each picture for two updates. Frame 6 draws the fourth picture, and
		// IsDone is true from frame 7.
		g.drawImage(pictures[(frameId >> 1) % 4], x, y, Anchor.VCENTER_HCENTER);
	}

}
