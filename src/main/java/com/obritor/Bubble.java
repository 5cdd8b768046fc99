/*
 * Keeps a static pool of rising bubbles inside one clip rectangle shared by all callers.
 * initBubble scatters bubbles anywhere inside the rectangle. Update spawns one new bubble at the
 * bottom every 300 to 600 ms while fewer than maxNum exist. It also moves every bubble up by its
 * speed and drops any that pass the top.
 */
package com.obritor;

import com.util.Anchor;
import com.util.Rect;
import com.util.ToolKit;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

import java.util.Vector;

public class Bubble {
	private static Vector<Bubble> bubbles = new Vector<Bubble>();
	private static Rect clip = new Rect( 0, 0, 640, 530 );
	private int x;
	private int y;
	private int speed = 5;
	private Image image;
	private static int maxNum = 20;//气泡数量
	private static long time;

	public Bubble( int id ) {
		// Each bubble loads its own image from the id.
		image = Image.createImage( "assets/bubble/" + id + ".png" );
	}

	public static void setClip( int x, int y, int w, int h ) {
		clip.x = x;
		clip.y = y;
		clip.w = w;
		clip.h = h;
	}

	private void move() {
		y -= speed;
	}

	public static void initBubble( int num ) {
		for ( int i = 0; i < num; i++ ) {
			int id = ToolKit.getRandomUnsignedInt( 4 ) + 1;
			Bubble bubble = new Bubble( id );
			bubble.x = ToolKit.getRandomUnsignedInt( clip.w ) + clip.x;
			bubble.y = clip.y + ToolKit.getRandomUnsignedInt( clip.h );
			bubble.speed = ToolKit.getRandomUnsignedInt( 2 ) + 3;
			// New bubbles go to index 0, so the oldest sit at the end of the vector.
			bubbles.insertElementAt( bubble, 0 );
		}
	}

	static void addBubble() {
		int id = ToolKit.getRandomUnsignedInt( 4 ) + 1;
		Bubble bubble = new Bubble( id );
		bubble.x = ToolKit.getRandomUnsignedInt( clip.w ) + clip.x;
		// Spawned bubbles start on the bottom edge of the clip.
		bubble.y = clip.y + clip.h;
		bubble.speed = ToolKit.getRandomUnsignedInt( 2 ) + 3;
		bubbles.insertElementAt( bubble, 0 );
	}

	public static void Update() {
		time -= Time.deltaTime;
		if ( time <= 0 ) {
			if ( bubbles.size() < maxNum ) {
				addBubble();
			}
			time = ToolKit.getRandom( 300, 600 );
		}
		// Walking backwards means removeElementAt(i) only shifts elements that were already
		// visited.
		for ( int i = bubbles.size() - 1; i >= 0; i-- ) {
			Bubble bubble = bubbles.elementAt( i );
			bubble.move();
			// A bubble is removed once its top y is above the clip's top edge.
			if ( bubble.y < clip.y ) {
				bubbles.removeElementAt( i );
			}
		}
	}

	public static void paint( Graphics g ) {
		// Drawing from the end down to index 0 puts the newest bubbles on top.
		for ( int i = bubbles.size() - 1; i >= 0; i-- ) {
			Bubble bubble = bubbles.elementAt( i );
			g.drawImage( bubble.image, bubble.x, bubble.y, Anchor.TOP_LEFT );
		}
	}

	public static void clear() {
		bubbles.removeAllElements();
	}
}
