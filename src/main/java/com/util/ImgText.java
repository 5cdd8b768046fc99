/*
 * Draws text from a horizontal glyph strip whose cells follow the order of string, each the image
 * width divided by its length; drawString advances x before drawing, so the first glyph lands at x
 * + width.
 */
package com.util;

import com.obritor.SelectBox;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

import java.util.HashMap;

public class ImgText {

	HashMap<Object, Object> sprChar;

	Image image;
	int width;
	int height;
	int halfChars;
	String string;

	public ImgText(Image image,String string) {

		this.image = image;
		this.width = image.getWidth() / string.length();
		this.height = image.getHeight();
		this.string=string;

	}

	public void drawString(Graphics g, String text, int x, int y) {
		int len = text.length();
		int lx=x;
		for (int i = 0; i < len; i++) {
			String s = text.substring(i, i + 1);
			int cell = string.indexOf(s);
			lx+=width;
			g.drawRegion(image, cell * width, 0, width, height, SelectBox.TRANS_NONE, lx, y, Anchor.TOP_LEFT);
		}
	}

}
