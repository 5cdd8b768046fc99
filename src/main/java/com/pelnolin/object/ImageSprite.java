/*
 * Draws one frame from an image array at the object's position, with the stored transform. next
 * advances the frame index and wraps it, and setFrame jumps straight to a frame. One paint method
 * draws the current frame, and the other draws a frame offset from it at a given point.
 */
package com.pelnolin.object;

import com.util.Anchor;

import frame.ott.game.GameObject;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class ImageSprite extends GameObject {
	private int transform;
	protected Image[] images;
	protected int frameId;
	private int size;

	public ImageSprite(Image[] images) {
		this.images = images;
		size = images.length;
	}

	public void setImages(Image[] images) {
		this.images = images;
		this.size = images.length;
	}

	public void next() {
		frameId++;
		updateFrame();
	}
	
	public void setPosition(int x,int y){
		setX(x);
		setY(y);
	}

	private void updateFrame() {
		// 动作的图像循环重复
		
		// size为2的n次幂时，用位与代替取模回绕帧号
		if ((size & (size - 1)) == 0) {
			frameId &= (size - 1);
		} else {
			if (frameId == size) {
				frameId = 0;
			}
		}
	}

	public void setFrame(int value) {
		if (value < size) {
			if (value != frameId)
				frameId = value;
		}
	}

	public void setTransform(int transform) {
		this.transform = transform;
	}

	@Override
	public void Update() {
	}

	@Override
	public void paint(Graphics g) {
		Image img = images[frameId];
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, getX(), getY(), Anchor.TOP_LEFT);
	}

	// id-相对当前帧的偏移
	public void paint(Graphics g, int x, int y, int id) {
		// The offset wraps by modulo: with size 3, frameId 2 and id 2, this draws frame 1.
		Image img = (images[(frameId + id) % size]);
		if( img == null){
			return;
		}
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y,
				Anchor.TOP_LEFT);
	}
}
