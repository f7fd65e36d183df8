/*
 * Adapts the game's IGameSDK and ILifeCycle calls to the UC game SDK. Init reads the game id from
 * manifest metadata, registers the event receiver and captures pull-up info from the launching
 * intent before starting the SDK; later SDK calls use the activity stored there, so Init must run
 * first. The game sends its data as '*'-separated strings, which Pay and submitRoleData split into
 * fields and pack into SDKParams. Calls into UCGameSdk that take the activity are posted to the UI
 * thread, and any Throwable they throw is printed rather than passed back.
 */
package com.pridatra.aligames;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.pridatra.unionsdk.AppActivity;
import com.pridatra.unionsdk.IGameSDK;
import com.pridatra.unionsdk.ILifeCycle;

public class UCMgr implements IGameSDK, ILifeCycle
{
	/**
	 * Orientation codes accepted by initSDK; any other value makes it follow the activity's
	 * requested orientation.
	 */
	public static final int ORIENTATION_PORTRAIT = 0;
	public static final int ORIENTATION_LANDSCAPE = 1;

	private Activity activity;
	/**
	 * Deep-link data from the launching intent, read in Init and sent to the SDK as pullup_info.
	 */
	private String pullupInfo;

	@Override
	public void Init()
	{
		activity = AppActivity.mainActivity;
		System.out.println("**********InitSdk_ZEvent");
		// Fallback id, used when the package lookup throws NameNotFoundException.
		int gameId = 1226368;
		try
		{
			ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			// The metadata string has every 'a' removed before parsing, so "a1234" becomes 1234; a
			// remainder that is not numeric throws NumberFormatException, which this catch does
			// not handle.
			gameId = Integer.parseInt(bundle.getString("UC_game_id").replace("a",""));
			System.out.println("============获取成功gameId:" + gameId);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			System.out.println("============获取错误appId:"+gameId);
		}
		// Registered before initSDK so the receiver is in place when the SDK starts; OnDestroy
		// unregisters this same instance.
		mSdkEventReceiver = new SdkEventReceiverImpl();
		UCGameSdk.defaultSdk().registerSDKEventReceiver(mSdkEventReceiver);
		Intent intent = activity.getIntent();
		pullupInfo = intent.getDataString();
		// The intent's data URI is preferred, and the "data" extra is used only when that string
		// is null or empty. This must happen before initSDK, which copies pullupInfo into its
		// params.
		if (TextUtils.isEmpty(pullupInfo)) {
			pullupInfo = intent.getStringExtra("data");
		}
		initSDK(false, gameId, true, true, ORIENTATION_LANDSCAPE);
	}

	private SdkEventReceiverImpl mSdkEventReceiver;

	@Override
	public void OnStart() {

	}

	@Override
	public void OnResume() {

	}

	@Override
	public void OnPause() {

	}

	@Override
	public void OnStop() {

	}

	@Override
	public void OnDestroy()
	{
		// Stops event delivery to the receiver created in Init, then drops the reference.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(mSdkEventReceiver);
		mSdkEventReceiver =null;
	}

	@Override
	public void OnRestart() {

	}

	@Override
	public void OnActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void OnNewIntent(Intent intent) {

	}

	@Override
	public void OnSaveInstanceState(Bundle outState) {

	}

	@Override
	public void OnRestoreInstanceState(Bundle savedInstanceState) {

	}

	@Override
	public void OnConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public boolean OnBackPressed() {
		return false;
	}

	@Override
	public boolean OnKeyDown(int keyCode, KeyEvent event) {
		// A back press starts the SDK exit flow on the UI thread instead of closing the activity
		// directly.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						UCGameSdk.defaultSdk().exit(activity, null);
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			});
		}
		// Returns true for every key code, not just BACK, so all key presses are reported as
		// handled.
		return true;
	}

	@Override
	public void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public String GetVersion() {
		return null;
	}

	@Override
	public void Login(String param)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().login(activity, null);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void SwitchAccount(String param) {

	}

	@Override
	public void TraceEvent(String param)
	{
		// The traced-event string is treated as role data and must follow the submitRoleData field
		// layout.
		submitRoleData(param);
	}

	@Override
	public void Logout(String param)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().logout(activity, null);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void Pay(String param)
	{
		System.out.println("client request pay"+ param);
		// Limit -1 keeps trailing empty fields, so "cb*1*u*o*a*t*" still gives seven entries with
		// an empty sign, which payUC then leaves out; fewer than seven fields throws
		// ArrayIndexOutOfBoundsException.
		String arr[] = param.split("\\*", -1);
		int i = 0;
		String callbackInfo = arr[i++];
		String amount = arr[i++];
		String notifyUrl = arr[i++];
		String cpOrderId = arr[i++];
		String accountId = arr[i++];
		String signType = arr[i++];
		String sign = arr[i++];
		System.out.println("serverUCSign:=====>" + sign);
		payUC(callbackInfo, amount, notifyUrl, cpOrderId, accountId, signType, sign);
	}

	@Override
	public void More(String param) {

	}

	/**
	 * 构造角色参数并提交给UC
	 * @param roleInfo 游戏角色信息，以*分隔：角色id、角色名、等级、创建时间、区服id、区服名
	 */
	public void submitRoleData(String roleInfo)
	{
		System.out.println("RoleEnterGame:" + roleInfo);
		// Without a limit, trailing empty fields are dropped, so all six fields must be present
		// with the last one non-empty, and the level and creation time must parse as long.
		String arr[] = roleInfo.split("\\*");
		int i = 0;
		String roleId = arr[i++];
		String roleName =arr[i++];
		long roleLevel = Long.parseLong(arr[i++]);
		long roleCTime = Long.parseLong(arr[i++]);
		String zoneId = arr[i++];
		String zoneName = arr[i++];
		// Level and creation time are stored as long values and the other fields as strings.
		final SDKParams data = new SDKParams();
		data.put("roleId", roleId);
		data.put("roleName", roleName);
		data.put("roleLevel", roleLevel);
		data.put("zoneId",zoneId);
		data.put("zoneName",zoneName);
		data.put("roleCTime", roleCTime);
		// data is final so the UI-thread runnable can read it after this method returns.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().submitRoleData(activity, data);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 初始化UC SDK
	 *
	 * @param debugmode
	 *            是否为开发者模式
	 * @param gameId
	 *            游戏编号
	 * @param enablePayHistory
	 *            是否开启充值记录功能
	 * @param enableUserChange
	 *            是否开启切换账号功能
	 * @param orientation
	 *            设置游戏横竖屏显示 0.竖屏 1.横屏 其它值按当前Activity的方向
	 */
	public void initSDK(boolean debugmode, int gameId, boolean enablePayHistory, boolean enableUserChange, int orientation)
	{
		ParamInfo gameParamInfo = new ParamInfo();
		gameParamInfo.setGameId(gameId);
		gameParamInfo.setEnablePayHistory(enablePayHistory);		// 开启充值记录功能
		gameParamInfo.setEnableUserChange(enableUserChange);	// 开启切换账号功能
		if (ORIENTATION_PORTRAIT == orientation)
		{
			gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
		}
		else if (ORIENTATION_LANDSCAPE == orientation)
		{
			gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
		}
		else
		{
			// Only the exact SCREEN_ORIENTATION_PORTRAIT constant maps to portrait; sensor or
			// unspecified orientations fall through to landscape.
			if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			{
				gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
			}
			else
			{
				gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
			}
		}
		// 参数设置
		final SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gameParamInfo);
		// 设置开发者模式
		sdkParams.put("debugMode", debugmode);
		// May be null when the intent carried neither a data URI nor a "data" extra.
		sdkParams.put("pullup_info", pullupInfo);

		// 初始化SDK
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 调用UC的充值接口
	 */
	public void payUC(String callbackInfo, String amount, String notifyUrl, String cpOrderId,
					  String accountId, String signType, String sign)
	{
		//支付的参数赋值调用
		System.out.println("支付参数callbackInfo： " + callbackInfo);
		System.out.println("支付参数amount： " + amount);
		System.out.println("支付参数notifyUrl： " + notifyUrl);
		System.out.println("支付参数cpOrderID： " + cpOrderId);
		System.out.println("支付参数accountId： " + accountId);
		System.out.println("支付参数signType： " + signType);
		System.out.println("支付参数sign： " + sign);
		final SDKParams sdkParams = new SDKParams();
		// 充值结果通知地址
		if (notifyUrl != null){
			sdkParams.put("notifyUrl", notifyUrl);
		}
		// cp服务器生成的订单号
		if (cpOrderId != null){
			sdkParams.put("cpOrderId",cpOrderId);
		}

		// 充值回调信息
		if (callbackInfo != null){
			sdkParams.put("callbackInfo",callbackInfo);
		}
		// 用户账号id
		if (accountId != null){
			sdkParams.put("accountId",accountId);
		}
		// 充值金额
		if (amount != null){
			sdkParams.put("amount", amount);
		}
		// 签名参数
		if (!TextUtils.isEmpty(signType)) {
			sdkParams.put("signType", signType);
		}
		if (!TextUtils.isEmpty(sign)) {
			sdkParams.put("sign", sign);
		}

		System.out.println("支付参数============="+sdkParams.toString());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					System.out.println("pay=======");
					UCGameSdk.defaultSdk().pay(activity, sdkParams);
				} catch (IllegalArgumentException e) {
					System.out.println("charge failed - 传⼊参数错误: " + e.toString());
				} catch (AliNotInitException e) {
					System.out.println("charge failed - 未初始化或正在初始化: " + e.toString());
				} catch (AliLackActivityException e) {
					System.out.println("charge failed - activity为空: " + e.toString());
				} catch (Throwable e) {
					e.printStackTrace();
					System.out.println("charge failed - Exception: " + e.toString());
				}
			}
		});
	}
}
