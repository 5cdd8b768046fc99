/*
 * Plays a sequence of images loaded by name and picks the current frame from the clip time built
 * up so far. setAction sets how long each frame lasts. UpdateAnimation adds the scaled elapsed
 * time each tick, and WrapClipToLocalTime turns that time into a frame, restarting at the end and
 * notifying the event. paint draws the chosen frame at the stored position and anchor.
 */
package com.raltaria;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

public class Animator {

	public interface Action {
		int Init = 0;
		int Swimming = 1;
		int Struggling = 2;
	}

	private int x, y;
	private Image image;
	private Image[] pictures;
	private int w, h;
	private int anchor;
	private int transform;
	int action = Action.Init;
	/**
	 * This starts at -1, so the first time lookup never matches it and a frame is always loaded.
	 */
	private int frameId = -1;
	private long frameTime = 1;
	private int multiple = 1;
	private long clipTime;
	private AnimationEvent event;
	private final int length;

	public Animator(String[] files) {
		this.length = files.length;
		pictures = new Image[length];
		for (int i = 0; i < files.length; i++) {
			pictures[i] = Image.createImage(files[i]);
		}

		image = pictures[0];

		// The size comes from the first frame only, and paint uses it for every frame.
		w = image.getWidth();
		h = image.getHeight();
	}

	public void Start() {
		if (pictures == null || pictures[0] == null) {
			return;
		}

		// This resets only the frame on screen; clipTime and action keep their values.
		setImage(0);

	}

	/**
	 * Init freezes the current frame. An action not listed in the switch still animates, using the
	 * previous frameTime.
	 */
	public void setAction(int action) {
		this.action = action;
		switch (action) {
		case Action.Swimming:
			frameTime = 200;
			break;

		case Action.Struggling:
			frameTime = 50;
			break;

		}
	}

	public void UpdateAnimation() {
		if (action != Action.Init) {
			// With multiple 2, each tick moves the clip forward by twice Time.deltaTime, so each
			// frame shows for half as long.
			long time = Time.deltaTime * multiple;
			WrapClipToLocalTime(clipTime + time);
		}
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	/**
	 * Frame index is clipTime / frameTime, so frameTime 50 and time 130 give frame 2. Past the last
	 * frame the clip restarts at 0 and the event fires once per wrap.
	 */
	void WrapClipToLocalTime(long time) {
		clipTime = time;
		int id = (int) (clipTime / frameTime);
		if (id >= length) {
			id = 0;
			clipTime = 0;

			if (null != event) {
				event.OnFinish();
			}
		}

		if (frameId != id) {
			setImage(id);
		}
	}

	/**
	 * There is no range check here, so id must be below length.
	 */
	void setImage(int id) {
		frameId = id;
		image = pictures[id];
	}

	public boolean IsStruggling() {
		return action == Action.Struggling;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void moveX(int dis) {
		x += dis;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setTransform(int transform) {
		this.transform = transform;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public boolean IsSwimming() {
		return action == Action.Swimming;
	}

	public void paint(Graphics g) {
		g.drawRegion(image, 0, 0, w, h, transform, x, y, anchor);
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getWidth() {
		return w;
	}

	public int getHeight() {
		return h;
	}

	public void setEvent(AnimationEvent event) {
		this.event = event;
	}

}
