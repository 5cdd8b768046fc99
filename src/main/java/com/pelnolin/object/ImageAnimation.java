package com.pelnolin.object;

import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

/**
 * An ImageSprite that steps to its next frame by itself every frameTime ms.
 */
public class ImageAnimation extends ImageSprite {
	private long frameTime;
	private long lastTime;

	public ImageAnimation(Image[] images) {
		super(images);
	}

	public void setFrameTime(long frameTime) {
		this.frameTime = frameTime;
	}

	@Override
	public void Update() {
		if (Time.time - lastTime >= frameTime) {
			lastTime = Time.time;
			next();
		}
	}
}
