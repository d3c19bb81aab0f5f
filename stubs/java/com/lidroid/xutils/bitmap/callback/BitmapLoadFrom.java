/*
 * Only URI exists, unlike xUtils, which also has MEMORY_CACHE and DISK_CACHE.
 */
package com.lidroid.xutils.bitmap.callback;

/**
 * Stand-in for xUtils 2 BitmapLoadFrom: where a displayed bitmap came from. This stand-in keeps no
 * cache, so every bitmap is loaded from its URI.
 */
public enum BitmapLoadFrom {
	URI
}
