/*
 * Keeps the accounts and SMS codes that the trade groups share, in memory only. Ids come from one
 * counter that starts after 1000, and nothing is saved between runs.
 */
package standin.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in backend: the state shared by all trade groups. Each group keeps its own data in its own
 * class; what several groups need (the users) lives here.
 */
public class Store {

	/** One account. Profile values are kept under the reply keys of trade 10222 (NICKNAME, SEX, ...). */
	public static class User {
		public final String id;
		public String phone = "";
		public String email = "";
		public String password = "";
		public String payPassword = "";
		public final Map<String, String> profile = new LinkedHashMap<String, String>();

		User(String id) {
			this.id = id;
		}

		public String get(String key) {
			String v = profile.get(key);
			return v == null ? "" : v;
		}
	}

	/** Base URL of the stored upload files. */
	final String fileUrl;
	private final AtomicInteger seq = new AtomicInteger(1000);
	final Map<String, User> users = new LinkedHashMap<String, User>();
	/** SMS codes sent: IDENTCODENO -> {IDENTCODE, USERID or phone}. */
	final Map<String, String[]> codes = new LinkedHashMap<String, String[]>();

	Store(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	/** A new unique id (numeric text). */
	String next() {
		return String.valueOf(seq.incrementAndGet());
	}

	public synchronized User newUser() {
		User u = new User(next());
		users.put(u.id, u);
		return u;
	}

	public synchronized User user(String id) {
		return users.get(id);
	}

	synchronized User byAccount(String account) {
		for (User u : users.values()) {
			if (account.equals(u.phone) || account.equals(u.email)) {
				return u;
			}
		}
		return null;
	}

	synchronized List<User> allUsers() {
		return new ArrayList<User>(users.values());
	}

	/** Server time in the app's SHOWTIME form. */
	static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
