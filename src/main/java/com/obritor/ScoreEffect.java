/*
 * Shows a caught fish's score as image digits that move from a start point to an end point, then
 * adds a StarEffect just right of the number. frameId rises by 8 on each Update() and serves as
 * the progress for ToolKit.limitTo, and the effect is done once it reaches 100.
 */
package com.obritor;

import com.raltaria.CallBack;
import com.util.ImgText;
import com.util.ToolKit;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class ScoreEffect implements IEffect {
	String score;
	private int[] start,end,current;
	private int frameId;
	
	
	
	ImgText imgText ;
	CallBack callBack;
	public ScoreEffect(int score,int startX, int startY, int endX, int endY) {
		super();
		this.score = String.valueOf(score);
		// Both points are shifted down 15 pixels; paint before the first Update draws at start.
		start = new int[]{startX, startY + 15};
		end = new int[]{endX, endY + 15};
		current = start;
		// The character order matches the order of the digits in the number image.
		imgText = new ImgText( Image.createImage("assets/game/num.png"), "1234567890");
	}

	@Override
	public boolean IsDone() {
		return frameId >= 100;
	}

	@Override
	public void Update() {
		
		if(frameId < 100){
			frameId += 8;
			// 8 per update crosses 100 on the 13th update (104), so the star is added exactly
			// once.
			if (frameId >= 100) {
				// Placed 27 pixels per digit to the right of the end point.
				EffectManager.Instance().addEffect(new StarEffect( end[0] + score.length() * 27, end[1] ));
			}
		}
		
		current = ToolKit.limitTo(start, end, frameId);
	}

	@Override
	public void paint(Graphics g) {
		imgText.drawString(g, score, current[0] , current[1]);
	}

}
