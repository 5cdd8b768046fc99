/*
 * Runs the fishing-pole selection screen: a row of five pole icons above a back button and a role
 * button, a preview of the equipped role holding the highlighted pole, and a stats box for that
 * pole. LoadLocal loads the images and calls setSelect once, which sets the highlighted column,
 * the pointer rectangle, the preview image and poleBean together; paint and fire read that state
 * afterwards. Keys move the selection between the two rows and within each row. Ok equips an
 * unlocked pole, opens a purchase dialog for a locked one, or leaves the screen from the button
 * row. Equipping and unlocking write GameInfo.poleId, which drawPole reads to place the tick.
 */
package com.view;

import com.raltaria.CallBack;
import com.dalravik.AudioManage;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.data.ViewId;
import com.dialog.DialogBuy;
import com.obritor.Bubble;
import com.obritor.PoleBean;
import com.obritor.Prop;
import com.obritor.WaterWave;
import com.util.Anchor;
import com.util.ImageUtil;
import com.util.ImgText;
import com.util.Pointer;
import com.util.TipBar;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

/** 鱼竿显示界面 */
public class PoleView extends IOttScene implements IKey, Anchor {
	private static final int MAX_COL_NUM = 5;
	private Image tick, lock;
	private Image sky, sea;
	private Image bar;
	private Image textbox;
	private ImgText text;
	private Image[] names;
	private int row;
	/**
	 * Remembered column for each row: index 0 is the pole icons, index 1 the buttons. Both start
	 * at -1, so the first setSelect(0, 0) counts as a change, and the first move down clamps -1 to
	 * 0, landing on the back button.
	 */
	private int[] column = new int[] { -1, -1 };
	private Pointer pointer;

	// pole part
	private Image[] img_poles;
	/**
	 * Top-left corners of the five pole icons, indexed like img_poles and GameInfo.POLE_BEANS; the
	 * pointer and the lock and tick overlays are all placed from these.
	 */
	private int[][] polePosition = new int[][] { { 86, 89 }, { 332, 87 },
			{ 570, 90 }, { 824, 89 }, { 1035, 90 } };
	// show part
	private Image show_role, pic_pole;
	/**
	 * Pole anchor inside the role preview, taken from MatchView.offsets for the equipped role; it
	 * is set once because the previewed role does not change on this screen.
	 */
	private int[] poleOffset;
	private int showX = 333, showY = 412;
	private WaterWave showWave;

	// stats part
	private Image stats, txt_unlock;
	private Image[] txt_lv;
	private PoleBean poleBean;

	private Image[] buttons = new Image[2];
	private boolean isFirst = true;

	@Override
	public void LoadLocal() {
		//背景和面板部分
		sky = Image.createImage("assets/role/sky.png");
		sea = Image.createImage("assets/role/sea.png");
		bar = Image.createImage("assets/bar/lottery.png");
		textbox = Image.createImage("assets/pole/textbox.png");
		text = new ImgText(Image.createImage("assets/main/num.png"), "1234567890");
		//属性部分
		stats = Image.createImage("assets/pole/text/stats.png");
		txt_unlock = Image.createImage("assets/role/text/unlocked.png");
		txt_lv = ImageUtil.createPictures("assets/pole/text/lv/1-", 5, 4);
		names = new Image[MAX_COL_NUM];
		names[0] = Image.createImage("assets/pole/text/name/1.png");
		names[1] = Image.createImage("assets/pole/text/name/2.png");
		names[2] = Image.createImage("assets/pole/text/name/3.png");
		names[3] = Image.createImage("assets/pole/text/name/4.png");
		names[4] = Image.createImage("assets/pole/text/name/5.png");

		// show部分：当前角色
		show_role = Image.createImage("assets/role/show/"
				+ (GameInfo.roleId + 1) + ".png");
		poleOffset = MatchView.offsets[GameInfo.roleId];
		showWave = new WaterWave("assets/waterwave/", 12);
		showWave.setOffset(GameInfo.roleId, true);
		// Puts the wave at the bottom edge of the role image, since the role is drawn centred on
		// showY.
		showWave.setPosition(showX, showY + (show_role.getHeight() >> 1));
		// button、lock、tick
		buttons[0] = Image.createImage("assets/button/back.png");
		buttons[1] = Image.createImage("assets/button/role.png");
		lock = Image.createImage("assets/lock.png");
		tick = Image.createImage("assets/tick.png");
		// 鱼竿图标
		img_poles = ImageUtil.createPictures("assets/pole/icon/", 1, 5);
		//气泡部分
		Bubble.setClip(0, 520, 1280, 200);
		Bubble.initBubble(10);
		// 初始化指针
		pointer = new Pointer();
		// row is still 0 here, so this highlights the first pole and fills pic_pole and poleBean
		// before the first paint.
		setSelect(row, 0);
		AudioManage.Instance().play("audio/bgm_other.mp3", true);
	}

	@Override
	public void Update() {
		pointer.Update();
		if (showWave != null)
			showWave.update();
		Bubble.Update();
	}

	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case B:
			LoadScene(ViewId.MAIN);
			break;
		case U:
			// Returns to the icon row at its remembered column; when already on row 0 the call
			// changes nothing.
			setSelect(0, column[0]);
			break;
		case D: // down
			setSelect(1, column[1]);
			break;
		case L: // left
			// setSelect clamps the new column, so left on the first item or right on the last
			// keeps the index in range.
			setSelect(row, column[row] - 1);
			break;
		case R: // right
			setSelect(row, column[row] + 1);
			break;
		case Ok: // fire
			fire();
			break;
		default:
			break;
		}
	}

	private void fire() {
		switch (row) {
		case 0:
			if (poleBean.isLock()) {
				// 解锁界面
				Prop prop = GameInfo.PROPS[column[0] - 1];
				DialogBuy dialogBuy = new DialogBuy(prop);
				// The callback reads the poleBean field when it runs, then unlocks that pole,
				// equips it and reports success.
				dialogBuy.setCallBack(new CallBack() {
					@Override
					public void callback() {
						poleBean.setLock(false);
						GameInfo.poleId = poleBean.getId();
						SoundManager.Instance().play("audio/success.mp3");
						TipBar.setMes(poleBean.getName() + "解锁成功！");
					}
				});
				addPopping(dialogBuy);
			} else if (!poleBean.isLock()) {
				GameInfo.poleId = poleBean.getId();
			}
			break;
		case 1:
			// Column 0 is the back button at x 256, column 1 the role button at x 781.
			if (column[1] == 0)
				LoadScene(ViewId.MAIN);
			else
				LoadScene(ViewId.ROLE);
			break;
		default:
			break;
		}
	}

	void setSelect(int newRow, int newColumn) {
		// Only a real change plays the click. The first call, from LoadLocal, is silent and clears
		// isFirst.
		if (row != newRow || column[row] != newColumn) {
			if (!isFirst)
				SoundManager.Instance().play("audio/btn.mp3");
			else
				isFirst = false;
			row = newRow;
			if (newRow == 0) {
				// Clamped to 0..4 so it stays a valid index into polePosition, img_poles and
				// POLE_BEANS; the pointer takes the icon's own size.
				column[0] = Math.min(MAX_COL_NUM - 1, Math.max(0, newColumn));
				int[] position = polePosition[column[0]];
				Image img = img_poles[column[0]];
				int w = img.getWidth();
				int h = img.getHeight();
				pointer.set(position[0], position[1], w, h);
				updateShow();
				updateInfo();
			} else if (newRow == 1) {
				column[1] = Math.min(1, Math.max(0, newColumn));
				// x is 256 for column 0 and 781 for column 1, matching where paint draws the two
				// buttons, each framed 259 by 92.
				pointer.set(column[1] * 525 + 256, 592, 259, 92);
			}
			row = newRow;
		}
	}

	/** 更新鱼竿信息 */
	private void updateInfo() {
		// poleBean is set only here, so fire and drawPoleStats depend on setSelect having run
		// once in LoadLocal.
		poleBean = GameInfo.POLE_BEANS[column[0]];
	}

	/** 更新显示图片 */
	private void updateShow() {
		// Reloaded on every pole change, using the 1-based file number column + 1.
		pic_pole = Image.createImage("assets/pole/show/" + (column[0] + 1)
				+ ".png");
	}

	/** 展示区域 */
	void drawShow(Graphics g) {
		g.drawImage(show_role, showX, showY, HCENTER | VCENTER);
		// The pole's top-left is the role image's top-left corner (showX and showY minus half its
		// size) moved by poleOffset.
		g.drawImage(pic_pole, showX + poleOffset[0] - (show_role.getWidth()
				>> 1), showY + poleOffset[1] - (show_role.getHeight() >> 1),
				TOP | LEFT);
		if (showWave != null)
			showWave.paint(g);
	}

	void drawPole(Graphics g) {
		for (int i = 0; i < img_poles.length; i++) {
			g.drawImage(img_poles[i], polePosition[i][0],
					polePosition[i][1], TOP | LEFT);
			PoleBean pole = GameInfo.POLE_BEANS[i];
			int halfW = img_poles[i].getWidth() >> 1;
			int halfH = img_poles[i].getHeight() >> 1;
			// Locked poles get a centred lock; among unlocked ones only the equipped pole gets the
			// tick.
			if (pole.isLock()) {
				g.drawImage(lock, polePosition[i][0] + halfW,
						polePosition[i][1] + halfH, HCENTER | VCENTER);
			} else {
				if (GameInfo.poleId == pole.getId())
					g.drawImage(tick, polePosition[i][0] + halfW,
							polePosition[i][1] + halfH, HCENTER | VCENTER);
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// Draw order sets layering: background and bubbles first, then bar, buttons, icons,
		// preview and stats, with the pointer last so it frames everything on top.
		g.drawImage(sky, 0, 0, TOP | LEFT);
		g.drawImage(sea, 0, 86, TOP | LEFT);
		Bubble.paint(g);
		g.drawImage(bar, 88, 19, TOP | LEFT);
		text.drawString(g, String.valueOf(GameInfo.lotteryTicket), 145, 44);
		g.drawImage(buttons[0], 256, 592, TOP | LEFT);
		g.drawImage(buttons[1], 781, 592, TOP | LEFT);
		drawPole(g);
		drawShow(g);
		drawPoleStats(g);
		pointer.paint(g);
	}

	/** 鱼竿状态 */
	void drawPoleStats(Graphics g) {
		int x = 736, y = 244;
		g.drawImage(textbox, x, y, TOP | LEFT);
		g.drawImage(stats, 794, 356, TOP | LEFT);
		g.setColor(Color.blue);
		// The colour, font and bold setting made here carry over to the price and percent strings
		// below.
		g.setFont(30);
		g.getPaint().setFakeBoldText(true);

		// Name
		g.drawImage(names[poleBean.getId()], 835, 294, TOP | LEFT);
		// unlock
		if (poleBean.isLock()) {
			// A locked pole shows its price followed by GameInfo.UNIT; an unlocked one shows the
			// unlocked label in the same spot.
			String price = poleBean.getProp().getPrice() + GameInfo.UNIT;
			g.drawString(price, 942, 356, TOP | LEFT);
		} else {
			g.drawImage(txt_unlock, 942, 356, TOP | LEFT);
		}

		// LV
		g.drawImage(txt_lv[poleBean.getMaxLv() - 5], 942, 415, TOP | LEFT);
		// Percent
		String percent = poleBean.getPercent() + "%";
		g.drawString(percent, 942, 475, TOP | LEFT);
	}

	@Override
	public void Exit() {

	}
}
