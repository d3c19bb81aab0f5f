package com.dalmero.common;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco 缩略图
 */
public class DraweeUtils {

	/** 缩略图解码的边长 (px) */
	private static final int THUMB_SIZE = 200;

	/**
	 * 按缩略图大小解码后显示 uri，省内存
	 */
	public static void showThumb(Uri uri, SimpleDraweeView draweeView) {
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
				.setResizeOptions(new ResizeOptions(THUMB_SIZE, THUMB_SIZE))
				.build();
		DraweeController controller = Fresco.newDraweeControllerBuilder()
				.setImageRequest(request)
				.setOldController(draweeView.getController())
				.setAutoPlayAnimations(true)
				.build();
		draweeView.setController(controller);
	}
}
