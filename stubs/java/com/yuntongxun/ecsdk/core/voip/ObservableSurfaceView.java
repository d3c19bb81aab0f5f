package com.yuntongxun.ecsdk.core.voip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stand-in for the IM SDK's preview surface view (the SDK itself is closed): a SurfaceView whose
 * holder is set to the camera push-buffer type when setNeedSetType(true) is called (old Android
 * versions need it for a camera preview; newer ones ignore it).
 */
public class ObservableSurfaceView extends SurfaceView {

	public ObservableSurfaceView(Context context) {
		super(context);
	}

	public ObservableSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressWarnings("deprecation")
	public void setNeedSetType(boolean needSetType) {
		if (needSetType) {
			getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}
}
