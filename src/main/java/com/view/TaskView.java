/*
 * Runs the daily task screen: a horizontally scrolling strip of task cards with four visible at a
 * time, plus a close button in a second row. offsetId is the index of the leftmost visible task
 * and column the highlighted slot among the visible four, so the highlighted task is
 * TASKS[offsetId + column]. Moving past either edge sets isMoving; Update then animates moveX over
 * several frames before shifting offsetId by one, and KeyDown ignores keys meanwhile. paint draws
 * each card from the shared offsetId, moveX and moveDir. fire claims a reward once a task's catch
 * count reaches its target.
 */
package com.view;

import com.dalravik.AudioManage;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.data.ViewId;
import com.obritor.SelectBox;
import com.obritor.Task;
import com.util.Anchor;
import com.util.ImgText;
import com.util.Pointer;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

/** 日常任务显示 */
public class TaskView extends IOttScene implements IKey, Anchor {
	private Image sky, sea;
	private Image showbg;
	private Image taskbg;
	private Image close;
	private Image arrow;
	private Image[] awardIcons = new Image[3];
	private Image[] bars = new Image[5];
	private Image font_receive;
	// task parent info
	private Image finish, font_task;
	private ImgText text;

	/**
	 * Kept in 0..4 by setSelect, so offsetId + 3 never passes the last of the eight cards paint
	 * draws.
	 */
	private int offsetId = 0;
	/**
	 * Scroll direction, -1 or 1 (0 after the call from LoadLocal), read by Update and paint.
	 */
	private int moveDir;
	/**
	 * Pixel offset of the strip during a scroll; a positive value moves the cards left.
	 */
	private int moveX = 0;
	private boolean isMoving = false;
	/**
	 * speed grows by acceleration every scroll frame and returns to 3 when a scroll ends.
	 */
	private int speed = 3, acceleration = 6;

	/**
	 * row 0 is the card strip and row 1 the close button; column is the visible slot, 0..3.
	 */
	private int row, column;
	Pointer pointer;

	@Override
	public void LoadLocal() {
		sky = Image.createImage("assets/role/sky.png");
		sea = Image.createImage("assets/role/sea.png");
		arrow = Image.createImage("assets/task/icon/dir.png");
		showbg = Image.createImage("assets/task/show/bg.png");
		taskbg = Image.createImage("assets/task/bg.png");
		awardIcons[0] = Image.createImage("assets/task/icon/ticket.png");
		awardIcons[1] = Image.createImage("assets/task/icon/food.png");
		awardIcons[2] = Image.createImage("assets/task/icon/lottery.png");

		font_task = Image.createImage("assets/task/font/task.png");
		font_receive = Image.createImage("assets/task/font/receive.png");
		bars[0] = Image.createImage("assets/task/bar/1.png");
		bars[1] = Image.createImage("assets/task/bar/2.png");
		bars[2] = Image.createImage("assets/bar/ticket.png");
		bars[3] = Image.createImage("assets/bar/lottery.png");
		bars[4] = Image.createImage("assets/bar/food.png");
		finish = Image.createImage("assets/task/finish.png");
		close = Image.createImage("assets/close.png");

		text = new ImgText(Image.createImage("assets/main/num.png"), "1234567890");

		pointer = new Pointer();
		// column is 0, so direction 0 only places the pointer on the first slot.
		setSelect(column);
		AudioManage.Instance().play("audio/bgm_other.mp3", true);
	}

	@Override
	public void KeyDown(int keyValue) {
		// Input is dropped while a scroll runs, so offsetId and column cannot change
		// mid-animation.
		if (isMoving)
			return;
		switch (keyValue) {
		case B:
			LoadScene(ViewId.MAIN);
			break;
		case U:
		case D:
			// Up and down both toggle between the card row and the close button.
			setRow();
			break;
		case L: // left
			setSelect(-1);
			break;
		case R: // right
			setSelect(1);
			break;
		case Ok: // fire
			fire();
			break;
		default:
			break;
		}
	}

	private void setRow() {
		row = (row == 0) ? 1 : 0;
		if (row == 1)
			pointer.set(1184, 70, 73, 70);
		else
			pointer.set(228 + column * 250, 358, 80, 90);
		SoundManager.Instance().play("audio/btn.mp3");
	}

	private void fire() {
		if (row == 0) {
			Task task = GameInfo.TASKS[offsetId + column];
			// The reward is claimed only when the catch count has reached the target.
			if (task.getFishingNum() >= task.getTaskNum())
				task.getAward();
		} else {
			LoadScene(ViewId.MAIN);
		}
	}

	void setSelect(int direction) {
		if (row == 0) {
			moveDir = direction;
			if (moveDir == -1) {
				// The pointer moves within the visible four; at an edge a scroll starts instead,
				// and the pointer stays on the edge slot.
				if (column > 0)
					column--;
				else if (offsetId > 0)
					isMoving = true;
			} else if (moveDir == 1) {
				if (column < 3)
					column++;
				else if (offsetId < 4)
					isMoving = true;
			}
			pointer.set(column * 250 + 228, 358, 80, 90);
			SoundManager.Instance().play("audio/btn.mp3");
		}
	}

	@Override
	public void Update() {
		pointer.Update();
		int dir = moveDir;
		if (isMoving) {
			// Accelerating scroll: speeds of 9, 15, 21 and so on give running totals 9, 24, 45,
			// 72, 105, 144, 189, 240, 297, so one card width of 250 takes nine frames before
			// offsetId steps.
			speed += acceleration;
			moveX += speed * dir;
			if (Math.abs(moveX) >= 250) {
				offsetId += dir;
				speed = 3;
				// moveX is cleared once offsetId has moved, so the strip snaps to the exact next
				// position and drops the overshoot.
				moveX = 0;
				isMoving = false;
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(sky, 0, 0, TOP | LEFT);
		g.drawImage(sea, 0, 86, TOP | LEFT);
		g.drawImage(showbg, 76, 103, TOP | LEFT);
		g.drawImage(bars[2], 65, 2, TOP | LEFT);
		g.drawImage(bars[3], 392, 2, TOP | LEFT);
		g.drawImage(bars[4], 748, 2, TOP | LEFT);
		g.drawImage(close, 1184, 70);
		text.drawString(g, "" + GameInfo.ticket, 122, 27);
		text.drawString(g, "" + GameInfo.lotteryTicket, 449, 27);
		text.drawString(g, "" + GameInfo.fishFood, 805, 27);
		// 任务卡片区域
		g.setClip(113, 208, 1046, 420);
		int gap = 246 + 4;
		int offsetY = 240;
		int begin = offsetId;
		// 向左滚动时多画一张即将移入的卡片
		if (isMoving && moveDir == -1)
			begin += moveDir;
		for (int i = begin; i < 8; i++) {
			// Card i sits (i - offsetId) card widths right of x 154, minus the scroll offset;
			// cards at x 1200 or beyond are outside the window, so the loop stops there.
			int offsetX = 154 + (i - offsetId) * gap - moveX;
			if (offsetX >= 1200)
				break;
			Task task = GameInfo.TASKS[i];
			g.drawImage(taskbg, offsetX, offsetY, TOP | LEFT);
			// Award types start at 1, so type 1 uses awardIcons[0].
			int type = task.getAwardType() - 1;
			g.drawImage(awardIcons[type], offsetX + 112, 358, TOP
					| HCENTER);
			g.drawImage(font_task, offsetX + 50, 492, TOP | LEFT);
			g.drawImage(bars[0], offsetX + 24, 560, TOP | LEFT);
			// 计算百分比
			int len = Math.min(170, task.getFishingNum() * 170
					/ task.getTaskNum());
			// The fill width is fishing * 170 / target, capped at 170; e.g. 3 of 10 fish gives 51
			// px, and drawRegion crops the full bar image to that width.
			g.drawRegion(bars[1], 0, 0, len, 21, SelectBox.TRANS_NONE, offsetX + 24, 560, TOP
					| LEFT);
			text.drawString(g, "" + (task.getLv() + 1), offsetX + 100, 492);
			// 奖励
			g.getPaint().setFakeBoldText(true);
			g.setColor(255, 255, 255);
			g.setFont(24);
			String awardName = task.getAwardName() + "x" + task.getAwardNum();
			g.drawString(awardName, offsetX + 112, 446, TOP | HCENTER);
			String taskName = "捕获" + task.getTaskNum()
					+ GameInfo.FISH_BEANS[i].getName();
			// Task i is labelled with the name of FISH_BEANS[i], pairing each task with the fish
			// at the same index.
			g.drawString(taskName, offsetX + 112, 530, TOP | HCENTER);

			g.setFont(20);
			// A claimed task shows its count under the finish overlay, a reached but unclaimed one
			// shows the receive text, and any other shows its progress count.
			if (task.isFinish()) {
				g.drawString(task.getFishingNum() + "/" + task.getTaskNum(),
						offsetX + 109, 558, TOP | HCENTER);
				g.drawImage(finish, offsetX, offsetY, TOP | LEFT);
			} else if (task.getFishingNum() >= task.getTaskNum())
				g.drawImage(font_receive, offsetX + 109, 558, TOP | HCENTER);
			else
				g.drawString(task.getFishingNum() + "/" + task.getTaskNum(),
						offsetX + 109, 558, TOP | HCENTER);
		}
		// The clip is reset before the arrows and pointer, which lie outside the card window.
		g.setClip(0, 0, OttSystem.MAX_SCREEN_WIDTH, OttSystem.MAX_SCREEN_HEIGHT);
		g.drawImage(arrow, 26, 376, TOP | LEFT);
		// The right arrow reuses the arrow image through drawRegion's transform argument.
		g.drawRegion(arrow, 0, 0, 35, 69, SelectBox.TRANS_MIRROR, 1222, 376, TOP | LEFT);
		pointer.paint(g);
	}

	@Override
	public void Exit() {
	}
}
