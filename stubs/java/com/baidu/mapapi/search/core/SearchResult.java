package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK's search result base (the SDK is closed): the outcome of a
 * search.
 */
public class SearchResult {

	public enum ERRORNO {
		/**
		 * Only three codes here; the SDK's ERRORNO has more, such as AMBIGUOUS_KEYWORD.
		 */
		NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
	}

	public ERRORNO error = ERRORNO.NO_ERROR;
}
