/*
 * Shows the matchmaking screen before a race. The player's role and pole are drawn on the left
 * while a fish animation plays for a random 4 to 11 s (matchTime). After that, a random opponent
 * is drawn mirrored on the right. Once waitTime more has passed, Update takes the race's ticket
 * cost and loads a GameView with the race and the opponent's role and pole. The opponent's role
 * and pole are each picked from the range in GameInfo.aiArray for this race.
 */
package com.view;

import com.dalravik.AudioManage;
import com.data.GameInfo;
import com.obritor.Bubble;
import com.obritor.SelectBox;
import com.obritor.WaterWave;
import com.util.Anchor;
import com.util.ToolKit;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

public class MatchView extends IOttScene implements IKey, Anchor {
	private Image sky, sea, pic_role01, pic_pole01, img_role, img_pole, tip, fish[];
	/**
	 * Per-role pixel offsets of the role image from its pole, indexed by role id.
	 */
	public static final int[][] offsets = { { 75, 15 }, { 139, 15 }, { 145, 23 }, { 195, 8 }, { 232, 71 } };
	private int[] offset01, offset02;
	WaterWave waterWave02, waterWave01;
	private int roleId, poleId;
	private boolean isload = false;
	private int racesId;
	private long time;
	/**
	 * Milliseconds the opponent stays on screen before the race loads.
	 */
	private long waitTime = 1500;
	private int frameId;
	private long matchTime;
	private final int minMatchSeconds = 4;
	private final int maxMatchSeconds = 11;

	public MatchView(int racesId) {
		this.racesId = racesId;
		offset01 = offsets[GameInfo.roleId];
		// Milliseconds: a random whole number of seconds between minMatchSeconds and
		// maxMatchSeconds, times 1000.
		matchTime = ToolKit.getRandom(minMatchSeconds, maxMatchSeconds) * 1000;
	}

	@Override
	public void LoadLocal() {
		sky = Image.createImage("assets/role/sky.png");
		sea = Image.createImage("assets/role/sea.png");
		tip = Image.createImage("assets/match/tip.png");
		pic_role01 = Image.createImage("assets/role/show/" + (GameInfo.roleId + 1) + ".png");
		pic_pole01 = Image.createImage("assets/pole/show/" + (GameInfo.poleId + 1) + ".png");
		// aiArray entries give the bounds that ToolKit.getRandom picks the opponent's role and
		// pole from.
		int[] aiarray = GameInfo.aiArray[racesId];
		roleId = ToolKit.getRandom(aiarray[0], aiarray[1]);
		poleId = ToolKit.getRandom(aiarray[0], aiarray[1]);
		offset02 = offsets[roleId];
		img_role = Image.createImage("assets/role/show/" + (roleId + 1) + ".png");
		img_pole = Image.createImage("assets/pole/show/" + (poleId + 1) + ".png");
		fish = new Image[8];
		for (int i = 0; i < fish.length; i++) {
			fish[i] = Image.createImage("assets/match/" + (i + 1) + ".png");
		}
		waterWave01 = new WaterWave("assets/waterwave/", 6);// 调整偏移
		waterWave01.setOffset(GameInfo.roleId, true);
		waterWave02 = new WaterWave("assets/waterwave/", 6);// 调整偏移
		waterWave02.setOffset(roleId, true);
		Bubble.setClip(0, 490, 1280, 230);
		Bubble.initBubble(10);
		AudioManage.Instance().play("audio/bgm_other.mp3", true);
	}

	@Override
	public void Update() {
		time += Time.deltaTime;
		if (time < matchTime) {
			// time >> 7 changes every 128 ms, and & 7 cycles through the eight fish frames; at 300
			// ms the frame is 2.
			frameId = (int) ((time >> 7) & 7);
		} else if (time > matchTime + waitTime && !isload) {
			// A balance equal to the cost falls into the else branch and becomes 0, the same
			// result subtraction would give, so tickets never go negative.
			if (GameInfo.ticket > GameInfo.RacesTicket[racesId]) {
				GameInfo.ticket -= GameInfo.RacesTicket[racesId];
			} else {
				GameInfo.ticket = 0;
			}
			LoadScene(new GameView(racesId, roleId, poleId));
		}
		waterWave01.update();
		waterWave02.update();
		Bubble.Update();
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(sky, 0, 0, LEFT | TOP);
		g.drawImage(sea, 0, 84, LEFT | TOP);
		Bubble.paint(g);
		int x = 265;
		int y = 257;
		int x1 = x - offset01[0];
		// On the left, the role is drawn offset01 pixels left of and above the pole.
		int y1 = y - offset01[1];
		g.drawImage(pic_pole01, x, y, LEFT | TOP);
		g.drawImage(pic_role01, x1, y1, LEFT | TOP);
		// Places the wave under the role's horizontal centre, at its bottom edge.
		waterWave01.setPosition((pic_role01.getWidth() >> 1) + x1, pic_role01.getHeight() + y1);
		waterWave01.paint(g);
		if (time < matchTime) {
			g.drawImage(fish[frameId], 784, 230, LEFT | TOP);
			g.drawImage(tip, 377, 530, LEFT | TOP);
		} else {
			int r_w = img_role.getWidth();
			int r_h = img_role.getHeight();
			int p_w = img_pole.getWidth();
			int p_h = img_pole.getHeight();
			x = 793;
			// Mirrors the left layout: the role's right edge ends offset02[0] pixels past the
			// pole's right edge (rx + r_w = x + p_w + offset02[0]).
			int rx = x - r_w + offset02[0] + p_w;
			int ry = y - offset02[1];
			g.drawRegion(img_pole, 0, 0, p_w, p_h, SelectBox.TRANS_MIRROR, x, y, LEFT | TOP);
			g.drawRegion(img_role, 0, 0, r_w, r_h, SelectBox.TRANS_MIRROR, rx, ry, LEFT | TOP);
			waterWave02.setPosition((r_w >> 1) + rx, ry + r_h);
			waterWave02.paint(g);
		}
	}

	@Override
	public void Exit() {
	}
}
