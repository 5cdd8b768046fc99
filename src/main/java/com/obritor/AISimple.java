/*
 * An AI-controlled opponent drawn mirrored and kept on the right side of the screen. Each Update,
 * while the pole state is 0 and no move is running, it counts down waitTime. When that runs out it
 * draws a random action: start a walk, cast the pole, or wait again for a random time. A walk then
 * advances 5 pixels per update until moveDis reaches targetDis in the direction of travel.
 */
package com.obritor;

import com.util.Anchor;
import com.util.ToolKit;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.OttSystem;
import frame.ott.game.core.Time;

public class AISimple extends Role {
	private boolean Moving = false;
	private int dir = 1;
	private int targetDis;
	private int moveDis;
	private int waitTime;
	public AISimple( int id ) {
		super( id );
		this.setIsMirror( true );
	}

	@Override
	public void start() {
		super.start();
		// Starts the role at the right screen edge. The setX override below clamps the value.
		this.setX( OttSystem.MAX_SCREEN_WIDTH - this.w );
	}

	@Override
	public void Update() {
		super.Update();
		if ( !Moving ) {
			if ( pole.getState() == 0 ) {
				waitTime -= Time.deltaTime;
				if ( waitTime <= 0 ) {
					// A draw of 0 starts a walk, 1 to 3 casts, and anything else sets a new wait.
					int ranAction = ToolKit.getRandomUnsignedInt( 5 );
					// 移动
					if ( ranAction == 0 ) {
						int ranDis = ToolKit.getRandom( -2, 3 );
						if ( ranDis <= 0 ) {
							// A draw of 0 becomes -1, so a walk never has a zero target. For
							// example, 0 gives ranDis -1 and dir -1.
							ranDis--;
							dir = -1;
						} else {
							dir = 1;
						}
						// With w = 140, avgDis is (640 - 140) / 10 = 50, so ranDis -1 gives
						// targetDis -50.
						int avgDis = ( 640 - this.w ) / 10;
						targetDis = ranDis * avgDis;
						moveDis = 0;
						Moving = true;
					}
					// 抛鱼竿
					else if ( ranAction < 4 ) {
						this.Fishing();
					}
					// 等待
					else {
						waitTime = ToolKit.getRandomUnsignedInt( 1000 ) + 500;
					}
				}
			}
		} else {
			System.out.println( "移动中。。。" + dir * 5 );
			this.moveX( dir * 5 );
			moveDis += dir * 5;
			// Multiplying both sides by dir lets one test handle both directions. With dir -1,
			// moveDis -50 gives 50 >= 50, which stops the walk. moveDis keeps adding even when
			// setX clamps x at an edge, so the walk still ends.
			if ( moveDis * dir >= targetDis * dir ) {
				Moving = false;
			}
		}
	}

	@Override
	void setX( int value ) {
		x = value;
		// Clamps x to the range 640 to MAX_SCREEN_WIDTH - w, then moves the pole, wave and frenzy
		// effect along with the role.
		if ( x < 640 ) {
			x = 640;
		} else if ( x > OttSystem.MAX_SCREEN_WIDTH - this.w ) {
			x = OttSystem.MAX_SCREEN_WIDTH - this.w;
		}
		if ( pole != null ) {
			this.setPoleX();
		}
		if ( wave != null ) {
			wave.setPosition( x + (w >> 1 ), y + h );
		}
		if ( baoZou != null ) {
			baoZou.setX( x + (img_role.getWidth() >> 1 ) );
		}
	}

	@Override
	public void paint( Graphics g ) {
		g.drawRegion( img_role, 0, 0, w, h, SelectBox.TRANS_MIRROR, x, y, Anchor.TOP_LEFT );
		if ( pole != null ) {
			pole.paintMirror( g );
		}
		this.wave.paint( g );
		if ( baoZou != null ) {
			baoZou.paint( g );
		}
	}
}
