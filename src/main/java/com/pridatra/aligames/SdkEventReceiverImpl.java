/*
 * Receives SDK events, which reach these private methods by the ids in their @Subscribe
 * annotations, and relays most of them to the game script through Util.call2script with a callback
 * name and a string payload. Init, execute and page-result events are only logged. Payment events
 * turn their OrderInfo into a JSON string with createOrderString before relaying it. The
 * exit-success handler also ends the game through AppActivity.appActivity. UCMgr creates and
 * registers an instance in Init and unregisters it in OnDestroy.
 */
package com.pridatra.aligames;

import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;

import com.pridatra.unionsdk.AppActivity;
import com.pridatra.unionsdk.Util;

import org.json.JSONObject;

public class SdkEventReceiverImpl extends SDKEventReceiver {

	private static final String TAG = SdkEventReceiverImpl.class.getSimpleName();
	private final String CALLBACK_FUNCTION = "sdks";

	@Subscribe(event = 1)
	private void onInitSucc() {
		System.out.println("UC-->初始化成功");
	}

	// 接SDK初始化失败的消息
	@Subscribe(event = 2)
	private void onInitFailed(String msg) {
		System.out.println("UC-->初始化失败" + msg);
	}

	@Subscribe(event = 4)
	private void onLoginSucc(String sid) {
		System.out.println("UC-->登录成功sid：" + sid);
		Util.call2script("onLoginSuccess", sid);
	}

	@Subscribe(event = 5)
	private void onLoginFailed(String msg) {
		System.out.println("UC-->登录失败" + msg);
		Util.call2script("OnLoginFail", msg);

	}

	@Subscribe(event = 13)
	private void onLogoutSucc() {
		// Logout results carry no data, so the script receives an empty string as the payload.
		Util.call2script("OnLogoutSuccess", "");
	}

	@Subscribe(event = 14)
	private void onLogoutFailed() {
		Util.call2script("OnLogoutFail", "");
	}

	@Subscribe(event = 15)
	private void onExitSucc(String msg) {
		Util.call2script("OnExitGameSuccess", msg);
		// The script is notified before ExitGame runs, so it sees the exit result first.
		AppActivity.appActivity.ExitGame();
	}

	@Subscribe(event = 16)
	private void onExitCanceled(String msg) {
		Util.call2script("OnExitGameFail", msg);
	}

	@Subscribe(event = 23)
	private void onAccountSwitch() {
		System.out.println("UC-->切换账号");
		Util.call2script("onUserSwitchSuccess", "");
	}

	@Subscribe(event = 8)
	private void onPayUserExit(OrderInfo orderInfo) {
		System.out.println("UC-->支付取消");
		// createOrderString already returns an empty string on its own failures; this catch also
		// guards the call2script step.
		try {
			Util.call2script("OnPCancel", createOrderString(orderInfo));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Subscribe(event = 7)
	private void onCreateOrderSucc(OrderInfo orderInfo) {
		System.out.println("UC-->支付成功");
		try {
			Util.call2script("OnPSuccess", createOrderString(orderInfo));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Subscribe(event = 20)
	private void onExecuteSucc(String msg) {
		Log.d(TAG, "onExecuteSucc > " + msg);
	}

	@Subscribe(event = 21)
	private void onExecuteFailed(String msg) {
		Log.d(TAG, "onExecuteFailed > " + msg);
	}

	/**
	 * 页面展示结果的回调
	 */
	@Subscribe(event = 110001)
	private void onShowPageResult(String business, String result) {
		Log.d(TAG, "onShowPageResult > " + result);
	}

	private String createOrderString(OrderInfo orderInfo) {
		// Stays empty unless every put succeeds, so a null orderInfo, whose getter call throws
		// inside the try, yields an empty payload rather than an exception.
		String result = "";
		try {
			// 根据游戏方对订单信息的需要，整合返回json
			// 主要的返回字段包括:订单号,实际支付金额,支付方式id,支付方式名称
			JSONObject orderJson = new JSONObject();
			orderJson.put("orderId", orderInfo.getOrderId());
			orderJson.put("orderAmount", orderInfo.getOrderAmount());
			orderJson.put("payWay", orderInfo.getPayWay());
			orderJson.put("payWayName", orderInfo.getPayWayName());
			result = orderJson.toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	private String createShowPageResult(String business, String msg) {
		String result = "";
		try {
			JSONObject resultJson = new JSONObject();
			resultJson.put("business", business);
			resultJson.put("result", msg);
			result = resultJson.toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}
}
