// Stand-in for the UC game SDK (served by no registry here): the screen orientation of its pages.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
	PORTRAIT, LANDSCAPE
}
