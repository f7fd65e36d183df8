// Stand-in for the UC game SDK, a sign-in and billing service that no registry here serves. It
// keeps the SDK's state in this process and answers each call as an event to every registered
// receiver's @Subscribe methods. Payments always end unpaid (event 8).
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UCGameSdk {

	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk SDK = new UCGameSdk();

	private final List<SDKEventReceiver> receivers = new ArrayList<>();
	private boolean initialised;
	private String sid;
	private boolean paid;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.remove(receiver);
	}

	public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
		need(activity);
		Log.i(TAG, "initSdk " + params);
		ParamInfo info = (ParamInfo) params.get("gameParams");
		initialised = info != null && info.getGameId() > 0;
		if (initialised) {
			send(1);
		} else {
			send(2, "no valid gameId");
		}
	}

	public void login(Activity activity, SDKParams params) {
		if (!initialised) {
			send(5, "not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		send(4, sid);
	}

	public void logout(Activity activity, SDKParams params) {
		if (sid == null) {
			send(14);
			return;
		}
		sid = null;
		send(13);
	}

	public void exit(Activity activity, SDKParams params) {
		send(15, "exit confirmed");
	}

	public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
		need(initialised);
		need(activity);
		Log.i(TAG, "pay " + params);
		String amount = String.valueOf(params.get("amount"));
		double value = amount.matches("\\d+(\\.\\d+)?") ? Double.parseDouble(amount) : 0;
		if (params.get("cpOrderId") == null || value <= 0) {
			throw new IllegalArgumentException("cpOrderId and a positive amount are needed");
		}
		send(paid ? 7 : 8, new OrderInfo(UUID.randomUUID().toString(), value, 1, "UC"));
	}

	public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException {
		need(initialised);
		for (String key : new String[] {"roleId", "roleName", "zoneId", "zoneName"}) {
			if (params.get(key) == null) {
				throw new IllegalArgumentException(key + " is missing");
			}
		}
		if (!(params.get("roleLevel") instanceof Number) || !(params.get("roleCTime") instanceof Number)) {
			throw new IllegalArgumentException("roleLevel and roleCTime must be numbers");
		}
		Log.i(TAG, "submitRoleData " + params);
	}

	private static void need(Activity activity) throws AliLackActivityException {
		if (activity == null) {
			throw new AliLackActivityException("no activity");
		}
	}

	private static void need(boolean initialised) throws AliNotInitException {
		if (!initialised) {
			throw new AliNotInitException("not initialised");
		}
	}

	private void send(int event, Object... args) {
		for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				Subscribe subscribe = method.getAnnotation(Subscribe.class);
				if (subscribe != null && subscribe.event() == event) {
					method.setAccessible(true);
					try {
						method.invoke(receiver, args);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
