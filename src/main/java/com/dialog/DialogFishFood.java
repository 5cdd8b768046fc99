/*
 * Offers to use super fish food. If food is in stock, confirming runs the caller's CallBack and
 * closes the dialog. If none is in stock, confirming opens a DialogBuy for GameInfo.PROPS[8],
 * whose success callback adds five to GameInfo.fishFood; this dialog stays open, so the player can
 * confirm again afterwards. Cancel and B close it without any effect.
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
import com.util.TipBar;
import com.util.ToolKit;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

/**
 * 鱼饵
 */
public class DialogFishFood extends IPopping implements IKey, Anchor {

	Mask mask;
	Image bg;
	Image title;
	Pointer pointer;
	CallBack callBack;
	private String describe;
	private int selectId;
	private Image[] buttons = new Image[2];

	private int font = 16;

	@Override
	public void Start() {
		this.describe = "超级鱼食能吸引更多鱼到来，是否使用超级鱼食？";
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
				// When fishFood is positive but no CallBack was set, nothing happens and the
				// dialog stays open.
				if (GameInfo.fishFood > 0) {
					if (callBack != null) {
						callBack.callback();
						exitPopping(DialogFishFood.this);
					}
				} else {
					Prop prop = GameInfo.PROPS[8];
					DialogBuy dialogBuy = new DialogBuy(prop);
					dialogBuy.setCallBack(new CallBack() {
						public void callback() {
							// Runs only after a successful payment once its tip is dismissed, and
							// it does not close this dialog.
							GameInfo.fishFood += 5;
							TipBar.setMes("超级鱼食x5");
						}
					});
					addPopping(dialogBuy);
				}
				break;
			case 1:
				exitPopping(DialogFishFood.this);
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
		// Selection 0 maps to x 340 and selection 1 to 656, matching the two buttons.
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

	@Override
	public void paint(Graphics g) {
		g.drawImage(bg, 190, 57, TOP_LEFT);
		g.drawImage(title, 454, 99, TOP_LEFT);
		g.drawImage(buttons[0], 340, 600, TOP_LEFT);
		g.drawImage(buttons[1], 656, 600, TOP_LEFT);
		g.setFont(30);
		g.setColor(255, 255, 255);
		g.getPaint().setFakeBoldText(true);

		// The fixed text is 22 characters, and 22 × 16 = 352 is not under 220, so it always takes
		// the wrapped branch at 378, 350 within 488 pixels.
		if (this.describe.length() * font < 220) {
			g.drawString(describe, 640, 256, TOP_HCENTER);
		} else {
			ToolKit.drawString(g, describe, 378, 350, 488,
					TOP_LEFT, 30);
		}

		pointer.paint(g);
	}

	void drawMenuInfo(Graphics g, int startx, int starty, Role role,
			boolean isRoot) {
	}

	@Override
	public void Exit() {

	}
}
