/*
 * Work is split between two threads. show() runs on the UI thread, fixes apkFile and then starts a
 * worker thread that runs download(). The worker never touches views: it only posts MSG_PROGRESS,
 * MSG_DONE or MSG_FAILED to handler, and handler runs on the main looper, where it updates the
 * bar, closes the dialog and then either launches the installer or shows the toast. apkFile is
 * written in show() before the thread starts, then read by the worker and by installApk(), so
 * show() must come first.
 */
package com.dalmero.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.invest.dalmero.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新下载框。
 * show() opens the dialog and downloads apkUrl into the app's external files folder as
 * update.apk, showing the percentage. When the file is complete the dialog closes and the
 * installer is opened on it (ACTION_VIEW). If the download fails the dialog closes with a toast.
 * The dialog cannot be cancelled; it closes itself. message is shown above the bar; an empty one
 * shows "正在下载新版本".
 */
public class MProgressDialog extends Dialog {

	private static final int MSG_PROGRESS = 1;
	private static final int MSG_DONE = 2;
	private static final int MSG_FAILED = 3;

	private final Context context;
	private final String apkUrl;
	private ProgressBar pb_download;
	private TextView tv_percent;
	private File apkFile;

	/**
	 * Bound to the main looper so messages sent from the download thread are handled on the UI
	 * thread, the only thread allowed to change pb_download and tv_percent.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROGRESS:
				pb_download.setProgress(msg.arg1);
				tv_percent.setText(msg.arg1 + "%");
				break;
			case MSG_DONE:
				// Dismissed before installApk(), so the installer opens over a closed dialog.
				dismiss();
				installApk();
				break;
			case MSG_FAILED:
				dismiss();
				Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	public MProgressDialog(Context context, String apkUrl, String message) {
		super(context, R.style.Dialog);
		this.context = context;
		this.apkUrl = apkUrl;
		this.setContentView(R.layout.mprogress_dialog);
		TextView tv_title = (TextView) findViewById(R.id.tv_mpd_title);
		tv_title.setText(message == null || message.length() == 0 ? "正在下载新版本" : message);
		pb_download = (ProgressBar) findViewById(R.id.pb_mpd_download);
		tv_percent = (TextView) findViewById(R.id.tv_mpd_percent);
		tv_percent.setText("0%");
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		super.show();
		// Assigned before Thread.start(), so the worker sees it. FileOutputStream later truncates
		// it, which means each download replaces the previous update.apk.
		apkFile = new File(context.getExternalFilesDir(null), "update.apk");
		new Thread(new Runnable() {
			@Override
			public void run() {
				download();
			}
		}).start();
	}

	private void download() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Any status other than 200 ends the download with MSG_FAILED and writes no file; the
			// outer finally still disconnects.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				handler.sendEmptyMessage(MSG_FAILED);
				return;
			}
			// getContentLength() gives -1 when the server sends no length; total is then not above
			// 0, no percentage is posted during the loop, and the bar jumps to 100 at the end.
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(apkFile);
			try {
				byte[] buf = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					if (total > 0) {
						// done is a long, so done * 100 cannot overflow for large files; e.g.
						// 500000 of 2000000 bytes gives 25.
						int percent = (int) (done * 100 / total);
						// Posts only when the whole percent changes, so at most 101 progress
						// messages are sent however many 8 KB reads there are.
						if (percent != lastPercent) {
							lastPercent = percent;
							handler.obtainMessage(MSG_PROGRESS, percent, 0).sendToTarget();
						}
					}
				}
			} finally {
				// The output is closed before MSG_DONE is sent, so the installer never opens a
				// half-written file; on an exception the catch below sends MSG_FAILED instead.
				out.close();
				in.close();
			}
			// Sent whether or not the length was known, so the bar always ends at 100% before the
			// dialog closes.
			handler.obtainMessage(MSG_PROGRESS, 100, 0).sendToTarget();
			handler.sendEmptyMessage(MSG_DONE);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a malformed apkUrl or a broken read, closes the dialog with
			// the failure toast.
			handler.sendEmptyMessage(MSG_FAILED);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because context may be something other than an Activity, and starting an activity
		// from a non-Activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
