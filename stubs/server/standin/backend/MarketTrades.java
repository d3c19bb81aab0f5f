package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stand-in backend (the real server cannot be had): the market trades. Watch list (10300-10303),
 * instrument alarms (10305/10306, 10602), catalogue and search (10310/10311), portfolios
 * (10400-10413, 10603), market boards (10504-10511), raised alarms (10600), quote speech (10606)
 * and the current price (10806).
 *
 * State lives in memory per Backend. Quotes are simulated, deterministically from the clock: each
 * instrument has a seeded daily anchor level and a seeded intraday random walk in 30 s steps, so
 * the same instant always gives the same price, high, low and previous close.
 */
final class MarketTrades {

	// ---------------------------------------------------------------- catalogue

	static final int PRICE = 0, RATE = 1, YIELD = 2;

	/** One instrument of the catalogue. */
	static final class Inst {
		final String type, market, id, name;
		final double base;
		final int dec, kind;
		final double vol;
		final long seed;

		Inst(String type, String market, String id, String name, double base, int dec, double vol, int kind) {
			this.type = type;
			this.market = market;
			this.id = id;
			this.name = name;
			this.base = base;
			this.dec = dec;
			this.vol = vol;
			this.kind = kind;
			this.seed = mix(MarketTrades.key(type, market, id).hashCode() * 0x9E3779B97F4A7C15L + 12345L);
		}

		String key() {
			return MarketTrades.key(type, market, id);
		}

		/** Display title, e.g. 浦发银行(SH.600000). */
		String title() {
			return name + "(" + market + "." + id + ")";
		}
	}

	static String key(String type, String market, String id) {
		return type + "|" + market + "|" + id;
	}

	/** INVESTTYPE -> its MARKETID codes, as InvestmentsListActivity0/InvestmentTypeActivity use them. */
	static final Map<String, String[]> MARKETS = new LinkedHashMap<String, String[]>();
	static {
		MARKETS.put("1", new String[] { "SH", "HK", "US" });
		MARKETS.put("3", new String[] { "CU", "OP", "CL" });
		MARKETS.put("4", new String[] { "CO", "EN", "CT" });
		MARKETS.put("5", new String[] { "HQ" });
		MARKETS.put("6", new String[] { "3M", "6M", "1Y", "2Y", "3Y", "5Y" });
		MARKETS.put("9", new String[] { "FE", "BC" });
		MARKETS.put("10", new String[] { "SQ", "DS", "ZS", "FO" });
		MARKETS.put("11", new String[] { "BH", "FY" });
		MARKETS.put("12", new String[] { "SQ", "SX", "LO" });
	}

	static final String[] TERM_CODES = { "HQ", "3M", "6M", "1Y", "2Y", "3Y", "5Y" };
	static final String[] TERM_NAMES = { "活期", "3月期", "6月期", "1年期", "2年期", "3年期", "5年期" };
	static final double[] TERM_RATES = { 0.30, 1.35, 1.55, 1.75, 2.25, 2.75, 2.75 };
	/** Bank codes match the bank_000NN logos and the bank numbers of Select_Bank_Activity. */
	static final String[][] BANKS = { { "00001", "中国工商银行" }, { "00002", "中国银行" }, { "00003", "中国建设银行" },
			{ "00004", "中国农业银行" }, { "00005", "交通银行" }, { "00006", "邮政储蓄银行" }, { "00007", "招商银行" },
			{ "00008", "中国民生银行" }, { "00010", "中国光大银行" }, { "00015", "兴业银行" }, { "00016", "上海浦东发展银行" } };

	private final List<Inst> insts = new ArrayList<Inst>();
	private final Map<String, Inst> byKey = new HashMap<String, Inst>();
	/** Indices, by market board: SH, HK, US, GL (global). */
	private final Map<String, List<Inst>> indices = new LinkedHashMap<String, List<Inst>>();

	/** Quote settings per asset class and market: type|market|decimals|daily volatility|kind. */
	private static final String[] QUOTE_SETTINGS = { "1|SH|2|0.018|PRICE", "1|HK|3|0.020|PRICE", "1|US|2|0.020|PRICE", "3|CU|3|0.010|YIELD",
			"3|OP|4|0.010|PRICE", "3|CL|3|0.010|PRICE", "4|CO|3|0.002|PRICE", "4|EN|3|0.003|PRICE",
			"4|CT|3|0.010|PRICE", "9|FE|4|0.003|PRICE", "9|BC|4|0.003|PRICE", "10|SQ|0|0.012|PRICE",
			"10|DS|0|0.012|PRICE", "10|ZS|0|0.012|PRICE", "10|FO|2|0.015|PRICE", "11|BH|0|0.010|PRICE",
			"11|FY|0|0.010|PRICE", "12|SQ|2|0.008|PRICE", "12|SX|2|0.008|PRICE", "12|LO|2|0.008|PRICE" };

	/**
	 * The base level of each product (deposits excepted), around which its simulated quotes move. The
	 * products themselves are the catalogue the app ships in its assets.
	 */
	private static final String BASE_PRICES = "600000,10.52;600036,35.20;600519,1680.00;601318,45.30;600028,6.20;601398,5.10;601288,3.90;"
			+ "600030,21.50;600276,45.00;600887,28.60;601166,16.80;600104,14.90;000001,11.20;000002,9.80;"
			+ "000333,60.50;000651,38.70;000858,150.20;002415,32.40;300750,190.00;002594,245.00;00700,320.0;"
			+ "00005,62.0;00939,5.2;01299,68.0;00941,70.0;03690,110.0;09988,78.0;01810,15.0;00388,260.0;"
			+ "02318,38.0;AAPL,185;MSFT,410;GOOGL,150;AMZN,175;TSLA,200;NVDA,880;META,480;BABA,75;JD,28;"
			+ "BIDU,105;NTES,95;PDD,130;000198,2.05;003003,2.15;000509,2.20;001821,2.10;000397,2.18;"
			+ "000621,2.12;110022,3.85;161725,1.12;000961,1.45;519674,5.20;163406,1.95;110011,6.10;000083,4.30;"
			+ "260108,2.60;184801,1.05;500038,1.32;184728,0.95;150008,1.12;019547,101.2;019641,100.6;"
			+ "019654,100.5;019666,100.8;019688,99.9;122488,100.8;136164,99.8;143001,101.3;155001,100.2;"
			+ "113011,118.5;110053,121.0;127018,108.4;113050,125.2;USDCNY,7.18;EURCNY,7.80;JPYCNY,4.75;"
			+ "HKDCNY,0.9185;GBPCNY,9.12;EURUSD,1.085;AUDUSD,0.655;USDJPY,151.2;BCUSD,7.19;BCEUR,7.81;"
			+ "BCGBP,9.13;BCJPY,4.76;BCHKD,0.9190;BCAUD,4.70;CU0,72000;AL0,19500;ZN0,22000;RB0,3600;RU0,14000;"
			+ "FU0,3100;M0,3300;Y0,7800;I0,850;C0,2450;P0,7600;SR0,6400;CF0,15500;TA0,5900;MA0,2500;FG0,1600;"
			+ "CL,80.50;GC,2350.00;SI,28.50;HG,4.45;NG,2.10;CONC,80.40;BHCU,71800;BHAG,7400;BHOIL,580;"
			+ "BHCOAL,820;FYIN,2800;FYGE,9800;FYBI,60000;FYCO,230000;AU0,550.00;AG0,7400;AUTD,548.50;AGTD,7380;"
			+ "AU9999,549.20;MAUTD,548.60;XAUUSD,2345.00;XAGUSD,28.40;AU,2345.00;AG,28.40";

	/** The app's product catalogue of one asset class: src/main/assets, as InvestmentsListActivity reads it. */
	static JsonArray catalogue(String type) {
		File f = new File("src/main/assets", "5".equals(type) ? "deposit_type5.txt" : "type" + type + ".txt");
		try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
			return new JsonParser().parse(r).getAsJsonArray();
		} catch (IOException e) {
			throw new IllegalStateException("no catalogue " + f, e);
		}
	}

	private void add(JsonObject p, double base, int dec, double vol, int kind) {
		Inst in = new Inst(Backend.str(p, "INVESTTYPE"), Backend.str(p, "MARKETID"), Backend.str(p, "INVESTID"),
				Backend.str(p, "INVESTNAME"), base, dec, vol, kind);
		insts.add(in);
		byKey.put(in.key(), in);
	}

	private void index(String board, String table) {
		List<Inst> l = new ArrayList<Inst>();
		for (String row : table.split(";")) {
			String[] f = row.split(",");
			l.add(new Inst("IDX", board, f[0], f[1], Double.parseDouble(f[2]), 2, 0.010, PRICE));
		}
		indices.put(board, l);
	}

	private void seed() {
		Map<String, Double> base = new HashMap<String, Double>();
		for (String row : BASE_PRICES.split(";")) {
			String[] f = row.split(",");
			base.put(f[0], Double.parseDouble(f[1]));
		}
		Map<String, String[]> boards = new HashMap<String, String[]>();
		for (String b : QUOTE_SETTINGS) {
			String[] f = b.split("\\|");
			boards.put(f[0] + "|" + f[1], f);
		}
		List<String> terms = Arrays.asList(TERM_CODES);
		List<String> banks = new ArrayList<String>();
		for (String[] b : BANKS) {
			banks.add(b[0]);
		}
		for (String type : MARKETS.keySet()) {
			for (JsonElement e : catalogue(type)) {
				JsonObject p = e.getAsJsonObject();
				if ("5".equals(type) || "6".equals(type)) {
					int t = terms.indexOf(Backend.str(p, "MARKETID")), b = banks.indexOf(Backend.str(p, "INVESTID"));
					// big state banks pay the base rate, the others a little more
					add(p, TERM_RATES[t] + (b < 6 ? 0 : (t == 0 ? 0.05 : 0.10 + 0.05 * (b % 3))), 2, 0, RATE);
				} else {
					String[] f = boards.get(type + "|" + Backend.str(p, "MARKETID"));
					add(p, base.get(Backend.str(p, "INVESTID")), Integer.parseInt(f[2]), Double.parseDouble(f[3]),
							"YIELD".equals(f[4]) ? YIELD : PRICE);
				}
			}
		}
		index("SH", "000001,上证指数,3050;399001,深证成指,9500;399006,创业板指,1850");
		index("HK", "HSI,恒生指数,18500;HSCEI,国企指数,6500;HSCCI,红筹指数,3700");
		index("US", "DJI,道琼斯,39000;IXIC,纳斯达克,16300;SPX,标普500,5200");
		index("GL", "N225,日经225,38000;FTSE,富时100,8100;GDAXI,德国DAX,18000");
	}

	// ---------------------------------------------------------------- quotes

	static final long DAY = 86400000L;
	static final long STEP = 30000L;
	static final int STEPS = (int) (DAY / STEP);

	/** A quote at one instant. chg/pct are against the previous close. */
	static final class Quote {
		double price, prev, open, high, low, chg, pct;
		long time;
	}

	/** Intraday walks (log scale), per instrument and day. */
	private final Map<String, float[]> paths = new LinkedHashMap<String, float[]>(256, 0.75f, true) {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(Map.Entry<String, float[]> e) {
			return size() > 600;
		}
	};

	static long mix(long z) {
		z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
		z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
		return z ^ (z >>> 31);
	}

	/** A uniform value in [0,1) from the seed and two counters. */
	static double unit(long seed, long a, long b) {
		long h = mix(seed ^ mix(a * 0x9E3779B97F4A7C15L + b * 0xC2B2AE3D27D4EB4FL));
		return (h >>> 11) * 0x1.0p-53;
	}

	static long dayOf(long t) {
		return Math.floorDiv(t + TimeZone.getDefault().getOffset(t), DAY);
	}

	static long dayStart(long d) {
		long t = d * DAY;
		return t - TimeZone.getDefault().getOffset(t);
	}

	static int stepOf(long t) {
		long s = (t - dayStart(dayOf(t))) / STEP;
		return (int) Math.max(0, Math.min(STEPS - 1, s));
	}

	/** The day's opening level: slow waves plus a daily jolt. */
	static double anchor(Inst in, long d) {
		double p1 = unit(in.seed, 1, 0) * 2 * Math.PI, p2 = unit(in.seed, 2, 0) * 2 * Math.PI;
		double n = 2.5 * Math.sin(2 * Math.PI * d / 41.0 + p1) + 1.5 * Math.sin(2 * Math.PI * d / 13.0 + p2)
				+ 0.8 * (2 * unit(in.seed, 3, d) - 1);
		return in.base * Math.exp(in.vol * n);
	}

	private float[] path(Inst in, long d) {
		String k = in.key() + "@" + d;
		float[] p = paths.get(k);
		if (p == null) {
			p = new float[STEPS];
			double sd = in.vol / Math.sqrt(STEPS) * Math.sqrt(3), w = 0;
			for (int i = 1; i < STEPS; i++) {
				w += sd * (2 * unit(in.seed, d, i) - 1);
				p[i] = (float) w;
			}
			paths.put(k, p);
		}
		return p;
	}

	static double round(double v, int dec) {
		return BigDecimal.valueOf(v).setScale(dec, RoundingMode.HALF_UP).doubleValue();
	}

	/** Price at step s of day d, rounded as shown. */
	private double priceAt(Inst in, long d, int s) {
		return walk(in, anchor(in, d), in.kind == PRICE ? path(in, d) : null, s);
	}

	/** As priceAt, with the day's anchor and walk already at hand (the loops over a day use it). */
	static double walk(Inst in, double anchor, float[] p, int s) {
		if (in.kind == RATE) {
			return in.base;
		}
		if (in.kind == YIELD) {
			return round(anchor, in.dec);
		}
		return round(anchor * Math.exp(p[s]), in.dec);
	}

	private double prevClose(Inst in, long d) {
		return priceAt(in, d - 1, STEPS - 1);
	}

	synchronized Quote quote(Inst in, long t) {
		Quote q = new Quote();
		q.time = t;
		long d = dayOf(t);
		int s = stepOf(t);
		double a = anchor(in, d);
		float[] p = in.kind == PRICE ? path(in, d) : null;
		q.prev = prevClose(in, d);
		q.open = walk(in, a, p, 0);
		q.high = q.low = q.open;
		for (int i = 1; p != null && i <= s; i++) {
			double x = walk(in, a, p, i);
			q.high = Math.max(q.high, x);
			q.low = Math.min(q.low, x);
		}
		q.price = walk(in, a, p, s);
		q.chg = round(q.price - q.prev, in.dec);
		q.pct = q.prev == 0 ? 0 : (q.price - q.prev) / q.prev * 100;
		return q;
	}

	Quote quote(Inst in) {
		return quote(in, System.currentTimeMillis());
	}

	// ---------------------------------------------------------------- text helpers

	static String fmt(double v, int dec) {
		BigDecimal b = BigDecimal.valueOf(v).setScale(dec, RoundingMode.HALF_UP);
		if (b.signum() == 0) {
			b = BigDecimal.ZERO.setScale(dec);
		}
		return b.toPlainString();
	}

	static String signed(double v, int dec) {
		String s = fmt(v, dec);
		return new BigDecimal(s).signum() > 0 ? "+" + s : s;
	}

	static String pct(double v) {
		return signed(v, 2) + "%";
	}

	/** Colour word of BigMarkItems, ZF/DF lists and COMPARE values. */
	static String word(double v) {
		return v > 0 ? "RED" : v < 0 ? "GREEN" : "GRAY";
	}

	/** Tile colour code of the watch list and portfolio screens (100 red ... 106). */
	static String code(double v) {
		return v > 0 ? "100" : v < 0 ? "101" : "102";
	}

	static String time(String pattern, long t) {
		return new SimpleDateFormat(pattern).format(new Date(t));
	}

	static String termName(String market) {
		for (int i = 0; i < TERM_CODES.length; i++) {
			if (TERM_CODES[i].equals(market)) {
				return TERM_NAMES[i];
			}
		}
		return market;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static boolean isNumber(String s, boolean integer) {
		return s != null && s.matches(integer ? "\\d+" : "\\d+(\\.\\d+)?|\\.\\d+");
	}

	/** DATA of InvestsEntity: PLACE1 name, PLACE2 price, PLACE3 change, PLACE4 percent (or the rate labels). */
	Map<String, Object> data(Inst in, Quote q, boolean tabs) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("PLACE1", in.name);
		List<Map<String, Object>> t = new ArrayList<Map<String, Object>>();
		if (in.kind == RATE) {
			m.put("PLACE2", fmt(q.price, 2) + "%");
			m.put("PLACE3", termName(in.market));
			m.put("PLACE4", "年利率");
			m.put("TODAYEARN", fmt(0, 2));
			m.put("COLOR", "104");
			t.add(map("NAME", "存款类型", "VALUE", "5".equals(in.type) ? "活期存款" : "定期存款"));
			t.add(map("NAME", "存期", "VALUE", termName(in.market)));
			t.add(map("NAME", "年利率", "VALUE", fmt(q.price, 2) + "%"));
			t.add(map("NAME", "起存金额", "VALUE", "5".equals(in.type) ? "1元" : "50元"));
		} else if (in.kind == YIELD) {
			m.put("PLACE2", fmt(q.price, in.dec) + "%");
			m.put("PLACE3", signed(q.chg, in.dec));
			m.put("PLACE4", "七日年化");
			m.put("TODAYEARN", signed(q.chg, in.dec));
			m.put("COLOR", "105");
			t.add(map("NAME", "七日年化", "VALUE", fmt(q.price, in.dec) + "%"));
			t.add(map("NAME", "昨日七日年化", "VALUE", fmt(q.prev, in.dec) + "%"));
			t.add(map("NAME", "万份收益", "VALUE", fmt(10000 * q.price / 100 / 365, 4) + "元"));
			t.add(map("NAME", "申购起点", "VALUE", "0.01元"));
		} else {
			m.put("PLACE2", fmt(q.price, in.dec));
			m.put("PLACE3", signed(q.chg, in.dec));
			m.put("PLACE4", pct(q.pct));
			m.put("TODAYEARN", signed(q.chg, in.dec));
			m.put("COLOR", code(q.chg));
			t.add(map("NAME", "今开", "VALUE", fmt(q.open, in.dec)));
			t.add(map("NAME", "昨收", "VALUE", fmt(q.prev, in.dec)));
			t.add(map("NAME", "最高", "VALUE", fmt(q.high, in.dec)));
			t.add(map("NAME", "最低", "VALUE", fmt(q.low, in.dec)));
			t.add(map("NAME", "涨跌额", "VALUE", signed(q.chg, in.dec)));
			t.add(map("NAME", "振幅", "VALUE", fmt(q.prev == 0 ? 0 : (q.high - q.low) / q.prev * 100, 2) + "%"));
		}
		m.put("DATATIME", time("yyyy-MM-dd HH:mm:ss", q.time));
		if (tabs) {
			m.put("TABS", t);
		}
		return m;
	}

	Map<String, Object> invest(Inst in, boolean tabs) {
		return map("INVESTID", in.id, "MARKETID", in.market, "INVESTNAME", in.name, "INVESTTYPE", in.type,
				"DATA", data(in, quote(in), tabs));
	}

	static Map<String, Object> item(Inst in) {
		return map("INVESTID", in.id, "MARKETID", in.market, "INVESTNAME", in.name, "INVESTTYPE", in.type);
	}

	// ---------------------------------------------------------------- alarm types

	/** One alarm type of the 10602/10603 catalogue. */
	static final class AlarmType {
		final String parent, sub, name, desc, inputType, hint, cond, unit;
		final boolean toggle;

		AlarmType(String parent, String sub, String name, String desc, boolean toggle, String inputType, String hint,
				String cond, String unit) {
			this.parent = parent;
			this.sub = sub;
			this.name = name;
			this.desc = desc;
			this.toggle = toggle;
			this.inputType = inputType;
			this.hint = hint;
			this.cond = cond;
			this.unit = unit;
		}

		Map<String, Object> json() {
			List<Map<String, Object>> params = new ArrayList<Map<String, Object>>();
			params.add(map("TYPE", toggle ? "1" : "0", "HINT", hint, "INPUTTYPE", inputType));
			return map("PARENTCLASSID", parent, "SUBCLASSID", sub, "ALARMNAME", name, "ALARMDESC", desc,
					"PARAMSSET", "", "SMSNOTICEFLAG", "0", "CALLNOTICEFLAG", "0", "PARAMS", params);
		}
	}

	static final String CUSTOM = "SELF_COMUSED";

	/** Alarm types for an instrument; ALARMTYPE "0" = 常用, "1" = 更多. */
	static List<AlarmType> instTypes(Inst in, String alarmType) {
		List<AlarmType> l = new ArrayList<AlarmType>();
		if (in.kind != PRICE) {
			String what = in.kind == RATE ? "利率" : "七日年化";
			if ("0".equals(alarmType)) {
				l.add(new AlarmType("PRICE_COMUSED", "01", what + "高于", what + "高于设定值时提醒", false, "1",
						"请输入" + what + "(%)", "GE", "%"));
				l.add(new AlarmType("PRICE_COMUSED", "02", what + "低于", what + "低于设定值时提醒", false, "1",
						"请输入" + what + "(%)", "LE", "%"));
			}
			return l;
		}
		if ("0".equals(alarmType)) {
			l.add(new AlarmType("PRICE_COMUSED", "01", "价格高于", "现价高于设定价格时提醒", false, "1", "请输入价格", "GE", ""));
			l.add(new AlarmType("PRICE_COMUSED", "02", "价格低于", "现价低于设定价格时提醒", false, "1", "请输入价格", "LE", ""));
			l.add(new AlarmType("PRICE_COMUSED", "03", "日涨幅超过", "当日涨幅超过设定值时提醒", false, "1", "请输入涨幅(%)", "UP",
					"%"));
			l.add(new AlarmType("PRICE_COMUSED", "04", "日跌幅超过", "当日跌幅超过设定值时提醒", false, "1", "请输入跌幅(%)",
					"DOWN", "%"));
		} else if ("1".equals(alarmType)) {
			l.add(new AlarmType("PRICE_MORE", "01", "日振幅超过", "当日振幅超过设定值时提醒", false, "1", "请输入振幅(%)", "AMP",
					"%"));
			l.add(new AlarmType("PRICE_MORE", "02", "涨跌额超过", "当日涨跌额的绝对值超过设定值时提醒", false, "1", "请输入涨跌额",
					"CHG", ""));
			l.add(new AlarmType("PRICE_MORE", "03", "创当日新高", "价格创出当日新高时提醒", true, "0", "开启后创当日新高时提醒", "HIGH",
					""));
			l.add(new AlarmType("PRICE_MORE", "04", "创当日新低", "价格创出当日新低时提醒", true, "0", "开启后创当日新低时提醒", "LOW",
					""));
		}
		return l;
	}

	/** Alarm types for a portfolio; ALARMTYPE "0" = 常用, "1" = 更多. */
	static List<AlarmType> groupTypes(String alarmType) {
		List<AlarmType> l = new ArrayList<AlarmType>();
		if ("0".equals(alarmType)) {
			l.add(new AlarmType("GROUP_COMUSED", "01", "当日收益率高于", "组合当日收益率高于设定值时提醒", false, "1",
					"请输入收益率(%)", "DUP", "%"));
			l.add(new AlarmType("GROUP_COMUSED", "02", "当日亏损超过", "组合当日亏损比例超过设定值时提醒", false, "1",
					"请输入亏损比例(%)", "DDOWN", "%"));
		} else if ("1".equals(alarmType)) {
			l.add(new AlarmType("GROUP_MORE", "01", "累计收益率高于", "组合累计收益率高于设定值时提醒", false, "1", "请输入收益率(%)",
					"TUP", "%"));
			l.add(new AlarmType("GROUP_MORE", "02", "累计亏损超过", "组合累计亏损比例超过设定值时提醒", false, "1", "请输入亏损比例(%)",
					"TDOWN", "%"));
			l.add(new AlarmType("GROUP_MORE", "03", "总资产高于", "组合总资产高于设定金额时提醒", false, "1", "请输入金额(元)", "AGE",
					"元"));
			l.add(new AlarmType("GROUP_MORE", "04", "总资产低于", "组合总资产低于设定金额时提醒", false, "1", "请输入金额(元)", "ALE",
					"元"));
		}
		return l;
	}

	static AlarmType find(List<AlarmType> a, List<AlarmType> b, String parent, String sub) {
		for (List<AlarmType> l : java.util.Arrays.asList(a, b)) {
			for (AlarmType t : l) {
				if (t.parent.equals(parent) && t.sub.equals(sub)) {
					return t;
				}
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- per-user state

	/** One alarm setting, of an instrument or of a portfolio. */
	static final class Setting {
		String parent, sub, paramsSet, sms, call;
		AlarmType type; // null for custom reminders
		long created;
		long lastDay = Long.MIN_VALUE; // day of the last raise (threshold alarms: once a day)
		final Set<Long> done = new HashSet<Long>(); // custom reminder occurrences raised

		String key() {
			return parent + "|" + sub;
		}

		Map<String, Object> json() {
			List<Map<String, Object>> params = new ArrayList<Map<String, Object>>();
			String name, desc;
			if (type == null) {
				String[] p = custom(paramsSet);
				name = "自定义提醒 " + p[0];
				desc = p[0];
			} else {
				params.add(map("TYPE", type.toggle ? "1" : "0", "HINT", type.hint, "INPUTTYPE", type.inputType));
				name = type.toggle ? type.name : type.name + " " + paramsSet + type.unit;
				desc = type.desc;
			}
			return map("PARENTCLASSID", parent, "SUBCLASSID", sub, "ALARMNAME", name, "ALARMDESC", desc,
					"PARAMSSET", paramsSet, "SMSNOTICEFLAG", sms, "CALLNOTICEFLAG", call, "PARAMS", params);
		}
	}

	/** A holding of a portfolio; data keeps the DATA fields sent by 10406/10413. */
	static final class Holding {
		Inst inst;
		Map<String, String> data;
		long added;
	}

	static final class Group {
		String id, name;
		final LinkedHashMap<String, Holding> items = new LinkedHashMap<String, Holding>();
		final LinkedHashMap<String, Setting> alarms = new LinkedHashMap<String, Setting>();
	}

	/** One raised alarm (reply shape of 10600). */
	static final class Alarm {
		Map<String, Object> fields;
		String version;
		boolean delivered;
	}

	static final class Account {
		final LinkedHashMap<String, Inst> watch = new LinkedHashMap<String, Inst>();
		final Map<String, LinkedHashMap<String, Setting>> instAlarms = new HashMap<String, LinkedHashMap<String, Setting>>();
		final LinkedHashMap<String, Group> groups = new LinkedHashMap<String, Group>();
		final List<Alarm> alarms = new ArrayList<Alarm>();
	}

	private final Store store;
	private final Map<String, Account> accounts = new HashMap<String, Account>();
	private long lastVersion;

	MarketTrades(Store store) {
		this.store = store;
		seed();
	}

	static Map<String, Object> noUser() {
		return Reply.fail("20001", "用户不存在，请先登录");
	}

	/** The account of the request's USERID, or null when no such user exists. */
	private Account account(JsonObject req) {
		String id = Backend.str(req, "USERID");
		if (id.isEmpty() || store.user(id) == null) {
			return null;
		}
		Account a = accounts.get(id);
		if (a == null) {
			a = new Account();
			accounts.put(id, a);
		}
		return a;
	}

	private Inst inst(JsonObject req) {
		return byKey.get(key(Backend.str(req, "INVESTTYPE"), Backend.str(req, "MARKETID"), Backend.str(req, "INVESTID")));
	}

	static Map<String, Object> noInst() {
		return Reply.fail("20101", "投资产品不存在");
	}

	// ---------------------------------------------------------------- registration

	static void register(Backend b) {
		final MarketTrades m = new MarketTrades(b.store);
		b.trade("10300", m::attentionList);
		b.trade("10301", m::addProduct);
		b.trade("10302", m::deleteProduct);
		b.trade("10303", m::attentionDetail);
		b.trade("10305", m::addAttentionAlarm);
		b.trade("10306", m::deleteAttentionAlarm);
		b.trade("10310", m::investList);
		b.trade("10311", m::search);
		b.trade("10400", m::groups);
		b.trade("10401", m::addGroup);
		b.trade("10402", m::delGroup);
		b.trade("10403", m::groupDetail);
		b.trade("10405", m::groupItems);
		b.trade("10406", req -> m.putGroupItem(req, false));
		b.trade("10407", m::deleteGroupItem);
		b.trade("10408", m::addGroupAlarm);
		b.trade("10409", m::deleteGroupAlarm);
		b.trade("10412", m::groupItemDetail);
		b.trade("10413", req -> m.putGroupItem(req, true));
		b.trade("10504", m::exchange);
		b.trade("10507", m::opportunities);
		b.trade("10508", m::opportunity);
		b.trade("10509", m::bigMarket);
		b.trade("10511", m::quotation);
		b.trade("10600", m::newAlarms);
		b.trade("10602", m::attentionAlarmTypes);
		b.trade("10603", m::groupAlarmTypes);
		b.trade("10606", m::speech);
		b.trade("10806", m::nowPrice);
	}

	// ---------------------------------------------------------------- watch list

	synchronized Map<String, Object> attentionList(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Inst in : a.watch.values()) {
			l.add(invest(in, false));
		}
		return Reply.ok("INVESTS", l);
	}

	synchronized Map<String, Object> addProduct(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Inst in = inst(req);
		if (in == null) {
			return noInst();
		}
		if (a.watch.containsKey(in.key())) {
			return Reply.fail("20102", "该产品已在自选中");
		}
		a.watch.put(in.key(), in);
		return Reply.ok();
	}

	synchronized Map<String, Object> deleteProduct(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Inst in = inst(req);
		if (in == null || a.watch.remove(in.key()) == null) {
			return Reply.fail("20103", "自选中没有该产品");
		}
		return Reply.ok();
	}

	synchronized Map<String, Object> attentionDetail(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Inst in = inst(req);
		if (in == null) {
			return noInst();
		}
		Map<String, Object> r = Reply.ok();
		r.putAll(invest(in, true));
		List<Map<String, Object>> s = new ArrayList<Map<String, Object>>();
		LinkedHashMap<String, Setting> set = a.instAlarms.get(in.key());
		if (set != null) {
			for (Setting st : set.values()) {
				s.add(st.json());
			}
		}
		r.put("ALARMSETTINGS", s);
		return r;
	}

	// ---------------------------------------------------------------- alarm settings

	/** Splits a custom reminder's PARAMS "text|yyyyMMddHHmm|type" (a "|" inside the text is kept). */
	static String[] custom(String params) {
		int j = params.lastIndexOf('|');
		int i = j < 0 ? -1 : params.lastIndexOf('|', j - 1);
		if (i < 0) {
			return null;
		}
		return new String[] { params.substring(0, i), params.substring(i + 1, j), params.substring(j + 1) };
	}

	static long parseMinute(String s) {
		if (s == null || !s.matches("\\d{12}")) {
			return -1;
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm");
		f.setLenient(false);
		try {
			return f.parse(s).getTime();
		} catch (ParseException e) {
			return -1;
		}
	}

	/**
	 * Builds a setting from PARENTCLASSID/SUBCLASSID/flags/PARAMS, or returns the failure reply in
	 * fail[0]. Custom reminders sent with an empty SUBCLASSID get a new one, so several can coexist.
	 */
	private Setting setting(JsonObject req, List<AlarmType> common, List<AlarmType> more, Map<String, Object>[] fail) {
		Setting st = new Setting();
		st.parent = Backend.str(req, "PARENTCLASSID");
		st.sub = Backend.str(req, "SUBCLASSID");
		st.paramsSet = Backend.str(req, "PARAMS").trim();
		st.sms = "1".equals(Backend.str(req, "SMSNOTICEFLAG")) ? "1" : "0";
		st.call = "1".equals(Backend.str(req, "CALLNOTICEFLAG")) ? "1" : "0";
		st.created = System.currentTimeMillis();
		if (CUSTOM.equals(st.parent)) {
			String[] p = custom(st.paramsSet);
			long when = p == null ? -1 : parseMinute(p[1]);
			if (p == null || p[0].trim().isEmpty() || when < 0 || !p[2].matches("[0-3]")) {
				fail[0] = Reply.fail("20201", "提醒参数格式错误");
				return null;
			}
			if ("0".equals(p[2]) && when < st.created - st.created % 60000L - 60000L) {
				fail[0] = Reply.fail("20202", "提醒时间不能早于当前时间");
				return null;
			}
			if (st.sub.isEmpty()) {
				st.sub = "C" + store.next();
			}
			return st;
		}
		st.type = find(common, more, st.parent, st.sub);
		if (st.type == null) {
			fail[0] = Reply.fail("20203", "提醒类型不存在");
			return null;
		}
		if (st.type.toggle) {
			if (!"1".equals(st.paramsSet)) {
				fail[0] = Reply.fail("20204", "请打开提醒开关");
				return null;
			}
		} else if (!isNumber(st.paramsSet, "0".equals(st.type.inputType)) || Double.parseDouble(st.paramsSet) <= 0) {
			fail[0] = Reply.fail("20205", "请输入正确的数值");
			return null;
		}
		return st;
	}

	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> addAttentionAlarm(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Inst in = inst(req);
		if (in == null) {
			return noInst();
		}
		Map<String, Object>[] fail = new Map[1];
		Setting st = setting(req, instTypes(in, "0"), instTypes(in, "1"), fail);
		if (st == null) {
			return fail[0];
		}
		LinkedHashMap<String, Setting> set = a.instAlarms.get(in.key());
		if (set == null) {
			set = new LinkedHashMap<String, Setting>();
			a.instAlarms.put(in.key(), set);
		}
		set.put(st.key(), st);
		return Reply.ok();
	}

	synchronized Map<String, Object> deleteAttentionAlarm(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Inst in = inst(req);
		if (in == null) {
			return noInst();
		}
		LinkedHashMap<String, Setting> set = a.instAlarms.get(in.key());
		String k = Backend.str(req, "PARENTCLASSID") + "|" + Backend.str(req, "SUBCLASSID");
		if (set == null || set.remove(k) == null) {
			return Reply.fail("20206", "提醒设置不存在");
		}
		return Reply.ok();
	}

	synchronized Map<String, Object> attentionAlarmTypes(JsonObject req) {
		String type = Backend.str(req, "INVESTTYPE"), market = Backend.str(req, "MARKETID");
		String alarmType = Backend.str(req, "ALARMTYPE");
		if (!"0".equals(alarmType) && !"1".equals(alarmType)) {
			return Reply.fail("20207", "提醒分类不存在");
		}
		Inst sample = null;
		for (Inst in : insts) {
			if (in.type.equals(type) && in.market.equals(market)) {
				sample = in;
				break;
			}
		}
		if (sample == null) {
			return Reply.fail("20104", "投资品种类型不存在");
		}
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (AlarmType t : instTypes(sample, alarmType)) {
			l.add(t.json());
		}
		return Reply.ok("ALARMTYPES", l);
	}

	synchronized Map<String, Object> groupAlarmTypes(JsonObject req) {
		String alarmType = Backend.str(req, "ALARMTYPE");
		if (!"0".equals(alarmType) && !"1".equals(alarmType)) {
			return Reply.fail("20207", "提醒分类不存在");
		}
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (AlarmType t : groupTypes(alarmType)) {
			l.add(t.json());
		}
		return Reply.ok("ALARMTYPES", l);
	}

	// ---------------------------------------------------------------- catalogue trades

	synchronized Map<String, Object> investList(JsonObject req) {
		String type = Backend.str(req, "INVESTTYPE"), market = Backend.str(req, "MARKETID");
		String[] markets = MARKETS.get(type);
		if (markets == null) {
			return Reply.fail("20104", "投资品种类型不存在");
		}
		if (!java.util.Arrays.asList(markets).contains(market)) {
			return Reply.fail("20105", "市场代码不存在");
		}
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Inst in : insts) {
			if (in.type.equals(type) && in.market.equals(market)) {
				l.add(item(in));
			}
		}
		return Reply.ok("INVESTS", l);
	}

	synchronized Map<String, Object> search(JsonObject req) {
		String type = Backend.str(req, "INVESTTYPE"), market = Backend.str(req, "MARKETID");
		String c = Backend.str(req, "CONTENT").trim().toLowerCase();
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		if (!c.isEmpty()) {
			for (Inst in : insts) {
				if ((type.isEmpty() || in.type.equals(type)) && (market.isEmpty() || in.market.equals(market))
						&& (in.id.toLowerCase().contains(c) || in.name.toLowerCase().contains(c))) {
					l.add(item(in));
				}
			}
		}
		return Reply.ok("INVESTS", l);
	}

	synchronized Map<String, Object> nowPrice(JsonObject req) {
		Inst in = inst(req);
		if (in == null) {
			return noInst();
		}
		return Reply.ok("NEWPRICE", fmt(quote(in).price, in.dec));
	}

	/** 10504: the instruments of one market with their quotes. */
	synchronized Map<String, Object> exchange(JsonObject req) {
		String type = Backend.str(req, "INVESTTYPE"), market = Backend.str(req, "MARKETID");
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Inst in : insts) {
			if (in.type.equals(type) && in.market.equals(market)) {
				l.add(invest(in, false));
			}
		}
		if (l.isEmpty()) {
			return Reply.fail("20105", "市场代码不存在");
		}
		return Reply.ok("INVESTS", l);
	}

	synchronized Map<String, Object> speech(JsonObject req) {
		JsonElement e = req.get("INVESTS");
		if (e != null && e.isJsonPrimitive()) {
			e = new JsonParser().parse(e.getAsString());
		}
		if (e == null || !e.isJsonArray()) {
			return Reply.fail("20106", "请选择要播报的产品");
		}
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (JsonElement x : e.getAsJsonArray()) {
			JsonObject o = x.getAsJsonObject();
			Inst in = inst(o);
			String s;
			if (in == null) {
				s = "暂无" + Backend.str(o, "INVESTID") + "的行情。";
			} else if (in.kind == RATE) {
				s = in.name + termName(in.market) + "存款，年利率" + fmt(in.base, 2) + "%。";
			} else {
				Quote q = quote(in);
				String unit = in.kind == YIELD ? "%" : "";
				s = in.name + (in.kind == YIELD ? "，七日年化" : "，现价") + fmt(q.price, in.dec) + unit
						+ (q.chg > 0 ? "，上涨" : q.chg < 0 ? "，下跌" : "，持平") + (q.chg == 0 ? "" : fmt(Math.abs(q.chg), in.dec))
						+ (in.kind == YIELD ? "。" : "，涨跌幅" + pct(q.pct) + "。");
			}
			l.add(map("CONTENT", s));
		}
		return Reply.ok("CONTENTS", l);
	}

	// ---------------------------------------------------------------- portfolios

	/** Value of one holding. */
	static final class Val {
		double value, cost, today;
	}

	static double num(Map<String, String> d, String k) {
		String v = d.get(k);
		return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	Val value(Holding h, long now) {
		Val v = new Val();
		Inst in = h.inst;
		Quote q = quote(in, now);
		Map<String, String> d = h.data;
		if (in.kind != PRICE) {
			double amt = num(d, "DEPAMOUNT"), rate = q.price / 100;
			double days = Math.max(0, (now - h.added) / (double) DAY);
			v.cost = amt;
			v.value = amt * (1 + rate * days / 365);
			v.today = amt * rate / 365;
		} else if ("3".equals(in.type) && "OP".equals(in.market)) {
			double n = num(d, "HOLDNUMS");
			v.cost = num(d, "HOLDNET") * n;
			v.value = q.price * n;
			v.today = q.chg * n;
		} else if ("4".equals(in.type)) {
			double face = num(d, "BONDVALUE");
			v.cost = face * num(d, "HOLDPRICE") / 100;
			v.value = face * q.price / 100;
			v.today = face * q.chg / 100;
		} else {
			double n = num(d, "HOLDNUMS"), hold = num(d, "HOLDPRICE");
			boolean shortSide = "1".equals(d.get("DIRECTION"));
			v.cost = hold * n;
			v.value = shortSide ? v.cost + (hold - q.price) * n : q.price * n;
			v.today = (shortSide ? -q.chg : q.chg) * n;
		}
		return v;
	}

	/** Risk class: 0 NONE (deposits, money funds), 1 LOW (bonds, funds, FX), 2 MIDHIGH. */
	static int risk(Inst in) {
		if (in.kind != PRICE) {
			return 0;
		}
		return "4".equals(in.type) || "3".equals(in.type) || "9".equals(in.type) ? 1 : 2;
	}

	/** Portfolio totals. */
	static final class Totals {
		double value, cost, today, yes;
		final double[] risk = new double[3];

		double todayPct() {
			return yes == 0 ? 0 : today / yes * 100;
		}

		double totalPct() {
			return cost == 0 ? 0 : (value - cost) / cost * 100;
		}

		String riskPct(int i) {
			return value == 0 ? "0" : fmt(risk[i] / value * 100, 2);
		}
	}

	Totals totals(Group g, long now) {
		Totals t = new Totals();
		for (Holding h : g.items.values()) {
			Val v = value(h, now);
			t.value += v.value;
			t.cost += v.cost;
			t.today += v.today;
			t.risk[risk(h.inst)] += Math.max(0, v.value);
		}
		t.yes = t.value - t.today;
		return t;
	}

	String groupColor(Group g, Totals t) {
		return g.items.isEmpty() ? "103" : code(round(t.today, 2));
	}

	private Group group(Account a, JsonObject req) {
		return a.groups.get(Backend.str(req, "GROUPID"));
	}

	static Map<String, Object> noGroup() {
		return Reply.fail("20301", "组合不存在");
	}

	synchronized Map<String, Object> groups(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		long now = System.currentTimeMillis();
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Group g : a.groups.values()) {
			Totals t = totals(g, now);
			l.add(map("GROUPID", g.id, "GROUPNAME", g.name, "CHANGEVALUE", signed(t.today, 2), "RETRATE",
					pct(t.totalPct()), "NONE", t.riskPct(0), "LOW", t.riskPct(1), "MIDHIGH", t.riskPct(2), "COLOR",
					groupColor(g, t)));
		}
		return Reply.ok("GROUPS", l);
	}

	synchronized Map<String, Object> addGroup(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		String name = Backend.str(req, "GROUPNAME").trim();
		if (name.isEmpty()) {
			return Reply.fail("20302", "请输入组合名称");
		}
		if (name.length() > 20) {
			return Reply.fail("20303", "组合名称不能超过20个字");
		}
		for (Group g : a.groups.values()) {
			if (g.name.equals(name)) {
				return Reply.fail("20304", "组合名称已存在");
			}
		}
		Group g = new Group();
		g.id = store.next();
		g.name = name;
		a.groups.put(g.id, g);
		return Reply.ok("GROUPID", g.id);
	}

	synchronized Map<String, Object> delGroup(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		if (a.groups.remove(Backend.str(req, "GROUPID")) == null) {
			return noGroup();
		}
		return Reply.ok();
	}

	synchronized Map<String, Object> groupDetail(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Group g = group(a, req);
		if (g == null) {
			return noGroup();
		}
		long now = System.currentTimeMillis();
		Totals t = totals(g, now);
		Inst sh = indices.get("SH").get(0);
		Quote iq = quote(sh, now);
		List<Map<String, Object>> assets = new ArrayList<Map<String, Object>>();
		String[] names = { "无风险", "保守型", "中高风险" };
		for (int i = 0; i < 3; i++) {
			assets.add(map("NAME", names[i], "VALUE", t.riskPct(i) + "%"));
		}
		List<Map<String, Object>> s = new ArrayList<Map<String, Object>>();
		for (Setting st : g.alarms.values()) {
			s.add(st.json());
		}
		return Reply.ok("DATATIME", time("yyyy-MM-dd HH:mm:ss", now), "CURRENTCHANGE", signed(t.today, 2),
				"ANNUALYIELD", signed(t.value - t.cost, 2), "YESASSETS", fmt(t.yes, 2), "ASSETS", fmt(t.value, 2),
				"COMPARELEFT", map("NAME", "组合今日", "VALUE", pct(t.todayPct()), "VALUECOLOR", word(round(t.todayPct(), 2))),
				"COMPARERIGHT", map("NAME", sh.name, "VALUE", pct(iq.pct), "VALUECOLOR", word(round(iq.pct, 2))),
				"ASSETSPERCENTS", assets, "ALARMSETTINGS", s, "GROUPNAME", g.name, "COLOR", groupColor(g, t));
	}

	synchronized Map<String, Object> groupItems(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Group g = group(a, req);
		if (g == null) {
			return noGroup();
		}
		long now = System.currentTimeMillis();
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Holding h : g.items.values()) {
			Inst in = h.inst;
			Quote q = quote(in, now);
			Val v = value(h, now);
			Map<String, Object> d = data(in, q, false);
			// a holding tile shows its value and today's earning instead of the quote
			d.put("PLACE2", fmt(v.value, 2));
			d.put("TODAYEARN", signed(v.today, 2));
			d.put("COLOR", code(round(v.today, 2)));
			l.add(map("INVESTID", in.id, "MARKETID", in.market, "INVESTNAME", in.name, "INVESTTYPE", in.type, "DATA", d));
		}
		return Reply.ok("INVESTS", l);
	}

	/** The DATA fields each instrument type needs (as AddProuductActivity sends them). */
	static String[] fieldsFor(Inst in) {
		if (in.kind != PRICE) {
			return new String[] { "DEPAMOUNT" };
		}
		if ("3".equals(in.type)) {
			return "OP".equals(in.market) ? new String[] { "HOLDNET", "HOLDNUMS" } : new String[] { "HOLDPRICE", "HOLDNUMS" };
		}
		if ("4".equals(in.type)) {
			return new String[] { "BONDVALUE", "HOLDPRICE" };
		}
		if ("9".equals(in.type)) {
			return new String[] { "HOLDPRICE", "HOLDNUMS" };
		}
		return new String[] { "DIRECTION", "HOLDPRICE", "HOLDNUMS" };
	}

	/** 10406 (add) and 10413 (add or replace) a holding. */
	synchronized Map<String, Object> putGroupItem(JsonObject req, boolean replace) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Group g = group(a, req);
		if (g == null) {
			return noGroup();
		}
		Inst in = inst(req);
		if (in == null) {
			return noInst();
		}
		if (!replace && g.items.containsKey(in.key())) {
			return Reply.fail("20305", "该产品已在组合中");
		}
		JsonObject d;
		try {
			d = new JsonParser().parse(Backend.str(req, "DATA")).getAsJsonObject();
		} catch (RuntimeException e) {
			return Reply.fail("20306", "持仓数据格式错误");
		}
		Map<String, String> data = new LinkedHashMap<String, String>();
		for (String f : fieldsFor(in)) {
			String v = Backend.str(d, f).trim();
			if ("DIRECTION".equals(f)) {
				if (!v.matches("[01]")) {
					return Reply.fail("20307", "请选择做多或者做空");
				}
			} else if (!isNumber(v, false) || Double.parseDouble(v) <= 0) {
				return Reply.fail("20308", "持仓数据不完整或数值不正确");
			}
			data.put(f, v);
		}
		Holding h = g.items.get(in.key());
		if (h == null) {
			h = new Holding();
			h.inst = in;
			h.added = System.currentTimeMillis();
			g.items.put(in.key(), h);
		}
		h.data = data;
		return Reply.ok();
	}

	synchronized Map<String, Object> deleteGroupItem(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Group g = group(a, req);
		if (g == null) {
			return noGroup();
		}
		Inst in = inst(req);
		if (in == null || g.items.remove(in.key()) == null) {
			return Reply.fail("20309", "组合中没有该产品");
		}
		return Reply.ok();
	}

	synchronized Map<String, Object> groupItemDetail(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Group g = group(a, req);
		if (g == null) {
			return noGroup();
		}
		Inst in = inst(req);
		Holding h = in == null ? null : g.items.get(in.key());
		if (h == null) {
			return Reply.fail("20309", "组合中没有该产品");
		}
		return Reply.ok("DATA", new LinkedHashMap<String, Object>(h.data));
	}

	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> addGroupAlarm(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Group g = group(a, req);
		if (g == null) {
			return noGroup();
		}
		Map<String, Object>[] fail = new Map[1];
		Setting st = setting(req, groupTypes("0"), groupTypes("1"), fail);
		if (st == null) {
			return fail[0];
		}
		g.alarms.put(st.key(), st);
		return Reply.ok();
	}

	synchronized Map<String, Object> deleteGroupAlarm(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		Group g = group(a, req);
		if (g == null) {
			return noGroup();
		}
		if (g.alarms.remove(Backend.str(req, "PARENTCLASSID") + "|" + Backend.str(req, "SUBCLASSID")) == null) {
			return Reply.fail("20206", "提醒设置不存在");
		}
		return Reply.ok();
	}

	// ---------------------------------------------------------------- market boards

	private List<Inst> of(String type, String market) {
		List<Inst> l = new ArrayList<Inst>();
		for (Inst in : insts) {
			if (in.type.equals(type) && (market == null || in.market.equals(market))) {
				l.add(in);
			}
		}
		return l;
	}

	/** Instruments with their quotes, sorted by percent change (descending unless up is false). */
	private List<Object[]> ranked(List<Inst> l, final boolean up, long now) {
		List<Object[]> r = new ArrayList<Object[]>();
		for (Inst in : l) {
			r.add(new Object[] { in, quote(in, now) });
		}
		Collections.sort(r, new Comparator<Object[]>() {
			@Override
			public int compare(Object[] x, Object[] y) {
				int c = Double.compare(((Quote) x[1]).pct, ((Quote) y[1]).pct);
				return up ? -c : c;
			}
		});
		return r;
	}

	synchronized Map<String, Object> bigMarket(JsonObject req) {
		long now = System.currentTimeMillis();
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (List<Inst> board : indices.values()) {
			for (Inst in : board) {
				Quote q = quote(in, now);
				l.add(map("NAME", in.name, "NEWPRICE", fmt(q.price, in.dec), "DZVALUE", signed(q.chg, in.dec),
						"DZPERCENT", pct(q.pct), "COLOR", word(round(q.pct, 2))));
			}
		}
		return Reply.ok("ITEMS", l);
	}

	static final String[] BOARDS = { "SH", "HK", "US" };

	static Map<String, Object> row(Inst in, Quote q, boolean withValue) {
		Map<String, Object> m = map("NAME", in.name, "CODE", in.id, "NEWPRICE", fmt(q.price, in.dec));
		if (withValue) {
			m.put("DZVALUE", signed(q.chg, in.dec));
		} else {
			m.put("DZCOMPARE", round(q.pct, 2));
		}
		m.put("DZ", pct(q.pct));
		m.put("COLOR", word(round(q.pct, 2)));
		return m;
	}

	/** 10511: DATATYPE "0" = three indices and the top five movers, "1" = the full rankings. */
	synchronized Map<String, Object> quotation(JsonObject req) {
		String dataType = Backend.str(req, "DATATYPE"), mt = Backend.str(req, "MARKETTYPE");
		if (!mt.matches("[012]")) {
			return Reply.fail("20401", "市场类型不存在");
		}
		if (!"0".equals(dataType) && !"1".equals(dataType)) {
			return Reply.fail("20402", "数据类型不存在");
		}
		String board = BOARDS[Integer.parseInt(mt)];
		long now = System.currentTimeMillis();
		int n = "0".equals(dataType) ? 5 : Integer.MAX_VALUE;
		List<Map<String, Object>> zf = new ArrayList<Map<String, Object>>(), df = new ArrayList<Map<String, Object>>();
		for (Object[] o : ranked(of("1", board), true, now)) {
			if (zf.size() < n) {
				zf.add(row((Inst) o[0], (Quote) o[1], false));
			}
		}
		for (Object[] o : ranked(of("1", board), false, now)) {
			if (df.size() < n) {
				df.add(row((Inst) o[0], (Quote) o[1], false));
			}
		}
		Map<String, Object> r = Reply.ok();
		if ("0".equals(dataType)) {
			List<Map<String, Object>> dp = new ArrayList<Map<String, Object>>();
			for (Inst in : indices.get(board)) {
				dp.add(row(in, quote(in, now), true));
			}
			r.put("DPLIST", dp);
		}
		r.put("ZFLIST", zf);
		r.put("DFLIST", df);
		return r;
	}

	/** Market opportunities: PRONO -> title, board label, instruments, order ("up", "down", "amp"). */
	static final String[][] OPPS = { { "1", "沪深涨幅榜", "沪深A股", "1", "SH", "up" },
			{ "2", "沪深跌幅榜", "沪深A股", "1", "SH", "down" }, { "3", "港股涨幅榜", "港股", "1", "HK", "up" },
			{ "4", "美股涨幅榜", "美股", "1", "US", "up" }, { "5", "沪深振幅榜", "沪深A股", "1", "SH", "amp" },
			{ "6", "期货涨幅榜", "期货", "10", null, "up" }, { "7", "贵金属行情", "贵金属", "12", null, "up" },
			{ "8", "外汇行情", "外汇", "9", null, "up" } };

	synchronized Map<String, Object> opportunities(JsonObject req) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (String[] o : OPPS) {
			l.add(map("TITLE", o[1], "PRONO", o[0]));
		}
		return Reply.ok("PROS", l);
	}

	synchronized Map<String, Object> opportunity(JsonObject req) {
		String prono = Backend.str(req, "PRONO");
		String[] o = null;
		for (String[] x : OPPS) {
			if (x[0].equals(prono)) {
				o = x;
			}
		}
		if (o == null) {
			return Reply.fail("20403", "该机会不存在");
		}
		final long now = System.currentTimeMillis();
		List<Object[]> r = ranked(of(o[3], o[4]), !"down".equals(o[5]), now);
		boolean amp = "amp".equals(o[5]);
		if (amp) {
			Collections.sort(r, new Comparator<Object[]>() {
				@Override
				public int compare(Object[] x, Object[] y) {
					return Double.compare(amplitude((Quote) y[1]), amplitude((Quote) x[1]));
				}
			});
		}
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Object[] x : r) {
			if (items.size() == 10) {
				break;
			}
			Inst in = (Inst) x[0];
			Quote q = (Quote) x[1];
			items.add(map("ORDER", String.valueOf(items.size() + 1), "TITLE", in.name, "TAGFIRST", in.id, "TAGSECOND",
					in.market, "SECONDSHOW", fmt(q.price, in.dec), "THIRDSHOW",
					amp ? fmt(amplitude(q), 2) + "%" : pct(q.pct)));
		}
		return Reply.ok("SHOWTITLE", o[1], "SUBSHOWTITLE", "数据时间 " + time("yyyy-MM-dd HH:mm", now), "TAGLEFT", o[2],
				"TAGRIGHT", "实时", "TABFIRST", "名称", "TABSECOND", "最新价", "TABTHIRD", amp ? "振幅" : "涨跌幅", "ITEMS",
				items);
	}

	static double amplitude(Quote q) {
		return q.prev == 0 ? 0 : (q.high - q.low) / q.prev * 100;
	}

	// ---------------------------------------------------------------- raised alarms

	private String version(long now) {
		lastVersion = Math.max(now, lastVersion + 1);
		return time("yyyyMMddHHmmssSSS", lastVersion);
	}

	private void raise(Account a, Inst in, Group g, String title, String desc, long when) {
		long now = System.currentTimeMillis();
		Alarm al = new Alarm();
		al.version = version(now);
		al.fields = map("ALARMID", store.next(), "ALARMTITLE", title, "ALARMDESC", desc, "BELONGTO",
				g == null ? "VARIETYALARM" : "GROUPALARM", "INVESTID", in == null ? "" : in.id, "MARKETID",
				in == null ? "" : in.market, "INVESTTYPE", in == null ? "" : in.type, "GROUPID", g == null ? "" : g.id,
				"ALARMDATE", time("yyyy/MM/dd", when), "ALARMTIME", time("HH:mm:ss", when), "VERSIONID", al.version,
				"CONTENT", "提示您，" + title + "，" + desc + "，达到您的提醒条件。");
		a.alarms.add(al);
	}

	/** Occurrences of a custom reminder that fall due between its creation and now. */
	static List<Long> due(String[] p, long created, long now) {
		List<Long> l = new ArrayList<Long>();
		long first = parseMinute(p[1]);
		long from = created - created % 60000L - 60000L;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(first);
		for (int k = 0; c.getTimeInMillis() <= now && k < 100000; k++) {
			if (c.getTimeInMillis() >= from) {
				l.add(c.getTimeInMillis());
			}
			if ("1".equals(p[2])) {
				c.add(Calendar.DAY_OF_MONTH, 1);
			} else if ("2".equals(p[2])) {
				c.add(Calendar.WEEK_OF_YEAR, 1);
			} else if ("3".equals(p[2])) {
				c.setTimeInMillis(first);
				c.add(Calendar.MONTH, k + 1);
			} else {
				break;
			}
		}
		return l.size() > 3 ? l.subList(l.size() - 3, l.size()) : l;
	}

	private void customCheck(Account a, Inst in, Group g, String title, Setting st, long now) {
		String[] p = custom(st.paramsSet);
		for (long when : due(p, st.created, now)) {
			if (st.done.add(when)) {
				raise(a, in, g, "自定义提醒：" + title, p[0], when);
			}
		}
	}

	/** Scans today's price walk since the setting was made (or last raised) for its condition. */
	private void instCheck(Account a, Inst in, Setting st, long now) {
		long d = dayOf(now);
		if (st.lastDay == d) {
			return;
		}
		long from = Math.max(st.created, dayStart(d));
		int s0 = stepOf(from), s1 = stepOf(now);
		double prev = prevClose(in, d), x = st.type.toggle ? 0 : Double.parseDouble(st.paramsSet);
		double an = anchor(in, d);
		float[] w = in.kind == PRICE ? path(in, d) : null;
		double hi = walk(in, an, w, 0), lo = hi;
		for (int s = 0; s <= s1; s++) {
			double p = walk(in, an, w, s);
			boolean newHigh = s > 0 && p > hi, newLow = s > 0 && p < lo;
			hi = Math.max(hi, p);
			lo = Math.min(lo, p);
			if (s < s0) {
				continue;
			}
			double pc = prev == 0 ? 0 : (p - prev) / prev * 100;
			String desc = null;
			String c = st.type.cond;
			String u = in.kind == PRICE ? "" : "%";
			if ("GE".equals(c) && p >= x) {
				desc = "现价为" + fmt(p, in.dec) + u + ",高于" + st.paramsSet + u;
			} else if ("LE".equals(c) && p <= x) {
				desc = "现价为" + fmt(p, in.dec) + u + ",低于" + st.paramsSet + u;
			} else if ("UP".equals(c) && pc >= x) {
				desc = "涨幅为" + fmt(pc, 2) + "%,超过" + st.paramsSet + "%";
			} else if ("DOWN".equals(c) && pc <= -x) {
				desc = "跌幅为" + fmt(-pc, 2) + "%,超过" + st.paramsSet + "%";
			} else if ("AMP".equals(c) && prev != 0 && (hi - lo) / prev * 100 >= x) {
				desc = "振幅为" + fmt((hi - lo) / prev * 100, 2) + "%,超过" + st.paramsSet + "%";
			} else if ("CHG".equals(c) && Math.abs(p - prev) >= x) {
				desc = "涨跌额为" + signed(p - prev, in.dec) + ",超过" + st.paramsSet;
			} else if ("HIGH".equals(c) && newHigh) {
				desc = "现价为" + fmt(p, in.dec) + ",创当日新高";
			} else if ("LOW".equals(c) && newLow) {
				desc = "现价为" + fmt(p, in.dec) + ",创当日新低";
			}
			if (desc != null) {
				st.lastDay = d;
				raise(a, in, null, in.title(), desc, Math.max(st.created, dayStart(d) + s * STEP));
				return;
			}
		}
	}

	private void groupCheck(Account a, Group g, Setting st, long now) {
		long d = dayOf(now);
		if (st.lastDay == d || g.items.isEmpty()) {
			return;
		}
		Totals t = totals(g, now);
		double x = Double.parseDouble(st.paramsSet);
		String c = st.type.cond, desc = null;
		if ("DUP".equals(c) && t.todayPct() >= x) {
			desc = "当日收益率为" + pct(t.todayPct()) + ",高于" + st.paramsSet + "%";
		} else if ("DDOWN".equals(c) && t.todayPct() <= -x) {
			desc = "当日亏损" + fmt(-t.todayPct(), 2) + "%,超过" + st.paramsSet + "%";
		} else if ("TUP".equals(c) && t.totalPct() >= x) {
			desc = "累计收益率为" + pct(t.totalPct()) + ",高于" + st.paramsSet + "%";
		} else if ("TDOWN".equals(c) && t.totalPct() <= -x) {
			desc = "累计亏损" + fmt(-t.totalPct(), 2) + "%,超过" + st.paramsSet + "%";
		} else if ("AGE".equals(c) && t.value >= x) {
			desc = "总资产为" + fmt(t.value, 2) + "元,高于" + st.paramsSet + "元";
		} else if ("ALE".equals(c) && t.value <= x) {
			desc = "总资产为" + fmt(t.value, 2) + "元,低于" + st.paramsSet + "元";
		}
		if (desc != null) {
			st.lastDay = d;
			raise(a, null, g, g.name, desc, now);
		}
	}

	private void evaluate(Account a, long now) {
		for (Map.Entry<String, LinkedHashMap<String, Setting>> e : a.instAlarms.entrySet()) {
			Inst in = byKey.get(e.getKey());
			for (Setting st : e.getValue().values()) {
				if (st.type == null) {
					customCheck(a, in, null, in.title(), st, now);
				} else {
					instCheck(a, in, st, now);
				}
			}
		}
		for (Group g : a.groups.values()) {
			for (Setting st : g.alarms.values()) {
				if (st.type == null) {
					customCheck(a, null, g, g.name, st, now);
				} else {
					groupCheck(a, g, st, now);
				}
			}
		}
	}

	/**
	 * 10600: evaluates the user's settings, then answers the raised alarms. VERSIONID "" answers
	 * those not yet handed out (each alarm goes out once, since every "" caller stores what it
	 * gets); a VERSIONID answers every alarm raised after it.
	 */
	synchronized Map<String, Object> newAlarms(JsonObject req) {
		Account a = account(req);
		if (a == null) {
			return noUser();
		}
		evaluate(a, System.currentTimeMillis());
		String v = Backend.str(req, "VERSIONID");
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Alarm al : a.alarms) {
			if (v.isEmpty() ? !al.delivered : al.version.compareTo(v) > 0) {
				l.add(al.fields);
				if (v.isEmpty()) {
					al.delivered = true;
				}
			}
		}
		return Reply.ok("ALARMS", l);
	}
}
