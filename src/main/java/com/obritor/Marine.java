/*
 * A sea snail (id 0) or crab sprite that wanders near the bottom of the screen. It starts at a
 * random x and at y 650 plus a random offset. It moves in timed bursts: when moveTime runs out, it
 * draws a new 1500 to 3000 ms period and a random dir. x is kept times 16 as fixed point.
 */
package com.obritor;

import com.raltaria.Animator;
import com.util.ToolKit;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Time;

public class Marine {

	interface Dir {
		int Left = -1;
		int Right = 1;
	}

	Animator animator;
	private int x;// (x * 16)
	private int dir = Dir.Left;
	private int moveTime;
	private boolean turnRound;

	public Marine( int id ) {
		animator = new Animator( getNamesById( id ) );
		animator.setAction( 1 );
		int x = ToolKit.getRandom( 0, 640 );
		int y = ToolKit.getRandom( 0, 50 ) + 650;
		this.setPosition( x, y );
		animator.Start();
	}

	/**
	 * 外部提供的坐标再乘16
	 * 
	 * @param x
	 * @param y
	 */
	public void setPosition( int x, int y ) {
		this.x = x << 4;
		animator.setPosition( x, y );
	}

	private String[] getNamesById( int id ) {
		if (id==0) {//海螺
			return new String[] { "assets/game/sea_snail.png" };
		}
		return new String[] { "assets/game/crab.png" };
	}

	public void update() {
		if ( moveTime > 0 ) {
			moveTime -= Time.deltaTime;
			// Only dir -1 or 1 moves the sprite. Any other drawn value leaves it still for that
			// whole period.
			if ( Math.abs( dir ) == 1 ) {
				if ( dir == Dir.Right ) {
					// Past x 320, one draw decides a mid-screen turn. Otherwise the sprite turns
					// back once it passes x 640.
					if ( animator.getX() > 320 && !turnRound ) {
						turnRound = true;
						if ( ToolKit.getRandomUnsignedInt( 5 ) == 1 ) {
							turnRound = false;
							dir = Dir.Left;
							animator.setTransform( SelectBox.TRANS_NONE );
						}
					} else if ( animator.getX() > 640 ) {
						turnRound = false;
						dir = Dir.Left;
						animator.setTransform( SelectBox.TRANS_NONE );
					}
				} else {
					if ( animator.getX() + animator.getWidth() < 0 ) {
						dir = Dir.Right;
						animator.setTransform( SelectBox.TRANS_MIRROR );
					}
				}
				// A speed of 2 in fixed point is 2 / 16, or one eighth of a pixel per update.
				x += dir * getSpeed();
				animator.setX( x >> 4 );
			}
		} else {
			moveTime = ToolKit.getRandom( 1500, 3000 );
			dir = ToolKit.getRandom( -3, 3 );
		}
	}

	private int getSpeed() {
		return 2;
	}

	public void paint( Graphics g ) {
		animator.paint( g );
	}

}
