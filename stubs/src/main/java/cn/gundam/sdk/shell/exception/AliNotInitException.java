// Stand-in for the UC game SDK (served by no registry here): thrown when the SDK is not initialised.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {

	public AliNotInitException(String message) {
		super(message);
	}
}
