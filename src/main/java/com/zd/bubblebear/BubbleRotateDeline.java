/*
 * Hosts the Cocos2d-x game activity and links native game code to the analytics and payment SDKs
 * on the Java side. Native code calls the public instance methods: withGold posts a message id to
 * handler. For ids 2 to 13, handler loads a product's name, price, carrier codes and a new random
 * serial into fields, records a charge request and calls doUCPay, while id 30 sets up TalkingData
 * and MyEPay. doUCPay picks a carrier pay code through getPaycode and starts SDKCore.pay. On a
 * type-101 result with ORDER_STATUS "00", the pay callback calls native purchasecomplete with the
 * stored purchase id and logs a success event, so the fields handler sets must still hold that
 * purchase when the callback runs.
 */
package com.zd.bubblebear;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.zywx.myepay.MyEPay;
import com.zywx.myepay.MyEPayInitListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class BubbleRotateDeline extends Cocos2dxActivity implements Cocos2dxGLSurfaceView.onKeyBackTapInterface{
	private final String TAG = getClass().getName();
	
	private Context context ;
	/**
	 * Holds the id of the last product chosen in handler (2 to 13). It is static so
	 * returnuserprop_afterad can read it without an instance, and it stays 0 until the first
	 * purchase message.
	 */
	private static int aduser_pur ;
	/**
	 * The three carrier codes are static because the static getPaycode reads them. Each purchase
	 * case in handler overwrites all three before calling doUCPay.
	 */
	private static String pay_dianxin_code;
    private static String pay_yidong_code;
    private static String pay_liantong_code;
	private AlertDialog m_alert; 
	private String orderserial;
	/**
	 * Eight-digit serial from getSerial, replaced on each purchase request. It keys both
	 * onChargeRequest in handler and onChargeSuccess in the pay callback, and also goes into the
	 * success event as the order number.
	 */
	private String randserial;
	/**
	 * Hold the pending product's name, code and price as strings. The pay error path reads them
	 * back when it calls defray.
	 */
	private  String pay_namestring,pay_paycodestring,pay_pricestring;
	/**
	 * Stays -1 until handler picks a product. The pay success callback passes it to
	 * purchasecomplete and compares it with 2 to 13 to choose which success event to log.
	 */
	private int user_pruchase_id;
	private boolean mShowResult;
	private boolean mUsePhoneFee;
	
	
	static{
		// Runs at class initialisation, before onCreate, so the native methods declared below are
		// bound before any of them can be called.
		System.loadLibrary("cocos2dcpp");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stored so the SDK callback in initUCSDK can build its Toast.
		context = this;
		mShowResult = true;
		mUsePhoneFee = true;
		user_pruchase_id = -1;
		// Registers the application with the pay SDK before initUCSDK installs callbacks and calls
		// init.
		SDKCore.registerEnvironment(getApplication());
		initUCSDK();
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_CREATE);
		// Without this registration, back presses from the GL view would not reach onKeyBackTap.
		Cocos2dxGLSurfaceView.getInstance().addKeyBackTapEventListener(this);
		
	}
	
	/**
	 * Appends eight digits, each from nextInt(10) and so in 0..9, giving a string such as
	 * "04719302". Leading zeros are kept because digits are appended as text, and nothing checks
	 * that two calls differ.
	 */
	private String getSerial() {

        Random rand = new Random();
        StringBuffer sbf = new StringBuffer();

        for (int i = 0; i < 8; i++) {

            int randNum = rand.nextInt(10);

            sbf.append(randNum);

        }

        return sbf.toString();

    }
	
	
	/**
	 * Runs only when handler receives message 30, not in onCreate. It uses the TalkingData device
	 * id both as an anonymous account id and as the user field of the enter-game event.
	 */
	private void initsdkinfo(){
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "bubblebear");
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("用户ID", TalkingDataGA.getDeviceId(this));
		TalkingDataGA.onEvent("进入游戏", map);
	
		// MyEPay init reports back asynchronously, and its result code is only logged.
		MyEPay pay = MyEPay.getInstance();
		pay.init(this, new MyEPayInitListener() {

			@Override
			public void onInitFinished(int paramInt) {
				Log.e(TAG, "初始化返回结果"+paramInt);
			}
		});
	}
	private void showchaping(){
		
	}
	/**
	 * Builds the exit confirmation dialog once and reuses m_alert on later calls. Confirm finishes
	 * the activity and ends the process; cancel goes through dissmissRetryDialog.
	 */
	private void initDialog(){
		if(m_alert == null){
			m_alert = new AlertDialog.Builder(this)
			.setTitle("提醒")
			.setMessage("您是否确定退出？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {
					finish();
					// Ends the whole process, not only this activity.
					System.exit(0);
				}
			})
			.setNegativeButton("取消",
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {
					dissmissRetryDialog();
	           		}
			})
        .create();	
		}
	}
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// Supplies the GL surface that Cocos2dxActivity renders into.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565 with 16-bit depth and 8-bit stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView ;
	}
	
	@Override
	public void onKeyBackTap() {
		// Hands back-key handling to the UC SDK exit flow. Any callback code other than 10 leaves
		// the activity running.
		UCGameSdk.defaultSdk().exit(this, new UCCallbackListener<String>() {

            @Override
            public void callback(int code, String msg) {
                // 10: the user confirmed leaving the game
                if (10 == code) {
                	finish();
                }
            }
        });
	}
	/**
	 * Checks for null and for showing first, so it is harmless if initDialog has not run or the
	 * dialog is already hidden.
	 */
	private void dissmissRetryDialog() {
	    	if (m_alert != null && m_alert.isShowing()) {
	    		m_alert.dismiss();
	    	}
    }
	/**
	 * Does nothing until initDialog has created m_alert, and does not show the dialog a second
	 * time while it is visible.
	 */
	private void showRetryDialog(){
	    	if (m_alert != null && !m_alert.isShowing()) {
	    		m_alert.show();
	    	}
	}	
	//充值接口定义
	void defray(String billindex,String propID,String name,String price){
	}
	/**
	 * Static accessor that returns getContext() typed as a plain Object.
	 */
	public static Object getInstance(){
		return getContext();
	}

	/**
	 * Wraps id in a Message and posts it, so the purchase or setup work runs on the looper that
	 * handler was bound to when the activity was constructed. idc is not used. Ids with no case in
	 * handler, such as 1 or 14, fall to the default branch and do nothing.
	 */
	public void withGold(int id,int idc){
		Message mm = new Message();
		mm.what = id ;
		handler.sendMessage(mm);
	}
	/**
	 * Builds the mission name from the level number, so level 5 gives "Enter_Lvl_5". The second
	 * argument is not used here or in the similar methods below.
	 */
	public void enterLvl(int _lvl ,int _arg ){
		String enterstr = String.format("Enter_Lvl_%d", _lvl);
		TDGAMission.onBegin(enterstr);		
	}
	public void winLvl(int _lvl,int _arg ){
		String enterstr = String.format("Win_Lvl_%d", _lvl);
		TDGAMission.onCompleted(enterstr);
	}
	/**
	 * Records the mission as failed, with the fixed cause "losegame".
	 */
	public void loseLvl(int _lvl,int _arg ){
		String enterstr = String.format("Lose_Lvl_%d", _lvl);
		TDGAMission.onFailed(enterstr, "losegame");
	}
	/**
	 * Pre-game and in-game uses go to TDGAItem.onUse with count 1 but different prefixes, so prop
	 * 3 is counted as "UsePropPregame_3" and "UsePropIngame_3" separately.
	 */
	public void usePropPregame(int _prop,int _arg ){
		String enterstr = String.format("UsePropPregame_%d", _prop);
		TDGAItem.onUse(enterstr, 1);
	}
	public void usePropIngame(int _prop ,int _arg ){
		String enterstr = String.format("UsePropIngame_%d", _prop);
		TDGAItem.onUse(enterstr, 1);
	}
	@Override
	protected void onResume() {
		// Forwards each resume to TalkingData and then to the UC SDK lifecycle after the
		// superclass has run.
		super.onResume();	
		TalkingDataGA.onResume(this);
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESUME);
	}
	@Override
	protected void onPause() {
		// Pause follows the same order as resume: superclass first, then TalkingData, then the UC
		// SDK.
		super.onPause();
		TalkingDataGA.onPause(this);
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_PAUSE);	
	}
	
	/**
	 * Returns the product id of the last purchase request. It is not reset when a payment succeeds
	 * or fails.
	 */
	public static int returnuserprop_afterad() {
		return aduser_pur;
	}
	/**
	 * Dispatches on message id. Each case from 2 to 13 sets the product name, price and code
	 * fields, the three carrier codes and a new randserial, and records onChargeRequest with the
	 * integer amount in CNY. It then sets both purchase ids to the case id and calls doUCPay with
	 * a two-decimal price. For example, id 3 loads 幸运礼包, price 8, carrier codes 002/002/TOOL2, and
	 * calls doUCPay("幸运礼包", "8.00", "01").
	 */
	private Handler handler = new Handler() {
	@Override
	public void handleMessage(Message msg) {	
		super.handleMessage(msg);
	    switch (msg.what) {
	    case 2: {			
			    pay_namestring = "超值礼包";
			    pay_pricestring = "10";
	            pay_paycodestring = "00";
	         	// Must be set before doUCPay, because getPaycode reads these static codes while it
	         	// builds the intent.
	         	pay_yidong_code = "001";
                pay_liantong_code = "001";
                pay_dianxin_code = "TOOL1";
	            // A new serial for each request, so the later onChargeSuccess refers to this
	            // charge request.
	            randserial = getSerial();

				 TDGAVirtualCurrency.onChargeRequest(randserial, "超值礼包", 10, "CNY", 1, "MyEpay");
				 // Set before doUCPay, because the pay callback reads it to credit the product
				 // through purchasecomplete.
				 user_pruchase_id = 2;	        
				 aduser_pur = 2;
				 doUCPay("超值礼包", "10.00", "00");
				 break;
	    }
		case 3: {
			 pay_namestring = "幸运礼包";
			 pay_pricestring = "8";
			 pay_paycodestring = "01";
			 pay_yidong_code = "002";
             pay_liantong_code = "002";
             pay_dianxin_code = "TOOL2";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "幸运礼包", 8, "CNY", 1, "MyEpay");

			 aduser_pur = 3;
			 user_pruchase_id = 3;
			 doUCPay("幸运礼包", "8.00", "01");
			 break;
		}	
		case 4: {
			
			pay_namestring = "皇家特权";
			pay_pricestring = "10";
			pay_paycodestring = "02";
			 pay_yidong_code = "003";
             pay_liantong_code = "003";
             pay_dianxin_code = "TOOL3";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "皇家特权", 10, "CNY", 1, "MyEpay");

			user_pruchase_id = 4;
			aduser_pur = 4;
			 doUCPay("皇家特权", "10.00", "02");
			 break;
		}
		case 5: {
			pay_namestring = "无限体力";
			pay_pricestring = "10";
			pay_paycodestring = "03";
			 pay_yidong_code = "004";
             pay_liantong_code = "004";
             pay_dianxin_code = "TOOL4";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "无限体力", 10, "CNY", 1, "MyEpay");
			user_pruchase_id = 5;
			aduser_pur = 5;
			 doUCPay("无限体力", "10.00", "03");
			 break;
		}
		case 6: {
			pay_namestring = "立即复活";
			pay_pricestring = "6";
			pay_paycodestring = "04";
			 pay_yidong_code = "005";
             pay_liantong_code = "005";
             pay_dianxin_code = "TOOL5";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "立即复活", 6, "CNY", 1, "MyEpay");
			user_pruchase_id = 6;
			aduser_pur = 6;
			 doUCPay("立即复活", "6.00", "04");
			 break;
		}
		case 7: {
			pay_namestring = "抽奖";
			pay_pricestring = "10";
			pay_paycodestring = "05";
			 pay_yidong_code = "006";
             pay_liantong_code = "006";
             pay_dianxin_code = "TOOL6";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "抽奖", 10, "CNY", 1, "MyEpay");
			user_pruchase_id = 7;
			aduser_pur = 7;
			 doUCPay("抽奖", "10.00", "05");
			 break;
		}
		case 8: {
			pay_namestring = "十连抽";
			pay_pricestring = "10";
			pay_paycodestring = "06";
			 pay_yidong_code = "007";
             pay_liantong_code = "007";
             pay_dianxin_code = "TOOL7";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "十连抽", 10, "CNY", 1, "MyEpay");
			user_pruchase_id = 8;
			aduser_pur = 8;
			 doUCPay("十连抽", "10.00", "06");
			 break;
		}
		case 9: {
			pay_namestring = "体力补给";
			pay_pricestring = "2";
			pay_paycodestring = "07";
			 pay_yidong_code = "008";
             pay_liantong_code = "008";
             pay_dianxin_code = "TOOL8";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "体力补给", 2, "CNY", 1, "MyEpay");
			user_pruchase_id = 9;
			aduser_pur = 9;
			 doUCPay("体力补给", "2.00", "07");
			 break;
		}
		case 10: {
			pay_namestring = "商店2元";
			pay_pricestring = "2";
			pay_paycodestring = "08";
			 pay_yidong_code = "009";
             pay_liantong_code = "009";
             pay_dianxin_code = "TOOL9";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "商店2元", 2, "CNY", 1, "MyEpay");
			 user_pruchase_id = 10;
			 aduser_pur = 10;
			 doUCPay("商店2元", "2.00", "08");
			 break;
		}
		case 11: {
			pay_namestring = "商店4元";
			pay_pricestring = "4";
			pay_paycodestring = "09";
			 pay_yidong_code = "010";
             pay_liantong_code = "010";
             pay_dianxin_code = "TOOL10";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "商店4元", 4, "CNY", 1, "MyEpay");
			user_pruchase_id = 11;
			aduser_pur = 11;
			 doUCPay("商店4元", "4.00", "09");
			 break;
		}
		case 12: {
			pay_namestring = "商店8元";
			pay_pricestring = "8";
			pay_paycodestring = "10";
			 pay_yidong_code = "011";
             pay_liantong_code = "011";
             pay_dianxin_code = "TOOL11";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "商店8元", 8, "CNY", 1, "MyEpay");
			user_pruchase_id = 12;
			aduser_pur = 12;
			 doUCPay("商店8元", "8.00", "10");
			 break;
		}
		case 13: {
			pay_namestring = "商店10元";
			pay_pricestring = "10";
			pay_paycodestring = "11";
			 pay_yidong_code = "012";
             pay_liantong_code = "012";
             pay_dianxin_code = "TOOL12";
             randserial = getSerial();
			 TDGAVirtualCurrency.onChargeRequest(randserial, "商店10元", 10, "CNY", 1, "MyEpay");
			user_pruchase_id = 13;
			aduser_pur = 13;
			 doUCPay("商店10元", "10.00", "11");
			 break;
		}
		case 40:
		    showchaping();
		    break;		
		// The only path that initialises TalkingData and MyEPay.
		case 30:
			initsdkinfo();
		    break;
	    default:
	    	break;
	    	}
		}
	};
		
	/**
	 * Implemented in the cocos2dcpp library loaded above. purchasecomplete receives the purchase
	 * id after a successful payment.
	 */
	public native void exitgame();
	public native void openmusic(int isopen);
	public native void purchasecomplete(int purchaseid);


	/**
	 * Installs the callbacks in slots 1 and 0 first, then calls init with a bundle holding the app
	 * id and key. Any exception from init is caught, so onCreate continues.
	 */
	public void initUCSDK() {
        UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
            
            // response type 100: pay init finished, 101: pay result
            @Override
            public void onSuccessful(int statusCode, Response response) {
                // Type 100 only logs that payment is ready; type 101 carries a payment result.
                if(response.getType() == 100){
                	Log.d(TAG, "支付初始化成功，可以调用支付接口了");
                } else if(response.getType() == 101) {
                	
                	// Sets the response message to "00" before the data is parsed.
                	response.setMessage("00");
                    try {
                        // Parses only non-empty data. getString throws JSONException if any of the
                        // seven required keys is missing; that exception is caught and printed,
                        // and no toast is shown. EXT_INFO and ATTACH_INFO use optString, which
                        // yields an empty string when the key is absent.
                        if (!TextUtils.isEmpty(response.getData())) {
                        	JSONObject json = new JSONObject(response.getData());
                        	// 	获取返回的数据中的CP 订单号
                        	String cpOrderId = json.getString("CP_ORDER_ID");
                        	// 	获取返回的数据中的CP TRADE_ID
                        	String tradeId = json.getString("TRADE_ID");
                        	// 	获取返回的数据中的CP PAY_MONEY
                        	String payMoney = json.getString("PAY_MONEY");
                        	// 	获取返回的数据中的CP PAY_TYPE
                        	String payType = json.getString("PAY_TYPE");
                        	String orderStatus = json.getString("ORDER_STATUS");
                        	// 	获取返回的数据中的CP ORDER_FINISH_TIME
                        	String orderFinishTime = json.getString("ORDER_FINISH_TIME");
                        	// 	获取返回的数据中的CP PRO_NAME
                        	String proName = json.getString("PRO_NAME");
                        	// 	获取返回的数据中的CP EXT_INFO
                        	String extraInfo = json.optString("EXT_INFO");
                        	// 	获取返回的数据中的CP ATTACH_INFO
                        	String customInfo = json.optString("ATTACH_INFO");
                        	// On this path only the order status is used, shown in a toast.
                        	// Crediting the product happens in the callback that doUCPay installs.
                        	Toast.makeText(context,"成功"+orderStatus, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            @Override
            public void onErrorResponse(SDKError error) {
            	String errorMsg = error.getMessage();
                if(TextUtils.isEmpty(errorMsg) ) {
                	
                }
            }
        });
        
        UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
            @Override
        	public void callback(int statuscode, String msg){
                switch(statuscode){
                    case 0:
                    	
                        break;
                    default:
                        
                    	if(TextUtils.isEmpty(msg))
                        {
                    	
                        }
                }
           }
        });
        
        try{
        	Bundle payInitData = new Bundle();
        	payInitData.putString("app_id", "YOUR_APP_ID");
    		payInitData.putString("app_key", "YOUR_APP_KEY");
    		UCGameSdk.defaultSdk().init(this, payInitData);
        } catch (Exception e){
        	
        }
    }
	
	/**
	 * Builds the pay intent from the app name, the product name, an amount string such as "8.00",
	 * and a pay code chosen by the SIM's carrier, then calls SDKCore.pay with a callback. That
	 * callback either credits the product and logs success, or calls defray on error.
	 */
	public void doUCPay(String pro_name,String pro_price,String pro_paycode) {
        Intent payIntent = new Intent();
 
		payIntent.putExtra("app_name", "欢乐泡泡熊");
        payIntent.putExtra("product_name", pro_name);
        payIntent.putExtra("order_amount", pro_price);
        // Reads the static carrier codes that handler set for this purchase. It yields an empty
        // string when the SIM is not ready or the carrier is not one of the three known ones.
        payIntent.putExtra("pay_code", getPaycode(getApplicationContext()));
        try {
            SDKCore.pay(this, payIntent, new SDKCallbackListener() {
                // response type 100: pay init finished, 101: pay result
                @Override
                public void onSuccessful(int statusCode, Response response) {
                    if(response.getType() == 100){

                        
                    } else if(response.getType() == 101) {
                    	
                    	// Sets the response message to "00" before parsing, as in the callback in
                    	// initUCSDK.
                    	response.setMessage("00");
                        try {
                            // Empty data skips crediting entirely. A missing required key throws
                            // before the status check, so that purchase is not credited either.
                            if (!TextUtils.isEmpty(response.getData())) {
                            	JSONObject json = new JSONObject(response.getData());
                            	// 	获取返回的数据中的CP 订单号
                            	String cpOrderId = json.getString("CP_ORDER_ID");
                            	// 	获取返回的数据中的CP TRADE_ID
                            	String tradeId = json.getString("TRADE_ID");
                            	// 	获取返回的数据中的CP PAY_MONEY
                            	String payMoney = json.getString("PAY_MONEY");
                            	// 	获取返回的数据中的CP PAY_TYPE
                            	String payType = json.getString("PAY_TYPE");
                            	String orderStatus = json.getString("ORDER_STATUS");
                            	// 	获取返回的数据中的CP ORDER_FINISH_TIME
                            	String orderFinishTime = json.getString("ORDER_FINISH_TIME");
                            	// 	获取返回的数据中的CP PRO_NAME
                            	String proName = json.getString("PRO_NAME");
                            	// 	获取返回的数据中的CP EXT_INFO
                            	String extraInfo = json.optString("EXT_INFO");
                            	// 	获取返回的数据中的CP ATTACH_INFO
                            	String customInfo = json.optString("ATTACH_INFO");
                            	// Only status "00" credits the purchase. The id goes to native
                            	// purchasecomplete before the branches, so an id outside 2..13
                            	// still reaches native code but logs no event.
                            	if (orderStatus.equals("00")) {
                            		purchasecomplete(user_pruchase_id);
                            		// Each branch logs 计费成功 with the amount, name, serial, point
                            		// code and device id, then marks the charge under randserial
                            		// as succeeded. For id 2 that is amount 10 and point "00",
                            		// matching handler case 2.
                            		if(user_pruchase_id == 2){
                            			Map<String, Object> map = new HashMap<String, Object>();
        								map.put("计费点金额", 10);
        								map.put("计费点名字", "超值礼包");
        								map.put("订单号", randserial);
        								map.put("计费点编号", "00");
        								map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
        								TalkingDataGA.onEvent("计费成功", map);       						
        								TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 3){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 8);
    									map.put("计费点名字", "幸运礼包");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "01");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 4){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 10);
    									map.put("计费点名字", "皇家特权");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "02");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 5){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 10);
    									map.put("计费点名字", "无限体力");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "03");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 6){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 6);
    									map.put("计费点名字", "立即复活");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "04");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 7){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 10);
    									map.put("计费点名字", "全部抽取");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "05");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 8){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 10);
    									map.put("计费点名字", "十连抽");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "06");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 9){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 2);
    									map.put("计费点名字", "体力 补给");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "07");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 10){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 2);
    									map.put("计费点名字", "商店2元");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "08");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 11){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 4);
    									map.put("计费点名字", "商店4元");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "09");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 12){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 8);
    									map.put("计费点名字", "商店8元");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "10");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                                	}else if(user_pruchase_id == 13){
                                		Map<String, Object> map = new HashMap<String, Object>();
    									map.put("计费点金额", 10);
    									map.put("计费点名字", "商店10元");
    									map.put("订单号", randserial);
    									map.put("计费点编号", "11");
    									map.put("用户ID", TalkingDataGA.getDeviceId(BubbleRotateDeline.this));
    									TalkingDataGA.onEvent("计费成功", map);       						
    									TDGAVirtualCurrency.onChargeSuccess(randserial);
                            		}
                            	}
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onErrorResponse(SDKError error) {
                	String errorMsg = error.getMessage();
                    if(TextUtils.isEmpty(errorMsg) ) {

                    }
                    // Every pay error passes the pending product's code, name and price strings to
                    // defray, with an empty first argument.
                    defray("", pay_paycodestring, pay_namestring, pay_pricestring);
                }
            });
        }catch(Exception e) {
        	// Exceptions thrown by SDKCore.pay itself are caught and printed, so the purchase
        	// request ends without a callback.
        	e.printStackTrace();
        }
    }

	/**
	 * Parses the whole MCC+MNC string as one int and maps it to 1, 2 or 3. For example, "46001"
	 * gives 2 and "46011" gives 3. The result is -1 for empty input, for unlisted codes, and for
	 * non-numeric text, since a parse failure leaves mnc at 0, which matches no case.
	 */
	public  static int getOperatorByMnc(String mccmnc) {

	    int ret = -1;

	    if (TextUtils.isEmpty(mccmnc)) {
	        return ret;
	    }
	    int mnc = 0;
	    try {
	        mnc = Integer.parseInt(mccmnc);
	    } catch (NumberFormatException e) {
	        e.printStackTrace();
	    }
	   
	    switch (mnc) {
	    case 46000:
	    case 46002:
	    case 46007:
	    case 46020:
	        ret = 1;//yidong
	        break;
	    case 46001:
	    case 46006:
	        ret = 2;//liantong
	        break;
	    case 46003:
	    case 46005:
	    case 46011:
	        ret = 3;//dianxin
	        break;
	    default:
	        break;
	    }
	    return ret;
	}

	/**
	 * True only for SIM_STATE_READY; absent, locked or unknown SIM states all give false.
	 */
	public static boolean getSimState(Context ctx){
        TelephonyManager telephonyManager = 
          (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        return (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY); 
    }

	/**
	 * Returns the SIM operator string, or "" when the SIM is not ready or the operator is null.
	 * Either way getOperatorByMnc maps the result to -1.
	 */
	public static String getOperator(Context ctx) {
        String type = "";
        if( getSimState(ctx) ){
            TelephonyManager telephonyManager = 
              (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSimOperator();
            if( operator != null ){
                type = operator;
            }
        }
        return type;
    }
	/**
	 * Chains getOperator and getOperatorByMnc, then returns the carrier code for that result. For
	 * example, operator "46003" maps to 3 and returns pay_dianxin_code, which is "TOOL3" after
	 * handler case 4. Any other result returns "".
	 */
	private static String getPaycode(Context ctx)
	{
		int operator = getOperatorByMnc(getOperator(ctx));
		String strpaycode = "";
	    switch (operator)
	    {
		  case 1:
		  {
		    strpaycode = pay_yidong_code;
		    break;
		  }
		  case 2:
		  {
		    strpaycode = pay_liantong_code;
		    break;
		  }
		  case 3:
		  {
		    strpaycode = pay_dianxin_code;
		    break;
		  }
		  default:
			break;
	    }
	    return strpaycode;
	}
}
