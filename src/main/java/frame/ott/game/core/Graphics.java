/*
 * Draws into one bitmap through a Canvas with a single Paint that carries the colour, font size
 * and anti-aliasing for fillRect and drawString; drawRegion draws bitmaps without that paint. Each
 * call shifts its point by the anchor before drawing, and setClip keeps at most one saved clip of
 * its own on the canvas.
 */
package frame.ott.game.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws into a bitmap through an android Canvas. Anchors are sums of HCENTER 1, VCENTER 2, LEFT 4,
 * RIGHT 8, TOP 16, BOTTOM 32; 0 is top-left. Transform 2 mirrors an image left to right.
 */
public class Graphics {
	private final Bitmap bitmap;
	private final Canvas canvas;
	private final Paint paint = new Paint();
	private boolean clipped;

	/**
	 * Reached through Image.getGraphics, which builds a new Canvas and Paint over the same bitmap
	 * on each call.
	 */
	Graphics(Bitmap bitmap) {
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
		paint.setAntiAlias(true);
	}

	public void drawImage(Image image, int x, int y) {
		drawImage(image, x, y, 0);
	}

	public void drawImage(Image image, int x, int y, int anchor) {
		drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 0, x, y, anchor);
	}

	public void drawRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		// Images freed by Image.disposeAll are skipped, since Android throws on drawing a recycled
		// bitmap.
		if (image.getBitmap().isRecycled()) {
			return;
		}
		// HCENTER beats RIGHT: a region of w 100 at x 640 with anchor 1 starts at 590.
		if ((anchor & 1) != 0) {
			x -= w / 2;
		} else if ((anchor & 8) != 0) {
			x -= w;
		}
		if ((anchor & 2) != 0) {
			y -= h / 2;
		} else if ((anchor & 32) != 0) {
			y -= h;
		}
		canvas.save();
		if (transform == 2) {
			// Mirrors about the destination's middle, so the flipped image keeps its rectangle.
			canvas.scale(-1, 1, x + w / 2f, 0);
		}
		canvas.drawBitmap(image.getBitmap(), new Rect(sx, sy, sx + w, sy + h), new Rect(x, y, x + w, y + h), null);
		canvas.restore();
	}

	public void drawString(String str, int x, int y, int anchor) {
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		if ((anchor & 1) != 0) {
			x -= (int) paint.measureText(str) / 2;
		} else if ((anchor & 8) != 0) {
			x -= (int) paint.measureText(str);
		}
		if ((anchor & 2) != 0) {
			y -= (metrics.ascent + metrics.descent) / 2;
		} else if ((anchor & 32) != 0) {
			y -= metrics.descent;
		} else {
			// Text sits on its baseline: with ascent -20, the top anchor lowers y by 20, making y
			// the text's top.
			y -= metrics.ascent;
		}
		canvas.drawText(str, x, y, paint);
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** Replaces the clip, so it can widen again. */
	public void setClip(int x, int y, int w, int h) {
		// Undoing the previous clip first stops successive clips from intersecting.
		if (clipped) {
			canvas.restore();
		}
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		clipped = true;
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setColor(int r, int g, int b) {
		setColor(r, g, b, 255);
	}

	public void setColor(int r, int g, int b, int a) {
		paint.setColor(android.graphics.Color.argb(a, r, g, b));
	}

	public void setFont(int size) {
		paint.setTextSize(size);
	}

	public Paint getPaint() {
		return paint;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
