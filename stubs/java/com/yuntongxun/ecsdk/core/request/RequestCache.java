package com.yuntongxun.ecsdk.core.request;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IM SDK's pending request table (the SDK itself is closed): what a request left
 * behind under its serial number, for the result callback to find. With no IM server in this
 * host no request is sent, so the table stays empty.
 */
public class RequestCache {

	/** The caller's listener, the request key (a group id) and any extra request data. */
	public static class Entry {
		public Object callback;
		public String key;
		public Object extra;
	}

	private static final ConcurrentHashMap<Integer, Entry> entries = new ConcurrentHashMap<Integer, Entry>();

	public static Entry get(int serialNumber) {
		return entries.get(serialNumber);
	}
}
