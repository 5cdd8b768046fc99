/*
 * Shows winner entries in a clipped table that scrolls slowly and loops, plus the viewer's award
 * status and a two-frame selection marker. Update adds one to scrollOffset per frame, and paint
 * turns it into a starting row and a sub-row shift. Each row holds a user name, a 1-based award
 * number and a third text column. The B and Ok keys both close the popup.
 */
package com.talrarel;

import com.pelnolin.object.ImageAnimation;
import com.util.Anchor;

import frame.ott.dao.IPopping;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

public class PoppingNotes extends IPopping {
	private ImageAnimation selectAnimation;
	private String[][] notes;
	private int scrollOffset;
	private int len;
	private boolean loadFinish = false;
	/**
	 * -1 shows the no-prize line; any other value shows the wait-for-contact line.
	 */
	private int awardStatus = -1;
	static final String[] awardNames = new String[] { "尼康相机", "遥控飞机", "遥控越野车", "旋风陀螺" };

	@Override
	public void LoadLocal() {
		add(new OttSprite("assets/summer/announcement/bg.png", 0, 0, 0));
		Image[] images = getImages("assets/summer/signin/select/", 101, 2);
		selectAnimation = new ImageAnimation(images);
		selectAnimation.setFrameTime(150);
		selectAnimation.setPosition(1164, 31);
		loadFinish = true;

	}

	private Image[] getImages(String prefix, int start, int len) {
		Image[] images = new Image[len];
		for (int i = start; i < start + len; i++) {
			images[i - start] = Image.createImage(prefix + i + ".png");
		}
		return images;
	}

	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case IKey.B:
			exit();
			break;
		case IKey.Ok:
			fire();
			break;
		default:
			break;
		}
	}

	private void fire() {
		exit();
	}

	@Override
	public void Update() {
		scrollOffset++;
		selectAnimation.Update();
	}

	@Override
	public void paint(Graphics g) {

		if (!loadFinish) {
			g.setColor(0, 0, 0);
			g.setFont(30);
			g.getPaint().setFakeBoldText(true);
			g.drawString("中奖信息加载中，请稍后。。。", 840, 350, Anchor.TOP_HCENTER);
		} else {
			g.setColor(0, 0, 0);
			g.setFont(20);
			g.getPaint().setFakeBoldText(true);
			if (notes != null) {
				// scrolling list, at most 9 rows visible
				int startRow = scrollOffset / 100;
				int currLen = len < 9 ? len : 9;
				// With fewer than 9 rows, the clip shrinks by 44 pixels for each missing row. For
				// example, len 5 gives a height of 350 - 176 = 174.
				g.setClip(530, 185, 580, 350 - Math.max(0, (9 - len) * 44));
				for (int i = startRow; i < startRow + currLen; i++) {
					// i % len wraps past the last entry, so the list loops endlessly.
					String[] data = notes[i % len];
					// Every 100 updates the list moves one 44-pixel row. For example, scrollOffset
					// 250 gives startRow 2, shifted up 22 pixels.
					int y = 190 + (i - startRow) * 44 - ((scrollOffset % 100) * 44) / 100;
					// The name keeps its first four and last four characters with **** between
					// them, so it needs at least four characters.
					String userName = data[0].substring(0, 4) + "****" + data[0].substring(data[0].length() - 4, data[0].length());
					g.drawString(userName, 612, y, Anchor.TOP_HCENTER);
					// The 1-based award number maps to awardNames, so "1" gives the first name.
					int nameId = Integer.parseInt(data[1]) - 1;
					g.drawString(awardNames[nameId], 819, y, Anchor.TOP_HCENTER);
					g.drawString(data[2], 1029, y, Anchor.TOP_HCENTER);

				}
				// The clip is reset to the full screen so the status line and the marker are not
				// cut off.
				g.setClip(0, 0, OttSystem.MAX_SCREEN_WIDTH, OttSystem.MAX_SCREEN_HEIGHT);
			}
			if (awardStatus == -1) {
				g.drawString("未中奖", 819, 575, Anchor.TOP_HCENTER);
			} else {
				g.drawString("已中奖,请等待客服与您联系。", 819, 575, Anchor.TOP_HCENTER);
			}
			selectAnimation.paint(g);
		}
	}
}
