/*
 * Asks the player to confirm leaving the current game for the main screen. L and R move the
 * pointer between confirm and cancel. Ok on confirm saves through NetConnection, loads the
 * ViewId.MAIN scene and closes the dialog, while Ok on cancel, or B, only closes it.
 */
package com.dialog;

import com.dalravik.SoundManager;
import com.net.NetConnection;
import com.data.ViewId;
import com.obritor.Mask;
import com.obritor.Role;
import com.util.Anchor;
import com.util.Pointer;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

public class DialogGameBack extends IPopping implements IKey, Anchor {

	Image bg;
	Image title;
	Pointer pointer;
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
		// pointer must exist before this call because setSelect moves it. The call also plays the
		// button sound on open.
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
				// Saving comes before LoadScene so progress is stored before the scene changes.
				new NetConnection().doSave(1);
				LoadScene(ViewId.MAIN);
				exitPopping();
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
		// Selection 0 maps to x 340 and selection 1 to 656, the left edges of the two buttons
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
		g.drawString("确定放弃游戏返回主界面吗？", 640, 350, TOP_HCENTER);

		pointer.paint(g);
	}

	void drawMenuInfo(Graphics g, int startx, int starty, Role role,
			boolean isRoot) {
	}

	@Override
	public void Exit() {

	}
}
