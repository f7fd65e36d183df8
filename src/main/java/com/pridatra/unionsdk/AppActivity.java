/*
 * Launcher activity that stores itself and a new UCMgr in static fields, initialises that SDK, and
 * forwards destruction and key presses to it as an ILifeCycle.
 */
package com.pridatra.unionsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pridatra.aligames.UCMgr;

/**
 * The game's launcher activity. It starts the channel's SDK, which the game's script then calls
 * through gameSDK.
 */
public class AppActivity extends Activity
{
	public static Activity mainActivity;
	public static AppActivity appActivity;
	/**
	 * Static, so it outlives this activity object; every onCreate replaces it with a new UCMgr.
	 */
	public static IGameSDK gameSDK;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// These are set before Init, so anything that reads them during Init already sees this
		// activity.
		mainActivity = this;
		appActivity = this;
		gameSDK = new UCMgr();
		gameSDK.Init();
	}

	@Override
	protected void onDestroy()
	{
		((ILifeCycle) gameSDK).OnDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// super.onKeyDown is never called, so the activity's default back handling happens only if
		// the SDK side finishes the activity.
		return ((ILifeCycle) gameSDK).OnKeyDown(keyCode, event);
	}

	public void ExitGame()
	{
		finish();
	}
}
