/*
 * Drives one fish sprite through an Animator. x is kept times 16, so slow speeds move by fractions
 * of a pixel. start must run after construction to pick a direction and register this class for
 * animation events. update turns the fish at screen edges, applies a timed speed multiplier, and
 * counts down the sign display. After onStruggle, OnFinish fires the callback once, at the end of
 * the second struggle loop.
 */
package com.obritor;

import com.raltaria.AnimationEvent;
import com.raltaria.Animator;
import com.raltaria.CallBack;
import com.data.GameInfo;
import com.util.Anchor;
import com.util.ToolKit;
import com.view.GameView;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;
import frame.ott.game.core.Time;

public class Fish implements AnimationEvent, Anchor {

	interface Dir {
		int Left = -1;
		int Right = 1;
	}

	private boolean isbait;// 是否鱼饵
	private FishBan fishBan;
	Animator animator;
	/**
	 * Fixed-point position: the pixel value is x >> 4.
	 */
	private int x;// (x * 16)
	private int y;
	private int dir = Dir.Left;
	int struggleTime = 0;// 挣扎次数
	private int multiple = 1;
	private int multipleTime;// 变成鱼变成2倍的持续时间
	private CallBack callback;
	private Image picture;
	private long showTime;
	private boolean turnRound;

	public Fish( int id ) {
		fishBan = GameInfo.FISH_BEANS[id];
		animator = new Animator( getNamesById() );
		animator.setAction( 1 );
	}

	public void start() {
		// A draw of 0 swims left. Any other draw swims right with a mirrored sprite.
		dir = ToolKit.getRandomUnsignedInt( 2 );
		if ( dir == 0 ) {
			dir = Dir.Left;
		} else {
			dir = Dir.Right;
			animator.setTransform( SelectBox.TRANS_MIRROR );
		}
		animator.setEvent( this );
		animator.Start();
	}

	public void setPosition( int x, int y ) {
		this.x = x << 4;
		this.y = y;
		animator.setPosition( x, y );
	}

	/**
	 * Fish id 8 has 3 frames and the others have 4. For example, id 2 gives assets/fish/3001.png
	 * through 3004.png.
	 */
	private String[] getNamesById() {
		int len;
		if ( fishBan.getId() == 8 ) {
			len = 3;
		} else {
			len = 4;
		}
		String[] result = new String[len];
		for ( int i = 0; i < len; i++ ) {
			StringBuffer sb = new StringBuffer( "assets/fish/" );
			sb.append( ( ( fishBan.getId() + 1 ) * 1000 ) + ( i + 1 ) );
			sb.append( ".png" );
			result[i] = sb.toString();
		}
		return result;
	}

	public void update() {
		if ( animator.IsSwimming() ) {
			// 使用鱼饵时，鱼可能在屏幕中间掉头
			if ( dir == Dir.Right ) {
				// When fish food is active and the fish is past x 640, one draw decides a
				// mid-screen turn. turnRound keeps that check from repeating until the fish
				// reaches the far edge or turns.
				if ( GameView.fishFoodTimeLeft > 0 && animator.getX() > 640 && !turnRound ) {
					turnRound = true;
					if ( ToolKit.getRandomUnsignedInt( 5 ) == 1 ) {
						turnRound = false;
						dir = Dir.Left;
						animator.setTransform( SelectBox.TRANS_NONE );
					}
				} else if ( animator.getX() > OttSystem.MAX_SCREEN_WIDTH ) {
					turnRound = false;
					dir = Dir.Left;
					animator.setTransform( SelectBox.TRANS_NONE );
				}
			} else {
				// A left-moving fish turns back only after it is fully off the left edge.
				if ( animator.getX() + animator.getWidth() < 0 ) {
					dir = Dir.Right;
					animator.setTransform( SelectBox.TRANS_MIRROR );
				}
			}
			// For example, speed 8 with multiple 2 adds 16, which is one pixel per update.
			x += dir * fishBan.getSpeed() * multiple;
			animator.setX( x >> 4 );
		}
		animator.UpdateAnimation();

		// 变鱼
		if ( multipleTime > 0 ) {
			multipleTime -= Time.deltaTime;
			// The speed multiplier lapses 1500 ms after setMultiple.
			if ( multipleTime <= 0 ) {
				multiple = 1;
				animator.setMultiple( 1 );
			}
		}
		// 显示符号动画
		if ( showTime > 0 ) {
			showTime -= Time.deltaTime;
		}
	}

	public void paint( Graphics g ) {
		animator.paint( g );
		if ( showTime > 0 ) {
			if ( dir == Dir.Left ) {
				// The sign is offset 6 or 44 pixels from the fish's x, depending on the direction
				// it faces.
				g.drawImage( picture, ( x >> 4 ) + 6, y + 10, BOTTOM_HCENTER );
			}
			if ( dir == Dir.Right ) {
				g.drawImage( picture, ( x >> 4 ) + 44, y + 10, BOTTOM_HCENTER );
			}
		}
	}

	public int getX() {
		return x >> 4;
	}

	public int getY() {
		return y;
	}
	public int getW() {
		return animator.getWidth();
	}
	public int getH() {
		return animator.getHeight();
	}

	public void setCallback( CallBack callback ) {
		this.callback = callback;
	}

	public void onStruggle() {
		animator.setAction( 2 );
		// Resets the count, so the callback waits for two full struggle loops.
		struggleTime = 0;
	}

	public void onSwimming() {
		animator.setAction( 1 );
		// Puts the animator back at the stored fixed-point position.
		animator.setPosition( x >> 4, y );
	}

	@Override
	public void OnFinish() {
		if ( animator.IsStruggling() ) {
			struggleTime++;
			// The callback fires on the second finished loop and is then cleared, so it runs only
			// once.
			if ( struggleTime > 1 ) {
				if ( callback != null ) {
					callback.callback();
					callback = null;
				}
			}
		}
	}

	public void show() {
		showTime = 1000;
		// Shows the sign for 1000 ms and loads its image on every call.
		picture = Image.createImage( "assets/fuhao.png" );
	}

	public Animator getAnimator() {
		return animator;
	}

	public void setPositionInCenter(int x,int y) {
		// Moves only the animator, anchored at bottom-centre. The stored x and y are unchanged.
		animator.setPosition( x -( animator.getWidth()>>1), y-animator.getHeight());
	}

	public FishBan getFishBan() {
		return fishBan;
	}

	public void setIsbait( boolean isbait ) {
		this.isbait = isbait;
	}

	public boolean isIsbait() {
		return isbait;
	}

	/**
	 * Sets the movement factor and a 1500 ms timer. The animator is always given 2 here.
	 */
	public void setMultiple( int multiple ) {
		this.multiple = multiple;
		this.multipleTime = 1500;
		animator.setMultiple( 2 );
	}
}
