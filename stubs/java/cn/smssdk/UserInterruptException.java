package cn.smssdk;

/**
 * Stand-in for the SMS verification SDK's "cancelled by the user" error (the SDK is closed).
 */
public class UserInterruptException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserInterruptException() {
		super("user interrupted");
	}
}
