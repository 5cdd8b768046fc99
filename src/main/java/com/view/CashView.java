/*
 * A scene for redeeming rewards, in which a pointer moves over a grid of two rows. Row 0 holds
 * four rewards bought with lottery tickets, and row 1 holds three buttons that load other scenes.
 * KeyDown changes the selected row and column through setSelect, which also moves the pointer, and
 * Ok passes that selection to fire. fire reads and changes the shared counters in GameInfo
 * (tickets, stock left per reward, fish food, unlocked pole and role), and paint draws those same
 * counters on every frame.
 */
package com.view;

import com.raltaria.CallBack;
import com.dalravik.AudioManage;
import com.dalravik.SoundManager;
import com.data.GameInfo;
import com.data.ViewId;
import com.dialog.DialogBuy;
import com.obritor.Bubble;
import com.obritor.PoleBean;
import com.obritor.Prop;
import com.obritor.RoleBean;
import com.util.Anchor;
import com.util.ImgText;
import com.util.Pointer;
import com.util.TipBar;

import frame.ott.dao.IOttScene;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

public class CashView extends IOttScene implements IKey, Anchor
{
	private Image[] buttons;
	private Image sky, sea;
	private Image awardbg;
	private Image[] bars;
	private Image showbg;
	private Image[] awards;
	private Image[] titles;
	private int row;
	private int column;
	private Pointer pointer;
	private ImgText text;
	/**
	 * Ticket cost of each reward, indexed by the row 0 column. fire checks this cost before
	 * redeeming and deducts it, and paint shows it as the price.
	 */
	private static final int[] needNums = {98, 6999, 6999, 999};
	
	/**
	 * The pole and role that columns 1 and 2 of row 0 unlock, taken from entry 4 of each GameInfo
	 * table.
	 */
	private PoleBean poleBean;
	private RoleBean roleBean;

	public CashView()
	{
		buttons = new Image[3];
		bars = new Image[2];
		awards = new Image[4];
		titles = new Image[4];
		// The selection starts on the middle button of row 1.
		row = 1;
		column = 1;
		poleBean = GameInfo.POLE_BEANS[4];
		roleBean = GameInfo.ROLE_BEANS[4];
	}

	@Override
	public void LoadLocal()
	{	
		sky = Image.createImage( "assets/role/sky.png");
		sea = Image.createImage( "assets/role/sea.png");
		
		showbg = Image.createImage( "assets/cash/show/bg.png");
		bars[0] = Image.createImage( "assets/bar/lottery.png");
		bars[1] = Image.createImage( "assets/bar/food.png");

		awardbg = Image.createImage( "assets/cash/award/bg.png");
 		awards[0] = Image.createImage( "assets/cash/award/1.png");
		awards[1] = Image.createImage( "assets/cash/award/2.png");
		awards[2] = Image.createImage( "assets/cash/award/3.png");
		awards[3] = Image.createImage( "assets/cash/award/4.png");

		titles[0] = Image.createImage( "assets/cash/award/title/1.png");
		titles[1] = Image.createImage( "assets/cash/award/title/2.png");
		titles[2] = Image.createImage( "assets/cash/award/title/3.png");
		titles[3] = Image.createImage( "assets/cash/award/title/4.png");
		
		buttons[0] = Image.createImage( "assets/button/role.png");
		buttons[1] = Image.createImage( "assets/button/pole.png");
		buttons[2] = Image.createImage( "assets/button/back.png");
		
		text = new ImgText(Image.createImage( "assets/main/num.png"), "1234567890");
		
		Bubble.setClip(0, 500, 1280, 220);
		Bubble.initBubble(10);
		
		pointer = new Pointer();
		// This must run after the pointer is created, since setSelect positions it.
		setSelect(row, column);
		AudioManage.Instance().play("audio/bgm_other.mp3", true);
	}

	@Override
	public void KeyDown(int keyValue)
	{
		System.out.println("KeyValue:"+keyValue);
		switch (keyValue)
		{
		case B:
			LoadScene(ViewId.MAIN);
			break;
		case U:
			setSelect(0, column);
			break;
		case D:
			// Row 1 has only three buttons, so the column is clamped to 2. For example, moving
			// down from column 3 lands on column 2.
			setSelect(1, Math.min(2, column));
			break;
		case L:
			setSelect(row, Math.max(0, column-1));
			break;
		case R:
			// The last column is 3 in row 0 and 2 in row 1, so 3-row gives the right edge of
			// either row.
			setSelect(row, Math.min(3-row, column+1));
			break;
		case Ok:
			fire();
			break;
		}
		
	}

	private void fire()
	{
		if(row == 0)
		{
			// A reward needs stock left and enough tickets. Otherwise the not-enough-tickets tip
			// is shown, even when the stock is what ran out.
			if(GameInfo.caseNums[column] > 0 && GameInfo.lotteryTicket >= needNums[column])
			{
				switch (column)
				{
				case 0:
					GameInfo.fishFood ++;
					GameInfo.lotteryTicket -= needNums[0];
					GameInfo.caseNums[column] --;
					TipBar.setMes("超级鱼食x1");
					SoundManager.Instance().play("audio/success.mp3");
					break;
				case 1:
					if(poleBean.isLock())
					{
						if(GameInfo.caseNums[column] > 0 && GameInfo.lotteryTicket >= needNums[column])
						{
							poleBean.setLock(false);
							GameInfo.poleId = poleBean.getId();
							GameInfo.lotteryTicket -= needNums[1];
							GameInfo.caseNums[column] --;
							SoundManager.Instance().play("audio/success.mp3");
							TipBar.setMes(poleBean.getName()+"解锁成功！");
						}
					}
					else
					{
						TipBar.setMes("钓竿已解锁！");
					}
					break;
				case 2:
					// The ticket check above ran before the dialog opened. Tickets and stock are
					// deducted only if the dialog's callback fires.
					if(roleBean.isLock())
					{
						Prop prop = GameInfo.PROPS[7];
						DialogBuy dialogBuy = new DialogBuy(prop);
						dialogBuy.setCallBack(new CallBack()
						{
							@Override
							public void callback()
							{
								roleBean.setLock(false);
								GameInfo.roleId = roleBean.getId();
								GameInfo.lotteryTicket -= needNums[2];
								GameInfo.caseNums[column] --;
								SoundManager.Instance().play("audio/success.mp3");
								TipBar.setMes(roleBean.getName()+"解锁成功！");
							}
						});
						addPopping(dialogBuy);
					}
					else
					{
						TipBar.setMes("角色已解锁！");
					}
					break;
				case 3:
					GameInfo.ticket += 10;
					GameInfo.lotteryTicket -= needNums[3];
					GameInfo.caseNums[column] --;
					TipBar.setMes("参赛卡x10");
					break;
				}
			}
			else
			{
				TipBar.setMes("奖券不足！");
			}
		}
		else if(row == 1)
		{
			switch (column)
			{
			case 0:
				//角色购买部
				LoadScene(ViewId.ROLE);
				break;
			case 1:
				//鱼杆购买部
				LoadScene(ViewId.POLE);
				break;
			case 2:
				LoadScene(ViewId.MAIN);
				break;
			}
		}
	}

	void setSelect(int newRow, int newColumn)
	{
		row = newRow;
		column = newColumn;
		if(row == 0)
		{
			// Each cell is 250 px apart in the row 0 layout. For example, column 2 puts the
			// pointer at x 680.
			pointer.set(column*250+180, 250, 146, 141);
		}
		else if(row == 1)
		{
			// This uses the same x formula as the buttons in paint, so the pointer sits on button
			// 0, 1 or 2 at x 97, 510 or 923.
			pointer.set(column*413+97, 603, 259, 92);
		}
	}

	@Override
	public void Update()
	{
		pointer.Update();
		Bubble.Update();
	}

	@Override
	public void paint(Graphics g)
	{
		g.drawImage(sky, 0, 0, TOP_LEFT);
		g.drawImage(sea, 0, 86, TOP_LEFT);
		Bubble.paint(g);
		text.drawString(g, GameInfo.lotteryTicket+"", 144, 42);
		text.drawString(g, GameInfo.fishFood+"", 460, 42);
		g.drawImage(bars[0], 91, 20, TOP_LEFT);
		g.drawImage(bars[1], 405, 20, TOP_LEFT);
		g.drawImage(showbg, 76, 103, TOP_LEFT);
		
		int x, y;
		y = 204;
		// Fake bold is set on the shared paint and left on for every text drawn after it.
		g.getPaint().setFakeBoldText(true);
		for(int i = 0; i < awards.length; i ++)
		{
			// Each reward card is centred on x. For example, card 1 is centred at 514.
			x = i*250+264;
			g.drawImage(awardbg, x, y, TOP_HCENTER);
			g.drawImage(titles[i], x, 218, TOP_HCENTER);
			g.drawImage(awards[i], x-2, 249, TOP_HCENTER);
			g.setFont(20);
			// The stock line for card 0 always shows the no-limit text instead of caseNums[0].
			if(i == 0)
			{
				g.drawString("本月剩余：无上限", x-84, 413, TOP_LEFT);
			}
			else
			{
				g.drawString("本月剩余："+GameInfo.caseNums[i], x-84, 413, TOP_LEFT);
			}
			g.drawString("x"+needNums[i], x-34, 467, TOP_LEFT);
		}
		y = 603;
		for(int i = 0; i < buttons.length; i ++)
		{
			x = i*413+97;
			g.drawImage(buttons[i], x, y, TOP_LEFT);
		}
		
		pointer.paint(g);
	}

	@Override
	public void Exit()
	{
		
	}

}
