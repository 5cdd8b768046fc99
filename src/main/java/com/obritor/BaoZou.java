/*
 * Plays a frenzy effect at a set position and fires a callback once its time is spent. Each update
 * advances frameId and subtracts the frame time from keepTime. paint shows the 7-frame start
 * animation first, then loops the 8-frame animation. clear disposes all of its images.
 */
package com.obritor;

import com.raltaria.CallBack;
import com.util.Anchor;
import com.util.ImageUtil;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

public class BaoZou implements Anchor {

	private Image[] startPics = ImageUtil.createPictures( "assets/effect/baozou/start/", 1, 7 );
	private Image[] baozouPics = ImageUtil.createPictures( "assets/effect/baozou/", 1, 8 );
	private CallBack callBack;
	private long keepTime;
	private int frameId;
	private int x;
	private int y;

	BaoZou() {
	}

	public void setCallBack( CallBack callBack ) {
		this.callBack = callBack;
	}

	public void update() {
		frameId++;
		keepTime -= Time.deltaTime;
		// Once keepTime drops below zero, the callback runs on every update, not just once.
		if ( keepTime < 0 ) {
			if ( callBack != null ) {
				callBack.callback();
			}
		}
	}
	public void setPosition(int x,int y) {
		this.x=x;
		this.y=y;
	}

	public void paint( Graphics g ) {
		// Halving frameId holds each image for two updates.
		int value = frameId >> 1;
		int state;
		// Values 0 to 13 run through the 7 start frames twice, which takes 28 updates.
		if ( value < 14 ) {
			state = 0;
		} else {
			state = 1;
		}
		if ( state == 0 ) {
			Image picture = startPics[value % 7];//开始动画
			synchronized ( startPics ) {
				g.drawImage( picture, x, y, BOTTOM_HCENTER );
			}
		} else {
			// At value 14, (14 - 6) % 8 = 0, so the loop begins on its first frame.
			Image picture = baozouPics[( value - 6 ) % 8];//爆炸动画逐次播放
			synchronized ( baozouPics ) {
				g.drawImage( picture, x,y, BOTTOM_HCENTER );
			}
		}
	}

	public void setKeepTime( long keepTime ) {
		this.keepTime = keepTime;
	}

	/**
	 * Frees the image arrays, so this instance must not be painted afterwards.
	 */
	public void clear() {
		for ( int i = 0; i < startPics.length; i++ ) {
			startPics[i].dispose();
		}
		for ( int i = 0; i < baozouPics.length; i++ ) {
			baozouPics[i].dispose();
		}
	}

	public void setX( int x ) {
		this.x = x;
	}

}
