// Stand-in for the UC game SDK (served by no registry here): thrown when a call has no activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {

	public AliLackActivityException(String message) {
		super(message);
	}
}
