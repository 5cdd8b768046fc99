/*
 * Shows one centred tip at a time: send creates it or reuses the live one, and for keepTime ms
 * after startTime Update lifts it up to 200 px, e.g. 750 ms into 1500 gives 100 px, while paint
 * draws bar and text.
 */
package com.util;

import frame.ott.game.Message;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;
import frame.ott.game.core.Time;

/**提示 */
public class TipBar extends Message {
	private static Image bar; // 位图
	private static long startTime;// 时间
	/**持续时间*/
	private static long keepTime;
	private static TipBar tip;
	private int x, y; //x y 坐标
	
	private int moveY;
	
	
	TipBar(String mes) {
		super(mes);
		x = OttSystem.MAX_SCREEN_WIDTH >> 1; 
		y = OttSystem.MAX_SCREEN_HEIGHT >> 1;
		startTime=Time.time;
	}

	@Override
	public void Update() {
		long time=Time.time-startTime;
		if(time<keepTime){
			moveY=(int) (time*200/keepTime);
		}
	}

	@Override
	public void paint(Graphics g) {
		long time=Time.time-startTime;
		if(time<keepTime){
			int y=this.y-moveY;
			g.drawImage(bar, x, y, Anchor.TOP_HCENTER);
			g.setColor(255, 255, 255); //白色
			g.getPaint().setFakeBoldText(true);
			g.setFont(35);
			g.drawString(mes, x, y+12, Anchor.TOP_HCENTER);
		}
	}

	public static void setMes(String mes) {
		send(mes, 1500);
	}

	/**
	 * Reloads the bar when missing or its bitmap was recycled. A live tip given different text,
	 * ignoring case, restarts the timer; the same text keeps its timer, and keepTime is replaced
	 * either way.
	 */
	public static void send(String mes, long keepTime) {
		if (null==bar||bar.getBitmap() == null || bar.getBitmap().isRecycled())
			bar = Image.createImage("assets/bar_tip.png");
		if (getMessage() == null) {
			tip = new TipBar(mes);
			tip.Start();
		} else {
			tip.moveY=0;
			if (mes != null && !mes.equalsIgnoreCase(tip.mes)){
				startTime=Time.time;
				tip.mes = mes;
			}
		}
		TipBar.keepTime = keepTime;
	}
}
