package com.yuntongxun.ecsdk.core.video;

import android.content.Context;
import android.util.AttributeSet;

import com.yuntongxun.ecsdk.core.voip.YuntxTextureView;

/**
 * Stand-in for the IM SDK's preview texture view (the SDK itself is closed): the SDK's
 * YuntxTextureView, with the constructors the vendored ECCaptureTextureView calls.
 */
public class ObservableTextureView extends YuntxTextureView {

	public ObservableTextureView(Context context) {
		super(context);
	}

	public ObservableTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableTextureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
