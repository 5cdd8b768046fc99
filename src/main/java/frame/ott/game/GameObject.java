package frame.ott.game;

import frame.ott.game.core.Graphics;

/**
 * Something a scene updates and paints every frame, in the order of its layer.
 */
public abstract class GameObject {
	private int x, y;
	protected int layer;

	public void Update() {
	}

	public abstract void paint(Graphics g);

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getLayer() {
		return layer;
	}
}
