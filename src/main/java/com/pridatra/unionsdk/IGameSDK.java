/*
 * AppActivity builds one implementation per launch and calls Init at once; the other calls come
 * later from the script.
 */
package com.pridatra.unionsdk;

/**
 * The calls that the game's script makes on a channel's SDK. Parameters are '*'-separated strings.
 */
public interface IGameSDK
{
	void Init();

	String GetVersion();

	void Login(String param);

	void SwitchAccount(String param);

	void TraceEvent(String param);

	void Logout(String param);

	void Pay(String param);

	void More(String param);
}
