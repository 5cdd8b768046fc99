/*
 * Saves the game's global state to local preferences as JSON and reads it back. Slot 1 holds the
 * main save, slot -1 holds an "init" marker and slot 2 holds the sign-in data. On startup,
 * initNetData either writes the first save or loads it. doGet also resets the daily gift flag on a
 * new day and the case counts on a new month, then saves again. doSave and doGet must keep the
 * same field order and indexes.
 */
package com.net;

import android.content.pm.PackageManager;
import android.util.Log;

import com.data.GameInfo;
import com.obritor.Task;
import com.talrarel.Item;
import com.talrarel.SignInView;
import com.talrarel.SummerData;

import frame.ott.game.core.OttSystem;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetConnection{
	
	/**
	 * Static, so one handler, built from the current screen activity, is shared by every instance.
	 */
	static NetHander netHander;

	public NetConnection() {
		if(netHander==null){
			netHander = new NetHander(OttSystem.screenActivity);
		}
	}
	
	/**
	 * 首次运行时保存本地数据，否则读取已保存的数据*/
	public void initNetData(){
		try {
			Log.i("login", "初始化数据");
			
			// Without the marker in slot -1, the current values are saved as the first save before
			// the marker is written.
			if(!"init".equals(netHander.getGameData(-1))){//数据是否已初始化过
				doSave(1);//保存本地数据
				netHander.saveGameData("init", -1);//创建标志位
			}else{
				doGet(1);//读取已保存的数据
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存 */
	public void doSave(int command){
		
		JSONObject jo;
		try {
			jo = new JSONObject();
			JSONArray otherArray = new JSONArray();
			// Position 0 holds the save timestamp, which doGet compares with the current date to
			// decide the resets.
			otherArray.put(getDate());
			otherArray.put(GameInfo.fishFood);
			otherArray.put(GameInfo.lotteryTicket);
			otherArray.put(GameInfo.ticket);
			otherArray.put(GameInfo.energy);
			otherArray.put(GameInfo.IsGift);
			otherArray.put(GameInfo.roleId);
			otherArray.put(GameInfo.poleId);
			jo.put("other", otherArray);
			JSONArray roleArray = new JSONArray();
			// Index 0 is skipped here, and doGet reads entry i-1 back into bean i.
			for(int i=1;i<GameInfo.ROLE_BEANS.length;i++){
				roleArray.put(GameInfo.ROLE_BEANS[i].isLock());
			}
			jo.put("role", roleArray);
			JSONArray poleArray = new JSONArray();
			for(int i=1;i<GameInfo.POLE_BEANS.length;i++){
				poleArray.put(GameInfo.POLE_BEANS[i].isLock());
			}
			jo.put("pole", poleArray);
			JSONArray taskArray = new JSONArray();
			for(int i=0;i<GameInfo.TASKS.length;i++){
				Task task = GameInfo.TASKS[i];
				// Each task is stored as a triple of level, fishing count and finished flag.
				JSONArray array = new JSONArray();
				array.put(task.getLv());
				array.put(task.getFishingNum());
				array.put(task.isFinish());
				taskArray.put(array);
			}
			jo.put("task", taskArray);
			
			JSONArray caseNumsArray = new JSONArray();
			for(int i=0;i<GameInfo.caseNums.length;i++){
				caseNumsArray.put(GameInfo.caseNums[i]);
			}
			jo.put("caseNums", caseNumsArray);
			
			System.out.println("保存信息："+jo.toString());
			netHander.saveGameData(jo.toString(), 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**格式化日期+时间，成“yyyyMMddHHmmssSSS”*/
	public static String getDate() {
		Calendar ca = Calendar.getInstance();    
		ca.setTime(new Date(System.currentTimeMillis()));
		StringBuffer sb = new StringBuffer();
		int year = ca.get(Calendar.YEAR);  //获取年份    
		int month = ca.get(Calendar.MONTH)+1;  //获取月份    
		int date = ca.get(Calendar.DATE);  //获取日    
		int hour = ca.get(Calendar.HOUR_OF_DAY);  //小时    
		int minute = ca.get(Calendar.MINUTE);  //分    
		int second = ca.get(Calendar.SECOND);    //秒   
		int millisecond = ca.get(Calendar.MILLISECOND);    //毫秒  
		sb.append(dataCover(year,4));
		sb.append(dataCover(month,2));
		sb.append(dataCover(date,2));
		sb.append(dataCover(hour,2));
		sb.append(dataCover(minute,2));
		sb.append(dataCover(second,2));
		sb.append(dataCover(millisecond,3));
		return sb.toString();
	}
	static private String dataCover(int num,int len){
		String s= String.valueOf(num);
		// Pads with leading zeros up to len but never truncates, e.g. (7,3) gives "007" and
		// (1234,2) gives "1234".
		for(int i=s.length();i<len;i++){
			// 0+s is string concatenation, which prepends the character '0'.
			s=0+s;
		}
		return s;
	}
	/**
	 * 提取  */
	public void doGet(int command){
		try {
			String data = netHander.getGameData(1);
			
			JSONObject jo = new JSONObject(data);
			JSONArray otherArray = new JSONArray (jo.getString("other"));
			String loginTime = otherArray.getString(0);
			GameInfo.fishFood=otherArray.getInt(1);
			GameInfo.lotteryTicket=otherArray.getInt(2);
			GameInfo.ticket=otherArray.getInt(3);
			GameInfo.energy=otherArray.getInt(4);
			GameInfo.IsGift=otherArray.getBoolean(5);
			GameInfo.roleId=otherArray.getInt(6);
			GameInfo.poleId=otherArray.getInt(7);
			

			JSONArray roleArray = new JSONArray (jo.getString("role"));
			for(int i=1;i<GameInfo.ROLE_BEANS.length;i++){
				GameInfo.ROLE_BEANS[i].setLock(roleArray.getBoolean(i-1));
			}
			JSONArray poleArray = new JSONArray (jo.getString("pole"));
			
			for(int i=1;i<GameInfo.POLE_BEANS.length;i++){
				GameInfo.POLE_BEANS[i].setLock(poleArray.getBoolean(i-1));
			}
			JSONArray taskArray = new JSONArray (jo.getString("task"));
			for(int i=0;i<GameInfo.TASKS.length;i++){
				Task task = GameInfo.TASKS[i];
				JSONArray array = new JSONArray (taskArray.getString(i));
				task.setLv(array.getInt(0));
				task.setFishingNum(array.getInt(1));
				task.setFinish(array.getBoolean(2));
			}
			JSONArray caseNumsArray = new JSONArray(jo.getString("caseNums"));
			for(int i=0;i<GameInfo.caseNums.length;i++){
				GameInfo.caseNums[i] = caseNumsArray.getInt(i);
			}
			//每日重置礼包状态，每月重置caseNums
			int saveTime = Integer.parseInt(loginTime.substring(0,8));
			int currTime = Integer.parseInt(getDate().substring(0, 8));
			boolean isSave = false;
			
			Log.i("login", "currTime"+currTime+"|saveTime:"+saveTime);
			if(currTime > saveTime){
				if(GameInfo.IsGift==true){
					GameInfo.IsGift = false;
					isSave = true;
				}
			}
			// Dividing by 100 drops the day and leaves yyyyMM, so this is true only when the month
			// has changed.
			if(currTime/100 > saveTime/100){
				isSave = true;
				GameInfo.caseNums=new int[]{99,20,5,2};
			}
			
			// Saves only when a reset changed something.
			if(isSave)
				doSave(1);
		} catch (Exception e) {
		}
	}

	
	public void getSummer(){
		try {
			String data = netHander.getGameData(2);
			Log.i("summer", "get:"+data);
			// With no stored sign-in data, the current in-memory statuses are written as the first
			// save.
			if(data==null || data.equals("")){
				saveSummer();
			}else{
				JSONObject jo = new JSONObject(data);
				Item[][] signItems = SummerData.signItems;
				
				JSONArray signArray = new JSONArray(jo.getString("signItems"));
							
				for(int i=0;i<signItems.length;i++) {
					Item[] items = signItems[i];
					JSONArray itemsArray = new JSONArray(signArray.getString(i));
					for(int j=0;j<items.length;j++){
						items[j].setStatus(itemsArray.getInt(j));
					}
				}
				// The chest count is optional, so data saved without it still loads.
				if(jo.has("openChestsNum"))
					SignInView.openChestsNum=jo.getInt("openChestsNum");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	public void saveSummer(){
		JSONObject jo;
		try {
			jo = new JSONObject();
			Item[][] signItems = SummerData.signItems;
			
			JSONArray signArray = new JSONArray();
			for(int i=0;i<signItems.length;i++) {
				Item[] items = signItems[i];
				JSONArray itemsArray = new JSONArray();
				for(int j=0;j<items.length;j++){
					itemsArray.put(items[j].getStatus());
				}
				signArray.put(itemsArray);
			}
			jo.put("signItems", signArray);
			jo.put("openChestsNum", SignInView.openChestsNum);
			
			Log.i("summer", "save:"+jo.toString());
			netHander.saveGameData(jo.toString(), 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	
	

}
