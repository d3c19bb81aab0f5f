/*
 * Loads run on a daemon pool of three threads, and each result is posted back to the main thread;
 * without a callback, only the newest request for a container is applied to it.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for xUtils 2 BitmapUtils: loads an http(s) URL or a local file path on a background
 * thread, decodes it with BitmapFactory (scaled down to the screen size) and shows it in the
 * container on the main thread, or hands it to the BitmapLoadCallBack when one is given. The
 * default loading image is shown while loading and stays on failure. No cache.
 */
public class BitmapUtils {

	private static final int TIMEOUT = 15 * 1000;

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "BitmapUtils");
			t.setDaemon(true);
			return t;
		}
	});

	/** Latest load asked for each container without callback (main thread only); older results are dropped. */
	private static final Map<View, Object> LATEST = new WeakHashMap<View, Object>();

	private final Context context;
	private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();
	private int loadingImage;

	public BitmapUtils(Context context) {
		this.context = context;
		defaultConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null);
	}

	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
		final BitmapDisplayConfig config = defaultConfig;
		final Object token = new Object();
		final Handler main = new Handler(Looper.getMainLooper());
		if (callBack != null) {
			callBack.onPreLoad(container, uri, config);
		} else {
			LATEST.put(container, token);
		}
		if (loadingImage != 0) {
			if (container instanceof ImageView) {
				((ImageView) container).setImageResource(loadingImage);
			} else {
				container.setBackgroundResource(loadingImage);
			}
		}
		if (TextUtils.isEmpty(uri)) {
			if (callBack != null) {
				callBack.onLoadFailed(container, uri, loadingDrawable());
			}
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap;
				try {
					bitmap = decode(read(uri, container, config, callBack, main), config);
				} catch (Exception e) {
					bitmap = null;
				}
				final Bitmap result = bitmap;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (callBack != null) {
							if (result != null) {
								callBack.onLoadCompleted(container, uri, result, config, BitmapLoadFrom.URI);
							} else {
								// A failed load hands over the loading drawable, because this stub
								// has no separate load-failed image, unlike xUtils, which has
								// configDefaultLoadFailedImage.
								callBack.onLoadFailed(container, uri, loadingDrawable());
							}
						} else if (LATEST.get(container) == token) {
							LATEST.remove(container);
							if (result != null) {
								if (container instanceof ImageView) {
									((ImageView) container).setImageBitmap(result);
								} else {
									container.setBackground(new BitmapDrawable(context.getResources(), result));
								}
							}
						}
					}
				});
			}
		});
	}

	private Drawable loadingDrawable() {
		return loadingImage == 0 ? null : context.getDrawable(loadingImage);
	}

	/** The image bytes; a network read reports its progress to the callback (at most every 100 ms). */
	private static <T extends View> byte[] read(final String uri, final T container, final BitmapDisplayConfig config,
			final BitmapLoadCallBack<T> callBack, final Handler main) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
			copy(new FileInputStream(uri), out, -1, null);
			return out.toByteArray();
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException(code + " " + conn.getResponseMessage());
			}
			final long total = conn.getContentLength();
			Progress progress = callBack == null ? null : new Progress() {
				@Override
				public void report(final long current) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onLoading(container, uri, config, total, current);
						}
					});
				}
			};
			copy(conn.getInputStream(), out, total, progress);
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	private interface Progress {
		void report(long current);
	}

	private static void copy(InputStream in, ByteArrayOutputStream out, long total, Progress progress) throws IOException {
		try {
			byte[] buf = new byte[8192];
			long last = 0;
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				long now = SystemClock.uptimeMillis();
				if (progress != null && (now - last >= 100 || out.size() == total)) {
					last = now;
					progress.report(out.size());
				}
			}
		} finally {
			in.close();
		}
	}

	/** Decodes with the config's pixel format, halving the size until it fits the config's max size. */
	private static Bitmap decode(byte[] data, BitmapDisplayConfig config) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		Size max = config.getBitmapMaxSize();
		int sample = 1;
		if (max != null && opts.outWidth > 0 && opts.outHeight > 0) {
			while (opts.outWidth / sample > max.getWidth() || opts.outHeight / sample > max.getHeight()) {
				sample *= 2;
			}
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		if (config.getBitmapConfig() != null) {
			opts.inPreferredConfig = config.getBitmapConfig();
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}
}
