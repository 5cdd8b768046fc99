/*
 * Main activity that maps the game's view ids to scenes and starts on the sign-in scene. It keeps
 * the screen on and sets the frame timing. It pauses and resumes game audio with the activity's
 * lifecycle. It also receives the DangBei payment result and forwards it to the callback stored on
 * the DangBeiPay singleton.
 */
package com.fendaro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.dalravik.AudioManage;
import com.data.ViewId;
import com.bravoro.wskjPay.DangBeiPay;
import com.talrarel.SignInView;
import com.view.CashView;
import com.view.HelpView;
import com.view.LoadingView;
import com.view.MainView;
import com.view.PoleView;
import com.view.RoleView;
import com.view.TaskView;

import frame.ott.dao.IOttScene;
import frame.ott.game.OttActivity;
import frame.ott.game.core.Time;

public class GameActivity extends OttActivity implements ViewId{

	@Override
	public int getDefaultId() {
		return SIGN;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Keeps the screen from sleeping during play.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		onUserLeaveHint=false;
		Time.timeScale=1;
		Time.fixedTime=60;
	}

	@Override
	public IOttScene getView(int id) {
		switch (id) {
		// The main and sign-in scenes are wrapped in a LoadingView, while the others are built
		// directly.
		case MAIN:return new LoadingView(new MainView());
		case ROLE:return new RoleView();
		case HELP:return new HelpView();
		case CASH:return new CashView();
		case POLE:return new PoleView();
		case TASK:return new TaskView();
		case SIGN:
			return new LoadingView(new SignInView());
		}
		// Any unmapped id gives null.
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {super.onPause();
		AudioManage.Instance().togglePause(true);}
	@Override
	protected void onResume() {super.onResume();
		AudioManage.Instance().togglePause(false);}

	//--------------------------[支付代码]--------------------------
	@Override     
	protected void onActivityResult( int requestCode, int resultCode,    
			Intent data)  {    
		super.onActivityResult(requestCode, resultCode, data);     
		// Request code 0 matches DangBeiPay.pay.
		if  (requestCode ==  0 ) {     
			// When the result is not RESULT_OK, no callback is called.
			if  (resultCode == RESULT_OK) {       
				Bundle bundle = data.getExtras();    
				int back=bundle.getInt("back");  //支付结果（1为成功，其它为失败） 
				String Out_trade_no=bundle.getString("Out_trade_no");  //唯一订单号
				Log.e("back:", String.valueOf(back));
				Log.e("Out_trade_no:", Out_trade_no);
				// Only a back value of 1 counts as success; any other value goes to the failure
				// callback.
				if(back==1){ 
					DangBeiPay.getInstance().callback.sucessCallBack(); 
				}else{ 
					DangBeiPay.getInstance().callback.defeateCallBack(); 
				} 
			}
		}    
	}    
}
