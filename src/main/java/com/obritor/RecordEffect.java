/*
 * Plays a burst of six animated stars around a background image at a fixed point. Each star gets a
 * random offset and a random start delay in the constructor. Update() advances every star's frame
 * counter, and once all of them reach 24 the effect fires its optional callback once and reports
 * done. paint() draws the background each frame and a star only while its counter is between 1 and
 * 23.
 */
package com.obritor;

import com.raltaria.CallBack;
import com.util.Anchor;
import com.util.ImageUtil;
import com.util.ToolKit;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class RecordEffect implements IEffect {
	Image pic ;
	Image[] stars ;
	private boolean isDone = false;
	private int starNum = 6;
	private int[] current;
	private int[][] starData;
	CallBack callBack;
	public RecordEffect(int startX, int startY) {
		super();
		this.current = new int[]{startX, startY};
		pic = Image.createImage("assets/effect/record/bg.png");
		stars  = ImageUtil.createPngs("assets/effect/record/", 1, 6);
		starData = new int[starNum][];
		for (int i = 0; i < starNum; i++) {
			int delay = ToolKit.getRandomUnsignedInt(12);
			int ranX = ToolKit.getRandom(-200, 100);
			int ranY = ToolKit.getRandom(-200, 100);
			// Any offset above -50 is shifted up by 100, so no star offset falls between -49 and
			// 50: a roll of 0 becomes 100, while -60 stays.
			if(ranX > -50)
				ranX += 100;
			if(ranY > -50)
				ranY += 100;
			int x = startX + ranX;
			int y = startY + ranY;
			// The third slot is a frame counter starting at -delay, which gives each star a random
			// delay before it shows.
			starData[i] = new int[]{x, y, -delay};
		}
	}
	
	
	@Override
	public boolean IsDone() {
		return isDone;
	}

	
	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}


	@Override
	public void Update() {
		if(!isDone){
			boolean allDone = true;
			for (int i = 0; i < starNum; i++) {
				starData[i][2] ++;
				// Stars still waiting (negative counters) or still animating keep the effect
				// alive.
				if (starData[i][2] < 24) {
					allDone = false;
				}
			}
			if(allDone){
				if(callBack != null){
					callBack.callback();
				}
				isDone = true;
				
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(pic, current[0], current[1], Anchor.VCENTER_HCENTER);
		for (int i = 0; i < starNum; i++) {
			int[] data = starData[i];
			if(data[2] > 0 && data[2] < 24){
				// Each frame image is held for two counts and the six images cycle twice: counts 1
				// to 11 use images 0 to 5 and 12 starts again at 0.
				g.drawImage(stars[(data[2] >> 1)%6], data[0],data[1] , Anchor.VCENTER_HCENTER);
			}
		}
	}

}
