/*
 * Runs a 30-day sign-in screen: a 5×6 grid of day cards, a back button above it and a right-hand
 * column with an announcement button and a chest button. LoadServer reads the current day and
 * refreshes the shared sign-in table, End turns each day's status into a card animation, and
 * KeyDown moves a highlight through setSelect while fire acts on it. Row 0 is the back button,
 * rows 1–5 map to grid rows 0–4, and column 6 is the right-hand column. Flipped cards credit
 * rewards through calSignAward.
 */
package com.talrarel;

import android.util.Log;

import com.raltaria.CallBack;
import com.dalravik.AudioManage;
import com.dalravik.SoundManager;
import com.pelnolin.object.ImageAnimation;
import com.data.GameInfo;
import com.data.ViewId;
import com.dialog.DialogBuy;
import com.net.NetConnection;
import com.util.Anchor;
import com.util.NumText;
import com.util.ServerTime;
import com.util.TipBar;
import com.util.ToolKit;

import frame.iptv.utils.ProgressBar;
import frame.ott.dao.IOttScene;
import frame.ott.game.OttSprite;
import frame.ott.game.core.Graphics;
import frame.ott.game.core.IKey;
import frame.ott.game.core.Image;

public class SignInView extends IOttScene implements IKey, SummerData,ViewId{
	
	/**
	 * Starting at row 5, column 6 puts the first highlight on the chest button.
	 */
	private int row=5,column=6;// 行，列
	/**选择状态 图片数组 三类 返回按钮一类，右侧一类，签到格一类*/
	private Image[] selectImgs01,selectImgs02,selectImgs03;
	/**过去未签到  当天未签到  未来  已翻牌 */
	private Image[] mask01,mask02,mask03,mask04;
	private final ImageAnimation[][] signinAnimations=new ImageAnimation[5][6];
	/**选择动画*/
	private ImageAnimation selectAnimation;
	private ImageAnimation chestsAnimation;
	private int day;
	private NumText numText;
	private NetConnection connection;
	/**
	 * Static, so the chest count outlasts this screen; card rewards and purchases raise it and
	 * openChests lowers it.
	 */
	public static int openChestsNum=0;
	private Item[][] signItems ;
	/**
	 * Lets connection.initNetData run on the first LoadServer pass only.
	 */
	private static boolean firstLoading=true;
	
	@Override
	public void Start() {
		signItems = SummerData.signItems;
	}
	
	static{//初始化数据
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 6; j++) {
				// 第一天  id为1
				int id=i*6+j+1;
				SummerData.signItems[i][j]=new Item(id, itemsInfos[i][j][0],itemsInfos[i][j][1]);
			}
		}
	}
	
	@Override
	public void LoadLocal() {
		OttSprite sprite = new OttSprite("assets/summer/signin/bg.png",0, 0, 0);
		add(sprite);
		
		// 奖励选择
		selectImgs01 = getImages("assets/summer/signin/select/", 101, 2);
		selectImgs02 = getImages("assets/summer/signin/select/", 201, 2);
		selectImgs03 = getImages("assets/summer/signin/select/", 301, 2);
		// 掩盖层
		mask01=getImages("assets/summer/signin/mask/", 1, 2);
		mask02=getImages("assets/summer/signin/mask/", 3, 2);
		mask03=getImages("assets/summer/signin/mask/", 5, 1);
		mask04=getImages("assets/summer/signin/mask/", 6, 1);
		
		Image[] images=getImages("assets/summer/signin/chests/", 5, 20);
		chestsAnimation=new ImageAnimation(images);
		chestsAnimation.setFrameTime(150);
		chestsAnimation.setPosition(977, 380);
		
		Image numImg=Image.createImage("assets/summer/signin/num.png");
		// A 10×10 digit sheet, covering the 0–99 that paint shows.
		numText = new NumText(numImg, 10, 10);
		selectAnimation=new ImageAnimation(selectImgs03);
		selectAnimation.setFrameTime(300);
		setSelect(row, column);
		super.LoadLocal();
	}
	
	/**
	 * Loads prefix+start+".png" up to prefix+(start+len-1)+".png", e.g. ("mask/", 3, 2) gives 3.png and
	 * 4.png.
	 */
	private Image[] getImages(String prefix,int start,int len){
		Image[] images=new Image[len];
		for (int i = start; i < start + len; i++) {
			images[i- start] = Image.createImage(prefix + i+ ".png");
		}
		return images;
	}
	
	
	void initSignIn(){
		String currTime = ServerTime.currTime();
		Log.i("summer", "currTime:"+currTime);
		// Characters 6–7 of the server time become the day compared with card days 1–30.
		day=Integer.parseInt(currTime.substring(6, 8));
		connection.getSummer();
		signItems = SummerData.signItems;
	}

	/**
	 * Maps each card to a mask set by day and status: earlier unsigned days get mask01, today
	 * unsigned mask02, later days mask03, and signed days mask04. Cell (i, j) sits at (46+j*159,
	 * 119+i*116), e.g. (1, 2) at (364, 235), with a random frame time of 150–299 ms.
	 */
	@Override
	public void End() {
		for (int i = 0; i < signinAnimations.length; i++) {
			 ImageAnimation[] animations=signinAnimations[i];
			 for (int j = 0; j < animations.length; j++) {
				// 天数
				int thisDay = i * 6 + j + 1;
				// 图片状态 0 未翻牌 其他 已翻牌
				int signState=signItems[i][j].getStatus();
				if (day > thisDay) {// 当天之前
					if (signState == 0) {
						animations[j] = new ImageAnimation(mask01);
					} else {
						animations[j] = new ImageAnimation(mask04);
					}
				} else if (day == thisDay) {// 当天
					if (signState == 0) {
						animations[j] = new ImageAnimation(mask02);
					} else {
						animations[j] = new ImageAnimation(mask04);
					}
				} else {
					animations[j] = new ImageAnimation(mask03);
				}
				animations[j].setPosition(46 + j * 159, 119 + i * 116);
				//随机时间
				animations[j].setFrameTime(ToolKit.getRandomUnsignedInt(150)+150);
			}
		}
	}

	/**
	 * Until the bar reaches 90 it repeats initSignIn and the music call every 50 ms, advancing 3–7
	 * per pass, then fills to 100.
	 */
	@Override
	public void LoadServer(ProgressBar progressBar) {
		connection =new NetConnection();
		while(progressBar.getProgress()<90){
			try {
				if(firstLoading){
					firstLoading=false;
					connection.initNetData();
				}
				initSignIn();
				//声音
				AudioManage.Instance().play("audio/bgm_other.mp3", true);
				Thread.sleep(50);
				progressBar.UpdateProgress(progressBar.getProgress()+ToolKit.getRandomUnsignedInt(5)+3);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		progressBar.UpdateProgress(100);
	}
	
	@Override
	public void KeyDown(int keyValue) {
		// Up/down clamp row to 0–5 and left/right clamp column to 0–6; setSelect then remaps moves
		// into and out of column 6.
		switch (keyValue) {
		case B:
		case 16:
			LoadScene(MAIN);
			break;
		case U:
			setSelect(Math.max(0, row-1), column);
			break;
		case D:
			setSelect(Math.min(5, row+1), column);
			break;
		case L:
			setSelect(row, Math.max(0,column-1));
			break;
		case R:
			setSelect(row,Math.min(6, column+1));
			break;
		case Ok:
			fire();
			break;
		default:
			break;
		}
	}
	
	/**按钮点击*/
	private void fire(){
		if(row==0){//返回
			LoadScene(MAIN);
		}else if(column==6){// 第七列 翻宝箱或者 奖品展示
			// Rows 1–3 open the announcement; any other row opens a chest if one is held, else
			// offers a purchase whose callback adds one.
			switch (row) {
			case 1:
			case 2:
			case 3:
				PoppingAnnoncement poppingAnnoncement = new PoppingAnnoncement();
				addPopping(poppingAnnoncement);
				break;
			case 4:default:
				if(openChestsNum > 0){
					openChests();
				}else{
					DialogBuy poppingPay=new DialogBuy(GameInfo.PROPS[15]);
					poppingPay.setCallBack(new CallBack() {
						@Override
						public void callback() {
							openChestsNum++;
							TipBar.setMes("宝箱购买成功!");
						}
					});
					addPopping(poppingPay);
				}
				break;
			}
		}else {//签到
			// Past unsigned days need a purchase and get status 2, today's unsigned card flips at
			// once with status 1; future days and flipped cards do nothing.
			Item signItem = signItems[row-1][column];
			// 0 未签到
			int isign=signItem.getStatus();
			// 当前日期
			int currTimeDay = (row - 1) * 6 + column + 1;
			if(day>currTimeDay){//过去的 补签
				if(isign==0){//未签到 才可以翻牌
					DialogBuy poppingPay=new DialogBuy(GameInfo.PROPS[14]);
					poppingPay.setCallBack(new CallBack() {
						@Override
						public void callback() {
							signItems[row-1][column].setStatus(2);
							//翻牌
							ImageAnimation animation=signinAnimations[row-1][column];
							animation.setImages(mask04);
							animation.setFrame(0);
							calSignAward(signItems[row-1][column]);
						}
					});
					addPopping(poppingPay);
				}
			}else if(day==currTimeDay){//当天
				if(isign==0){//未签到 才可以翻牌
					signItems[row-1][column].setStatus(1);
					//翻牌
					ImageAnimation animation=signinAnimations[row-1][column];
					// Shows the flipped face from frame 0 before crediting.
					animation.setImages(mask04);
					animation.setFrame(0);
					calSignAward(signItems[row-1][column]);
				}
			}
			
		}
	}
	
	/** 翻牌后 计算奖励*/
	void calSignAward(Item item){
		// Id 1 adds count to ticket, 2 to fishFood, 4 to lotteryTicket, and 3 adds one chest
		// whatever the count; e.g. {4, 10} shows 奖券x10.
		switch (item.getAwardId()) {
			case 1:
				GameInfo.ticket+=item.getCount();
				break;
			case 2:
				GameInfo.fishFood+=item.getCount();
				break;
			case 3:
				openChestsNum++;
				break;
			case 4:
				GameInfo.lotteryTicket+=item.getCount();
				break;
		}
		connection.saveSummer();
		TipBar.setMes(awardNames[item.getAwardId()-1]+"x"+item.getCount());
	}
	
	private void openChests(){
		// Values 3–5002, 5000 of 10000, give award 3, adding 2 to ticket with awardMes[3]; all
		// others add 2 to fishFood with awardMes[4].
		int random=ToolKit.getRandom(0, 9999);
		// 3 参赛卡 4 超级鱼食
		int award=-1;
		if(random<1){
			award=4;
		}else if(random<3){
			award=4;
		}else if(random<5003){
			award=3;
		}else if(random<10000){
			award=4;
		}
		openChestsNum--;
		if(award==3){
			GameInfo.ticket+=2;
			TipBar.setMes("恭喜获得："+awardMes[3]);
		}else{
			GameInfo.fishFood+=2;
			TipBar.setMes("恭喜获得："+awardMes[4]);
		}
		connection.doSave(1);
		connection.saveSummer();
	}
	
	/**  设置选中状态 行 列*/
	private void setSelect(int newRow,int newColumn){
		// Row 0 forces column 6, so a down press from the back button goes straight to the chest
		// at row 5.
		if(newRow==0){//返回按钮
			row=newRow;
			column=6;
			selectAnimation.setImages(selectImgs01);
			selectAnimation.setPosition(1115, 39);
		}else{
			column=newColumn;
			// The right column has two stops: up/down jumps between row 1 and row 5, and entering
			// from grid rows 4–5 picks 5 while rows 1–3 pick 1.
			if(column==6){//右边的 选择
				if(row!=newRow){//通过上下方向键移动
					if(row<newRow){//原来在上
						row=5;
					}else{//原来在下
						row=1;
					}
				}else{
					//通过左右方向键进入
					if(newRow>3){
						row=5;
					}else{
						row=1;
					}
				}
				selectAnimation.setImages(selectImgs02);
				
				switch (row) {
				case 1:case 2:case 3:
					selectAnimation.setPosition(1052, 150);
					break;
				case 4:case 5:default:
					selectAnimation.setPosition(1050, 605);
					break;
				}
			}else{
				row=newRow;
				selectAnimation.setImages(selectImgs03);
				// The highlight sits 12 px left of and 14 px above its card, e.g. (34, 105)
				// against (46, 119) for row 1, column 0.
				selectAnimation.setPosition(34+column*159, 105+(row-1)*116);
			}
		}
		
		// Every call after the first clicks, even when a clamped key leaves the selection
		// unchanged.
		if (!firstIn) {
			SoundManager.Instance().play("audio/btn.mp3");//声音
		}else{
			firstIn=false;
		}
	}
	
	private boolean firstIn=true;

	@Override
	public void Update() {
		selectAnimation.Update();
		// Only the highlighted card animates; the guard keeps row 0 and column 6 off the grid.
		if(row>0&&column<6)
			signinAnimations[row-1][column].Update();
		chestsAnimation.Update();
	}
	
	@Override
	public void paint(Graphics g) {
		//签到
		
		for (int i = 0; i < signinAnimations.length; i++) {
			 ImageAnimation[] animations=signinAnimations[i];
			 for (int j = 0; j < animations.length; j++) {
				if(animations[j]!=null)
				 animations[j].paint(g);
			}
		}
		
		chestsAnimation.paint(g);
		selectAnimation.paint(g);
		// Capped at 99, the last cell of the digit sheet.
		numText.drawNum(g, Math.min(99,openChestsNum), 1065, 615, Anchor.TOP_HCENTER);
	}
	
}
