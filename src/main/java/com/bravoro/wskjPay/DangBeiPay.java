/*
 * Starts a DangBei payment for a game prop by launching the SDK's payment activity with the
 * product details as intent extras. The context and callback are stored on a lazily created
 * singleton, so GameActivity.onActivityResult can later pass the result to the same callback. The
 * context must be an Activity, because pay casts it to start the payment screen for a result.
 */
package com.bravoro.wskjPay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.obritor.Prop;

public class DangBeiPay{
	public  Context context ;
	private static DangBeiPay instance;
	public  callback callback;
	
	/**
	 * Lazy creation has no locking, so this relies on being called from one thread.
	 */
	public static DangBeiPay getInstance(){ 
		if (instance==null) {
			instance = new DangBeiPay();
		}
		return instance;
	}
	 
	/**
	 * 支付
	 * @param context
	 * @param prop
	 * @param callback
	 */ 
	public void dangBeiPay(Context context,Prop prop, callback callback){
		// Both fields must be set before pay runs: pay reads context, and the result handler reads
		// callback.
		this.context = context;
		this.callback = callback;
		this.pay(prop.getId(), prop.getName(), String.valueOf(prop.getPrice()), prop.getDescribe());
	} 
 
	/**    
	 * PID 商品ID    
	 * PName商品名称    
	 * PPrice商品价格，单位为元    
	 * PDesc商品描述    
	 * PChannel 当贝渠道号   
	 */ 
	public void pay(int id,String name,String price,String content){    
		Intent intent = new Intent();    
		intent.setClass(context, DangBeiPayActivity.class);    
		intent.putExtra("PID", String.valueOf(id));    
		intent.putExtra("Pname", name);    
		intent.putExtra("Pprice", String.valueOf(price));    
		intent.putExtra("Pdesc", content);    
		intent.putExtra("Pchannel", "YOUR_CHANNEL_ID");    
		((Activity) context).startActivityForResult(intent, 0);    
	}


}
