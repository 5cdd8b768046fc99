package frame.ott.game.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * A bitmap the game draws. Images loaded from the app's assets are freed together by disposeAll
 * on every scene change; a freed image draws nothing.
 */
public class Image {
	private static final Vector<Image> loaded = new Vector<Image>();
	private final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** path is "assets/" followed by the file's path in the app's assets. */
	public static Image createImage(String path) {
		try (InputStream in = OttSystem.screenActivity.getAssets().open(path.substring("assets/".length()))) {
			Image image = new Image(BitmapFactory.decodeStream(in));
			loaded.addElement(image);
			return image;
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + path, e);
		}
	}

	public static Image createImage(int width, int height, Bitmap.Config config, boolean hasAlpha) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		bitmap.setHasAlpha(hasAlpha);
		return new Image(bitmap);
	}

	public Graphics getGraphics() {
		return new Graphics(bitmap);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void dispose() {
		bitmap.recycle();
	}

	public static void disposeAll() {
		for (Image image : loaded.toArray(new Image[0])) {
			image.dispose();
		}
		loaded.clear();
	}
}
