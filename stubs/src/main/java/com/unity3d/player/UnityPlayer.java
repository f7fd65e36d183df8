// Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt here): it logs each
// message that the game's script object would get, under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Unlike Unity, which calls that method on the named game object, this stub only logs the
		// line.
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
