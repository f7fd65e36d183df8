// Stand-in for the UC game SDK (served by no registry here): tells the app's own processes apart.
package cn.uc.gamesdk;

import android.app.Application;
import android.content.Context;

public class SDKHelper {

	/** True only in a process other than the app's main one. */
	public static boolean isBackground(Context context) {
		return !context.getPackageName().equals(Application.getProcessName());
	}
}
