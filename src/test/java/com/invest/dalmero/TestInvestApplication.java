/*
 * Starts the app under Robolectric with native-free settings: SoLoader test mode comes before the
 * real startup, and Fresco is shut down and set up again so only the Java-only pipeline built here
 * is used.
 */
package com.invest.dalmero;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

/**
 * Robolectric uses this in place of InvestApplication (the Test prefix convention): the JVM host has
 * no native libraries, so SoLoader runs in its test mode before Fresco starts, and Fresco starts again
 * with its encoded pictures in Java buffers and its transcoder in Java instead of native code.
 */
public class TestInvestApplication extends InvestApplication {

	@Override
	public void onCreate() {
		SoLoader.setInTestMode();
		super.onCreate();
		Fresco.shutDown();
		Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
				.setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build());
	}
}
