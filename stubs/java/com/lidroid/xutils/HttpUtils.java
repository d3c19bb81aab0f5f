/*
 * Each call queues one task on a daemon pool of three threads: open the connection, write the
 * body, check the status, read the response, then post exactly one callback to the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for xUtils 2 HttpUtils: runs each request with HttpURLConnection on a background thread
 * and reports to the RequestCallBack on the main thread. Query-string parameters go URL-encoded
 * into the URL; file parameters make a multipart/form-data body, otherwise a POST body is empty.
 */
public class HttpUtils {

	private static final int TIMEOUT = 15 * 1000;

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpUtils");
			t.setDaemon(true);
			return t;
		}
	});

	/** Sends the request; the response body, decoded as UTF-8, is the String result. */
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		EXECUTOR.execute(new Runnable() {
			@Override
			@SuppressWarnings("unchecked")
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open(withQuery(url, params), method.name());
					writeBody(conn, params);
					if (!isOk(conn, callBack)) {
						return;
					}
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					copy(conn.getInputStream(), out);
					deliver(callBack, (T) new String(out.toByteArray(), "UTF-8"), null, null);
				} catch (Exception e) {
					deliver(callBack, null, new HttpException(e), e.getMessage());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	/** Fetches url with GET and stores the body in target (parent folders are created). */
	public void download(final String url, final String target, final RequestCallBack<File> callBack) {
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open(url, "GET");
					if (!isOk(conn, callBack)) {
						return;
					}
					File file = new File(target);
					File dir = file.getParentFile();
					if (dir != null) {
						dir.mkdirs();
					}
					OutputStream out = new FileOutputStream(file);
					try {
						copy(conn.getInputStream(), out);
					} finally {
						out.close();
					}
					deliver(callBack, file, null, null);
				} catch (Exception e) {
					deliver(callBack, null, new HttpException(e), e.getMessage());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private static HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod(method);
		return conn;
	}

	/** A status outside 2xx is reported as a failure; returns whether the body should be read. */
	private static <T> boolean isOk(HttpURLConnection conn, RequestCallBack<T> callBack) throws IOException {
		int code = conn.getResponseCode();
		if (code >= 200 && code < 300) {
			return true;
		}
		String msg = code + " " + conn.getResponseMessage();
		deliver(callBack, null, new HttpException(msg), msg);
		return false;
	}

	private static String withQuery(String url, RequestParams params) throws IOException {
		StringBuilder sb = new StringBuilder(url);
		if (params != null) {
			for (RequestParams.NameValue p : params.getQueryStringParams()) {
				sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(p.getName(), "UTF-8"));
				if (p.getValue() != null) {
					sb.append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
				}
			}
		}
		return sb.toString();
	}

	/** Empty body, or one multipart/form-data part per file parameter. */
	private static void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (params != null && !params.getFileParams().isEmpty()) {
			String boundary = "----xutils" + Long.toHexString(System.nanoTime());
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			for (RequestParams.FileParam f : params.getFileParams()) {
				body.write(("--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + f.name + "\"; filename=\"" + f.file.getName() + "\"\r\n"
						+ "Content-Type: " + f.mimeType + "\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(f.file);
				copy(in, body);
				body.write("\r\n".getBytes("UTF-8"));
			}
			body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		}
		conn.setDoOutput(true);
		conn.setFixedLengthStreamingMode(body.size());
		OutputStream out = conn.getOutputStream();
		body.writeTo(out);
		out.close();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
	}

	private static <T> void deliver(final RequestCallBack<T> callBack, final T result, final HttpException error,
			final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					callBack.onSuccess(new ResponseInfo<T>(result));
				} else {
					callBack.onFailure(error, msg);
				}
			}
		});
	}
}
