/*
 * Loads one image file from device storage into a SimpleDraweeView, decoded no larger than the
 * screen. onCreate turns the path into a file URI and reads the default display's pixel size. It
 * then wraps both into a Fresco ImageRequest with resize options and hands a controller built from
 * that request to the view.
 */
package com.dalmero.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.invest.dalmero.R;
import com.dalmero.common.Logger;
import com.dalmero.widget.PopupWindow_Share;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;

public class ATestActivity extends BaseActivity {

	private Context mContext;
	private IWXAPI api;
	private RelativeLayout rl_share;
	private RelativeLayout rl_contact;
	private TextView tv_v;
	private PopupWindow_Share shareView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.img_layout);
		super.onCreate(savedInstanceState);
		mContext = this;
		String path="/storage/emulated/0/DCIM/Camera/IMG_20161011_223708.jpg";
		File file = new File(path);
		// Uri.fromFile yields a file URI, so the Fresco pipeline reads the image from local
		// storage.
		Uri newURI = Uri.fromFile(file);
		setTitle("关于探牛");
		setBgHead_rl(R.color.blue1);
		higRightTv();
		SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findViewById(R.id.img_iv);
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// Width and height are in pixels, so for example a 4000x3000 photo on a 1080x1920 screen
		// is decoded downsampled rather than at full size.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		Logger.e("TAG", "----width-----" + width);
		Logger.e("TAG", "----height-----" + height);
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(newURI)
				.setResizeOptions(new ResizeOptions(width, height))
				.build();
		DraweeController mDraweeController;

		// setAutoPlayAnimations only affects animated sources; a still JPEG is simply shown once
		// decoded.
		mDraweeController = Fresco.newDraweeControllerBuilder()
				// 设置请求的URI(图片地址)
				.setImageRequest(imageRequest)
				// 自动播放动画
				.setAutoPlayAnimations(true)
				.build();
		// Attaching the controller starts the request, and the view fills in when decoding
		// finishes.
		simpleDraweeView.setController(mDraweeController);
	}

}
