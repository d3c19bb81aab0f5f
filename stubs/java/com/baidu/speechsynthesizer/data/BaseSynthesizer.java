package com.baidu.speechsynthesizer.data;

import android.content.Context;

import com.baidu.speechsynthesizer.config.SynthConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the offline speech SDK's synthesizer base class (the SDK itself is closed). It
 * holds the state SpeechSynthesizerImpl shares with its reader: the audio segments keyed by
 * sequence number (from 1), how many have been read and whether synthesis has finished. Results
 * go to the Listener set by the facade.
 */
public abstract class BaseSynthesizer {

	/** Receives what an engine run produces; called on the synthesis thread. */
	public interface Listener {
		void onSynthesisData(BaseSynthesizer synthesizer, byte[] data, boolean last);

		void onSynthesisProgress(BaseSynthesizer synthesizer, int textPosition);

		/** err 0 means the text was synthesized completely. */
		void onSynthesisEnd(BaseSynthesizer synthesizer, int err);
	}

	protected Context context;
	protected SynthConfig config;
	protected Listener listener;
	protected final Map<Integer, AudioSegment> segments = new HashMap<Integer, AudioSegment>();
	protected volatile boolean finished;
	protected int readIndex;
	protected boolean saveSegments;

	protected BaseSynthesizer(Context context, SynthConfig config) {
		this.context = context;
		this.config = config;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean hasNextSegment() {
		synchronized (segments) {
			return segments.get(readIndex + 1) != null;
		}
	}

	protected void resetState() {
		synchronized (segments) {
			segments.clear();
		}
		readIndex = 0;
		finished = false;
	}

	public abstract int getEngineType();

	public abstract void cancel();

	public abstract void synthesize(String text, boolean realTime);

	public abstract int getTextPosition(int segmentIndex, int byteOffset);

	public abstract boolean isAllDataConsumed();

	public abstract AudioSegment nextSegment();
}
