/*
 * Grants a login gift pack. Only the Ok key is handled, and selectId is never changed from 0. As a
 * result, Ok always adds 4 to GameInfo.ticket and 1 to GameInfo.fishFood, plays a success sound,
 * closes the dialog, saves through NetConnection and shows a tip. No other key closes the dialog.
 */
package com.dialog;

import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.net.NetConnection;
import com.obritor.Mask;
import com.util.Anchor;
import com.util.Pointer;
import com.util.TipBar;
import com.util.ToolKit;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

/**
 * 礼包对话框
 */
public class DialogOfGift extends IPopping implements IKey, Anchor {

	Mask mask;
	Image bg;
	Image title;
	Pointer pointer;
	private String propName;
	private String describe;
	private Image[] buttons = new Image[2];
	private int selectId;
	private int font = 30;

	@Override
	public void Start() {
		this.propName = "登录礼包";
		this.describe = "参赛卡x4，超级鱼食x1";
	}

	@Override
	public void LoadLocal() {
		add(new Mask());
		bg = Image.createImage("assets/dialog/buy/bg.png");
		title = Image.createImage("assets/dialog/buy/title.png");
		pointer = new Pointer();
		// The pointer stays on the single OK button drawn at 530, 490.
		pointer.set(531, 490, 210, 75);
		buttons[0] = Image.createImage("assets/button/ok.png");
		buttons[1] = Image.createImage("assets/button/cancel.png");
	}

	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case Ok:
			switch (selectId) {
			case 0:
				GameInfo.ticket += 4;
				GameInfo.fishFood++;
				SoundManager.Instance().play("audio/success.mp3");
				exitPopping();
				// The save runs after the counters change so the granted items are stored.
				new NetConnection().doSave(1);
				TipBar.setMes("领取成功！");
				break;
			case 1:
				break;
			}
			break;
		}
	}

	@Override
	public void Update() {
		pointer.Update();
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(bg, 185, 90, TOP_LEFT);
		g.drawImage(title, 450, 130, TOP_LEFT);
		g.drawImage(buttons[0], 530, 490, TOP_LEFT);

		g.setFont(font);
		g.getPaint().setFakeBoldText(true);
		g.setColor(255, 255, 255);
		g.drawString(propName, 640, 289, TOP_HCENTER);

		// The fixed text is 12 characters, and 12 × 30 = 360 is under 480, so it is drawn on one
		// centered line.
		if (this.describe.length() * font < 480) {
			g.drawString(describe, 640, 350, TOP_HCENTER);
		} else {
			ToolKit.drawString(g, describe, 370, 350, 480,
					TOP_LEFT, font);
		}

		pointer.paint(g);
	}
	
	@Override
	public void Exit() {
		
	}
}
