/*
 * Runs the role selection screen, laid out like the pole screen: five role portraits over a back
 * button and a pole button, a preview of the highlighted role holding the equipped pole, and a
 * stats box. Here the preview role, its pole offset and the water wave follow the highlighted
 * column, while the pole image stays fixed at GameInfo.poleId. setSelect, first called from
 * LoadLocal, keeps the pointer, preview, wave and roleBean in step, and fire and
 * drawCharacterStats rely on roleBean being set by then. Equipping or unlocking writes
 * GameInfo.roleId, which drawRole reads for the tick.
 */
package com.view;

import com.raltaria.CallBack;
import com.dalravik.AudioManage;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.data.ViewId;
import com.dialog.DialogBuy;
import com.obritor.Bubble;
import com.obritor.Prop;
import com.obritor.RoleBean;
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

/** 角色展示界面 */
public class RoleView extends IOttScene implements IKey, Anchor {
	private Image tick, lock;
	private Image sky, sea;
	private Image bar;
	private Image textbox;
	private ImgText text;
	private int row;
	/**
	 * Remembered column for each row. Starting at -1 makes the first setSelect(0, 0) a real
	 * change, and a first move down clamps onto the back button.
	 */
	private int[] column = new int[] { -1, -1 };
	private Pointer pointer;

	// role part
	private Image[] img_roles;
	// show part
	private Image show_role, pic_pole;
	/**
	 * Pole anchor for the highlighted role, refreshed in updateShow together with show_role.
	 */
	private int[] poleOffset;
	private int showX = 333, showY = 412;
	/**
	 * Null until the first setSelect; Update and drawShow check for null.
	 */
	private WaterWave showWave;
	/**
	 * Top-left corners of the five role portraits, indexed like img_roles and GameInfo.ROLE_BEANS.
	 */
	private int[][] rolePosition = new int[][] { { 100, 102 }, { 298, 120 },
			{ 516, 104 }, { 727, 110 }, { 952, 72 } };

	// char part
	private Image stats, txt_unlock;
	private Image[] txt_describe;
	private Image[] names;
	private RoleBean roleBean;

	private Image[] buttons = new Image[2];
	private boolean isFirst = true;

	@Override
	public void LoadLocal() {
		//背景和面板部分
		sky = Image.createImage("assets/role/sky.png");
		sea = Image.createImage("assets/role/sea.png");
		bar = Image.createImage("assets/bar/lottery.png");
		textbox = Image.createImage("assets/role/textbox.png");
		text = new ImgText(Image.createImage("assets/main/num.png"), "1234567890");
		//角色部分
		stats = Image.createImage("assets/role/text/stats.png");
		txt_unlock = Image.createImage("assets/role/text/unlocked.png");
		txt_describe = new Image[2];
		txt_describe[0] = Image.createImage("assets/role/text/4/1.png");
		txt_describe[1] = Image.createImage("assets/role/text/4/2.png");
		names = new Image[5];
		names[0] = Image.createImage("assets/role/text/name/1.png");
		names[1] = Image.createImage("assets/role/text/name/2.png");
		names[2] = Image.createImage("assets/role/text/name/3.png");
		names[3] = Image.createImage("assets/role/text/name/4.png");
		names[4] = Image.createImage("assets/role/text/name/5.png");
		// show部分
		pic_pole = Image.createImage("assets/pole/show/"
				+ (GameInfo.poleId + 1) + ".png");
		buttons[0] = Image.createImage("assets/button/back.png");
		buttons[1] = Image.createImage("assets/button/pole.png");
		lock = Image.createImage("assets/lock.png");
		tick = Image.createImage("assets/tick.png");
		// role部分
		img_roles = ImageUtil.createPngs("assets/role/", 1, 5);

		//气泡部分
		Bubble.setClip(0, 520, 1280, 200);
		Bubble.initBubble(10);
		// 初始化指针
		pointer = new Pointer();
		// row is 0, so this silently highlights the first role and builds the preview, wave and
		// roleBean before the first paint.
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
			// Up returns to the portrait row at its remembered column; down goes to the button
			// row.
			setSelect(0, column[0]);
			break;
		case D: // down
			setSelect(1, column[1]);
			break;
		case L: // left
			// setSelect clamps the new column, so left and right stop at each row's ends.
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
			if (roleBean.isLock()) {
				// 解锁界面
				Prop prop = GameInfo.PROPS[column[0] + 3];
				DialogBuy dialogBuy = new DialogBuy(prop);
				// Runs after a purchase: it reads the roleBean field at that moment, unlocks and
				// equips it, then plays a sound and shows a tip.
				dialogBuy.setCallBack(new CallBack() {
					@Override
					public void callback() {
						roleBean.setLock(false);
						GameInfo.roleId = roleBean.getId();
						SoundManager.Instance().play("audio/success.mp3");
						TipBar.setMes(roleBean.getName() + "解锁成功！");
					}
				});
				addPopping(dialogBuy);
			} else if (!roleBean.isLock()) {
				GameInfo.roleId = roleBean.getId();
			}
			break;
		case 1:
			// Column 0 returns to the main view; column 1 opens a new pole screen.
			if (column[1] == 0)
				LoadScene(ViewId.MAIN);
			else
				LoadScene(new PoleView());
			break;
		default:
			break;
		}
	}

	void setSelect(int newRow, int newColumn) {
		if (row != newRow || column[row] != newColumn) {
			// Only a real change plays the click. The first call, from LoadLocal, is silent and
			// clears isFirst.
			if (!isFirst)
				SoundManager.Instance().play("audio/btn.mp3");
			else
				isFirst = false;
			row = newRow;
			if (newRow == 0) {
				// Clamped to 0..4 so it indexes rolePosition, img_roles, ROLE_BEANS and
				// MatchView.offsets within range; the pointer sizes itself to the portrait.
				column[0] = Math.min(4, Math.max(0, newColumn));
				int[] position = rolePosition[column[0]];
				Image img = img_roles[column[0]];
				int w = img.getWidth();
				int h = img.getHeight();
				pointer.set(position[0], position[1], w, h);
				// updateShow must run before the wave is built, because the wave is positioned
				// from the new show_role's height.
				updateShow();
				// A fresh wave is created on each role change, offset by the highlighted column
				// and placed at the bottom edge of the centred role image.
				showWave = new WaterWave("assets/waterwave/", 12);
				showWave.setOffset(column[0], true);
				showWave.setPosition(showX, showY + (show_role.getHeight() >> 1));
				updateInfo();
			} else if (newRow == 1) {
				column[1] = Math.min(1, Math.max(0, newColumn));
				// x is 256 or 781, the positions paint uses for the back and pole buttons.
				pointer.set(column[1] * 525 + 256, 592, 259, 92);
			}
			row = newRow;
		}
	}

	/** 更新角色信息 */
	private void updateInfo() {
		roleBean = GameInfo.ROLE_BEANS[column[0]];
	}

	/** 更新显示图片 */
	private void updateShow() {
		// File numbers are 1-based, so column 0 loads 1.png.
		show_role = Image.createImage("assets/role/show/" + (column[0] + 1)
				+ ".png");
		poleOffset = MatchView.offsets[column[0]];
	}

	/** 展示区域 */
	void drawShow(Graphics g) {
		g.drawImage(show_role, showX, showY, HCENTER | VCENTER);
		// The fixed pole image is drawn from the role image's top-left corner, shifted by the
		// highlighted role's offset.
		g.drawImage(pic_pole, showX + poleOffset[0] - (show_role.getWidth()
				>> 1), showY + poleOffset[1] - (show_role.getHeight() >> 1),
				TOP | LEFT);
		if (showWave != null)
			showWave.paint(g);
	}

	/** role角色显示区域 */
	void drawRole(Graphics g) {
		for (int i = 0; i < img_roles.length; i++) {
			RoleBean roleBean = GameInfo.ROLE_BEANS[i];
			int halfW = img_roles[i].getWidth() >> 1;
			int halfH = img_roles[i].getHeight() >> 1;
			g.drawImage(img_roles[i], rolePosition[i][0], rolePosition[i][1],
					TOP | LEFT);
			// Locked roles get a centred lock; among unlocked ones only the equipped role gets the
			// tick.
			if (roleBean.isLock())
				g.drawImage(lock, rolePosition[i][0] + halfW,
						rolePosition[i][1] + halfH, HCENTER | VCENTER);
			else {
				if (GameInfo.roleId == roleBean.getId())
					g.drawImage(tick, rolePosition[i][0] + halfW,
							rolePosition[i][1] + halfH, HCENTER | VCENTER);
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(sky, 0, 0, TOP | LEFT);
		g.drawImage(sea, 0, 86, TOP | LEFT);
		Bubble.paint(g);
		g.drawImage(bar, 88, 19, TOP | LEFT);
		text.drawString(g, String.valueOf(GameInfo.lotteryTicket), 145, 44);
		g.drawImage(buttons[0], 256, 592, TOP | LEFT);
		g.drawImage(buttons[1], 781, 592, TOP | LEFT);
		drawRole(g);
		drawShow(g);
		drawCharacterStats(g);
		pointer.paint(g);
	}

	/** 角色状态 */
	void drawCharacterStats(Graphics g) {
		int x = 737, y = 242;
		g.drawImage(textbox, x, y, TOP | LEFT);
		g.drawImage(stats, 792, 350, TOP | LEFT);
		// name
		g.drawImage(names[roleBean.getId()], 804, 290, TOP | LEFT);
		g.setFont(26);
		g.getPaint().setFakeBoldText(true);
		// Only the price is blue; everything drawn after this branch is green.
		if (roleBean.isLock()) {
			g.setColor(Color.blue);
			String price = roleBean.getProp().getPrice() + GameInfo.UNIT;
			g.drawString(price, 936, 350, TOP | LEFT);
		} else {
			g.drawImage(txt_unlock, 936, 350, TOP | LEFT);
		}
		g.setColor(Color.green);
		// Bonus
		if (roleBean.getBonus() > 0) {
			String bonus = roleBean.getBonus() + "%";
			g.drawString(bonus, 936, 394, TOP | LEFT);
		} else {
			g.drawString("无", 936, 394, TOP | LEFT);
		}
		// Speed
		g.drawString(roleBean.getSpeed() + "", 936, 432, TOP | LEFT);
		// Roles with id below 3 print 无 on the last line; ids 3 and 4 draw txt_describe[id - 3],
		// so index 0 or 1.
		if (roleBean.getId() < 3)
			g.drawString("无", 936, 474, TOP | LEFT);
		else
			g.drawImage(txt_describe[roleBean.getId() - 3], 796, 474, TOP
					| LEFT);
	}

	@Override
	public void Exit() {
	}
}
