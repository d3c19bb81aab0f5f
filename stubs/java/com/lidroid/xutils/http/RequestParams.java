/*
 * Parameters are kept in the order added, and duplicates are kept; there is no name-value body
 * parameter, only file parts.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2 RequestParams: query-string parameters (sent URL-encoded in the URL) and
 * file body parameters (sent as a multipart/form-data body) of one HttpUtils request.
 */
public class RequestParams {

	/** One query-string parameter; toString gives "name=value" as the app's log line expects. */
	public static class NameValue {
		private final String name;
		private final String value;

		public NameValue(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			return name + "=" + value;
		}
	}

	/** One file part of the multipart body. */
	public static class FileParam {
		public final String name;
		public final File file;
		public final String mimeType;

		FileParam(String name, File file, String mimeType) {
			this.name = name;
			this.file = file;
			this.mimeType = mimeType;
		}
	}

	private final List<NameValue> queryStringParams = new ArrayList<NameValue>();
	private final List<FileParam> fileParams = new ArrayList<FileParam>();

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new NameValue(name, value));
	}

	public void addBodyParameter(String key, File file, String mimeType) {
		fileParams.add(new FileParam(key, file, mimeType));
	}

	public List<NameValue> getQueryStringParams() {
		return queryStringParams;
	}

	public List<FileParam> getFileParams() {
		return fileParams;
	}
}
