/*
 * Shows a single-button message, such as a payment result, over a mask. The keys Ok, 16 and B each
 * run the optional CallBack first and then close the dialog, so a caller can hold its work until
 * the player acknowledges the message.
 */
package com.dialog;

import com.raltaria.CallBack;
import com.obritor.Mask;
import com.util.Anchor;
import com.util.Pointer;
import com.util.ToolKit;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

/**
 * 购买成功和失败提示对话框
 */
public class DialogBuyTip extends IPopping implements IKey, Anchor {

	Mask mask;
	Image bg;
	Image title;
	Pointer pointer;
	private CallBack callBack;
	private Image[] buttons = new Image[2];

	private int font = 30;
	private String describe;

	public DialogBuyTip(String text) {
		describe = text;
	}

	@Override
	public void LoadLocal() {
		add(new Mask());
		bg = Image.createImage("assets/dialog/buy/bg.png");
		title = Image.createImage("assets/dialog/buy/title.png");
		pointer = new Pointer();
		// The pointer is fixed on the single OK button drawn at 530, 490, and no key moves it.
		pointer.set(531, 490, 210, 75);
		buttons[0] = Image.createImage("assets/button/ok.png");
	}

	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case Ok:
			if (callBack != null) {
				callBack.callback();
			}
			exitPopping(DialogBuyTip.this);
			break;
		case 16:
			if (callBack != null) {
				callBack.callback();
			}
			exitPopping(DialogBuyTip.this);
			break;
		case B:
			if (callBack != null) {
				callBack.callback();
			}
			exitPopping(DialogBuyTip.this);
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

		// At 30 per character, messages shorter than 16 characters (15 × 30 = 450) are centered.
		// Longer ones wrap left-aligned from x 370 within 480 pixels.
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

	public void setCallback(CallBack callback) {
		this.callBack = callback;
	}

}
