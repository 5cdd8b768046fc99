package com.dangbei.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the pay SDK's activity (a billing service, not rebuilt here). It takes the game's
 * order (PID, Pname, Pprice, Pdesc, Pchannel), answers at once with an order number of its own and
 * finishes. It answers unpaid (back 0); only a test's own call to answerPaid makes it answer paid
 * (back 1).
 */
public class DangBeiPayActivity extends Activity {
	private static boolean paid;
	private static int orders;

	public static void answerPaid(boolean isPaid) {
		paid = isPaid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent order = getIntent();
		String tradeNo = "STUB" + System.currentTimeMillis() + "-" + (++orders);
		Log.i("DangBeiPay", "order " + tradeNo + ": " + order.getStringExtra("PID") + " "
				+ order.getStringExtra("Pname") + " " + order.getStringExtra("Pprice") + " paid=" + paid);
		Intent result = new Intent();
		result.putExtra("back", paid ? 1 : 0);
		result.putExtra("Out_trade_no", tradeNo);
		setResult(RESULT_OK, result);
		finish();
	}
}
