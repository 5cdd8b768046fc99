package com.obritor;

import android.graphics.Rect;

import com.util.Anchor;

import frame.ott.game.GameObject;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

public class SelectBox extends GameObject {

	/**
	 * Transform codes shared by other classes; WaterWave uses TRANS_NONE and TRANS_MIRROR as
	 * drawRegion transforms.
	 */
	public static final byte TRANS_MIRROR = 2;
	public static final byte TRANS_MIRROR_ROT180 = 1;
	public static final byte TRANS_MIRROR_ROT270 = 4;
	public static final byte TRANS_MIRROR_ROT90 = 7;
	public static final byte TRANS_NONE = 0;
	public static final byte TRANS_ROT180 = 3;
	public static final byte TRANS_ROT270 = 6;
	public static final byte TRANS_ROT90 = 5;
	/**
	 * 选中框
	 */
	private Rect rect;
	/**
	 * 移动帧
	 */
	private int frameId;
	/**
	 * Static images are reloaded by every constructor and shared by all instances.
	 */
	private static Image selectBitmap;
	private int offset;
	private int cps/* count per shift */;
	private long frameTime;

	private static Image[] bitAnims;
	private int animId;
	private long lastTime;
	private int animY;

	public SelectBox() {
		this.rect = new Rect();
		this.cps = 64 >> 3;// 8
		initBitmap();
	}

	private void initBitmap() {
		selectBitmap = Image.createImage("assets/finger/click_finger.png");
		bitAnims = new Image[5];
		bitAnims[0] = Image.createImage("assets/finger/click_1.png");
		bitAnims[1] = Image.createImage("assets/finger/click_2.png");
		bitAnims[2] = Image.createImage("assets/finger/click_3.png");
		bitAnims[3] = Image.createImage("assets/finger/click_4.png");
		bitAnims[4] = Image.createImage("assets/finger/click_5.png");
	}

	public Rect getRect() {
		return rect;
	}

	/**
	 * Rect.set takes left, top, right, bottom, so right and bottom hold the width and height
	 * passed here; paint centres on them as sizes.
	 */
	public void set(int x, int y, int width, int height) {
		this.rect.set(x, y, width, height);
	}

	@Override
	public void Update() {
		if (Time.time > lastTime + 150) {
			lastTime = Time.time;
			// Steps every 150 ms through indices 0 to 4 and wraps. On each wrap the ripple's lift
			// is frozen at the finger's current offset.
			animId = (animId + 1 < bitAnims.length) ? animId + 1 : 0;
			if (animId == 0) {
				animY = offset;
			}
		}
		if (Time.time - frameTime > 60/* 一帧时间 */) {
			frameTime = Time.time;
			// Low three bits of the counter, so step runs 0 to 7.
			int step = (++frameId & ~(~0 << 3 /* 3 shift */));
			// every 8 frames the finger moves back the other way
			if (((frameId >> 3 /* 8 shift */) & 1) != 0) {
				// On odd groups of eight, 8 - step runs 7 down to 0 to bounce back. Example:
				// frameId 11 gives step 3, flipped to 5, so offset is 10.
				step = cps - step;
			}
			offset = step;
			// Doubled, so the finger moves 0 to 16 pixels.
			offset <<= 1;
		}
	}

	@Override
	public void paint(Graphics g) {
		paint(g, rect.left, rect.top);
	}

	public void paint(Graphics g, int left, int top) {
		int x = left + ((rect.right >> 1) - 8);
		int y = top + ((rect.bottom >> 1) - 2);

		g.drawImage(bitAnims[animId], x - bitAnims[animId].getWidth() / 2 + 15,
				y - bitAnims[animId].getHeight() / 2 + 15 - animY, Anchor.TOP_LEFT);
		g.drawImage(selectBitmap, x, y - offset, Anchor.TOP_LEFT);
	}

}
