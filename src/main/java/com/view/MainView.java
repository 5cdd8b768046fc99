/*
 * Runs the main menu. Row 0 holds three race levels and row 1 holds six buttons, and one (row,
 * column) pair marks the selected item. KeyDown moves the selection through setSelect, which
 * clamps the column and moves the pointer frame. Ok passes the selection to fire: a level either
 * opens a MatchView or offers a ticket purchase, and a button loads one of six scenes. Each Update
 * changes the shown online count every 30 s, bobs the selected item, and animates the pointer and
 * bubbles. LoadServer fills a loading bar for LoadingView.
 */
package com.view;

import android.util.Log;

import com.raltaria.CallBack;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.data.ViewId;
import com.dialog.DialogBuy;
import com.dialog.DialogExit;
import com.dialog.DialogOfGift;
import com.obritor.Bubble;
import com.obritor.SelectBox;
import com.obritor.Task;
import com.util.Anchor;
import com.util.ImageUtil;
import com.util.ImgText;
import com.util.Pointer;
import com.util.ToolKit;

import frame.iptv.utils.ProgressBar;
import frame.ott.dao.IOttScene;
import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

public class MainView extends IOttScene implements ViewId, Anchor, IKey {
	private Image bg, levels[], num_10x10;
	private Image[] buttons, bars;
	private int btn_x = 84, btn_y = 553;
	private int btn_w, btn_h, btn_space;
	/**
	 * Static, so the count carries over between menu visits; Start seeds it only while it is still
	 * zero.
	 */
	private static int onlineCount;
	private static final int level_x = 114, level_y = 136;
	private int level_w, level_h, level_space;
	private int row;
	private int column;
	private int btnId;
	private int btnOffset;
	private int frameId;
	private long onlineUpdateTime;
	private int FinishTaskNum;
	private ImgText text;
	/**
	 * Frames per half cycle of the bobbing in updateBtnOffset.
	 */
	private int cps = 8;
	private boolean isFirst = true;
	private Pointer pointer;

	@Override
	public void LoadLocal() {
		bg = Image.createImage("assets/main/bg.png");
		bars = new Image[3];
		bars[0] = Image.createImage("assets/bar/online.png");
		bars[1] = Image.createImage("assets/bar/ticket.png");
		bars[2] = Image.createImage("assets/bar/lottery.png");
		text = new ImgText(Image.createImage("assets/main/num.png"), "1234567890");
		num_10x10 = Image.createImage("assets/main/num_10x10.png");
		buttons = ImageUtil.createPngs("assets/main/button/", 1, 6);
		btn_w = buttons[0].getWidth();
		btn_h = buttons[0].getHeight();
		// Distance between the left edges of neighbouring buttons: one button width plus a 48 px
		// gap.
		btn_space = btn_w + 48;
		levels = ImageUtil.createPngs("assets/main/level/", 1, 3);
		level_w = levels[0].getWidth();
		level_h = levels[0].getHeight();
		level_space = level_w + 75;
		pointer = new Pointer();
		// The first setSelect plays no click because isFirst is still true.
		setSelect(row, column);
		// Counts finished tasks for the badge that drawButtons puts on the third button.
		checkTask();
		// The gift dialog opens only while GameInfo.IsGift is false, and the flag is set first, so
		// it is not shown again while the flag stays true.
		if (!GameInfo.IsGift) {
			GameInfo.IsGift = true;
			addPopping(new DialogOfGift());
		}
	}
	
	@Override
	public void LoadServer(ProgressBar progressBar) {
		// Adds a random step plus 3 every 50 ms until the bar reaches 90, then sets it to 100 so
		// the bar finishes on a full value.
		while (progressBar.getProgress() < 90) {
			try {
				progressBar.UpdateProgress(progressBar.getProgress() + ToolKit.getRandomUnsignedInt(5) + 3);
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		progressBar.UpdateProgress(100);
	}

	private void checkTask() {
		FinishTaskNum = 0;
		for (int i = 0; i < GameInfo.TASKS.length; i++) {
			Task task = GameInfo.TASKS[i];
			if (task.getFishingNum() >= task.getTaskNum()) {
				FinishTaskNum++;
			}
		}
	}

	@Override
	public void Start() {
		if (onlineCount == 0)
			onlineCount = ToolKit.getRandom(133, 220);
		// Limits bubbles to the bottom strip, y 520 to 720, across the full 1280 px width.
		Bubble.setClip(0, 520, 1280, 200);
	}

	@Override
	public void Update() {
		updateOnline();
		updateBtnOffset();
		pointer.Update();
		Bubble.Update();
	}

	@Override
	public void KeyDown(int keyValue) {
		System.out.println("KeyValue:" + keyValue);
		switch (keyValue) {
		case R:
			setSelect(row, column + 1);
			break;
		case L:
			setSelect(row, column - 1);
			break;
		case U:
			// Up and Down jump straight to a row and keep the column; setSelect then clamps it, so
			// moving from button 5 up to the levels lands on level 2.
			setSelect(0, column);
			break;
		case D:
			setSelect(1, column);
			break;
		case Ok:
			fire();
			break;
		case B:
			addPopping(new DialogExit());
			break;
		}
	}

	private void fire() {
		switch (row) {
		case 0:// Level
			open_game_level(column);
			break;
		case 1:// Button
			openButtonView(column);
			break;
		}
	}

	private void open_game_level(int id) {
		switch (id) {
		case 0:
		case 1:
		case 2: {
			// Tickets are only checked here; MatchView takes them off when the race starts.
			if (GameInfo.ticket >= GameInfo.RacesTicket[id]) {
				LoadScene(new MatchView(id));
			} else {
				DialogBuy dialogBuy = new DialogBuy(GameInfo.PROPS[12]);
				dialogBuy.setCallBack(new CallBack() {
					@Override
					public void callback() {
						// A successful purchase adds 10 tickets; the player still has to press Ok
						// again to enter.
						GameInfo.ticket += 10;
					}
				});
				addPopping(dialogBuy);
			}
		}
		}
	}

	private void openButtonView(int id) {
		switch (id) {
		case 0:
			LoadScene(ROLE);
			break;
		case 1:
			LoadScene(POLE);
			break;
		case 2:
			LoadScene(TASK);
			break;
		case 3:
			LoadScene(CASH);
			break;
		case 4:
			LoadScene(HELP);
			break;
		case 5:
			LoadScene(SIGN);
			break;
		}
	}

	@Override
	public void KeyUp(int keyValue) {
		Log.e("释放按钮","sdsds");
	}

	void setSelect(int row, int column) {
		this.row = row;
		switch (row) {
		case 0:
			// Three levels, so the column is clamped to 0 to 2.
			this.column = Math.min(2, Math.max(0, column));
			pointer.set(level_x + (level_space * this.column), level_y, level_w, level_h);
			break;
		case 1:
			// Six buttons, so the column is clamped to 0 to 5.
			this.column = Math.min(5, Math.max(0, column));
			btnId = this.column;
			pointer.set(btn_x + (btn_space * this.column), btn_y, btn_w, btn_h);
			break;
		}
		// Skips the click sound on the first call, from LoadLocal, so opening the menu makes no
		// click.
		if (!isFirst) {
			SoundManager.Instance().play("audio/btn.mp3");
		} else {
			isFirst = false;
		}
	}

	void updateBtnOffset() {
		frameId++;
		// Makes a triangle wave: with cps 8, frames 0 to 7 give offsets 0 to 7, frames 8 to 15
		// give 8 down to 1, and then the cycle repeats every 16 frames.
		int value = (frameId / cps) & 1;
		if (value == 0) {
			btnOffset = frameId % cps;
		} else {
			btnOffset = cps - (frameId % cps);
		}
	}

	void updateOnline() {
		// Every 30 s the count moves by a random amount and never goes below 50.
		if (Time.time - onlineUpdateTime > 30 * 1000) {
			onlineUpdateTime = Time.time;
			onlineCount += ToolKit.getRandom(-5, 5);
			onlineCount = Math.max(50, onlineCount);
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(bg, 0, 0, LEFT | TOP);
		Bubble.paint(g);
		drawLevels(g);
		drawButtons(g);
		drawBars(g);
		pointer.paint(g);
	}

	void drawLevels(Graphics g) {
		for (int i = 0; i < levels.length; i++) {
			int y = level_y;
			if (row == 0 && column == i) {
				// Only the selected level is lifted, by the bobbing offset.
				y = level_y - btnOffset;
			}
			g.drawImage(levels[i], (level_space * i) + level_x, y, LEFT | TOP);
			// Shows each level's ticket cost under its image.
			text.drawString(g, String.valueOf(GameInfo.RacesTicket[i]), (level_space * i) + 174, y + 215);
		}
	}

	void drawBars(Graphics g) {
		g.drawImage(bars[0], 508, 481, LEFT | TOP);
		g.getPaint().setFakeBoldText(true);
		g.setFont(35);
		g.setColor(Color.yellow);
		text.drawString(g, String.valueOf(onlineCount), 650, 490);
		int y = 20;
		g.drawImage(bars[1], 118, y, LEFT | TOP);
		text.drawString(g, String.valueOf(GameInfo.ticket), 160, 43);
		g.drawImage(bars[2], 510, y, LEFT | TOP);
		text.drawString(g, String.valueOf(GameInfo.lotteryTicket), 555, 43);
	}

	void drawButtons(Graphics g) {
		for (int i = 0; i < buttons.length; i++) {
			int y = btn_y;
			if (row == 1 && btnId == i) {
				y = btn_y - btnOffset;
			}
			g.drawImage(buttons[i], btn_x + (btn_space * i), y, LEFT | TOP);
		}
		if (FinishTaskNum > 0) {
			// num_10x10 is read as a grid of 40 px cells: the ones digit picks the column and the
			// tens the row, so 13 takes the cell at (120, 40).
			int cx = (FinishTaskNum % 10) * 40;
			int cy = (FinishTaskNum / 10) * 40;
			g.drawRegion(num_10x10, cx, cy, 40, 40, SelectBox.TRANS_NONE, btn_x + (btn_space * 2), btn_y, LEFT | TOP);
		}
	}

	@Override
	public void Exit() {
		// Removes bubbles so the next scene starts without them.
		Bubble.clear();
	}

}
