/*
 * Loads a picture from a URL into an ImageView with xUtils BitmapUtils and passes each load event
 * on to an ImageRequestCallBack. getImgage keeps the context, view and URL in fields and then
 * hands them to requestNet. requestNet shows a placeholder drawable until the load finishes. It
 * forwards completion, failure and progress to the caller, and logs the pre-load event.
 * getBitmapUtilConfig builds a display config limited to the screen size. LoadLocalImageAsyn
 * decodes a local file on a Runnable and returns the bitmap through a Handler.
 */
package com.dalmero.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.invest.dalmero.R;
import com.dalmero.common.Logger;
import com.dalmero.interfaces.ImageRequestCallBack;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class ImageRequest {
	private Context mContext;
	private ImageView mImageView;
	private String mUrl;
	private BitmapDisplayConfig bigPicDisplayConfig;
	private String tag = "ImageRequest";

	public void getImgage(Context context,ImageView imgView, String url, ImageRequestCallBack callBack) {
		mContext = context;
		mImageView = imgView;
		mUrl = url;
		requestNet(context, imgView, url, callBack);
	}

	/**
	 * 网络获取图片
	 */
	private void requestNet(Context context, ImageView imgView, String url,	final ImageRequestCallBack callBack) {

		Logger.i(tag, url);
		// A new BitmapUtils is built on each call, so the placeholder set on the next line applies
		// only to this load.
		BitmapUtils utils = new BitmapUtils(context);
		utils.configDefaultLoadingImage(R.drawable.picture);
		utils.display(imgView, url,
				new BitmapLoadCallBack<ImageView>() {

					@Override
					public void onLoadCompleted(ImageView container,
							String uri, Bitmap bitmap,
							BitmapDisplayConfig config,
							BitmapLoadFrom from) {
						Logger.i(tag, "onLoadCompleted");
						callBack.onLoadCompleted(container, uri, bitmap,config, from);

					}

					@Override
					public void onLoadFailed(ImageView container,
							String uri, Drawable drawable) {
						Logger.i(tag, "onLoadFailed");
						callBack.onLoadFailed(container, uri, drawable);
					}

					@Override
					public void onPreLoad(ImageView container,
							String uri, BitmapDisplayConfig config) {
						Logger.i(tag, "onPreLoad");
						super.onPreLoad(container, uri, config);
					}

					@Override
					public void onLoading(ImageView container,String uri, BitmapDisplayConfig config,
							long total,long current) {
						// Progress is logged as current / total, for example 512 / 2048, and is
						// forwarded with current first, the order onLoadProgress expects.
						Logger.i(tag, current+" / "+total);
						super.onLoading(container, uri, config, total,current);
						callBack.onLoadProgress(current, total);
					}
				});
	}
	public BitmapDisplayConfig getBitmapUtilConfig() {
		// The config is built once and then reused. mContext is set only by getImgage, so that
		// method must run before the first call here.
		if (bigPicDisplayConfig == null) {
			bigPicDisplayConfig = new BitmapDisplayConfig();
			// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves the memory
			// each bitmap takes.
			bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
			bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(mContext));
		}
		return bigPicDisplayConfig;
	}

	/**
	 * 加载本地图片
	 *
	 */
	class LoadLocalImageAsyn {
		private String localPath;
		private ImageRequestCallBack callBack;
		private Bitmap bitmap;
		private ImageView imageView;

		/**
		 * The worker thread hands its result back through this Handler, so the callback runs on
		 * the Handler's thread. The message is empty; the bitmap travels in the field.
		 */
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				callBack.onLoadCompleted(imageView,localPath,bitmap,null,null);
			}
		};


		public LoadLocalImageAsyn(ImageView imageView,ImageRequestCallBack callBack,String url) {
			this.callBack = callBack;
			this.localPath=url;
			this.imageView=imageView;
		}

		class DownloadImgThread implements Runnable {

			@Override
			public void run() {

				// decodeFile returns null when the file can't be decoded, and that null reaches
				// onLoadCompleted unchanged, as do the null config and source.
				bitmap = BitmapFactory.decodeFile(localPath);
				handler.sendEmptyMessage(0);


			}
		}


	}

}
