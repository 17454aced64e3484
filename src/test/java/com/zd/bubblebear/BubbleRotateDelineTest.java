/*
 * Drives the game's BubbleRotateDeline activity under Robolectric and checks what it did through
 * the Android log, toasts and dialogs, not through real billing or analytics. Each test gets a
 * freshly launched activity from launch. Each test calls idle after a purchase request so that
 * work queued on the main looper finishes before it asserts. The log helper joins every message of
 * one tag, so a test can compare what the pay SDK, the analytics calls and the game bridge (tag
 * cocos2dcpp) received. setSim sets the SIM state and operator code that choose the pay code.
 */
package com.zd.bubblebear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.uc.paysdk.SDKCore;

import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BubbleRotateDelineTest {
	private ActivityController<BubbleRotateDeline> controller;
	private BubbleRotateDeline activity;

	@Before
	public void launch() {
		// setup() runs the activity through create, start and resume, so every test begins with
		// the resume already logged, which the exact log in levelsPropsAndSessionsAreRecorded
		// expects first.
		controller = Robolectric.buildActivity(BubbleRotateDeline.class).setup();
		activity = controller.get();
	}

	@Test
	public void launchShowsTheGameViewAndInitialisesUc() {
		Intent main = activity.getPackageManager().getLaunchIntentForPackage("com.zd.bubblebear");
		assertEquals(BubbleRotateDeline.class.getName(), main.getComponent().getClassName());
		Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(Cocos2dxGLSurfaceView.getInstance(), view);
		// The chooser is read by reflection from GLSurfaceView's private field; the activity must
		// ask for a 5-6-5 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		for (String[] size : new String[][] {{"mRedSize", "5"}, {"mGreenSize", "6"}, {"mBlueSize", "5"},
				{"mAlphaSize", "0"}, {"mDepthSize", "16"}, {"mStencilSize", "8"}}) {
			// Each size is compared as a string and the field name is the failure message, so a
			// wrong size names its field.
			assertEquals(size[0], size[1], String.valueOf((Object) ReflectionHelpers.getField(chooser, size[0])));
		}
		assertTrue(log("UCGameSdk").contains("init app_id=YOUR_APP_ID app_key=YOUR_APP_KEY"));
		assertTrue(log(BubbleRotateDeline.class.getName()).contains("支付初始化成功，可以调用支付接口了"));
		assertSame(activity, BubbleRotateDeline.getInstance());
	}

	@Test
	public void backAsksBeforeLeaving() {
		// Nothing may be showing yet, so the dialog fetched after the key press must belong to
		// that press.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		AlertDialog dialog = pressBack();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		pressBack().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void paidPurchaseReachesTheGameWithTheOperatorsPayCode() {
		// Each row pairs a SIM operator code with the pay code it must produce: 46000 and 46001
		// both give 001, and 46003 gives TOOL1.
		for (String[] sim : new String[][] {{"46000", "001"}, {"46001", "001"}, {"46003", "TOOL1"}}) {
			// The log is cleared so the exact equality checks see only this round's purchase.
			ShadowLog.clear();
			setSim(TelephonyManager.SIM_STATE_READY, sim[0]);
			// Without this the next pay reports an error instead of an order; status 00 is the one
			// that reaches the game.
			SDKCore.setNextOrderStatus("00");
			activity.withGold(2, 0);
			idle();
			assertEquals("pay product_name=超值礼包 order_amount=10.00 pay_code=" + sim[1] + "\n", log("SDKCore"));
			assertEquals("purchasecomplete 2\n", log("cocos2dcpp"));
			String talkingData = log("TalkingData");
			assertTrue(talkingData.contains(" 超值礼包 10.0 CNY 1.0 MyEpay"));
			assertTrue(talkingData.contains("onEvent 计费成功"));
			assertTrue(talkingData.contains("onChargeSuccess "));
			assertEquals("成功00", ShadowToast.getTextOfLatestToast());
		}
		// Every round bought product 2, so the static accessor must report 2.
		assertEquals(2, BubbleRotateDeline.returnuserprop_afterad());
	}

	@Test
	public void unpaidOrFailedOrderGrantsNothing() {
		// No status is set here, so this first pay fails outright; the second reports status 01.
		// Neither may reach the game.
		activity.withGold(9, 0);
		idle();
		SDKCore.setNextOrderStatus("01");
		activity.withGold(9, 0);
		idle();
		assertEquals("", log("cocos2dcpp"));
		String talkingData = log("TalkingData");
		assertTrue(talkingData.contains(" 体力补给 2.0 CNY 1.0 MyEpay"));
		assertFalse(talkingData.contains("onChargeSuccess"));
		assertEquals("成功01", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void operatorRulesPickThePayCode() {
		assertEquals(1, BubbleRotateDeline.getOperatorByMnc("46000"));
		assertEquals(2, BubbleRotateDeline.getOperatorByMnc("46001"));
		assertEquals(3, BubbleRotateDeline.getOperatorByMnc("46003"));
		// Unknown, empty and non-numeric codes all give -1.
		assertEquals(-1, BubbleRotateDeline.getOperatorByMnc("31026"));
		assertEquals(-1, BubbleRotateDeline.getOperatorByMnc(""));
		assertEquals(-1, BubbleRotateDeline.getOperatorByMnc("4600x"));
		// With no SIM, the pay code stays empty even though an operator code is set.
		setSim(TelephonyManager.SIM_STATE_ABSENT, "46000");
		activity.withGold(2, 0);
		idle();
		assertTrue(log("SDKCore").endsWith(" pay_code=\n"));
	}

	@Test
	public void analyticsStartsWhenTheGameAsks() {
		activity.withGold(30, 0);
		idle();
		// The device id is kept in preferences, so this is the same id the activity used.
		String deviceId = TalkingDataGA.getDeviceId(activity);
		String talkingData = log("TalkingData");
		assertTrue(talkingData.contains("init appId=YOUR_TALKINGDATA_APP_ID channel=bubblebear\n"));
		assertTrue(talkingData.contains("setAccountType " + deviceId + " ANONYMOUS\n"));
		assertTrue(talkingData.contains("onEvent 进入游戏 {用户ID=" + deviceId + "}\n"));
		assertTrue(log(BubbleRotateDeline.class.getName()).contains("初始化返回结果0"));
	}

	@Test
	public void levelsPropsAndSessionsAreRecorded() {
		activity.enterLvl(3, 0);
		activity.winLvl(3, 0);
		activity.loseLvl(4, 0);
		activity.usePropPregame(2, 0);
		activity.usePropIngame(5, 0);
		controller.pause();
		assertEquals("onResume BubbleRotateDeline\nmission onBegin Enter_Lvl_3\nmission onCompleted Win_Lvl_3\n"
				+ "mission onFailed Lose_Lvl_4 losegame\nitem onUse UsePropPregame_2 1\n"
				+ "item onUse UsePropIngame_5 1\nonPause BubbleRotateDeline\n", log("TalkingData"));
		assertTrue(log("UCGameSdk").endsWith("lifeCycle LIFE_ON_RESUME BubbleRotateDeline\n"
				+ "lifeCycle LIFE_ON_PAUSE BubbleRotateDeline\n"));
	}

	private AlertDialog pressBack() {
		// A single down event is enough: the game view hands back presses to its listener, which
		// opens the exit dialog.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void setSim(int state, String operator) {
		// The shadow is on the application's TelephonyManager, the one the activity reads.
		TelephonyManager telephony = (TelephonyManager) activity.getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimState(state);
		shadowOf(telephony).setSimOperator(operator);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Gives an empty string when the tag has no entries, which the unpaid test compares against.
	 */
	private static String log(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}
}
