/*
 * Shows the match summary after a race, comparing the player's and rival's scores, and handles the
 * prize and back buttons. The constructor decides the winner from the score plus a percentage
 * bonus. LoadLocal loads the images and adds the player's tickets to the global lottery-ticket
 * total. The first OK on the prize button grants tickets, chosen by the race id and the current
 * total. Later presses open a purchase dialog that grants three times that amount once.
 */
package com.dialog;

import com.raltaria.CallBack;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.data.ViewId;
import com.obritor.Mask;
import com.obritor.RecordEffect;
import com.obritor.Role;
import com.util.Anchor;
import com.util.Pointer;
import com.util.TipBar;
import com.util.ToolKit;

import frame.ott.dao.IPopping;
import frame.ott.game.core.Color;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

public class DialogSummary  extends IPopping implements IKey,Anchor,CallBack{

	Pointer pointer;
	Image title; 
	Image vs; 
	Image menu_my; 
	Image menu_rival; 
	Image txt; 
	
	boolean IsWin=false;

	Image[] buttons = new Image[2];
	private RecordEffect recordEffect;
	private int selectId;
	private int ticketNum;
	
	private boolean isGet = false;//判断礼包是否已经领取

	/**
	 * Win prize ranges, indexed as [racesId][tier] = {min, max}; racesId must be 0 to 2 and tier 0
	 * to 3.
	 */
	int [][][] awards = new int[][][]{
			{{6,10},{5,8},{4,6},{2,3}},
			{{30,60},{15,30},{10,20},{5,10}},
			{{40,80},{30,60},{20,40},{10,20}}
		};

	/**
	 * True until the paid triple reward has been bought, which blocks a second purchase.
	 */
	private boolean MuGet = true;

	private int racesId;

	private Role role01;
	private Role role02;

	private int totalScore01;

	private int totalScore02;
	
	
	/** 结算界面 */
	public DialogSummary(int racesId ,Role play01,Role play02){
		this.racesId=racesId;
		this.role01 = play01;
		this.role02 = play02;
		
		// Total is the score plus the bonus percent of the score in integer math, e.g. score 200
		// with bonus 15 gives 200*15/100 = 30, so the total is 230.
		int score01 = role01.getScore(); 
		int bonusScore01 = role01.getScore()*role01.getRoleBean().getBonus()/100; 
		totalScore01 = score01+bonusScore01; 
		int score02 = role02.getScore(); 
		int bonusScore02 = role02.getScore()*role02.getRoleBean().getBonus()/100; 
		totalScore02 = score02+bonusScore02; 
		
		// A tie counts as a win for the player.
		IsWin = totalScore01<totalScore02?false:true;
	}
	@Override
	public void LoadLocal() {
		add(new Mask());
		
		pointer=new Pointer();
		this.setSelect(selectId);
		
		title = Image.createImage("assets/dialog/summary/title.png");
		vs = Image.createImage("assets/dialog/summary/vs.png");
		
		menu_my = Image.createImage("assets/dialog/summary/menu/my.png");
		menu_rival = Image.createImage("assets/dialog/summary/menu/rival.png");
		if(IsWin){
			txt = Image.createImage("assets/dialog/summary/txt/win.png");			
		}else{
			txt = Image.createImage("assets/dialog/summary/txt/lost.png");
		}
		if(IsWin)
			buttons[0] = Image.createImage("assets/button/prize_win.png");
		else
			buttons[0] = Image.createImage("assets/button/prize_consolation.png");
		buttons[1] = Image.createImage("assets/button/back.png");
		
		// Runs on every load, so loading this dialog again would add the tickets again.
		GameInfo.lotteryTicket += role01.getTicket();
	}
	@Override
	public void KeyDown(int keyValue) {
		switch (keyValue) {
		case L:setSelect(0);break;
		case R:setSelect(1);break;
		case Ok:
			switch (selectId){
			case 0:getAward();break;
			case 1:LoadScene(ViewId.MAIN);break;
			}
			break;
		case B:
		// Key code 16 behaves like B and returns to the main scene.
		case 16:LoadScene(ViewId.MAIN);break;
		}
	}
	
	/**
	 * 领取奖品 */
	private void getAward(){
		
		if (!isGet) {
			if(IsWin){
				// Fewer saved tickets gives a larger tier range, e.g. 2500 tickets selects tier 1.
				// At 7999 or more a win gives exactly 1 ticket.
				if(GameInfo.lotteryTicket<1999)
				getWinAward(0);
			else if(GameInfo.lotteryTicket<3999)
				getWinAward(1);
			else if(GameInfo.lotteryTicket<5999)
				getWinAward(2);
			else if(GameInfo.lotteryTicket<7999)
				getWinAward(3);
			else
				receive(1);
			}else{
				// A loss gives a fixed consolation amount only for race ids 0 to 2. The fewer
				// tickets held, the more is given: from 4 below 1999 down to 0 at 7999 or more.
				switch (racesId) {
				case 0:
				case 1:
				case 2:
					if(GameInfo.lotteryTicket<1999)
					receive(4);
					else if(GameInfo.lotteryTicket<3999)
						receive(3);
					else if(GameInfo.lotteryTicket<5999)
						receive(2);
					else if(GameInfo.lotteryTicket<7999)
						receive(1);
					else
						receive(0);
					
					break;
				default:
					break;
				}
			}
			// After the first claim the prize button changes and further presses go to the
			// purchase branch.
			buttons[0] = Image.createImage("assets/button/get_thrice.png");
			SoundManager.Instance().play("audio/success.mp3");
			isGet=true;
		}else{
			if (MuGet) {
				
				// The callback runs when the purchase completes and adds three times the first
				// reward, e.g. a reward of 8 adds 24.
				DialogBuy dialogBuy = new DialogBuy(GameInfo.PROPS[11]);
				dialogBuy.setCallBack(new CallBack() {
					@Override
					public void callback() {
						MuGet = false;
						 GameInfo.lotteryTicket += ticketNum*3; 
						 SoundManager.Instance().play("audio/success.mp3");
						 TipBar.setMes("领取奖券X"+(ticketNum*3));
					}
				}); 
				addPopping(dialogBuy);
			}else{
				TipBar.setMes("您已经领取过该礼包！不能重复领取！");
			}
		}
	}

	/**
	 * 随机获得区间中奖品
	 * @param id
	 */
	private void getWinAward(int id){
		// The random amount comes from the ranges in awards, using the race id and tier.
		int [] award = awards[racesId][id];
		int num = ToolKit.getRandom(award[0], award[1]);
		receive(num);
	}
	
	/**
	 * 领取奖品 */
	private void receive(int num){
		// The amount is stored so the paid triple reward can be based on it.
		ticketNum=num;
	    GameInfo.lotteryTicket+=num;
		TipBar.setMes("领取奖券X"+num);	   
 	}
	/**
	 * 设置选择
	 * @param value 0:领奖 1:返回
	 */
	private void setSelect(int value){
		selectId=value;
		// The x position is 182 for choice 0 and 840 for choice 1, matching where paint draws the
		// two buttons.
		pointer.set(182+(658*selectId),603,242,111);
	}

	@Override
	public void Exit(){}

	@Override
	public void Update() {
		pointer.Update();
		if(recordEffect!=null){recordEffect.Update();}
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(title, 640,38,HCENTER|TOP);
		g.drawImage(menu_my, 72,147,LEFT|TOP); 
		drawMenuInfo(g,72,147,role01,true); 
		g.drawImage(vs, 521,246);
		g.drawImage(menu_rival, 806,147,LEFT|TOP); 
		drawMenuInfo(g,806,147,role02,false); 
		g.drawImage(txt, 161,62,LEFT|TOP); 
		
		g.drawImage(buttons[0], 182,603,LEFT|TOP);
		g.drawImage(buttons[1], 840,603,LEFT|TOP);
		
		pointer.paint(g);
		
		if(recordEffect!=null){recordEffect.paint(g);}
	}
	void drawMenuInfo(Graphics g,int x,int y,Role role,boolean showTicket){ 

		int score = role.getScore(); 
		// Uses the same formula as the constructor, so the totals shown agree with the winner
		// decision.
		int bonusScore = role.getScore()*role.getRoleBean().getBonus()/100; 
		int totalScore = score+bonusScore;
		 
		//分
		g.setColor(Color.yellow);
		g.setFont(30);
		g.drawString(score+"",x+210,y+145, LEFT|TOP);
		g.drawString(bonusScore+"",x+210,y+181, LEFT|TOP);
		g.setFont(40);
		g.drawString(totalScore+"",x+168,y+250, LEFT|TOP);
		if(showTicket){
			g.setFont(32);
			g.drawString(role.getTicket()+"",x+284,y+330, LEFT|TOP);
		} 
		
	} 
	@Override
	public void callback() {
		// Clearing the effect makes Update and paint skip it.
		this.recordEffect = null;
	}
	
}
