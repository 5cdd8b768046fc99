/*
 * Draws a number as one cell of a sheet cut into row × column equal cells, counted left to right
 * then down: with 10 columns, 37 picks column 7, row 3.
 */
package com.util;

import com.obritor.SelectBox;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**数字图片 */
public class NumText {

	int width;
	int height;
	Image image;
	private int column;

	/**构造函数 初始化*/
	public NumText(Image image, int row, int column) {

		this.image = image;
		this.column = column;
		this.width = image.getWidth() / column;
		this.height = image.getHeight() / row;
	}

	/**画出数字 */
	public void drawNum(Graphics g, int num, int x, int y, int anchor) {
		int column = num % this.column;
		int row = num / this.column;
		g.drawRegion(image, column * width, row * height, width, height, SelectBox.TRANS_NONE, x, y, anchor);
	}

}
