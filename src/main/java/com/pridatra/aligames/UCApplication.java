/*
 * Skips Application.onCreate whenever SDKHelper.isBackground reports true for this application.
 */
package com.pridatra.aligames;

import android.app.Application;

import cn.uc.gamesdk.SDKHelper;

public class UCApplication extends Application {

	@Override
	public void onCreate()
	{
		if (!SDKHelper.isBackground(this))
			super.onCreate();
	}

}
