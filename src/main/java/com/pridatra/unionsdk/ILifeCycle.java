/*
 * AppActivity casts its gameSDK to this type, so an SDK class must implement both interfaces; the
 * shown activity forwards only OnDestroy and OnKeyDown.
 */
package com.pridatra.unionsdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The main activity's lifecycle, as a channel's SDK takes it.
 */
public interface ILifeCycle
{
	void OnStart();

	void OnResume();

	void OnPause();

	void OnStop();

	void OnDestroy();

	void OnRestart();

	void OnActivityResult(int requestCode, int resultCode, Intent data);

	void OnNewIntent(Intent intent);

	void OnSaveInstanceState(Bundle outState);

	void OnRestoreInstanceState(Bundle savedInstanceState);

	void OnConfigurationChanged(Configuration newConfig);

	boolean OnBackPressed();

	/**
	 * Its result becomes the return value of AppActivity.onKeyDown, so true marks the key as
	 * handled.
	 */
	boolean OnKeyDown(int keyCode, KeyEvent event);

	void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
