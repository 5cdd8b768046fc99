/*
 * Loops a splash animation from numbered or listed images, drawn bottom-centred at a position
 * shifted by a per-id offset pair. setOffset picks the pair and setMirror picks the transform.
 * Call setPosition after both, because it applies the offset at call time and subtracts it in x
 * when mirrored.
 */
package com.obritor;

import com.util.Anchor;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**
 * 水花特效
 * 
 */
public class WaterWave {

	private static final int[][] Offsets = new int[][] { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 } };
	/**
	 * Only id 4 in show mode shifts the splash. Ids must be 0 to 4.
	 */
	private static final int[][] showOffsets = new int[][] { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 23, -20 } };
	private int frameId;
	private int x, y;
	private int[] offset = showOffsets[0];
	private int transform = SelectBox.TRANS_NONE;
	Image[] images;
	private int w, h;

	private int len;

	public WaterWave(String name, int len) {
		this.len = len;
		images = new Image[len];
		for (int i = 0; i < len; i++) {
			images[i] = Image.createImage(name + (i + 1) + ".png");
		}
		w = images[0].getWidth();
		h = images[0].getHeight();
	}

	public WaterWave(String[] names) {
		this.len = names.length;
		images = new Image[len];
		for (int i = 0; i < len; i++) {
			images[i] = Image.createImage(names[i]);
		}
		w = images[0].getWidth();
		h = images[0].getHeight();
	}

	/**
	 * @param id
	 * @param isShow
	 *            show or update
	 */
	public void setOffset(int id, boolean isShow) {
		if (isShow) {
			this.offset = showOffsets[id];
		} else {
			this.offset = Offsets[id];
		}
	}

	public void setMirror(boolean mirror) {
		transform = mirror ? SelectBox.TRANS_MIRROR : SelectBox.TRANS_NONE;
	}

	public void setPosition(int x, int y) {
		// For example, with showOffsets[4] an x of 100 becomes 77 when mirrored and 123 otherwise.
		if (transform == SelectBox.TRANS_MIRROR) {
			this.x = x - offset[0];
		} else {
			this.x = offset[0] + x;
		}
		this.y = offset[1] + y;
	}

	public void update() {
		frameId++;
	}

	public int getW() {
		return w;
	}

	public int getH() {
		return h;
	}

	public void paint(Graphics g) {
		// Each image is held for two updates; for example, with len 4, frameId 9 gives image 0.
		// The region size is taken from the first image.
		Image image = images[(frameId >> 1) % len];
		g.drawRegion(image, 0, 0, w, h, transform, x, y, Anchor.BOTTOM_HCENTER);
	}

}
