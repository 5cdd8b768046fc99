/*
 * Shows a purchase dialog for one Prop. Start builds the name, price and description lines,
 * LoadLocal loads the images and places the focus pointer, and paint draws them. Confirming the
 * first button closes this dialog and starts a DangBeiPay payment with this object as the
 * listener, but only when a CallBack was set. The payment result comes back through
 * sucessCallBack, defeateCallBack or cancelCallBack, and each one pushes a DialogBuyTip. On
 * success, the caller's CallBack runs once that tip is dismissed, and two NetConnection saves
 * follow.
 */
package com.dialog;

import com.raltaria.CallBack;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.bravoro.wskjPay.DangBeiPay;
import com.bravoro.wskjPay.callback;
import com.net.NetConnection;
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
import frame.ott.game.core.OttSystem;

/**
 * 购买道具对话框
 */
public class DialogBuy extends IPopping implements IKey, Anchor, callback {

	Image bg;
	Image title;
	CallBack callBack;
	Pointer pointer;
	private String propName;
	private String describe;
	private String propPrice;
	private String tip;
	private int tipY;
	/**
	 * Starts at 1, so the pointer opens on the cancel button.
	 */
	private int selectId = 1;
	private Image[] buttons = new Image[2];

	private int font = 16;

	private Prop prop;

	/**
	 * prop must be non-null, because Start reads its name, price and description.
	 */
	public DialogBuy(final Prop prop) {
		this.prop = prop;
	}

	@Override
	public void Start() {
		this.propName = "道具名称：" + prop.getName();
		this.propPrice = "道具价格：" + prop.getPrice() + GameInfo.UNIT;
		this.describe = "详细信息："
				+ prop.getDescribe();
	}

	@Override
	public void LoadLocal() {
		add(new Mask());
		bg = Image.createImage("assets/dialog/buy/bg.png");
		title = Image.createImage("assets/dialog/buy/title.png");
		pointer = new Pointer();
		// pointer is created just above because setSelect positions it. This call also plays the
		// button sound when the dialog opens.
		setSelect(this.selectId);

		buttons[0] = Image.createImage("assets/button/ok.png");
		buttons[1] = Image.createImage("assets/button/cancel.png");
	}

	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case 14:
			setSelect(1);
			break;
		case 13:
			setSelect(0);
			break;
		case 15:
			switch (selectId) {
			case 0:
				//判断是否有回调
				if (callBack != null) {
					exitPopping(DialogBuy.this);
					DangBeiPay.getInstance().dangBeiPay(OttSystem.screenActivity, prop, this);
				}
				break;
			case 1:
				exitPopping(DialogBuy.this);
				break;
			}
			break;
		case 16:
			exitPopping(DialogBuy.this);
			break;
		case 10:
			exitPopping(DialogBuy.this);
			break;
		}
	}

	private void setSelect(int selectId) {
		this.selectId = selectId;
		// Selection 0 puts the pointer at x 340 and selection 1 at 340 + 316 = 656, matching the
		// two button images drawn in paint.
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
		// Moves the name, price and description lines down 60 pixels so the tip can take the line
		// at y 256.
		this.tipY = 60;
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
		if (tip != null) {
			g.drawString(tip, 640, 256, TOP_HCENTER);
		}
		g.drawString(propName, 640, 256 + tipY, TOP_HCENTER);
		g.drawString(propPrice, 640, 317 + tipY, TOP_HCENTER);

		// font is used only for this width estimate. At 16 per character, a description of up to
		// 13 characters (13 × 16 = 208) is drawn on one centered line. A longer one wraps through
		// ToolKit within 488 pixels.
		if (describe.length() * font < 220) {
			g.drawString(describe, 640, 380 + tipY, TOP_HCENTER);
		} else {
			ToolKit.drawString(g, describe, 622, 380 + tipY, 488,
					TOP_HCENTER, 30);
		}

		pointer.paint(g);
	}

	void drawMenuInfo(Graphics g, int startx, int starty, Role role,
			boolean isRoot) {
	}

	@Override
	public void Exit() {

	}

	@Override
	public void sucessCallBack() {
		DialogBuyTip buyTip = new DialogBuyTip("消费成功！");
		buyTip.setCallback(new CallBack() {

			// Runs when the success tip is dismissed, so the caller's CallBack applies its reward
			// before the NetConnection saves.
			public void callback() {
				TipBar.setMes("支付成功！");
				callBack.callback();
				NetConnection connection = new NetConnection();
				connection.doSave(1);
				connection.saveSummer();

			}
		});
		addPopping(buyTip);
		exitPopping(DialogBuy.this);
	}

	@Override
	public void defeateCallBack() {
		DialogBuyTip buyTip = new DialogBuyTip("支付失败！");
		addPopping(buyTip);
	}

	@Override
	public void cancelCallBack() {
		DialogBuyTip buyTip = new DialogBuyTip("支付取消！");
		addPopping(buyTip);
	}

}
