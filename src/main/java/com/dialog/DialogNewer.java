/*
 * Offers a newcomer pack of ten contest cards. Confirming opens a DialogBuy for
 * GameInfo.PROPS[13]. Its CallBack runs once payment succeeds and the result tip is dismissed,
 * adding 10 to GameInfo.ticket and calling exitPopping. Cancel or B close this dialog directly.
 * The message lines are fixed text and are not read from the Prop.
 */
package com.dialog;

import com.raltaria.CallBack;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.obritor.Mask;
import com.obritor.Prop;
import com.obritor.Role;
import com.util.Anchor;
import com.util.Pointer;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

public class DialogNewer extends IPopping implements IKey, Anchor {

	Image bg;
	Image title;
	Pointer pointer;
	/**
	 * Defaults to 0, so the dialog opens on the buy button.
	 */
	private int selectId;
	private Image[] buttons = new Image[2];

	@Override
	public void Start() {
	}

	@Override
	public void LoadLocal() {
		add(new Mask());
		bg = Image.createImage("assets/dialog/buy/bg.png");
		title = Image.createImage("assets/dialog/buy/title.png");
		pointer = new Pointer();
		setSelect(selectId);
		buttons[0] = Image.createImage("assets/button/ok.png");
		buttons[1] = Image.createImage("assets/button/cancel.png");
	}

	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case L:
			setSelect(0);
			break;
		case R:
			setSelect(1);
			break;
		case Ok:
			switch (selectId) {
			case 0:
				// This dialog stays open while DialogBuy runs. If payment fails or is cancelled,
				// nothing is granted.
				final Prop prop = GameInfo.PROPS[13];
				DialogBuy dialogBuy = new DialogBuy(prop);
				dialogBuy.setCallBack(new CallBack() {
					public void callback() {
						GameInfo.ticket+=10;
						exitPopping();
					}
				});
				addPopping(dialogBuy);
				break;
			case 1:
				exitPopping();
				break;
			}
			break;
		case B:
			exitPopping();
			break;
		}
	}

	private void setSelect(int selectId) {
		this.selectId = selectId;
		// x is 340 for the confirm button and 316 further, 656, for cancel, matching the images
		// drawn in paint.
		pointer.set(this.selectId * 316 + 340, 600, 210, 75);
		SoundManager.Instance().play("audio/btn.mp3");
	}

	@Override
	public void Update() {
		pointer.Update();
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(bg, 190, 57, TOP_LEFT);
		g.drawImage(title, 454, 99, TOP_LEFT);
		g.drawImage(buttons[0], 340, 600, TOP_LEFT);
		g.drawImage(buttons[1], 656, 600, TOP_LEFT);
		g.setFont(30);
		g.setColor(255, 255, 255);
		g.getPaint().setFakeBoldText(true);
		g.drawString("新手礼包", 640, 280, TOP_HCENTER);
		g.drawString("参赛卡*10", 640, 340, TOP_HCENTER);

		pointer.paint(g);
	}

	void drawMenuInfo(Graphics g, int startx, int starty, Role role,
			boolean isRoot) {
	}

	@Override
	public void Exit() {

	}
}
