// Stand-in for the MyEPay billing SDK: the listener of its init result.
package com.zywx.myepay;

public interface MyEPayInitListener {
	void onInitFinished(int result);
}
