/*
 * A popup over a Mask that shows a code built from the award id and the day taken from server
 * time, along with an OK button. The Ok key closes it through exitPopping.
 */
package com.talrarel;

import android.util.Log;

import com.obritor.Mask;
import com.util.Anchor;
import com.util.ServerTime;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

public class PoppingContact extends IPopping {

	private Image bg;
	private Image btn_ok;
	private String code;
	private int awardId;

	public PoppingContact(int awardId) {
		this.awardId = awardId;
	}

	@Override
	public void LoadLocal() {
		add(new Mask());
		bg = Image.createImage("assets/summer/expiry/bg.png");
		btn_ok = Image.createImage("assets/summer/expiry/ok.png");
		String currTime = ServerTime.currTime();
		Log.i("summer", "currTime:" + currTime);
		// currTime needs at least eight characters; characters 6 and 7 are parsed as the day.
		// Parsing drops a leading zero, so with awardId 3, day "07" gives code "0237" and day "17"
		// gives "02317".
		int day = Integer.parseInt(currTime.substring(6,8));
		code = "02" + awardId + day;
	}

	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case IKey.Ok:
			fire();
			break;
		default:
			break;
		}
	}

	private void fire() {
		exitPopping(this);
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(bg, 248, 90, Anchor.TOP_LEFT);
		// Colour, bold and font size are set before drawing the code text, and they stay set on
		// the shared Graphics afterwards.
		g.setColor(255, 255, 255);
		g.getPaint().setFakeBoldText(true);
		g.setFont(30);
		g.drawString(String.valueOf(code), 520, 250, Anchor.TOP_LEFT);
		g.drawImage(btn_ok, 515, 462);
	}
}
