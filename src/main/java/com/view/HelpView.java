/*
 * Runs the help screen: a column of five menu entries, where entries 0 to 3 show an icon and a
 * text from SHOW_MES and entry 4 shows a grid of eight fish with their level and score. The menu
 * row and the isClose flag together decide where the pointer frame sits: on the selected entry or
 * on the close button. KeyDown changes that state through setSelect or the left/right toggle,
 * paint draws from it, and Update only advances the pointer animation. LoadLocal must build the
 * pointer before its setSelect call, which places the first highlight.
 */
package com.view;

import com.dalravik.AudioManage;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.data.ViewId;
import com.obritor.FishBan;
import com.util.Anchor;
import com.util.Pointer;
import com.util.ToolKit;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

public class HelpView extends IOttScene implements IKey, Anchor {
	private Image bg, area, close, menu, fishtip;
	/**
	 * Menu labels, one per entry; paint indexes them 0 to 4.
	 */
	private Image[] font_pics = new Image[5];
	/**
	 * Only four icons: just entries 0 to 3 show an icon.
	 */
	private Image[] icon_pics = new Image[4];

	private Image[] fish_pics = new Image[8];
	private Image fishbox, selectbox;
	private Image[] name_pics = new Image[8];

	private Image bg01;
	private static final String[] SHOW_MES = {
			"超级鱼食可以让更多的鱼到来，并且可提高场景内鱼的数量上限.可通过每日登录礼包领取或用奖券兑换！",
			"三个等级的渔场，进入都需要参赛券，参赛券在每日登陆礼包可领取一次。",
			"在三个渔场内比赛胜利后会获得奖券，游戏内捕获鲨鱼也有几率获得奖券。",
			"乌龟有坚硬的外壳，无法捕获，下杆时需要避开乌龟。" };

	Pointer pointer;

	@Override
	public void LoadLocal() {
		bg = Image.createImage("assets/main/bg.png");
		bg01 = Image.createImage("assets/help/bg.png");
		area = Image.createImage("assets/help/area.png");
		close = Image.createImage("assets/close.png");
		fishbox = Image.createImage("assets/help/fishbox.png");
		menu = Image.createImage("assets/help/menu.png");
		selectbox = Image.createImage("assets/help/selectbox.png");
		font_pics[0] = Image.createImage("assets/help/font/food.png");
		font_pics[1] = Image.createImage("assets/help/font/tour.png");
		font_pics[2] = Image.createImage("assets/help/font/ticket.png");
		font_pics[3] = Image.createImage("assets/help/font/tortoise.png");
		font_pics[4] = Image.createImage("assets/help/font/fish.png");
		fishtip = Image.createImage("assets/help/font/fishtip.png");
		icon_pics[0] = Image.createImage("assets/help/icon/food.png");
		icon_pics[1] = Image.createImage("assets/help/icon/tour.png");
		icon_pics[2] = Image.createImage("assets/help/icon/ticket.png");
		icon_pics[3] = Image.createImage("assets/help/icon/tortoise.png");
		int i = 0;
		for (; i < fish_pics.length; i++) {
			// Fish i loads file ((i + 1) * 1000) + 1, so i = 0 gives 1001.png and i = 7 gives
			// 8001.png.
			fish_pics[i] = Image.createImage("assets/fish/" + (((i + 1) * 1000) + 1) + ".png");
		}
		for (i = 0; i < fish_pics.length; i++) {
			// Name images are numbered from 6, so fish 0 uses 6.png and fish 7 uses 13.png.
			name_pics[i] = Image.createImage("assets/help/font/" + (i + 6) + ".png");
		}
		pointer = new Pointer();
		AudioManage.Instance().play("audio/bgm_other.mp3", true);
		setSelect(row);
	}

	/**
	 * Selected menu entry, 0 to 4; paint relies on it staying in that range.
	 */
	private int row;

	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case B:
			LoadScene(ViewId.MAIN);
			break;
		case U:
			// Up and Down clamp to 0 and 4 instead of wrapping.
			setSelect(Math.max(0, row - 1));
			break;
		case D:
			setSelect(Math.min(4, row + 1));
			break;
		case L:
		case R:
			// Left and Right both move focus between the menu and the close button at the top
			// right.
			isClose = !isClose;
			if (isClose) {
				SoundManager.Instance().play("audio/btn.mp3");
				// Frames the close image drawn at (1190, 10) in paint.
				pointer.set(1190, 10, 73, 70);
			} else {
				// Going back to the menu keeps the last row and clears isClose.
				setSelect(row);
			}
			break;
		case Ok:
			// Ok acts only while the close button has focus; on a menu entry the content already
			// changes as the row moves.
			if (isClose)
				LoadScene(ViewId.MAIN);
			break;
		}
	}

	@Override
	public void Update() {
		pointer.Update();
	}

	private boolean isClose = false;

	/**
	 * Read as left, top, width and height, the frame lines up with the entry paint centres at
	 * (200, 198 + 90 * row): for row 2 it spans x 123 to 278 and y 335 to 420, centred on (200,
	 * 378).
	 */
	private void setSelect(int row) {
		this.row = row;
		isClose = false;
		SoundManager.Instance().play("audio/btn.mp3");
		pointer.set(123, (row * 90) + 155, 155, 85);
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(bg, 0, 0, LEFT | TOP);
		g.drawImage(bg01, 80, 35, LEFT | TOP);
		g.drawImage(close, 1190, 10, LEFT | TOP);
		g.drawImage(area, 282, 154, LEFT | TOP);
		for (int i = 0; i < 5; i++) {
			int x = 200;
			int y = (i * 90) + 198;
			if (row == i) {
				g.drawImage(selectbox, x, y, VCENTER | HCENTER);
			} else {
				g.drawImage(menu, x, y, VCENTER | HCENTER);
			}
			g.drawImage(font_pics[i], x, y, VCENTER | HCENTER);
		}
		// Rows below 4 index icon_pics and SHOW_MES, which have four entries; row 4 switches to
		// the fish grid.
		if (row < 4) {
			drawShow(g);
		} else {
			drawFish(g);
		}
		pointer.paint(g);
	}

	private void drawFish(Graphics g) {
		// This row is the local grid row (0 or 1), not the menu row field.
		for (int row = 0; row < 2; row++) {
			for (int column = 0; column < 4; column++) {
				int x = (column * 203) + 320;
				int y = (row * 204) + 172;
				g.drawImage(fishbox, x, y, LEFT | TOP);
				// (row << 2) + column is row * 4 + column, so row 1, column 2 gives fish 6 in a
				// cell at (726, 376).
				int fishIndex = (row << 2) + column;
				g.drawImage(name_pics[fishIndex], x + 82, y + 18, HCENTER | TOP);
				g.drawImage(fish_pics[fishIndex], x + 82, y + 81, VCENTER | HCENTER);
				FishBan fishBan = GameInfo.FISH_BEANS[row * 4 + column];
				g.setFont(20);
				g.setColor(0, 0, 255);
				g.drawString("" + fishBan.getLv(), x + 120, y + 135, LEFT | TOP);
				g.drawString("" + fishBan.getScore(), x + 120, y + 160, LEFT | TOP);
			}
		}
		g.drawImage(fishtip, 720, 575, HCENTER | TOP);
	}

	private void drawShow(Graphics g) {
		// row is 0 to 3 here, because paint checks it first.
		g.drawImage(icon_pics[row], 724, 276, VCENTER | HCENTER);
		g.setColor(255, 255, 255);
		g.getPaint().setFakeBoldText(true);
		ToolKit.drawString(g, SHOW_MES[row], 710, 450, 645, HCENTER | TOP, 30);
	}

	@Override
	public void Exit() {

	}

}
