/*
 * Drives the app by hand the way the game's script would, with no assertions. It launches
 * AppActivity and then goes through the -Dcalls list, printing each call before making it, so the
 * console shows each call followed by its callbacks.
 */
package com.pridatra.unionsdk;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, with Robolectric as the host (UCApplication, then AppActivity),
 * and plays the game's script: it makes the calls in -Dcalls, "Name param" each, ';' between them,
 * Back for the back key. The log shows each callback that the script gets (tag Unity).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		// Sends all Android log output, including the Unity callbacks, to the console.
		ShadowLog.stream = System.out;
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		String calls = System.getProperty("calls", "Login;TraceEvent r1*Hero*12*1700000000*s1*Zone1;"
				+ "Pay cb*6*http://localhost/notify*o1*u1*MD5*s;Logout;Back");
		for (String call : calls.split(";")) {
			System.out.println("> " + call);
			// Splits at the first space only, so "Pay cb*6*..." gives the name Pay and the rest as
			// the parameter.
			String[] nameParam = call.trim().split(" ", 2);
			if (nameParam[0].equals("Back")) {
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else {
				// The name must match an IGameSDK method that takes one String, or getMethod
				// throws NoSuchMethodException, so Init and GetVersion can't be called this way. A
				// call with no parameter, such as Logout, gets an empty string.
				IGameSDK.class.getMethod(nameParam[0], String.class).invoke(AppActivity.gameSDK, nameParam.length > 1 ? nameParam[1] : "");
			}
		}
	}
}
