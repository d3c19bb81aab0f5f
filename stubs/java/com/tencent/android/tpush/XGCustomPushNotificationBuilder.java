/*
 * Each setter stores its value and returns this, so calls can be chained; nothing in this stub
 * reads the values back.
 */
package com.tencent.android.tpush;

import android.net.Uri;

/**
 * Stand-in for the push SDK's custom notification style (the SDK and its push server are
 * closed/absent): keeps the sound, defaults, flags, layout ids and icons it is given. No push
 * arrives in this host, so no notification is built from it.
 */
public class XGCustomPushNotificationBuilder {

	private Uri sound;
	private int defaults;
	private int flags;
	private int layoutId;
	private int layoutTextId;
	private int layoutTitleId;
	private int layoutIconId;
	private int layoutIconDrawableId;
	private int icon;
	private int layoutTimeId;

	public XGCustomPushNotificationBuilder setSound(Uri sound) {
		this.sound = sound;
		return this;
	}

	public XGCustomPushNotificationBuilder setDefaults(int defaults) {
		this.defaults = defaults;
		return this;
	}

	public XGCustomPushNotificationBuilder setFlags(int flags) {
		this.flags = flags;
		return this;
	}

	public XGCustomPushNotificationBuilder setLayoutId(int layoutId) {
		this.layoutId = layoutId;
		return this;
	}

	public XGCustomPushNotificationBuilder setLayoutTextId(int layoutTextId) {
		this.layoutTextId = layoutTextId;
		return this;
	}

	public XGCustomPushNotificationBuilder setLayoutTitleId(int layoutTitleId) {
		this.layoutTitleId = layoutTitleId;
		return this;
	}

	public XGCustomPushNotificationBuilder setLayoutIconId(int layoutIconId) {
		this.layoutIconId = layoutIconId;
		return this;
	}

	public XGCustomPushNotificationBuilder setLayoutIconDrawableId(int layoutIconDrawableId) {
		this.layoutIconDrawableId = layoutIconDrawableId;
		return this;
	}

	public XGCustomPushNotificationBuilder setIcon(int icon) {
		this.icon = icon;
		return this;
	}

	public XGCustomPushNotificationBuilder setLayoutTimeId(int layoutTimeId) {
		this.layoutTimeId = layoutTimeId;
		return this;
	}
}
