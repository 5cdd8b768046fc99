/*
 * Draws one asset image, loaded once when built, with its top-left corner at the given place.
 */
package frame.ott.game;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**
 * One image at a fixed place, top-left anchored.
 */
public class OttSprite extends GameObject {
	private Image image;

	public OttSprite(String imagePath, int x, int y, int layer) {
		// A missing asset throws IllegalArgumentException here.
		image = Image.createImage(imagePath);
		setX(x);
		setY(y);
		this.layer = layer;
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(image, getX(), getY());
	}
}
