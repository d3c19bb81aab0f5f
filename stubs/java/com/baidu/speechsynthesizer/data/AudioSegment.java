package com.baidu.speechsynthesizer.data;

/**
 * Stand-in for the offline speech SDK's audio chunk (the SDK itself is closed): one block of PCM
 * from the engine, its sequence number, the text position reached and the byte total so far.
 */
public class AudioSegment {
	public byte[] data;
	public int sequence;
	public int textPosition;
	public int totalLength;
}
