package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real one cannot be had): an HTTP server that answers every
 * trade of Params_common / Params_User for real, from the state it keeps in memory, plus the four
 * upload servlets and the files they store.
 *
 * Wire format (as the app sends it): POST {root}AppServlet?TRADEID=..&PACKAGE=..&DEVICEID=.. with an
 * empty body, PACKAGE = Base64 of the 3DES (DESede/ECB/PKCS5Padding) encryption of the request JSON;
 * the reply is plain JSON with RETCODE ("00000" = success) and RETMSG.
 * Uploads: multipart/form-data POSTs to {root}HeadServlet, ShareServlet, PubPiaoServlet, RefundServlet.
 * Stored files are served under {root}files/.
 *
 * Run alone: java standin.backend.Backend [port]   (default 8080, root /APPREQUEST/)
 */
public class Backend {

	/** One trade: the decrypted request JSON in, the reply fields out. */
	public interface Trade {
		Map<String, Object> handle(JsonObject req) throws Exception;
	}

	/** One upload servlet: the text parts and the stored files (part name -> file) in. */
	public interface Upload {
		Map<String, Object> handle(Map<String, String> fields, Map<String, File> files) throws Exception;
	}

	public static final String ROOT = "/APPREQUEST/";

	private final HttpServer server;
	private final Map<String, Trade> trades = new HashMap<String, Trade>();
	private final Map<String, Upload> uploads = new HashMap<String, Upload>();
	private final Gson gson = new Gson();
	final Store store;
	final File fileDir;
	ServiceTrades services;

	public Backend(int port) throws IOException {
		fileDir = new File(System.getProperty("java.io.tmpdir"), "standin-backend-" + port);
		fileDir.mkdirs();
		store = new Store("http://127.0.0.1:" + port + ROOT + "files/");
		UserTrades.register(this);
		MarketTrades.register(this);
		SocialTrades.register(this);
		ServiceTrades.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext(ROOT, this::dispatch);
	}

	public static Backend start(int port) throws IOException {
		Backend b = new Backend(port);
		b.server.start();
		return b;
	}

	public void stop() {
		server.stop(0);
	}

	public Store store() {
		return store;
	}

	/**
	 * The payment provider's notice that an order was paid. No payment is made in this host, so
	 * nothing sends it; only a test's own call does.
	 */
	public void paymentNotice(String orderId) {
		services.paid(orderId);
	}

	/** Registers a trade; trades and uploads run one at a time, under the store's lock. */
	void trade(String tradeId, Trade t) {
		trades.put(tradeId, req -> {
			synchronized (store) {
				return t.handle(req);
			}
		});
	}

	void upload(String servlet, Upload u) {
		uploads.put(servlet, (fields, files) -> {
			synchronized (store) {
				return u.handle(fields, files);
			}
		});
	}

	private void dispatch(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(ROOT.length());
		byte[] out;
		String type = "application/json; charset=UTF-8";
		try {
			if (path.startsWith("files/")) {
				File f = new File(fileDir, new File(path.substring(6)).getName());
				if (!f.isFile()) {
					send(ex, 404, new byte[0], "text/plain");
					return;
				}
				out = readAll(new FileInputStream(f));
				type = "application/octet-stream";
			} else if (path.equals("AppServlet")) {
				out = gson.toJson(answer(query(ex.getRequestURI().getRawQuery()))).getBytes("UTF-8");
			} else if (uploads.containsKey(path)) {
				Multipart mp = new Multipart(ex.getRequestHeaders().getFirst("Content-Type"),
						readAll(ex.getRequestBody()), fileDir);
				out = gson.toJson(withCode(uploads.get(path).handle(mp.fields, mp.files))).getBytes("UTF-8");
			} else {
				send(ex, 404, new byte[0], "text/plain");
				return;
			}
		} catch (Exception e) {
			out = gson.toJson(Reply.fail("99999", "服务器错误: " + e)).getBytes("UTF-8");
		}
		send(ex, 200, out, type);
	}

	/** Decrypts PACKAGE and runs its trade. */
	Map<String, Object> answer(Map<String, String> q) throws Exception {
		String tradeId = q.get("TRADEID");
		Trade t = trades.get(tradeId);
		if (t == null) {
			return Reply.fail("10001", "未知交易 " + tradeId);
		}
		JsonObject req = new JsonParser().parse(Crypto.decrypt(q.get("PACKAGE"), Crypto.PACK_KEY)).getAsJsonObject();
		if (!tradeId.equals(str(req, "TRADEID"))) {
			return Reply.fail("10002", "交易号不符");
		}
		return withCode(t.handle(req));
	}

	private static Map<String, Object> withCode(Map<String, Object> r) {
		if (!r.containsKey("RETCODE")) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("RETCODE", Reply.OK);
			m.put("RETMSG", "成功");
			m.putAll(r);
			return m;
		}
		return r;
	}

	/** A request field as text ("" when absent or null). */
	static String str(JsonObject req, String key) {
		return req.has(key) && !req.get(key).isJsonNull() ? req.get(key).getAsString() : "";
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null) {
			return q;
		}
		for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
		return q;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bo.write(buf, 0, n);
		}
		in.close();
		return bo.toByteArray();
	}

	private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend stand-in listening on 127.0.0.1 " + ROOT);
	}
}
