/*
 * One effect frame: a cloud image drawn anchored bottom-left that moves speed pixels per update.
 */
package com.obritor;

import com.util.Anchor;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class Cloud implements IEffect {
	private int x;
	private int y;
	private int speed;
	private Image img;
	private int imgW;

	public Cloud( Image img, int x, int y, int speed ) {
		this.img = img;
		this.x = x;
		this.y = y;
		this.speed = speed;
		imgW = img.getWidth();
	}

	public boolean IsDone() {
		// Done once the right edge has passed x = 0. This is reached only with a negative speed.
		return x < -imgW;
	}

	public void paint( Graphics g ) {
		g.drawImage( img, x, y, Anchor.BOTTOM_LEFT );
	}

	public void Update() {
		x += speed;
	}

}
