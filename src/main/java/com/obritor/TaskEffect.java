/*
 * Shows the task picture at a point with six record-star sparkles scattered around it. Each star
 * starts after its own random delay. Each Update advances every star's frame, and the effect
 * counts as done once all six reach frame 24.
 */
package com.obritor;

import com.raltaria.CallBack;
import com.util.Anchor;
import com.util.ImageUtil;
import com.util.ToolKit;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class TaskEffect implements IEffect {

	private int[] current;
	private boolean isDone = false;
	CallBack callBack;
	private int[][] starData;
	private int starNum = 6;
	Image pic;
	Image[] stars;

	public TaskEffect(int x, int y) {
		this.current = new int[] { x, y };
		pic = Image.createImage("assets/effect/task.png");
		stars = ImageUtil.createPictures("assets/effect/record/", 1, 6);
		starData = new int[starNum][];
		for (int i = 0; i < starNum; i++) {
			int delay = ToolKit.getRandomUnsignedInt(12);
			int offsetX = ToolKit.getRandom(-200, 100);
			int offsetY = ToolKit.getRandom(-200, 100);
			// Offsets above -50 are pushed up by 100, which leaves a gap around the picture. For
			// example, -30 becomes 70, while -120 is kept.
			offsetX = (offsetX > -50) ? (offsetX + 100) : offsetX;
			offsetY = (offsetY > -50) ? (offsetY + 100) : offsetY;
			// x, y, frame (negative start delays the star)
			starData[i] = new int[] { x + offsetX, y + offsetY, -delay };
		}
	}

	@Override
	public boolean IsDone() {
		return isDone;
	}

	@Override
	public void Update() {
		isDone = true;
		for (int i = 0; i < starNum; i++) {
			// The done flag is rebuilt on every pass, and any star still below frame 24 clears it.
			starData[i][2]++;
			if (starData[i][2] < 24) {
				isDone = false;
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(pic, current[0], current[1], Anchor.VCENTER_HCENTER);
		for (int i = 0; i < starNum; i++) {
			int[] data = starData[i];
			if (data[2] > 0 && data[2] < 24) {
				// Only frames 1 to 23 are drawn, so stars still waiting out their delay stay
				// hidden. Each frame pair shows one of the six star pictures.
				g.drawImage(stars[(data[2] >> 1) % 6], data[0], data[1], Anchor.VCENTER_HCENTER);
			}
		}
	}
}
