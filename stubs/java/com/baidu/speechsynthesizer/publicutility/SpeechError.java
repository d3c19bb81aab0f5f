package com.baidu.speechsynthesizer.publicutility;

/**
 * Stand-in for the offline speech SDK's error object (the SDK itself is closed): the SDK error
 * code of a failed synthesis and its description.
 */
public class SpeechError {

	public int errorCode;
	public String errorDescription;

	public SpeechError(int errorCode, String errorDescription) {
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
	}

	@Override
	public String toString() {
		return "SpeechError(" + errorCode + ", " + errorDescription + ")";
	}
}
