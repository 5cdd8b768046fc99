package frame.iptv.utils;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**
 * Progress from 0 to 100, filled by a loading thread while the loading scene paints and polls it.
 * The bar image is shown cut to the progress.
 */
public class ProgressBar {
	private final Image bar;
	private volatile int progress;

	public ProgressBar(Image bar) {
		this.bar = bar;
	}

	public void paint(Graphics g, int x, int y) {
		g.drawRegion(bar, 0, 0, bar.getWidth() * progress / 100, bar.getHeight(), 0, x, y, 20);
	}

	public int getProgress() {
		return progress;
	}

	public void UpdateProgress(int progress) {
		this.progress = progress;
	}

	public boolean IsDone() {
		return progress >= 100;
	}
}
