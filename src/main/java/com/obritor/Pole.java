/*
 * Runs one fishing rod as a state machine: the line swings while idle, grows on a cast, hooks the
 * first fish its hook box touches, waits while that fish struggles, then reels back and hands any
 * catch to the owning Role. setAngle and setLineLen both go through updateLine, which turns angle
 * and length into a line vector and then moves the line start and hook with setPosition. start()
 * must load the images, and setFisher, setRole and setView must be called, before casting.
 * callback() ends a struggle, using the PoleBean's level cap and percent to decide whether the
 * fish stays hooked or swims off.
 */
package com.obritor;

import com.raltaria.CallBack;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.dialog.DialogBuy;
import com.dialog.DialogPole;
import com.util.Anchor;
import com.util.TanToAngleToValue;
import com.util.TipBar;
import com.util.ToolKit;
import com.view.GameView;

import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.Image;
import frame.ott.game.core.OttSystem;

import java.util.Vector;

public class Pole implements CallBack, Anchor {

	
	/**
	 * Codes for state: Idel swings, Rod lengthens the line, Fora reels in, Struggle waits for
	 * callback().
	 */
	public interface State{
		public int Idel   = 0;
		public int Rod    = 1;
		public int Fora   = 2;
		public int Struggle = 3;
	}
	
	private Image img_pole;
	private GameView gameView;
	
	int state = State.Idel;
	private int lineX,lineY,dis_x,dis_y;
	private Fish fish;
	/**
	 * Line length in pixels; reaching 50 or less while reeling ends the cast.
	 */
	private int lineLen = 50;
	private final int maxAngle = 25;
	private Vector<Fish>fishes ;
	private Image fishhook;
	private int fishhookX,fishhookY;
	private Image[] fishhooks = new Image[2];
	/**
	 * Set on the first hook touch of a cast and cleared only by Fishing(), so one cast hooks at
	 * most one fish.
	 */
	private boolean catchAnyFish = false;
	private int angle = 0;
	private int x,y;
	private int w,h;
	private int dir = 1;
	/**
	 * Distance from the pole image origin to the line start; when mirrored, lineOffsetX is
	 * subtracted instead of added.
	 */
	private int speed,lineOffsetX = 119,lineOffsetY = 16;
	private PoleBean poleBean;
	boolean isMirror = false;
	/**
	 * Catches in a row; reset whenever a fish escapes or a level 9 fish is touched.
	 */
	private int comboNum = 0;
	private Role role;
	private boolean isTip = true;
	private int runawayTimes;
	
	public Pole(PoleBean poleBean) {
		super();
		this.poleBean = poleBean;
	}

	public Pole(int poleId) {
		this(GameInfo.POLE_BEANS[poleId]);
	}



	public void start() {
		img_pole = Image.createImage("assets/pole/"+ (poleBean.getId() + 1) + "/1.png");
		w = img_pole.getWidth();
		h = img_pole.getHeight();
		fishhooks[0] = Image.createImage("assets/pole/fishhook/1.png");
		fishhooks[1] = Image.createImage("assets/pole/fishhook/2.png");
		fishhook = fishhooks[0]; 
	}
	
	void drawLine(Graphics g, int x, int y){
		if(fish != null){
			g.setColor(Color.yellow);
		}else{
			g.setColor(200,200, 200);
		}
		// Three parallel lines one pixel apart: the outer two are yellow while a fish is hooked
		// and light grey otherwise, the middle one is black.
		g.getCanvas().drawLine(lineX - 1, lineY,lineX + dis_x - 1,lineY + dis_y, g.getPaint());
		g.setColor(0,0,0);
		g.getCanvas().drawLine(lineX, lineY,lineX + dis_x,lineY + dis_y, g.getPaint());
		if(fish != null){
			g.setColor(Color.yellow);
		}else{
			g.setColor(200,200, 200);
		}
		g.getCanvas().drawLine(lineX + 1, lineY,lineX + dis_x + 1,lineY + dis_y, g.getPaint());
		if(isMirror){
			g.drawRegion(fishhook, 0, 0, fishhook.getWidth(), fishhook.getHeight(), SelectBox.TRANS_MIRROR, fishhookX, fishhookY, TOP_HCENTER);
		}else{
			g.drawImage(fishhook,fishhookX  , fishhookY,  TOP_HCENTER);
		}
		// A hooked fish is painted with the line only while reeling in.
		if(state == State.Fora){
			if(fish != null){
				fish.paint(g);
			}
		}
	}
	

	public void update() {
		switch(state){
		case State.Idel:
			setAngle(angle + (dir * 2));
			if(Math.abs(angle) > maxAngle){
				// ~1 is -2 and ~(-2) is 1, so the swing moves 2 per update one way and 4 the
				// other, turning once |angle| passes 25.
				dir = ~dir;
			}
			break;
		case State.Rod:
			setLineLen(lineLen + speed);
			catchFish();
			// Reeling starts as soon as the hook leaves the 1280x720 screen area, unless a fish
			// has just been hooked.
			if(state == State.Rod && (fishhookY + fishhook.getHeight() > OttSystem.MAX_SCREEN_HEIGHT || fishhookX < 0 || fishhookX + fishhook.getWidth() > OttSystem.MAX_SCREEN_WIDTH))
				state = State.Fora;
			break;
		case State.Fora:
			// A hooked fish is moved every frame so it hangs just under the hook image.
			setLineLen(lineLen - speed);
			catchFish();
			if(fish != null){
				fish.setPositionInCenter(fishhookX, fishhookY + fishhook.getHeight() - 5);
			}
			// For example, with speed 8 and lineLen 58, the next update leaves 50 and the cast
			// ends.
			if(lineLen <= 50){
				state = State.Idel;
				if(fish != null){
					fishhook = fishhooks[0];
					role.onFishing(fish);
					int starX = fishhookX ;
					int starY = fishhookY ;
					StarEffect effect = new StarEffect( starX, starY);
					EffectManager.Instance().addEffect(effect);	
					comboNum ++;
					// Player only: the 5th, 10th, 15th catch in a row adds a ComboEffect at the
					// hook.
					if(role.isPlayer() && comboNum%5 == 0){
						ComboEffect comboEffect = new ComboEffect(comboNum, starX, starY, starX, starY);
						EffectManager.Instance().addEffect(comboEffect);	
					}
				}
				fish = null;
			}
			break;
		}
	}
	
	
	
	
	
	private void catchFish() {
		if (!catchAnyFish) {
			// The hit box is 13 by 25 pixels and starts 6 pixels above fishhookY, since fishhookY
			// is y + 16 + dis_y - 5.
			int hitBoxY = y + 5 + dis_y;
			for (int i = 0; i < fishes.size(); i++) {
				Fish fish = fishes.elementAt(i);
				if (!fish.isIsbait()) {
					if (ToolKit.collidesWith(fishhookX, hitBoxY, 13, 25,
							fish.getX(), fish.getY(), fish.getW(), fish.getH()
							)) {
						fish.setIsbait(true);
						catchAnyFish = true;
						state = State.Struggle;
						// A level 9 fish is let go at once: combo reset, fish shown, reel in
						// empty.
						if(fish.getFishBan().getLv() == 9){
							fish.setIsbait(false);
							comboNum = 0;
							fish.show();
							state = State.Fora;
							return;
						}
						this.fish = fish;
						fishhook = fishhooks[1];
						fish.onStruggle();
						fish.setPositionInCenter(fishhookX, fishhookY + fishhook.getHeight() - 5);
						// The pole becomes the fish's callback, so the struggle ends in callback()
						// below.
						fish.setCallback(this);
						 
						break;
					}
				}
			}
		}
	}
	
	void setLineLen(int lineLen){
		this.lineLen = lineLen;
		updateLine();
	}
	
	/**
	 * At angle 0 the line hangs straight down, so dis_y equals lineLen; otherwise the table sine
	 * and cosine are divided by 1000, and a negative angle flips dis_x to the left.
	 */
	void updateLine(){
		dis_x = 0;
		dis_y = lineLen;
		if(angle != 0){
			int absAngle = Math.abs(angle);
			dis_y = TanToAngleToValue.cos(absAngle) * lineLen / 1000;
			dis_x = TanToAngleToValue.sin(absAngle) * lineLen / 1000;
			if(angle < 0){
				dis_x = -dis_x;
			}
		}
		// Line start and hook depend on dis_x and dis_y, so they are set again after the vector
		// changes.
		setPosition(x,y);	
	}
	
	void setAngle(int angle){
		this.angle = angle;
		updateLine();
	}
	
	/**
	 * Example: x 100, not mirrored, dis_x 0 gives lineX 219 and fishhookX 219; mirrored gives
	 * lineX -19.
	 */
	public void setX(int x){
		this.x = x;
		lineX = lineOffsetX + x;
		if(isMirror){
			lineX = x - lineOffsetX;
		}
		fishhookX = lineX + dis_x;
	}
	public void setY(int y){
		this.y = y;
		lineY = lineOffsetY + y;
		// The hook's top sits 5 pixels above the line end, so with y 200 and dis_y 50 it is 261.
		fishhookY = lineY + dis_y - 5;
	}
	
	public void setPosition(int x, int y){
		setX(x);
		setY(y);
	}

	
	public void paint(Graphics g) {
		drawLine(g, x, y);
		g.drawImage(img_pole, x, y, TOP_LEFT);
	}
	
	public void paintMirror(Graphics g){
		drawLine(g, x - w, y);
		g.drawRegion(img_pole, 0, 0, w, h, SelectBox.TRANS_MIRROR, x - w, y, TOP_LEFT);
	}
	
	/**
	 * A new speed is always stored, but only an idle rod starts a cast; a cast already running
	 * keeps its state.
	 */
	public void Fishing(int speed) {
		this.speed = speed;
		if(state == State.Idel){
			catchAnyFish = false;
			state = State.Rod;
		}
	}

	public int getAngle() {
		return angle;
	}

	
	public void setFisher(Vector<Fish>fishes){
		this.fishes = fishes;
	}
	
	
	@Override
	public void callback() {
		state = State.Fora;
		// A fish above the pole's level cap always escapes and has its multiple set to 4.
		if(poleBean.getMaxLv() < fish.getFishBan().getLv()){
			if(isTip)
			TipBar.setMes("\u9c7c\u7aff\u8d28\u91cf\u4e0d\u591f\u597d\uff0c\u9493\u5230\u7684\u5927\u9c7c\u6323\u8131\u4e86\u3002");
			addRunawayTimes();
			fish.setIsbait(false);
			fish.setMultiple(4);
			comboNum = 0;
			fishhook = fishhooks[0];
			fish.onSwimming();
			fish = null;
		}else{
			int ran = ToolKit.getRandomUnsignedInt(100);
			// Example with percent 30: a roll of 45 keeps the fish and takes it off the view,
			// while a roll of 20 lets it escape.
			if(poleBean.getPercent() < ran && poleBean.getMaxLv() >= fish.getFishBan().getLv()){
				// fish stays set, so Fora keeps reeling it in and hands it to the Role at the end.
				gameView.remove(fish);
			}else{
				addRunawayTimes();
				fishhook = fishhooks[0];
				fish.setIsbait(false);
				fish.setMultiple(4);
				comboNum = 0;
				fish.onSwimming();
				fish = null;
			}
		}
	}
	
	private void addRunawayTimes(){
		if(role.isPlayer()){
			runawayTimes ++;
			// Player only: every third escape opens a dialog for the last pole in
			// GameInfo.POLE_BEANS, then the counter returns to 0.
			if(runawayTimes % 3 == 0){
				final int poleId = GameInfo.POLE_BEANS.length - 1;
				if(GameInfo.POLE_BEANS[poleId].isLock()){
					// Offered through the prop that sits one index before the last pole's index.
					Prop prop = GameInfo.PROPS[poleId - 1];
					DialogBuy dialogBuy = new DialogBuy(prop);
					dialogBuy.setTip("\u9c7c\u7aff\u592a\u5dee\u4e86\uff0c\u6362\u4e2a\u597d\u70b9\u7684\u5427\uff01");
					dialogBuy.setCallBack(new CallBack() {
						
						@Override
						public void callback() {
							// On purchase the last pole is unlocked, made current and its image
							// reloaded so paint uses the new size.
							GameInfo.poleId = poleId;
							poleBean = GameInfo.POLE_BEANS[poleId];
							poleBean.setLock(false);
							SoundManager.Instance().play("audio/success.mp3");
							
							img_pole = Image.createImage("assets/pole/"+ (poleBean.getId() + 1) + "/1.png");
							w = img_pole.getWidth();
							h = img_pole.getHeight();
							TipBar.setMes("\u4f20\u5947\u9493\u7aff\u89e3\u9501\u6210\u529f\u4e86\uff01");
						}
					});
					OttSystem.screenActivity.getView().addPopping(dialogBuy);	
				}else{
					DialogPole dialogPole = new DialogPole();
					dialogPole.setTip("\u4f60\u5df2\u62e5\u6709\u4f20\u5947\u9493\u7aff\uff0c\u9700\u8981\u4f7f\u7528\u5417\uff1f");
					dialogPole.setCallBack(new CallBack() {
						@Override
						public void callback() {
							// Switches to the already owned last pole without changing its lock.
							GameInfo.poleId = poleId;
							poleBean = GameInfo.POLE_BEANS[poleId];
							SoundManager.Instance().play("audio/success.mp3");
								
							img_pole = Image.createImage("assets/pole/"+ (poleBean.getId() + 1) + "/1.png");
							w = img_pole.getWidth();
							h = img_pole.getHeight();
							TipBar.setMes("\u9493\u7aff\u66f4\u6362\u6210\u529f\uff01");
						}
					});
					OttSystem.screenActivity.getView().addPopping(dialogPole);		
				}
				


				runawayTimes = 0;
			}
				
		}
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public void setView(GameView gameView) {
		this.gameView = gameView;
	}

	public void setTip(boolean isTip) {
		this.isTip = isTip;
	}

	public int getState(){
		return state;
	}
}
