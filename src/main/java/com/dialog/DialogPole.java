/*
 * Asks a yes-or-no question whose text comes from setTip. L and R move the pointer between the two
 * buttons. Ok on the first button runs the optional CallBack and then closes the dialog. Ok on the
 * second button, key 16 or B close it without running anything.
 */
package com.dialog;

import com.raltaria.CallBack;
import com.dalravik.SoundManager;
import com.obritor.Mask;
import com.util.Anchor;
import com.util.Pointer;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

/**
 * 提示对话框
 */
public class DialogPole extends IPopping implements IKey, Anchor {

	Image bg;
	Image title;
	Pointer pointer;
	CallBack callBack;
	private String tip;
	/**
	 * Defaults to 0, so pressing Ok right away runs the CallBack.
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
		case R:
			setSelect(1);
			break;
		case L:
			setSelect(0);
			break;
		case Ok:
			switch (selectId) {
			case 0:
				if (callBack != null) {
					// The CallBack runs before the dialog is removed.
					callBack.callback();
				}
				exitPopping(DialogPole.this);
				break;
			case 1:
				exitPopping(DialogPole.this);
				break;
			}
			break;
		case 16:
			exitPopping(DialogPole.this);
			break;
		case B:
			exitPopping(DialogPole.this);
			break;
		}
	}

	private void setSelect(int selectId) {
		this.selectId = selectId;
		// Selection 0 maps to x 340 and selection 1 to 656, the positions of the two buttons drawn
		// in paint.
		pointer.set(this.selectId * 316 + 340, 600, 210, 75);
		SoundManager.Instance().play("audio/btn.mp3");
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void Update() {
		pointer.Update();
	}

	public void setTip(String tip) {
		this.tip = tip;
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
		// Without setTip, only the background, buttons and pointer are drawn.
		if (tip != null) {
			g.drawString(tip, 640, 356, TOP_HCENTER);
		}

		pointer.paint(g);
	}

	@Override
	public void Exit() {
		
	}
}
