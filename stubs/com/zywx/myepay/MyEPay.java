// Stand-in for the MyEPay billing SDK: init reports success to its listener; it takes no payment.
package com.zywx.myepay;

import android.content.Context;

public class MyEPay {
	public static final int INIT_SUCCESS = 0;
	private static final MyEPay sInstance = new MyEPay();

	public static MyEPay getInstance() {
		return sInstance;
	}

	public void init(Context context, MyEPayInitListener listener) {
		listener.onInitFinished(INIT_SUCCESS);
	}
}
