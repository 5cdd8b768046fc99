/*
 * Slides a combo image from a start point to an end point, advancing on each Update. The combo
 * count chooses which of five images to use.
 */
package com.obritor;

import com.raltaria.CallBack;
import com.util.Anchor;
import com.util.ToolKit;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class ComboEffect implements IEffect {
	Image pic;
	private int[] current;
	private int[] end;
	private int[] start;
	private int frameId;
	String score;
	CallBack callBack;

	public ComboEffect( int comboNum, int startX, int startY, int endX, int endY ) {
		this.score = String.valueOf( comboNum );
		// Both points are shifted down 15 pixels.
		start = new int[] { startX, startY + 15 };
		end = new int[] { endX, endY + 15 };
		current = start;
		// Picks the image from the combo count: 12 gives 12 / 5 = 2, and 30 or more caps at 4.
		int index = Math.min( 4, comboNum / 5 );
		pic = Image.createImage( "assets/effect" + "/combo/" + index + ".png" );
	}

	@Override
	public boolean IsDone() {
		// Progress rises 8 per update, giving 96 after 12 updates and 104 after 13. The effect
		// therefore ends on the 13th update.
		return ( frameId >= 100 );
	}

	@Override
	public void Update() {
		frameId += 8;
		// frameId is passed to limitTo as the progress from start to end.
		current = ToolKit.limitTo( start, end, frameId );
	}

	@Override
	public void paint( Graphics g ) {
		g.drawImage( pic, current[0], current[1], Anchor.TOP_LEFT );
	}
}
