/*
 * Sends SDK results to the game's script through UnityPlayer, always addressed to the object named
 * sdks.
 */
package com.pridatra.unionsdk;

import com.unity3d.player.UnityPlayer;

public class Util
{
	/**
	 * Hands a callback to the game's script object "sdks".
	 */
	public static void call2script(String function, String param)
	{
		UnityPlayer.UnitySendMessage("sdks", function, param);
	}
}
