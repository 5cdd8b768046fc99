/*
 * Bouncing cursor: set centres it on a rectangle, Update moves it down 0–5 px then back 6–1 px in
 * 6-frame phases, and paint draws images[0] plus one of images[1]–[5] cycling per frame.
 */
package com.util;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**光标*/
public class Pointer {

	private Image[] images;
	private int x; //坐标
	private int y;

	private int frameId;
	private int offset;
	private int cps = 6;

	public Pointer() {
		loadImage(); 
	}

	public void loadImage() {
		images = ImageUtil.createPngs("assets/pointer/", 0, 6);
	}

	public void set(int x, int y, int w, int h) {
		this.x = (w >> 1) + x; 
		this.y = (h >> 1) + y;
	}

	public void Update() {
		frameId++;
		int phase = (frameId / cps) & 1;
		if (phase == 0) {
			offset = (frameId % cps);  //往下
		} else {
			offset = (cps - (frameId % cps)); // 往上
		}
	}

	public void paint(Graphics g) {
		int y=this.y+offset;
		g.drawImage(images[0], x, y, Anchor.TOP_LEFT);
		g.drawImage(images[frameId % 5 + 1], x,y,
				Anchor.VCENTER_HCENTER);
	}
}
