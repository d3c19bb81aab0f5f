package standin.backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.backend.Backend.str;

/**
 * Stand-in backend (the real server cannot be had): the investment-circle trades of Params_common /
 * Params_User (position shares and news 10700-10707, stock picks 10800-10807 without 10806) and the
 * ShareServlet and PubPiaoServlet uploads. Posts, picks, their likes, comforts, comments and the
 * bull/bear votes live in memory; a few of each are seeded so that no list starts empty.
 */
final class SocialTrades {

	/** Page size of 10700 and 10800. */
	static final int PAGE = 10;
	/** A post gets HOTFLAG "1" from this many likes plus comments on. */
	static final int HOT = 10;
	/** Tag catalogue of 10705. */
	static final String[][] TAGS = {{"1", "晒收益"}, {"2", "求安慰"}, {"3", "投资心得"}, {"4", "技术分析"},
			{"5", "价值投资"}, {"6", "短线"}, {"7", "黄金"}, {"8", "外汇"}};
	static final String[] IMAGE_PARTS = {"imageone", "imagetwo", "imagethree", "imagefour", "imagefive", "imagesix"};

	/** A position share, or a news item (news = true, written by a source instead of a user). */
	static final class Post {
		String id;
		boolean news;
		String userId = "";
		String source = "";
		String sourceImage = "";
		String time;
		String content;
		String city = "";
		String status = "1";
		String reason = "";
		final List<String> tags = new ArrayList<String>();
		final List<Map<String, String>> images = new ArrayList<Map<String, String>>();
		final Set<String> zhan = new LinkedHashSet<String>();
		final Set<String> anwei = new LinkedHashSet<String>();
		/** Newest first. */
		final List<Map<String, String>> comments = new ArrayList<Map<String, String>>();
	}

	/** A stock pick (recommendation). */
	static final class Pick {
		String id;
		String userId;
		String time;
		String investType;
		String marketId;
		String investId;
		String investName;
		String targetPrice;
		/** yyyyMMdd */
		String endTime;
		String content;
		String status = "1";
		String reason = "";
		final List<Map<String, String>> images = new ArrayList<Map<String, String>>();
		final Set<String> zhan = new LinkedHashSet<String>();
		final List<Map<String, String>> comments = new ArrayList<Map<String, String>>();
	}

	private final Backend b;
	private final Store store;
	/** Newest first. */
	private final List<Post> posts = new ArrayList<Post>();
	/** Newest first. */
	private final List<Pick> picks = new ArrayList<Pick>();
	/** Bull/bear votes per stock (INVESTTYPE|MARKETID|INVESTID): USERID -> "0" bull / "1" bear. */
	private final Map<String, Map<String, String>> votes = new HashMap<String, Map<String, String>>();

	private SocialTrades(Backend b) {
		this.b = b;
		this.store = b.store;
	}

	static void register(Backend b) {
		final SocialTrades t = new SocialTrades(b);
		t.seed();
		b.trade("10700", t::shares);
		b.trade("10701", t::shareDetail);
		b.trade("10703", t::toggleZhan);
		b.trade("10704", t::comment);
		b.trade("10705", t::tags);
		b.trade("10706", t::toggleAnwei);
		b.trade("10707", t::myShares);
		b.trade("10800", t::picks);
		b.trade("10801", t::pickDetail);
		b.trade("10803", t::togglePickZhan);
		b.trade("10804", t::pickComment);
		b.trade("10805", t::vote);
		b.trade("10807", t::myPicks);
		b.upload("ShareServlet", t::newShare);
		b.upload("PubPiaoServlet", t::newPick);
	}

	// ------------------------------------------------------------------ seed

	private void seed() {
		Store.User[] u = {store.byAccount("13800000001"), store.byAccount("13800000002"), store.byAccount("13800000003"),
				store.byAccount("13800000004")};
		String[][] shares = {
				// user, minutes ago, tags, images, content
				{"0", "4320", "1", "2", "今年第一个翻倍股，拿了三个月终于兑现，感谢坚持。"},
				{"1", "3900", "5", "0", "只买看得懂的公司，估值便宜的时候多买一点，贵的时候少买一点。"},
				{"2", "3000", "7", "1", "避险情绪升温，黄金突破前高，继续持有。"},
				{"3", "2600", "4|6", "1", "均线多头排列，量能温和放大，短线关注回踩机会。"},
				{"1", "2000", "2", "0", "重仓的消费股连跌五天，求安慰……"},
				{"0", "1500", "3", "0", "仓位管理比选股更重要，单只股票不超过三成仓。"},
				{"2", "1100", "7|8", "2", "美元走弱，金价和非美货币同步走强。"},
				{"3", "700", "4", "0", "MACD 顶背离，减仓一半，落袋为安。"},
				{"0", "300", "1|3", "1", "本月收益 8.6%，跑赢大盘，继续按计划执行。"},
				{"1", "120", "5", "0", "分红再投资，时间是价值投资者的朋友。"},
				{"2", "45", "2", "0", "原油跳水，止损出局，交学费了。"},
				{"3", "10", "6", "1", "今天的短线计划：只做强势板块龙头，不追高。"}};
		int colour = 0x5b8cc4;
		for (String[] s : shares) {
			Post p = new Post();
			p.id = store.next();
			p.userId = u[Integer.parseInt(s[0])].id;
			p.time = ago(Integer.parseInt(s[1]));
			for (String tag : s[2].split("\\|")) {
				p.tags.add(tag);
			}
			for (int i = 0; i < Integer.parseInt(s[3]); i++) {
				colour = (colour * 7 + 0x3b1f) & 0xffffff;
				String name = UserTrades.png(b.fileDir, "seed-post-" + p.id + "-" + i + ".png", colour);
				p.images.add(image(store.fileUrl + name));
			}
			p.content = s[4];
			p.city = "上海市";
			posts.add(0, p);
		}
		// some likes, comforts and comments
		Post first = posts.get(posts.size() - 1);
		for (Store.User x : u) {
			first.zhan.add(x.id);
		}
		Post sad = posts.get(posts.size() - 5);
		sad.anwei.add(u[0].id);
		sad.anwei.add(u[2].id);
		addComment(sad.comments, u[0], "拿住，好公司不怕跌。", ago(1900));
		addComment(sad.comments, u[3], "抱抱，明天会涨回来的。", ago(1800));
		addComment(first.comments, u[1], "恭喜！分享一下选股思路？", ago(4000));
		addComment(posts.get(0).comments, u[0], "同一个思路，一起加油。", ago(5));

		String[][] news = {
				{"证券时报", "2880", "央行开展逆回购操作，维护银行体系流动性合理充裕。"},
				{"财经快讯", "2500", "沪深两市成交额连续第三个交易日突破万亿元。"},
				{"证券时报", "2200", "多家上市公司披露年报预告，消费板块业绩分化。"},
				{"财经快讯", "1900", "国际金价创近期新高，避险需求升温。"},
				{"市场观察", "1600", "人民币对美元中间价上调，外汇市场情绪平稳。"},
				{"财经快讯", "1300", "国际油价大幅波动，原油库存数据超预期。"},
				{"市场观察", "1000", "新能源汽车销量同比增长，产业链公司受关注。"},
				{"证券时报", "800", "北向资金今日净流入，重点加仓金融和消费。"},
				{"财经快讯", "600", "统计局公布最新物价数据，居民消费价格温和上涨。"},
				{"市场观察", "400", "创业板指午后拉升，科技股集体走强。"},
				{"证券时报", "240", "多只新基金发行，权益类产品占比提升。"},
				{"财经快讯", "90", "港股恒生指数高开高走，科技指数涨逾2%。"},
				{"市场观察", "30", "美股三大指数收盘涨跌互现，市场关注就业数据。"},
				{"财经快讯", "3", "上证指数开盘小幅高开，银行板块领涨。"}};
		for (String[] s : news) {
			Post p = new Post();
			p.id = store.next();
			p.news = true;
			p.source = s[0];
			p.sourceImage = store.fileUrl + UserTrades.png(b.fileDir, "news-source-" + Math.abs(s[0].hashCode()) + ".png",
					0xc0392b);
			p.time = ago(Integer.parseInt(s[1]));
			p.content = s[2];
			posts.add(0, p);
		}

		String[][] seedPicks = {
				// user, minutes ago, type, market, code, name, target, days to end, content
				{"0", "5000", "1", "SH", "600519", "贵州茅台", "1980.00", "90", "高端白酒龙头，业绩确定性强。"},
				{"1", "3500", "1", "SH", "601318", "中国平安", "58.00", "180", "估值处于历史低位，股息率有吸引力。"},
				{"2", "2400", "12", "SX", "AUTD", "黄金T+D", "600.00", "60", "避险需求叠加央行购金，看多黄金。"},
				{"3", "1200", "1", "SH", "000858", "五粮液", "180.00", "30", "旺季来临，短线看反弹。"},
				{"0", "600", "1", "HK", "00700", "腾讯控股", "420.00", "120", "游戏版号恢复，广告业务回暖。"},
				{"2", "60", "10", "FO", "CL", "美原油", "90.00", "20", "供给收缩，油价有望上行。"}};
		for (String[] s : seedPicks) {
			Pick k = new Pick();
			k.id = store.next();
			k.userId = u[Integer.parseInt(s[0])].id;
			k.time = ago(Integer.parseInt(s[1]));
			k.investType = s[2];
			k.marketId = s[3];
			k.investId = s[4];
			k.investName = s[5];
			k.targetPrice = s[6];
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(s[7]));
			k.endTime = new SimpleDateFormat("yyyyMMdd").format(c.getTime());
			k.content = s[8];
			colour = (colour * 7 + 0x3b1f) & 0xffffff;
			k.images.add(image(store.fileUrl + UserTrades.png(b.fileDir, "seed-pick-" + k.id + ".png", colour)));
			picks.add(0, k);
		}
		Pick maotai = picks.get(picks.size() - 1);
		maotai.zhan.add(u[1].id);
		maotai.zhan.add(u[3].id);
		addComment(maotai.comments, u[2], "目标价有点激进，不过方向认同。", ago(4000));
		castVote(maotai, u[1].id, "0");
		castVote(maotai, u[2].id, "1");
		castVote(maotai, u[3].id, "0");
	}

	// ------------------------------------------------------------------ helpers

	/** Server time (yyyyMMddHHmmss) some minutes ago. */
	private static String ago(int minutes) {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - minutes * 60000L));
	}

	private Map<String, String> image(String url) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("IMAGEID", store.next());
		m.put("SMALLURL", url);
		m.put("SIMPLEURL", url);
		return m;
	}

	private void addComment(List<Map<String, String>> comments, Store.User u, String content, String time) {
		Map<String, String> c = new LinkedHashMap<String, String>();
		c.put("COMMENTID", store.next());
		c.put("USERID", u.id);
		c.put("CONTENT", content);
		c.put("COMMENTTIME", time);
		comments.add(0, c);
	}

	private static String level(Store.User u) {
		return "A".equals(u.get("USERLEV")) ? "VIP用户" : "初级用户";
	}

	private String name(String userId) {
		Store.User u = store.user(userId);
		return u == null ? "" : u.get("NICKNAME");
	}

	private String head(String userId) {
		Store.User u = store.user(userId);
		return u == null ? "" : u.get("HEADURL");
	}

	private Post post(String id) {
		for (Post p : posts) {
			if (p.id.equals(id)) {
				return p;
			}
		}
		return null;
	}

	private Pick pick(String id) {
		for (Pick k : picks) {
			if (k.id.equals(id)) {
				return k;
			}
		}
		return null;
	}

	/**
	 * One page of a newest-first list, paged the way the callers page: TYPE "0" gives the first
	 * page; TYPE "1" gives the page after the one whose first entry is anchor (the callers keep the
	 * id of the first entry of the last page they got). Null for a bad TYPE.
	 */
	private static <T> List<T> page(List<T> list, List<String> ids, String type, String anchor) {
		int from;
		if ("0".equals(type)) {
			from = 0;
		} else if ("1".equals(type)) {
			int i = ids.indexOf(anchor);
			if (i < 0) {
				return new ArrayList<T>();
			}
			from = i + PAGE;
		} else {
			return null;
		}
		return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())));
	}

	private List<Map<String, String>> comments(List<Map<String, String>> list) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> c : list) {
			Map<String, String> m = new LinkedHashMap<String, String>();
			m.put("COMMENTID", c.get("COMMENTID"));
			m.put("USERID", c.get("USERID"));
			m.put("USERNAME", name(c.get("USERID")));
			m.put("USERIMAGE", head(c.get("USERID")));
			m.put("CONTENT", c.get("CONTENT"));
			m.put("COMMENTTIME", c.get("COMMENTTIME"));
			out.add(m);
		}
		return out;
	}

	private static List<Map<String, String>> images(List<Map<String, String>> list) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : list) {
			out.add(new LinkedHashMap<String, String>(m));
		}
		return out;
	}

	private static String tagName(String id) {
		for (String[] t : TAGS) {
			if (t[0].equals(id)) {
				return t[1];
			}
		}
		return null;
	}

	/** The ShareListEntity fields of a post as seen by viewer. */
	private Map<String, Object> shareJson(Post p, String viewer) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("SHOWINVESTID", p.id);
		m.put("USERID", p.userId);
		if (p.news) {
			m.put("USERNAME", p.source);
			m.put("USERIMAGE", p.sourceImage);
			m.put("USERLEV", "资讯");
		} else {
			Store.User u = store.user(p.userId);
			m.put("USERNAME", u == null ? "" : u.get("NICKNAME"));
			m.put("USERIMAGE", u == null ? "" : u.get("HEADURL"));
			m.put("USERLEV", u == null ? "" : level(u));
		}
		m.put("SHOWTIME", p.time);
		m.put("CONTENT", p.content);
		m.put("ZHANNUMS", String.valueOf(p.zhan.size()));
		m.put("COMMENTNUMS", String.valueOf(p.comments.size()));
		m.put("ANWEINUMS", String.valueOf(p.anwei.size()));
		m.put("ZHANFLAG", p.zhan.contains(viewer) ? "1" : "0");
		m.put("ANWEIFLAG", p.anwei.contains(viewer) ? "1" : "0");
		m.put("HOTFLAG", p.zhan.size() + p.comments.size() >= HOT ? "1" : "0");
		List<Map<String, String>> tags = new ArrayList<Map<String, String>>();
		for (String id : p.tags) {
			Map<String, String> t = new LinkedHashMap<String, String>();
			t.put("TAGID", id);
			t.put("TAGNAME", tagName(id));
			tags.add(t);
		}
		m.put("TAG", tags);
		m.put("IMAGELIST", images(p.images));
		return m;
	}

	/** The StockListEntity fields of a pick as seen by viewer. */
	private Map<String, Object> pickJson(Pick k, String viewer) {
		Store.User u = store.user(k.userId);
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("RECOMMENDID", k.id);
		m.put("USERID", k.userId);
		m.put("USERNAME", u == null ? "" : u.get("NICKNAME"));
		m.put("USERIMAGE", u == null ? "" : u.get("HEADURL"));
		m.put("WINRATE", "胜率" + (u == null || u.get("WINRATE").isEmpty() ? "0%" : u.get("WINRATE")));
		m.put("SHOWTIME", k.time);
		m.put("INVESTTYPE", k.investType);
		m.put("MARKETID", k.marketId);
		m.put("INVESTID", k.investId);
		m.put("INVESTNAME", k.investName);
		m.put("TIMETYPE", timeType(k));
		m.put("LEFTTAG", "目标价");
		m.put("LEFTCONTENT", k.targetPrice);
		m.put("MINTAG", "截止日期");
		m.put("MINCONTENT", k.endTime.substring(0, 4) + "-" + k.endTime.substring(4, 6) + "-" + k.endTime.substring(6));
		m.put("RIGHTTAG", "发布时间");
		m.put("RIGHTCONTENT", k.time);
		m.put("CONTENT", k.content);
		m.put("ZHANNUMS", String.valueOf(k.zhan.size()));
		m.put("COMMENTNUMS", String.valueOf(k.comments.size()));
		m.put("ZHANFLAG", k.zhan.contains(viewer) ? "1" : "0");
		m.put("HOTFLAG", k.zhan.size() + k.comments.size() >= HOT ? "1" : "0");
		m.put("RESULT", k.endTime.compareTo(today) < 0 ? "已到期" : "进行中");
		m.put("TAG", k.investName);
		m.put("IMAGELIST", images(k.images));
		return m;
	}

	/** 短线 up to 30 days from publishing to the end date, 中线 up to 180, else 长线. */
	private static String timeType(Pick k) {
		try {
			long start = new SimpleDateFormat("yyyyMMdd").parse(k.time.substring(0, 8)).getTime();
			long end = new SimpleDateFormat("yyyyMMdd").parse(k.endTime).getTime();
			long days = (end - start) / 86400000L;
			return days <= 30 ? "短线" : days <= 180 ? "中线" : "长线";
		} catch (ParseException e) {
			return "";
		}
	}

	private static String stockKey(String type, String market, String id) {
		return type + "|" + market + "|" + id;
	}

	private Map<String, String> votesOf(String key) {
		Map<String, String> v = votes.get(key);
		if (v == null) {
			v = new HashMap<String, String>();
			votes.put(key, v);
		}
		return v;
	}

	private void castVote(Pick k, String userId, String type) {
		votesOf(stockKey(k.investType, k.marketId, k.investId)).put(userId, type);
	}

	private int[] counts(String key) {
		int[] c = new int[2];
		for (String t : votesOf(key).values()) {
			c["0".equals(t) ? 0 : 1]++;
		}
		return c;
	}

	private static Map<String, Object> notLoggedIn() {
		return Reply.fail("20001", "请先登录");
	}

	// ------------------------------------------------------------------ shares and news

	/** 10700: approved shares, or news with RESERVE1 "5"; paged by TYPE / SHOWINVESTID. */
	private Map<String, Object> shares(JsonObject r) {
		boolean news = "5".equals(str(r, "RESERVE1"));
		List<Post> list = new ArrayList<Post>();
		List<String> ids = new ArrayList<String>();
		for (Post p : posts) {
			if (p.news == news && "1".equals(p.status)) {
				list.add(p);
				ids.add(p.id);
			}
		}
		List<Post> page = page(list, ids, str(r, "TYPE"), str(r, "SHOWINVESTID"));
		if (page == null) {
			return Reply.fail("20004", "参数错误");
		}
		String viewer = str(r, "USERID");
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Post p : page) {
			out.add(shareJson(p, viewer));
		}
		return Reply.ok("LISTS", out);
	}

	/** 10701: one share or news item with its comments. */
	private Map<String, Object> shareDetail(JsonObject r) {
		Post p = post(str(r, "SHOWINVESTID"));
		if (p == null || !"1".equals(p.status) && !p.userId.equals(str(r, "USERID"))) {
			return Reply.fail("20006", "该内容不存在或已删除");
		}
		Map<String, Object> m = Reply.ok();
		m.putAll(shareJson(p, str(r, "USERID")));
		m.put("COMMENTLIST", comments(p.comments));
		return m;
	}

	/** 10703: like (赞Ta) on/off. */
	private Map<String, Object> toggleZhan(JsonObject r) {
		return toggle(r, true);
	}

	/** 10706: comfort (安慰) on/off. */
	private Map<String, Object> toggleAnwei(JsonObject r) {
		return toggle(r, false);
	}

	private Map<String, Object> toggle(JsonObject r, boolean zhan) {
		Store.User u = store.user(str(r, "USERID"));
		if (u == null) {
			return notLoggedIn();
		}
		Post p = post(str(r, "SHOWINVESTID"));
		if (p == null) {
			return Reply.fail("20006", "该内容不存在或已删除");
		}
		Set<String> set = zhan ? p.zhan : p.anwei;
		if (!set.remove(u.id)) {
			set.add(u.id);
		}
		String flag = set.contains(u.id) ? "1" : "0";
		return zhan ? Reply.ok("ZHANFLAG", flag, "ZHANNUMS", String.valueOf(set.size()))
				: Reply.ok("ANWEIFLAG", flag, "ANWEINUMS", String.valueOf(set.size()));
	}

	/** 10704: comments on a share or news item. */
	private Map<String, Object> comment(JsonObject r) {
		Store.User u = store.user(str(r, "USERID"));
		if (u == null) {
			return notLoggedIn();
		}
		Post p = post(str(r, "SHOWINVESTID"));
		if (p == null) {
			return Reply.fail("20006", "该内容不存在或已删除");
		}
		return commentOn(p.comments, u, r);
	}

	/** The comment text of a 10704/10804 request (1 to 500 characters), added to comments. */
	private Map<String, Object> commentOn(List<Map<String, String>> comments, Store.User u, JsonObject r) {
		String content = str(r, "CONTENT").trim();
		if (content.isEmpty()) {
			return Reply.fail("20004", "评论内容不能为空");
		}
		if (content.length() > 500) {
			return Reply.fail("20004", "评论不能超过500个字");
		}
		addComment(comments, u, content, Store.now());
		return Reply.ok("COMMENTNUMS", String.valueOf(comments.size()));
	}

	/** 10705: the tag catalogue. */
	private Map<String, Object> tags(JsonObject r) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (String[] t : TAGS) {
			Map<String, String> m = new LinkedHashMap<String, String>();
			m.put("TAGID", t[0]);
			m.put("TAGNAME", t[1]);
			list.add(m);
		}
		return Reply.ok("TAGLIST", list);
	}

	/** 10707: the caller's own shares, any review status, newest first (ids and counts as numbers). */
	private Map<String, Object> myShares(JsonObject r) {
		Store.User u = store.user(str(r, "USERID"));
		if (u == null) {
			return notLoggedIn();
		}
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Post p : posts) {
			if (!p.news && p.userId.equals(u.id)) {
				Map<String, Object> m = shareJson(p, u.id);
				for (String k : new String[] {"SHOWINVESTID", "USERID", "ZHANNUMS", "COMMENTNUMS", "ANWEINUMS"}) {
					m.put(k, Integer.valueOf((String) m.get(k)));
				}
				m.put("STATUS", p.status);
				m.put("REASON", p.reason);
				out.add(m);
			}
		}
		return Reply.ok("LISTS", out);
	}

	/** ShareServlet: a new share from userid with content, tag ("id|id"), cityname and up to six images. */
	private Map<String, Object> newShare(Map<String, String> fields, Map<String, File> files) {
		String uid = fields.get("userid");
		Store.User u = uid == null ? null : store.user(uid);
		if (u == null) {
			return notLoggedIn();
		}
		String content = fields.containsKey("content") ? fields.get("content").trim() : "";
		List<Map<String, String>> imgs = uploaded(files);
		if (content.isEmpty() && imgs.isEmpty()) {
			return Reply.fail("20004", "什么也没有写哦");
		}
		if (content.length() > 2000) {
			return Reply.fail("20004", "内容不能超过2000个字");
		}
		Post p = new Post();
		String tag = fields.containsKey("tag") ? fields.get("tag").trim() : "";
		if (!tag.isEmpty()) {
			for (String id : tag.split("\\|")) {
				if (tagName(id) == null) {
					return Reply.fail("20004", "标签不存在");
				}
				if (!p.tags.contains(id)) {
					p.tags.add(id);
				}
			}
		}
		p.id = store.next();
		p.userId = u.id;
		p.time = Store.now();
		p.content = content;
		p.city = fields.containsKey("cityname") ? fields.get("cityname") : "";
		p.images.addAll(imgs);
		posts.add(0, p);
		return Reply.ok("SHOWINVESTID", p.id);
	}

	/** The stored image parts imageone..imagesix, in that order. */
	private List<Map<String, String>> uploaded(Map<String, File> files) {
		List<Map<String, String>> imgs = new ArrayList<Map<String, String>>();
		for (String part : IMAGE_PARTS) {
			File f = files.get(part);
			if (f != null) {
				imgs.add(image(store.fileUrl + f.getName()));
			}
		}
		return imgs;
	}

	// ------------------------------------------------------------------ stock picks

	/** 10800: approved picks, paged by TYPE / RECOMMENDID. */
	private Map<String, Object> picks(JsonObject r) {
		List<Pick> list = new ArrayList<Pick>();
		List<String> ids = new ArrayList<String>();
		for (Pick k : picks) {
			if ("1".equals(k.status)) {
				list.add(k);
				ids.add(k.id);
			}
		}
		List<Pick> page = page(list, ids, str(r, "TYPE"), str(r, "RECOMMENDID"));
		if (page == null) {
			return Reply.fail("20004", "参数错误");
		}
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Pick k : page) {
			out.add(pickJson(k, str(r, "USERID")));
		}
		return Reply.ok("LISTS", out);
	}

	/** 10801: one pick with its comments and the bull/bear votes on its stock. */
	private Map<String, Object> pickDetail(JsonObject r) {
		Pick k = pick(str(r, "RECOMMENDID"));
		if (k == null || !"1".equals(k.status) && !k.userId.equals(str(r, "USERID"))) {
			return Reply.fail("20006", "该推荐不存在或已删除");
		}
		int[] c = counts(stockKey(k.investType, k.marketId, k.investId));
		Map<String, Object> m = Reply.ok();
		m.putAll(pickJson(k, str(r, "USERID")));
		m.put("UPNUMS", String.valueOf(c[0]));
		m.put("DOWNNUMS", String.valueOf(c[1]));
		m.put("COMMENTLIST", comments(k.comments));
		return m;
	}

	/** 10803: like on/off for a pick. */
	private Map<String, Object> togglePickZhan(JsonObject r) {
		Store.User u = store.user(str(r, "USERID"));
		if (u == null) {
			return notLoggedIn();
		}
		Pick k = pick(str(r, "RECOMMENDID"));
		if (k == null) {
			return Reply.fail("20006", "该推荐不存在或已删除");
		}
		if (!k.zhan.remove(u.id)) {
			k.zhan.add(u.id);
		}
		return Reply.ok("ZHANFLAG", k.zhan.contains(u.id) ? "1" : "0", "ZHANNUMS", String.valueOf(k.zhan.size()));
	}

	/** 10804: comments on a pick. */
	private Map<String, Object> pickComment(JsonObject r) {
		Store.User u = store.user(str(r, "USERID"));
		if (u == null) {
			return notLoggedIn();
		}
		Pick k = pick(str(r, "RECOMMENDID"));
		if (k == null) {
			return Reply.fail("20006", "该推荐不存在或已删除");
		}
		return commentOn(k.comments, u, r);
	}

	/**
	 * 10805: bull (TYPE "0") or bear ("1") vote on a stock; one vote per user and stock, which can
	 * be switched but not cast twice.
	 */
	private Map<String, Object> vote(JsonObject r) {
		Store.User u = store.user(str(r, "USERID"));
		if (u == null) {
			return notLoggedIn();
		}
		String type = str(r, "TYPE");
		if (!"0".equals(type) && !"1".equals(type)) {
			return Reply.fail("20004", "参数错误");
		}
		if (str(r, "INVESTID").isEmpty() || str(r, "MARKETID").isEmpty() || str(r, "INVESTTYPE").isEmpty()) {
			return Reply.fail("20004", "请选择投资品种");
		}
		String key = stockKey(str(r, "INVESTTYPE"), str(r, "MARKETID"), str(r, "INVESTID"));
		Map<String, String> v = votesOf(key);
		if (type.equals(v.get(u.id))) {
			return Reply.fail("20005", "0".equals(type) ? "您已经看涨过了" : "您已经看跌过了");
		}
		v.put(u.id, type);
		int[] c = counts(key);
		return Reply.ok("UPNUMS", String.valueOf(c[0]), "DOWNNUMS", String.valueOf(c[1]));
	}

	/** 10807: the caller's own picks, any review status, newest first. */
	private Map<String, Object> myPicks(JsonObject r) {
		Store.User u = store.user(str(r, "USERID"));
		if (u == null) {
			return notLoggedIn();
		}
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Pick k : picks) {
			if (k.userId.equals(u.id)) {
				Map<String, Object> m = pickJson(k, u.id);
				m.put("RECOMMENDID", Integer.valueOf(k.id));
				m.put("USERID", Integer.valueOf(k.userId));
				m.put("STATUS", k.status);
				m.put("REASON", k.reason);
				out.add(m);
			}
		}
		return Reply.ok("LISTS", out);
	}

	/**
	 * PubPiaoServlet: a new pick from userid with content, investtype, investname, marketid,
	 * investcode, tagetprice, endtime (yyyyMMdd, not before today) and up to six images.
	 */
	private Map<String, Object> newPick(Map<String, String> fields, Map<String, File> files) {
		String uid = fields.get("userid");
		Store.User u = uid == null ? null : store.user(uid);
		if (u == null) {
			return notLoggedIn();
		}
		String type = field(fields, "investtype");
		String market = field(fields, "marketid");
		String code = field(fields, "investcode");
		String name = field(fields, "investname");
		if (type.isEmpty() || market.isEmpty() || code.isEmpty()) {
			return Reply.fail("20004", "请选择推荐牛票");
		}
		String price = field(fields, "tagetprice");
		try {
			if (!(Double.parseDouble(price) > 0)) {
				return Reply.fail("20004", "目标价格不正确");
			}
		} catch (NumberFormatException e) {
			return Reply.fail("20004", "目标价格不正确");
		}
		String end = field(fields, "endtime");
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		day.setLenient(false);
		try {
			if (!end.matches("\\d{8}")) {
				throw new ParseException(end, 0);
			}
			day.parse(end);
		} catch (ParseException e) {
			return Reply.fail("20004", "截止日期不正确");
		}
		if (end.compareTo(day.format(new Date())) < 0) {
			return Reply.fail("20004", "截止日期不能早于今天");
		}
		String content = field(fields, "content");
		if (content.isEmpty()) {
			return Reply.fail("20004", "什么也没有写哦");
		}
		Pick k = new Pick();
		k.id = store.next();
		k.userId = u.id;
		k.time = Store.now();
		k.investType = type;
		k.marketId = market;
		k.investId = code;
		k.investName = name.isEmpty() ? code : name;
		k.targetPrice = price;
		k.endTime = end;
		k.content = content;
		k.images.addAll(uploaded(files));
		picks.add(0, k);
		return Reply.ok("RECOMMENDID", k.id);
	}

	private static String field(Map<String, String> fields, String key) {
		String v = fields.get(key);
		return v == null ? "" : v.trim();
	}
}
