/*
 * Shows a loading screen while another scene loads on a background thread. LoadLocal starts a
 * thread that runs the target scene's LoadServer with the shared progress bar. On the game thread,
 * paint draws the bar and a running fish, and Update polls the bar until it reports done, then
 * switches to the target scene.
 */
package com.view;

import com.util.Anchor;
import com.util.ImageUtil;

import frame.iptv.utils.ProgressBar;
import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class LoadingView extends IOttScene implements Runnable, Anchor {
	/**
	 * Scene to load and switch to once loading is done.
	 */
	private IOttScene view;
	private Image logo, sky, sea, hint, dbLogo, fishes[], bars[];
	private ProgressBar progressBar;

	public LoadingView(IOttScene view) {
		this.view = view;
	}

	@Override
	public void LoadLocal() {
		sky = Image.createImage("assets/loading/sky.png");
		sea = Image.createImage("assets/loading/sea.png");
		logo = Image.createImage("assets/loading/logo.png");
		hint = Image.createImage("assets/loading/hint.png");
		dbLogo = Image.createImage("assets/loading/dblogo.png");
		fishes = ImageUtil.createPictures("assets/loading/fish/", 1, 6);
		bars = ImageUtil.createPictures("assets/loading/bar/", 1, 2);
		// bars[0] is the fill image; bars[1] is drawn behind it as the frame.
		progressBar = new ProgressBar(bars[0]);
		// The thread starts last because run needs progressBar to exist.
		new Thread(this).start();
	}

	private int frameId;

	@Override
	public void paint(Graphics g) {
		g.drawImage(sky, 640, 0, HCENTER | TOP);
		g.drawImage(sea, 640, 168, HCENTER | TOP);
		g.drawImage(logo, 640, 150, HCENTER | TOP);
		g.drawImage(dbLogo, 1200, 670, HCENTER | TOP);
		g.drawImage(bars[1], 317, 542, LEFT | TOP);
		progressBar.paint(g, 328, 550);
		// The fish frame advances every second paint: frameId 0 and 1 show frame 0, and 2 and 3
		// show frame 1. It cycles through six frames, and x rides the 625 px bar with the progress.
		g.drawImage(fishes[(frameId++ >> 1) % 6], progressBar.getProgress() * 625 / 100 + 328, 542, RIGHT | BOTTOM);
		g.drawImage(hint, 640, 605, VCENTER | HCENTER);
	}

	@Override
	public void Update() {
		// Scene switching stays on the game thread; the loader thread only moves the bar.
		if (progressBar.IsDone()) {
			LoadScene(view);
		}
	}

	@Override
	public void run() {
		// How fast and how far the bar moves is up to the target scene's LoadServer.
		view.LoadServer(progressBar);
	}

	@Override
	public void Exit() {

	}

}
