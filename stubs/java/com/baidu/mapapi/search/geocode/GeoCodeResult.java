package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's address-to-position result (the SDK is closed): the app never
 * asks for one, it only implements the callback.
 */
public class GeoCodeResult extends SearchResult {
}
