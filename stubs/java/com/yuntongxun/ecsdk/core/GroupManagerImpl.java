package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.log.EcsLogUtil;

/**
 * Stand-in for the IM SDK's group manager (the SDK and its IM server are closed/absent): only the
 * log tag the vendored GroupCallbackDispatcher uses. No group request is ever sent from here.
 */
public class GroupManagerImpl {

	static final String TAG = EcsLogUtil.getTag(GroupManagerImpl.class);
}
