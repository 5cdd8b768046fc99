package frame.ott.dao;

import android.view.MotionEvent;

import frame.ott.game.core.Graphics;

/**
 * Turns touch events into the game's key values; OttView updates and paints it every frame.
 */
public interface ITouch {
	int onTouchEvent(MotionEvent event);

	void Update();

	void paint(Graphics g);
}
