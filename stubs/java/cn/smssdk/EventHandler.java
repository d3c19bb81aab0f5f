/*
 * Callback that the SMSSDK here calls from a new thread for each registered handler.
 */
package cn.smssdk;

/**
 * Stand-in for the SMS verification SDK's event callback (the SDK and its SMS server are
 * closed/absent): afterEvent gets the event (2 = get code, 3 = submit code), the result
 * (-1 = done, 0 = failed) and the data (a Boolean or a Throwable). Runs on a background thread.
 */
public abstract class EventHandler {
	public abstract void afterEvent(int event, int result, Object data);
}
