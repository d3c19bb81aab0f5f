package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's marker image (the SDK is closed): the app only declares a field
 * of this type.
 */
public class BitmapDescriptor {
}
