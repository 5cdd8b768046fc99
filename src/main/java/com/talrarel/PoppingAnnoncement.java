/*
 * Builds a popup from a full-screen background sprite and a two-frame selection marker animation.
 * Update and paint drive the animation each frame. The B and Ok keys both close the popup through
 * exit.
 */
package com.talrarel;

import com.pelnolin.object.ImageAnimation;

import frame.ott.dao.IPopping;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

public class PoppingAnnoncement extends IPopping {
	private ImageAnimation selectAnimation;

	@Override
	public void LoadLocal() {
		add(new OttSprite("assets/summer/notes/bg.png", 0, 0, 0));
		// Loads select/101.png and select/102.png. getImages numbers the files from start, for len
		// images.
		Image[] images = getImages("assets/summer/signin/select/", 101, 2);
		selectAnimation = new ImageAnimation(images);
		// The frame time is set before the first Update so the marker cycles at a steady rate.
		selectAnimation.setFrameTime(150);
		selectAnimation.setPosition(1143, 40);
	}

	private Image[] getImages(String prefix, int start, int len) {
		Image[] images = new Image[len];
		for (int i = start; i < start + len; i++) {
			images[i - start] = Image.createImage(prefix + i + ".png");
		}
		return images;
	}

	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case IKey.B:
			exit();
			break;
		case IKey.Ok:
			fire();
			break;
		default:
			break;
		}
	}

	private void fire() {
		exit();
	}

	@Override
	public void Update() {
		selectAnimation.Update();
	}

	@Override
	public void paint(Graphics g) {
		selectAnimation.paint(g);
	}

}
