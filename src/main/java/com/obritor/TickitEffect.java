/*
 * Flies num lottery tickets one after another from a start point to an end point, each 15 pixels
 * lower. A StarEffect is added through EffectManager at the end point as each ticket lands.
 */
package com.obritor;

import com.raltaria.CallBack;
import com.util.Anchor;
import com.util.ToolKit;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

/**
 * 
 * 彩票动画
 * 
 */
public class TickitEffect implements IEffect {

	private int[] start;
	private int[] end;
	private int[] current;
	private int num;
	private Image ticket;
	private int frameId;
	CallBack callBack;
	String score;

	public TickitEffect(int num, int sx, int sy, int ex, int ey) {
		score = String.valueOf(num);
		this.start = new int[] { sx, sy + 15 };
		this.end = new int[] { ex, ey + 15 };
		this.current = start;
		this.num = num;
		ticket = Image.createImage("assets/effect/lotteryticket.png");
	}

	@Override
	public boolean IsDone() {
		// frameId grows by 8 per Update, and each ticket starts 40 counts after the one before it.
		// For example, with 3 tickets the effect is done once frameId passes 184.
		return frameId > (num - 1) * 40 + 104;
	}

	@Override
	public void Update() {
		frameId += 8;
		for (int i = 0; i < num; i++) {
			// 104 and every i * 40 are multiples of 8, so each ticket hits 104 exactly once.
			if (frameId - i * 5 * 8 == 104) {
				EffectManager.Instance().addEffect(new StarEffect(end[0], end[1]));
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		for (int i = 0; i < num; i++) {
			int progress = frameId - i * 5 * 8;
			// Tickets start in order, so once one has not started, none after it has.
			if (progress < 0) {
				break;
			}
			// A ticket that has landed is no longer drawn; later ones may still be flying.
			if (progress > 100) {
				continue;
			}
			current = ToolKit.limitTo(start, end, progress);
			g.drawImage(ticket, current[0], current[1], Anchor.VCENTER_HCENTER);
		}
	}
}
