/*
 * Represents one angler on screen, player or not, and owns its pole, water wave and the optional
 * BaoZou boost. Position changes go through setX, which clamps to the 640-pixel width and moves
 * the pole, wave and boost with the body using per-role offsets. Casting passes the role's speed
 * to the pole; the pole calls onFishing back on a catch, which adds score, energy and tickets and,
 * for the player, task progress and effects. Enough energy starts a BaoZou that doubles cast speed
 * and movement until it calls back. start() must run before Update or paint, since it loads the
 * image and creates the wave.
 */
package com.obritor;

import com.raltaria.Animator;
import com.raltaria.CallBack;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.util.Anchor;

import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;

public class Role implements CallBack {

	
	/**
	 * Where the pole attaches, as x and y from the role image origin, indexed by role id.
	 */
	protected static final int[][] offsets = {
		{45,0},{78,-2},{83,2},{113,-6},{135,33}
	};
	
	
	protected Image img_role;
	protected Pole pole;
	protected int x,y,w,h;
	protected int energy, score;
	protected RoleBean roleBean;
	private int ticket;
	/**
	 * Top y for each role id.
	 */
	protected int[] point_y = { 100, 100, 100, 100, 50 };
	protected BaoZou baoZou;
	protected int[] offset;
	private boolean IsMirror = false;
	private boolean isPlayer = false; 
	WaterWave wave;
	public Role(int id) {
		super();
		setRole(id);
	}
	
	public void setPole(Pole pole) {
		if(pole != null){
			this.pole = pole;
			this.pole.setRole(this);
			// Linked both ways so the pole can report catches and draw mirrored with its owner.
			this.pole.isMirror = IsMirror;
			setPolePosition();
		}
	}
	
	void setPolePosition(){
		if(IsMirror){
			// When mirrored, the attach point is measured from the right edge of the role image.
			pole.setPosition(x + w - offset[0], y + offset[1]);
		}
		else{
			pole.setPosition(x + offset[0], y + offset[1]);
		}
	}

	public void start() {
		img_role = null;
		img_role = Image.createImage("assets/role/" + (roleBean.getId() + 1) + ".png");
		y = point_y[roleBean.getId()];
		w = img_role.getWidth();
		h = img_role.getHeight();
		wave = new WaterWave("assets/waterwave/", 6);
		wave.setMirror(IsMirror); 
		wave.setOffset(roleBean.getId(), false);
		wave.setPosition(x + (w>>1),  y + h);
		if(pole != null){
			setPolePosition();
		}
	}
	
	
	public void setPlayer(boolean isPlayer) {
		this.isPlayer = isPlayer;
	}


	void setRole(int id){
		roleBean = GameInfo.ROLE_BEANS[id];
		offset = offsets[id];
	}
	
	public RoleBean getRoleBean() {
		return roleBean;
	}


	public void moveX(int dis) {
		if(baoZou != null){
			dis = dis * 2;
		}
		setX(x + dis);
	}

	
	
	void setX(int value) {
		x = value;
		// Keeps the role inside 0 to 640: with w 100, a value of 600 becomes 540 and -5 becomes 0.
		if (x + w > 640) {
			x = 640 - w;
		}else if(x < 0){
			x = 0;
		}
		if(pole != null){
			setPoleX();
		}
		if(wave != null){
			wave.setPosition(x + (w>>1),  y + h);
		}
		if(baoZou != null){
			baoZou.setX(x + (img_role.getWidth() >> 1));
		}
	}
	
	protected void setPoleX(){
		if(IsMirror){
			pole.setX(x + w - offset[0]);
		}
		else{
			pole.setX(x + offset[0]);
		}
	}

	public void setIsMirror(boolean isMirror) {
		IsMirror = isMirror;
		if(pole != null){
			pole.isMirror = IsMirror;
		}
		if(wave != null){
			wave.setMirror(isMirror);
		}
	}

	public void onFishing(Fish fish) {
		
		FishBan fishBan = fish.getFishBan();
		addEnergy(fishBan.getEnergy());
		score += fishBan.getScore();
		SoundManager.Instance().play("audio/score.mp3");
		Animator animator = fish.getAnimator();
		EffectManager.Instance().addEffect(new ScoreEffect(fishBan.getScore(), animator.getX(), animator.getY(), animator.getX(),animator.getY() - 100));
		if(isPlayer){
			Task  task = GameInfo.TASKS[fishBan.getId()];
			task.addFishingNum(1);
			// Checked with equality, so the task effect shows only once, on the catch that reaches
			// the target.
			if(task.getFishingNum() == task.getTaskNum()){
				TaskEffect taskEffect = new TaskEffect(640, 350);
				EffectManager.Instance().addEffect(taskEffect);
			}
		}
		
		int ticket = fishBan.getTicket();
		if(ticket > 0){
			this.ticket += ticket;
			if(isPlayer()){
				EffectManager.Instance().addEffect(new TickitEffect(ticket, animator.getX(), animator.getY(),120,73));
			}
		}
	}

	void addEnergy(int energy){
		if(baoZou == null){
			this.energy += energy;
			// At 300 or more a BaoZou begins and energy returns to 0; while one runs, added energy
			// is dropped.
			if(this.energy >= 300){
				baoZou = new BaoZou();
				baoZou.setCallBack(this);
				baoZou.setKeepTime(15000L);
				baoZou.setPosition(x + (img_role.getWidth() >> 1), y + img_role.getHeight());
				this.energy = 0;
			}
			if(isPlayer)
				GameInfo.energy = this.energy;
		}
	}
	
	public void Fishing() {
		if (pole != null) {
			// Example: role speed 40 gives 8 pixels per update, and 16 during BaoZou.
			int speed = roleBean.getSpeed() / 5 ;
			if(baoZou != null){
				speed = speed << 1;
			}
			pole.Fishing(speed);
		}

	}

	public void Update() {
		if (pole != null) {
			pole.update();
		}
		if (baoZou != null) {
			baoZou.update();
		}
		wave.update();
	}

	public void paint(Graphics g) {
		g.drawImage(img_role, x, y, Anchor.TOP_LEFT);
		if(pole != null){
			pole.paint(g);
		}
		if(baoZou != null){
			baoZou.paint(g);
		}
		wave.paint(g);
	}

	public int getEnergy() {
		return energy;
	}


	public int getScore() {
		return score;
	}

	public int getTicket() {
		return ticket;
	}

	public void setEnergy(int energy){
		this.energy = energy;
	}

	public boolean isPlayer() {
		return isPlayer;
	}

	@Override
	public void callback() {
		baoZou.clear();
		baoZou = null;
	}
}
