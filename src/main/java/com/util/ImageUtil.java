package com.util;

import frame.ott.game.core.Image;

/** 图片序列加载 */
public class ImageUtil {
	/** Loads prefix + i + ".png" for count values of i from start. */
	public static Image[] createPngs(String prefix, int start, int count) {
		Image[] images = new Image[count];
		for (int i = 0; i < count; i++) {
			images[i] = Image.createImage(prefix + (start + i) + ".png");
		}
		return images;
	}

	public static Image[] createPictures(String prefix, int start, int count) {
		return createPngs(prefix, start, count);
	}
}
