// Stand-in for the UC pay SDK, billing that can't be had here: it logs each pay request and answers
// unpaid. Only a test's own call to setNextOrderStatus makes the next pay report an order with that status.
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCore {
	private static final String TAG = "SDKCore";
	private static String sNextOrderStatus;

	public static void registerEnvironment(Application application) {
		Log.i(TAG, "registerEnvironment " + application.getPackageName());
	}

	/** For tests only: the order status that the next pay reports. */
	public static void setNextOrderStatus(String status) {
		sNextOrderStatus = status;
	}

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
		String name = extra(intent, "product_name");
		String amount = extra(intent, "order_amount");
		String payCode = extra(intent, "pay_code");
		Log.i(TAG, "pay product_name=" + name + " order_amount=" + amount + " pay_code=" + payCode);
		String status = sNextOrderStatus;
		sNextOrderStatus = null;
		if (status == null) {
			listener.onErrorResponse(new SDKError("not paid: no billing service here"));
			return;
		}
		JSONObject data = new JSONObject();
		try {
			data.put("CP_ORDER_ID", extra(intent, "cp_order_id"));
			data.put("TRADE_ID", UUID.randomUUID().toString());
			data.put("PAY_MONEY", amount);
			data.put("PAY_TYPE", payCode);
			data.put("ORDER_STATUS", status);
			data.put("ORDER_FINISH_TIME", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
			data.put("PRO_NAME", name);
			data.put("EXT_INFO", extra(intent, "app_name"));
			data.put("ATTACH_INFO", extra(intent, "attach_info"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Response response = new Response(Response.LISTENER_TYPE_PAY, data.toString());
		listener.onSuccessful(0, response);
		SDKCallbackListener global = UCGameSdk.defaultSdk().payListener();
		if (global != null) {
			global.onSuccessful(0, response);
		}
	}

	private static String extra(Intent intent, String key) {
		String value = intent.getStringExtra(key);
		return value == null ? "" : value;
	}
}
