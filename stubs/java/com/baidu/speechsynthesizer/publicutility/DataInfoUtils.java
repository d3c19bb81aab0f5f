package com.baidu.speechsynthesizer.publicutility;

import java.io.File;

/**
 * Stand-in for the offline speech SDK's data file helper (the SDK itself is closed). The data file
 * format belongs to the native engine, which this host does not have: a file is accepted when it
 * is there and not empty, and no parameter can be read from it.
 */
public class DataInfoUtils {

	public static boolean verifyDataFile(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		return file.isFile() && file.length() > 0;
	}

	/** Always null: reading the file header needs the native engine. */
	public static String getDataFileParam(String path, int type) {
		SpeechLogger.logW("getDataFileParam(" + type + "): no engine to read " + path);
		return null;
	}
}
