/*
 * TextureView subclass that logs a message on API level 16 or below and stops exceptions thrown
 * while detaching from the window from reaching the caller.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

import com.yuntongxun.ecsdk.core.logging.EcsLogUtil;

public class YuntxTextureView extends TextureView{
	
	private final static String logTag = EcsLogUtil.getLogTag(YuntxTextureView.class);
	
	public YuntxTextureView(Context context) {
        super(context);
    }

    public YuntxTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YuntxTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
	public void detectTexture(){
		// API level 16 and lower count as black; the check only logs and changes no state.
		boolean black = (Build.VERSION.SDK_INT <= 16);
		if (black) {
			EcsLogUtil.log(logTag, "current API Level %d, do not do sly", Build.VERSION.SDK_INT);
		}
	}
    
    
    @Override
    protected void onDetachedFromWindow() {
    	try {
			// Any Exception from the platform detach is logged and swallowed rather than thrown.
			super.onDetachedFromWindow();
		} catch (Exception e) {
			EcsLogUtil.logError(logTag, e, "unkown error");
		}
	}
	
    
    
}
