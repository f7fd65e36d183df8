/*
 * Robolectric tests that launch AppActivity for each test and follow the whole path. Calls on
 * AppActivity.gameSDK reach the stub UCGameSdk, which logs what it took under the tag UCGameSdk
 * and answers with events that the tests expect to reach the script as messages logged under the
 * tag Unity. Each test reads those logs or the captured System.out. push and setPaid reach the
 * stub's private send method and paid flag by reflection. The stub is a single object shared by
 * the whole process, so end resets paid after every test.
 */
package com.pridatra.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSdk;

import com.pridatra.aligames.UCApplication;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;
	private ActivityController<AppActivity> app;

	@Before
	public void launch() {
		stdout = System.out;
		// Captured so that tests can check what the app prints, such as the gameId and
		// charge-failure lines.
		System.setOut(new PrintStream(out, true));
		// setup() runs create, start and resume, so the SDK is already initialised when each test
		// body starts.
		app = Robolectric.buildActivity(AppActivity.class).setup();
	}

	@After
	public void end() throws Exception {
		System.setOut(stdout);
		// paid lives on the shared stub and would otherwise carry over into later tests.
		setPaid(false);
		// Skipped when a test has already destroyed the activity itself.
		if (!app.get().isDestroyed()) {
			app.destroy();
		}
	}

	/** What a log tag got: "Unity" for the script's callbacks, "UCGameSdk" for what the SDK took. */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Sends an event as the SDK's own screens do. */
	private static void push(int event, Object... args) throws Exception {
		// send is private in the stub, and invoking it imitates an SDK screen raising an event;
		// for example, push(5, "denied") delivers event 5 with the single argument "denied".
		Method send = UCGameSdk.class.getDeclaredMethod("send", int.class, Object[].class);
		send.setAccessible(true);
		send.invoke(UCGameSdk.defaultSdk(), event, args);
	}

	private static void setPaid(boolean paid) throws Exception {
		Field field = UCGameSdk.class.getDeclaredField("paid");
		field.setAccessible(true);
		field.set(UCGameSdk.defaultSdk(), paid);
	}

	@Test
	public void startInitialisesTheSdkWithTheManifestsGameId() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof UCApplication);
		assertTrue(out.toString().contains("获取成功gameId:1226368"));
		assertTrue(out.toString().contains("UC-->初始化成功"));
		// Entry 0 under UCGameSdk is the initSdk log, because setup ran initSdk before any other
		// stub call.
		assertTrue(logs("UCGameSdk").get(0).contains("pullup_info=null"));
	}

	@Test
	public void pullUpInfoComesFromTheIntentsDataExtra() {
		app.destroy();
		// The second launch logs a second initSdk entry, so index 1 is read; index 0 came from the
		// launch in setup.
		app = Robolectric.buildActivity(AppActivity.class, new Intent().putExtra("data", "p1")).setup();
		assertTrue(logs("UCGameSdk").get(1).contains("pullup_info=p1"));
	}

	@Test
	public void loginHandsTheSidToTheScript() throws Exception {
		AppActivity.gameSDK.Login("");
		// The sid is a random UUID, so only the shape of the callback is matched.
		assertTrue(logs("Unity").get(0).matches("sdks\\.onLoginSuccess\\(.+\\)"));
		push(5, "denied");
		assertEquals("sdks.OnLoginFail(denied)", logs("Unity").get(1));
	}

	@Test
	public void logoutSucceedsOnlyWithASession() {
		AppActivity.gameSDK.Login("");
		AppActivity.gameSDK.Logout("");
		AppActivity.gameSDK.Logout("");
		// Index 0 is the login callback. The first logout clears the sid (event 13) and the second
		// finds none (event 14).
		assertEquals("[sdks.OnLogoutSuccess(), sdks.OnLogoutFail()]", logs("Unity").subList(1, 3).toString());
	}

	@Test
	public void traceEventSubmitsTheRoleData() {
		// The fields are roleId, roleName, roleLevel, roleCTime, zoneId and zoneName, in that
		// order. The stub logs only after checking that the level and the time are Numbers.
		AppActivity.gameSDK.TraceEvent("r1*Hero*12*1700000000*s1*Zone1");
		// Index 1, because index 0 is the initSdk log.
		String taken = logs("UCGameSdk").get(1);
		for (String field : new String[] {"roleId=r1", "roleName=Hero", "roleLevel=12", "roleCTime=1700000000", "zoneId=s1", "zoneName=Zone1"}) {
			assertTrue(taken, taken.contains(field));
		}
	}

	@Test
	public void payEndsUnpaidWithTheOrdersJson() throws Exception {
		// The fields are callbackInfo, amount, notifyUrl, cpOrderId, accountId, signType and sign,
		// in that order.
		AppActivity.gameSDK.Pay("cb*6*http://localhost/notify*o1*u1*MD5*s");
		String taken = logs("UCGameSdk").get(1);
		for (String field : new String[] {"callbackInfo=cb", "amount=6", "notifyUrl=http://localhost/notify", "cpOrderId=o1", "accountId=u1", "signType=MD5", "sign=s"}) {
			assertTrue(taken, taken.contains(field));
		}
		String callback = logs("Unity").get(0);
		// With paid false the stub raises event 8, which is expected to reach the script as
		// OnPCancel with the order as JSON.
		assertTrue(callback, callback.startsWith("sdks.OnPCancel({"));
		JSONObject order = new JSONObject(callback.substring("sdks.OnPCancel(".length(), callback.length() - 1));
		// The amount 6 comes back as orderAmount 6.0. The orderId is a random UUID, so it is only
		// checked to be non-empty.
		assertEquals(6.0, order.getDouble("orderAmount"), 0);
		assertFalse(order.getString("orderId").isEmpty());
	}

	@Test
	public void payReportsSuccessWhenPaid() throws Exception {
		setPaid(true);
		AppActivity.gameSDK.Pay("cb*6*http://localhost/notify*o1*u1*MD5*s");
		assertTrue(logs("Unity").get(0).startsWith("sdks.OnPSuccess({"));
	}

	@Test
	public void payLeavesOutAnEmptySignAndCatchesABadAmount() {
		// Both signType and sign are empty here, and the check for "sign" covers both keys.
		AppActivity.gameSDK.Pay("cb*6*http://localhost/notify*o1*u1**");
		assertFalse(logs("UCGameSdk").get(1).contains("sign"));
		// "six" fails the stub's digit pattern, so the stub takes the amount as 0 and throws; the
		// test expects the printed failure instead.
		AppActivity.gameSDK.Pay("cb*six*http://localhost/notify*o2*u1*MD5*s");
		assertTrue(out.toString().contains("charge failed - 传⼊参数错误"));
		// Only the first Pay produced a script callback.
		assertEquals(1, logs("Unity").size());
	}

	@Test
	public void backKeyExitsTheGameAfterTellingTheScript() throws Exception {
		// A key other than back is expected to be reported as handled.
		assertTrue(app.get().onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		// Event 16 is expected to reach the script as a failed exit, and the activity must stay
		// open.
		push(16, "cancelled");
		assertFalse(app.get().isFinishing());
		app.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back leads to the stub's exit, which raises event 15 with "exit confirmed", and the
		// activity is then expected to finish.
		assertEquals("[sdks.OnExitGameFail(cancelled), sdks.OnExitGameSuccess(exit confirmed)]", logs("Unity").toString());
		assertTrue(app.get().isFinishing());
	}

	@Test
	public void sdkScreensNoticesReachTheScriptOrTheLog() throws Exception {
		push(23);
		push(20, "done");
		push(21, "failed");
		push(110001, "page", "shown");
		// Of these events, only 23 is expected to reach the script; the receiver only logs the
		// other three under SdkEventReceiverImpl.
		assertEquals("[sdks.onUserSwitchSuccess()]", logs("Unity").toString());
		assertEquals("[onExecuteSucc > done, onExecuteFailed > failed, onShowPageResult > shown]", logs("SdkEventReceiverImpl").toString());
	}

	@Test
	public void destroyStopsTheCallbacks() {
		app.destroy();
		AppActivity.gameSDK.Login("");
		// After destroy, no callback is expected, even for a Login.
		assertTrue(logs("Unity").isEmpty());
	}
}
