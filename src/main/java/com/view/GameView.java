/*
 * A timed fishing match between the player's Role and an AISimple opponent. Both draw on one
 * shared Vector of fish, and a matching count per scene fish kind is kept in fishArray. LoadLocal
 * fills the pond, and Update then refills it up to the cap, runs a two-minute countdown, offers
 * extra time once, shows the summary at zero, and moves clouds, bubbles and effects.
 * fishFoodTimeLeft is static, so other code can read whether fish food is active. This scene's
 * callback, called from the fish food dialog, starts that timer.
 */
package com.view;

import com.raltaria.CallBack;
import com.dalravik.AudioManage;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.dialog.DialogBuy;
import com.dialog.DialogFishFood;
import com.dialog.DialogGameBack;
import com.dialog.DialogSummary;
import com.obritor.AISimple;
import com.obritor.Bubble;
import com.obritor.Cloud;
import com.obritor.EffectManager;
import com.obritor.Fish;
import com.obritor.Marine;
import com.obritor.Pole;
import com.obritor.Prop;
import com.obritor.Role;
import com.obritor.SceneBean;
import com.obritor.SceneFishBean;
import com.obritor.SelectBox;
import com.util.Anchor;
import com.util.ImgText;
import com.util.TipBar;
import com.util.ToolKit;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;
import frame.ott.game.core.Time;

import java.util.Vector;

public class GameView extends IOttScene implements CallBack,IKey, Anchor
{

	/**
	 * The cap on live fish. updateFish adds one fish per frame while the pond is below it.
	 */
	private static final int MAX_FISH_NUM = 20;
	
	Role play01;
	AISimple play02;

	Image bg, menu;
	private Image clock, energy, fishfoodBar;
	private Image key_down;

	Vector<Fish> fishes = new Vector<>();

	/**
	 * Match length in milliseconds. Update subtracts Time.deltaTime from it, so 120000 is two
	 * minutes.
	 */
	private long remainingTime = 120000;

	private ImgText imgText, text;

	Vector<Cloud> clouds = new Vector<>();

	private long nextCloudTime;

	private Marine crab, sea_snail;
	private boolean firstBuyTime = true;
	private SceneBean sceneBean;
	/**
	 * Live fish count per entry of the scene's fish list, at the same index. ranSceneFishBeanIndex
	 * compares it with each entry's max.
	 */
	int[] fishArray;

	/**
	 * Remaining fish food time in milliseconds. Any value of 0 or less means no food is active.
	 */
	public static int fishFoodTimeLeft = 0;
	
	private int roleId, poleId, racesId;

	public GameView(int racesId, int roleId, int poleId)
	{
		// racesId picks the scene. roleId and poleId set only the AI opponent, because the
		// player's role and pole come from GameInfo.
		sceneBean = GameInfo.SCENE_BEANS[racesId];
		fishArray = new int[sceneBean.getFishes().size()];
		this.roleId = roleId;
		this.poleId = poleId;
		this.racesId = racesId;
		fishFoodTimeLeft = 0;
	}
	
	@Override
	public void LoadLocal()
	{

		String bgPath = "assets/game/" + (sceneBean.getId() + 1) + "/bg.png";
		bg = Image.createImage( bgPath);
		clock = Image.createImage( "assets/game/clock.png");
		menu = Image.createImage( "assets/game/menu.png");
		energy = Image.createImage( "assets/game/energy.png");
		imgText = new ImgText(Image.createImage( "assets/game/num.png"), "1234567890");
		fishfoodBar = Image.createImage( "assets/bar/food.png");
		
		text = new ImgText(Image.createImage( "assets/main/num.png"), "1234567890");

		crab = new Marine(0);
		sea_snail = new Marine(1);
		
		key_down = Image.createImage( "assets/game/key_down.png");

		for (int i = 0; i < MAX_FISH_NUM; i++)
		{
			int index = ranSceneFishBeanIndex();
			SceneFishBean sceneFishBean = sceneBean.getFishes().elementAt(index);
			fishArray[index] ++;
			int fishId = sceneFishBean.getFishId();
			Fish fish = new Fish(fishId);
			// Starting fish may be placed anywhere across the width, including partly off the left
			// edge.
			int x = ToolKit.getRandom(0 - fish.getW(), 1280);
			int y = ToolKit.getRandomUnsignedInt(400) + 220;
			fish.setPosition(x, y);
			fish.start();
			fishes.addElement(fish);
		}
		
		// These two id-8 fish are not counted in fishArray. That makes 22 fish at the start, so
		// updateFish adds none until fewer than 20 remain.
		for (int i = 0; i < 2; i++)
		{
			Fish fish = new Fish(8);
			int x = ToolKit.getRandom(0 - fish.getW(), 1280);
			int y = ToolKit.getRandomUnsignedInt(450) + 220;
			fish.setPosition(x, y);
			fish.start();
			fishes.addElement(fish);
		}

		Pole pole = new Pole(GameInfo.poleId);
		pole.start();
		pole.setView(this);
		// Both poles get the same fishes vector, so each catch competes for one pool.
		pole.setFisher(fishes);

		play01 = new Role(GameInfo.roleId);
		play01.start();
		play01.setEnergy(GameInfo.energy);
		play01.setPlayer(true);
		play01.setPole(pole);
		
		Pole pole02 = new Pole(poleId);
		pole02.start();
		pole02.setView(this);
		pole02.setTip(false);
		pole02.setFisher(fishes);

		play02 = new AISimple(roleId);
		play02.start();
		play02.setPole(pole02);
		
		Bubble.setClip(0, 240, 1280, 480);
		Bubble.initBubble(10);
		
		DialogFishFood dialogFishFood = new DialogFishFood();
		dialogFishFood.setCallBack(this);
		// The fish food offer opens at once. If it is accepted, this scene's callback starts the
		// food timer.
		addPopping(dialogFishFood);
		
		AudioManage.Instance().play("audio/bgm_game0"+(racesId+1)+".mp3", true);
		
		for(int i=0;i<6;i++)
		{
			createCloud();
		}
	}

	public void remove(Fish fish){
		fishes.removeElement(fish);
		// Every scene entry whose fishId matches the removed fish is decremented. If two entries
		// share a fishId, both lose one.
		for(int i=0;i<sceneBean.getFishes().size();i++)
		{
			SceneFishBean sceneFishBean = sceneBean.getFishes().elementAt(i);
			if(fish.getFishBan().getId() == sceneFishBean.getFishId())
			{
				fishArray[i] -- ;
			}
		}
	}

	// Picks a fish kind weighted by its percent; retries when that kind is at its max count
	int ranSceneFishBeanIndex()
	{
		// Example with percents 50, 30 and 20 and ran 65. Entry 0 fails and min becomes 50, then
		// entry 1 covers 50 to 79 and is picked unless it is full. If ran is beyond the sum of all
		// percents, the loop ends and 0 is returned without a max check.
		int ran = ToolKit.getRandomUnsignedInt(100);
		int min = 0;
		for(int i=0;i<sceneBean.getFishes().size();i++)
		{
			SceneFishBean sceneFishBean = sceneBean.getFishes().elementAt(i);
			if(!( min <= ran && ran < min+sceneFishBean.getPercent()))
			{
				min +=sceneFishBean.getPercent();
				continue;
			}
			
			if ( fishArray[i] >= sceneFishBean.getMax())
			{
				return ranSceneFishBeanIndex();
			}
			return i ;
		}
		return 0;
	}
	
	@Override
	public void KeyDown(int keyValue)
	{
		switch (keyValue)
		{
		case B:
			addPopping(new DialogGameBack());
			break;
		case U:
		case D:
			// U and D reopen the food offer only after the current food time has run out.
			if(fishFoodTimeLeft <= 0)
			{
				DialogFishFood dialogFishFood = new DialogFishFood();
				dialogFishFood.setCallBack(this);
				addPopping(dialogFishFood);
			}
			else
			{
				TipBar.setMes("已使用超级鱼食！");
			}
			break;
			
		case L:
			// L and R only set a direction. Update moves the player 5 px per frame while it is
			// held.
			dir = -1;
			break;
		case R:
			dir = 1;
			break;
		case Ok:
			play01.Fishing();
			break;
		}
	}

	private int dir;
	@Override
	public void KeyUp(int keyValue)
	{
		// Releasing any key stops the movement.
		dir = 0;
	}

	@Override
	public void Exit()
	{

	}

	void updateFish()
	{
		if (fishes.size() < MAX_FISH_NUM)
		{
			int index = ranSceneFishBeanIndex();
			SceneFishBean sceneFishBean = sceneBean.getFishes().elementAt(index);
			fishArray[index] ++;
			int fishId = sceneFishBean.getFishId();
			Fish fish = new Fish(fishId);
			int side = ToolKit.getRandom(2);
			int y = ToolKit.getRandomUnsignedInt(400) + 220;
			// Refill fish start just outside one edge: side 0 puts them left of x 0 by their
			// width, and any other value puts them at 1280.
			fish.setPosition(side == 0 ? 0 - fish.getW() : 1280, y);
			fish.start();
			fishes.addElement(fish);
		}
	}

	@Override
	public void Update()
	{
		for (int i = 0; i < fishes.size(); i++)
		{
			Fish fish = fishes.elementAt(i);
			fish.update();
		}

		if(dir != 0)play01.moveX(dir*5);
		if (remainingTime > 0)
		{

			remainingTime -= Time.deltaTime;

			long time = remainingTime / 1000;
			
			// time is in whole seconds, so this holds for the full second from 10999 down to 10000
			// ms. The flag makes the offer appear once.
			if(firstBuyTime && time == 10)
			{
				firstBuyTime = false;
				
				Prop prop = GameInfo.PROPS[9];
				DialogBuy dialogBuy = new DialogBuy(prop);
				dialogBuy.setCallBack(new CallBack()
				{
					@Override
					public void callback()
					{
						// Accepting the offer adds 30 seconds.
						remainingTime += 30000;
					}
				});
				dialogBuy.setTip("时间不足了，补充时间继续钓鱼吧！");
				addPopping(dialogBuy);
			}
			
			// Clamping to 0 leaves the outer check false on later frames, so the summary dialog is
			// added once.
			if (remainingTime <= 0)
			{
				remainingTime = 0;
				
				DialogSummary dialogSummary = new DialogSummary(racesId, play01, play02);
				dialogSummary.exitPopping();
				addPopping(dialogSummary);
			}
		}

		updateFish();
		play01.Update();
		play02.Update();
		Bubble.Update();
		
		// nextCloudTime is the moment the next cloud is due, set ahead by createCloud.
		if(Time.time-nextCloudTime > 0)
		{
			createCloud();
		}

		if(fishFoodTimeLeft > 0)
		{
			// The timer may drop below zero. Every check treats any value of 0 or less as expired.
			fishFoodTimeLeft = (int) (fishFoodTimeLeft - Time.deltaTime);
		}
		// The loop runs backwards so removing a finished cloud does not skip the next one.
		for (int i = clouds.size() - 1; i >= 0; i--)
		{
			Cloud cloud = clouds.elementAt(i);
			if (cloud.IsDone())
			{
				clouds.removeElementAt(i);
			}
			else
			{
				cloud.Update();
			}
		}
		
		crab.update();
		sea_snail.update();

		EffectManager.Instance().update();
	}

	private void createCloud()
	{
		int id = ToolKit.getRandomUnsignedInt(4) + 1;
		int y = ToolKit.getRandom(20, 140);
		
		int x = 1280;
		// Clouds enter at the right edge, x 1280, with a negative speed.
		addCloud(id, x, y, -ToolKit.getRandomUnsignedInt(2) - 2);
		// This sets the time the next cloud is due, 1500 ms plus a random delay after now.
		nextCloudTime = Time.time+ToolKit.getRandomUnsignedInt(3000) + 1500;
	}

	private void addCloud(int id, int x, int y, int speed)
	{
		String path = "assets/game/" + (racesId + 1) + "/cloud/" + id + ".png";
		Cloud cloud = new Cloud(Image.createImage( path), x, y, speed);
		clouds.addElement(cloud);
	}

	@Override
	public void paint(Graphics g)
	{

		// Drawing order sets layering: background, sea creatures, clouds, players, bubbles, fish,
		// then the HUD on top.
		g.drawImage(bg, 0, 0, TOP_LEFT);

		crab.paint(g);
		sea_snail.paint(g);
		
		for (int i = 0; i < clouds.size(); i++)
		{
			Cloud cloud = clouds.elementAt(i);
			cloud.paint(g);
		}
		
		play01.paint(g);
		play02.paint(g);

		Bubble.paint(g);
		
		for (int i = 0; i < fishes.size(); i++)
		{
			Fish fish = fishes.elementAt(i);
			fish.paint(g);
		}

		drawMenu(g, 5, 20, play01);
		drawMenu(g, 1040, 20, play02);

		text.drawString(g,  GameInfo.fishFood+"", 355, 42);
		
		g.drawImage(fishfoodBar, 300, 20, TOP_LEFT);
		if (remainingTime / 1000 <= 10)
		{
			g.setFont(30);
			g.getPaint().setFakeBoldText(true);
			g.setColor(255, 0, 0);
			g.drawImage(clock, 640, 0, TOP_HCENTER);
			// blink the last seconds
			if (remainingTime % 1000 * 3 / 1000 % 2 != 0)
			{
				g.drawString(String.valueOf(remainingTime / 1000), 640, 30,
						TOP_HCENTER);
			}
		}
		else
		{
			g.setFont(30);
			g.getPaint().setFakeBoldText(true);
			g.setColor(0, 0, 0);
			g.drawImage(clock, 640, 0, TOP_HCENTER);
			g.drawString(String.valueOf(remainingTime / 1000), 640, 30, TOP_HCENTER);
		}
		g.drawImage(key_down, 20, 700, BOTTOM_LEFT);
		
		EffectManager.Instance().paint(g);
	}

	
	void drawMenu(Graphics g, int x, int y, Role role)
	{
		g.drawImage(menu, x, y, TOP_LEFT);
		// The energy bar is cropped in proportion out of 300. For example, energy 150 gives
		// 150*175/300 = 87 px of the 175 px bar.
		g.drawRegion(energy, 0, 0, role.getEnergy()*175/300, 16, SelectBox.TRANS_NONE, x+27, y+80, TOP_LEFT);
		imgText.drawString(g, String.valueOf(role.getScore()), x, y+25);
	}

	@Override
	public void callback()
	{
		// Called when the fish food dialog succeeds. It gives 15 seconds of food time and uses one
		// stored fish food.
		fishFoodTimeLeft = 15000;
		GameInfo.fishFood --;
		
		TipBar.send("成功使用超级鱼食！", 600);
		SoundManager.Instance().play("audio/success.mp3");
	}
}
