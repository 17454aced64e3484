// Stand-in for the UC game SDK (sign-in and pay front end): keeps the game's listeners,
// reports init, logs lifecycle stages and asks before the game exits. No UC service is reached.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import java.util.HashMap;
import java.util.Map;

public class UCGameSdk {
	public static final int EXIT_CONFIRMED = 10;
	public static final int EXIT_CANCELLED = 11;
	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk sInstance = new UCGameSdk();
	private final Map<Integer, Object> mCallbacks = new HashMap<Integer, Object>();

	public static UCGameSdk defaultSdk() {
		return sInstance;
	}

	public void setCallback(int type, Object listener) {
		mCallbacks.put(type, listener);
	}

	/** The pay listener registered for type 1, which also hears every pay result. */
	public SDKCallbackListener payListener() {
		return (SDKCallbackListener) mCallbacks.get(1);
	}

	@SuppressWarnings("unchecked")
	public void init(Activity activity, Bundle data) {
		Log.i(TAG, "init app_id=" + data.getString("app_id") + " app_key=" + data.getString("app_key"));
		UCCallbackListener<String> init = (UCCallbackListener<String>) mCallbacks.get(0);
		if (init != null) {
			init.callback(0, "init success");
		}
		SDKCallbackListener pay = payListener();
		if (pay != null) {
			pay.onSuccessful(0, new Response(Response.LISTENER_TYPE_INIT, ""));
		}
	}

	public void lifeCycle(Activity activity, ActivityLifeCycle stage) {
		Log.i(TAG, "lifeCycle " + stage + " " + activity.getClass().getSimpleName());
	}

	public void exit(Activity activity, final UCCallbackListener<String> listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Leave the game?")
				.setPositiveButton("Leave", (dialog, which) -> listener.callback(EXIT_CONFIRMED, "exit"))
				.setNegativeButton("Stay", (dialog, which) -> listener.callback(EXIT_CANCELLED, "stay"))
				.show();
	}
}
