package standin.backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend (the real server cannot be had): the expert-service trades. Service catalogue
 * and lists (11000-11002), expert page and reviews (11003, 11008), service detail (11004),
 * booking and orders (11007, 11009, 11011, 11012, 11014, 11015), payment (11017/11018) and the
 * RefundServlet upload.
 *
 * The experts, services and their reviews are a seeded catalogue; orders are kept in memory.
 * Payment cannot happen in this host: 11017 hands out the pay session for the chosen PAYWAY but
 * the order stays unpaid, and 11018 keeps answering "unpaid", until the payment provider's notice
 * (Backend.paymentNotice, sent only by a test) marks it paid. Order STATUS follows the numbering
 * OrderDetailActivity draws: 0 待确认, 1 待支付, 2 已付款, 3 服务结束, 4 已评价, 5 已取消, 6 已完成, 7 退款.
 */
final class ServiceTrades {

	static final String[] PARENTS = { "股票投资", "基金理财", "保险规划", "期货外汇", "贵金属", "房产投资", "税务法律", "财务规划" };
	static final String[][] CHILDREN = { { "个股诊断", "组合建议", "新股申购" }, { "基金定投", "基金诊断", "资产配置" },
			{ "重疾保障", "养老规划", "家庭保障" }, { "商品期货", "外汇交易" }, { "黄金投资", "白银投资" }, { "购房咨询", "房贷规划" },
			{ "个税筹划", "财富传承" }, { "家庭理财", "子女教育", "退休规划" } };
	static final int PAGE = 10;

	static final class Provider {
		int id;
		String nick, head, promsg, address, signature, joined;
		int contactBase;
	}

	static final class Service {
		int id;
		Provider p;
		String parent, child, name, price, descript, type;
		int watchBase, views;
	}

	static final class Comment {
		String id, userId, nick, head, score, comment;
		Service s;
		long time;
	}

	static final class Order {
		String id, userId, status, cusname, cusphone, cusmsg, payway = "", prepay = "";
		Service s;
		long created, remindedAt;
		boolean paid;
		String refundReason, refundDes;
		final List<String> refundImages = new ArrayList<String>();
	}

	private final Store store;
	private final Map<Integer, Provider> providers = new LinkedHashMap<Integer, Provider>();
	private final Map<Integer, Service> services = new LinkedHashMap<Integer, Service>();
	private final List<Comment> comments = new ArrayList<Comment>();
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();

	ServiceTrades(Store store) {
		this.store = store;
	}

	// ---------------------------------------------------------------- seeded catalogue

	private void seed(File dir) {
		String[] ps = { "501|王建国|证券分析师，从业15年|上海市浦东新区|专注A股价值投资，擅长个股基本面分析与仓位管理。|20150301|1280",
				"502|李晓梅|基金投资顾问|北京市朝阳区|帮助上班族用基金定投实现长期财富增长。|20160615|860",
				"503|张伟|保险规划师|广州市天河区|家庭保障先行，量身定制保险方案。|20170420|540",
				"504|陈静|期货投资顾问|上海市黄浦区|商品期货十年实战，重视风险控制。|20160110|430",
				"505|刘洋|贵金属分析师|深圳市福田区|黄金白银走势分析，把握避险资产配置时机。|20180205|320",
				"506|赵敏|房产投资顾问|杭州市西湖区|城市房产投资与房贷规划咨询。|20181120|210",
				"507|孙磊|注册税务师|南京市鼓楼区|个人所得税筹划与家族财富传承。|20190308|150",
				"508|周婷|理财规划师(CFP)|成都市锦江区|从家庭资产负债表出发，做全面的财务规划。|20200101|390",
				"509|吴强|私募基金经理|深圳市南山区|量化与基本面结合，分享组合构建经验。|20210512|95",
				"510|郑华|外汇交易员|上海市静安区|主要货币对技术分析与外汇风险管理。|20220318|60" };
		int[] colors = { 0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00ACC1, 0x6D4C41, 0xD81B60, 0x3949AB, 0x7CB342 };
		for (int i = 0; i < ps.length; i++) {
			String[] f = ps[i].split("\\|");
			Provider p = new Provider();
			p.id = Integer.parseInt(f[0]);
			p.nick = f[1];
			p.promsg = f[2];
			p.address = f[3];
			p.signature = f[4];
			p.joined = f[5];
			p.contactBase = Integer.parseInt(f[6]);
			p.head = image(dir, "expert-" + p.id + ".png", colors[i]);
			providers.put(p.id, p);
		}
		String[] ss = { "801|501|0|1|个股诊断|99|0|356|对您持有的个股进行基本面与技术面诊断，给出持有或调仓建议。",
				"802|501|0|2|持仓组合优化|299|0|210|根据您的风险偏好优化股票持仓结构，控制回撤。",
				"803|501|0|3|新股申购指导|0|1|520|讲解新股申购规则、中签技巧与上市后操作要点。",
				"804|502|1|1|基金定投方案|0|1|640|按您的收入与目标制定基金定投计划。",
				"805|502|1|2|基金持仓诊断|59|1|280|分析您持有基金的业绩、风格与重复持仓问题。",
				"806|502|1|3|家庭资产配置|199|0|175|结合家庭情况给出股债现金的配置比例。",
				"807|503|2|1|重疾险方案设计|0|2|410|根据家庭成员情况设计重疾保障方案。",
				"808|503|2|2|养老保险规划|149|2|150|测算养老缺口，规划商业养老保险。",
				"809|503|2|3|家庭保障体检|99|0|130|检查现有保单，找出保障缺口与重复投保。",
				"810|504|3|1|商品期货策略|399|0|120|讲解主要商品期货品种的基本面与交易策略。",
				"811|510|3|2|外汇交易入门|49|1|90|外汇市场基础知识、主要货币对与交易规则。",
				"812|510|3|2|外汇风险对冲方案|499|0|40|为有外币资产或收支的客户设计汇率风险对冲方案。",
				"813|505|4|1|黄金投资指南|0|1|300|比较实物金、纸黄金、黄金T+D等投资方式。",
				"814|505|4|2|白银行情解读|39|1|85|解读近期白银走势及影响因素。",
				"815|506|5|1|购房时机咨询|199|2|140|结合城市供需与政策分析购房时机。",
				"816|506|5|2|房贷方案规划|99|2|110|比较等额本息与等额本金，规划提前还款。",
				"817|507|6|1|个税汇算指导|79|2|230|指导年度个税汇算与专项附加扣除填报。",
				"818|507|6|2|财富传承方案|999|0|35|遗嘱、保险与信托工具结合的财富传承规划。",
				"819|508|7|1|家庭理财规划|299|0|260|梳理收支与资产负债，制定家庭理财方案。",
				"820|508|7|2|子女教育金规划|0|1|180|测算教育金需求，选择合适的储蓄与投资工具。",
				"821|508|7|3|退休规划|199|0|120|测算退休所需资金，制定分阶段储蓄投资计划。",
				"822|509|0|2|私募组合分享|599|0|70|分享私募视角下的股票组合构建与风险控制方法。",
				"823|509|1|3|量化投资入门|0|1|150|介绍量化投资的基本思路与常见策略。" };
		for (String row : ss) {
			String[] f = row.split("\\|");
			Service s = new Service();
			s.id = Integer.parseInt(f[0]);
			s.p = providers.get(Integer.parseInt(f[1]));
			s.parent = f[2];
			s.child = f[3];
			s.name = f[4];
			s.price = f[5];
			s.type = f[6];
			s.watchBase = Integer.parseInt(f[7]);
			s.descript = f[8];
			services.put(s.id, s);
		}
		String[] who = { "投资小白", "稳健先生", "理财达人", "上班族小王", "宝妈丽丽", "退休老张" };
		String[] says = { "讲解很专业，很有收获。", "回复及时，耐心细致。", "分析透彻，建议很实用。", "性价比高，推荐。",
				"态度很好，解答了我的疑惑。", "内容有点多，需要慢慢消化。" };
		String[] scores = { "5.0", "4.5", "5.0", "4.0", "4.5", "3.5" };
		int[] whoColors = { 0x90A4AE, 0xA1887F, 0x4DB6AC, 0xFFB74D, 0xF06292, 0x9575CD };
		String[] heads = new String[who.length];
		for (int i = 0; i < who.length; i++) {
			heads[i] = image(dir, "member-" + (i + 1) + ".png", whoColors[i]);
		}
		long now = System.currentTimeMillis();
		int n = 0;
		for (Service s : services.values()) {
			int k = 2 + s.id % 2;
			for (int j = 0; j < k; j++, n++) {
				Comment c = new Comment();
				int w = (s.id + j * 3) % who.length;
				c.id = String.valueOf(9000 + n);
				c.userId = "M" + (w + 1);
				c.nick = who[w];
				c.head = heads[w];
				c.score = scores[(s.id + j) % scores.length];
				c.comment = says[(s.id * 7 + j) % says.length];
				c.s = s;
				c.time = now - (long) (3 + (s.id % 11) * 4 + j * 9) * 86400000L - (s.id * 37L % 600) * 60000L;
				comments.add(c);
			}
		}
	}

	/** A plain solid-colour PNG (placeholder avatar) in the served file folder; answers its URL. */
	private String image(File dir, String name, int rgb) {
		return store.fileUrl + UserTrades.png(dir, name, rgb);
	}

	// ---------------------------------------------------------------- derived values

	static String time(String pattern, long t) {
		return new SimpleDateFormat(pattern).format(new Date(t));
	}

	static double price(Service s) {
		return Double.parseDouble(s.price);
	}

	static String avg(List<Comment> l) {
		if (l.isEmpty()) {
			return "0.0";
		}
		double sum = 0;
		for (Comment c : l) {
			sum += Double.parseDouble(c.score);
		}
		return BigDecimal.valueOf(sum / l.size()).setScale(1, RoundingMode.HALF_UP).toPlainString();
	}

	static String level(String score) {
		double v = Double.parseDouble(score);
		return v == 0 ? "暂无评价" : v >= 4.5 ? "优秀" : v >= 4 ? "良好" : v >= 3 ? "一般" : "较差";
	}

	private List<Comment> commentsOf(Provider p, Service s) {
		List<Comment> l = new ArrayList<Comment>();
		for (Comment c : comments) {
			if (c.s.p == p && (s == null || c.s == s)) {
				l.add(c);
			}
		}
		Collections.sort(l, new Comparator<Comment>() {
			@Override
			public int compare(Comment a, Comment b) {
				return Long.compare(b.time, a.time);
			}
		});
		return l;
	}

	/** A service's score: its own reviews, or its expert's when it has none. */
	private String score(Service s) {
		List<Comment> l = commentsOf(s.p, s);
		return avg(l.isEmpty() ? commentsOf(s.p, null) : l);
	}

	private int contacts(Provider p) {
		Set<String> users = new HashSet<String>();
		for (Order o : orders.values()) {
			if (o.s.p == p) {
				users.add(o.userId);
			}
		}
		return p.contactBase + users.size();
	}

	private int orderCount(Service s) {
		int n = 0;
		for (Order o : orders.values()) {
			if (o.s == s) {
				n++;
			}
		}
		return n;
	}

	private Map<String, Object> hotItem(Service s, int seq) {
		return MarketTrades.map("SEQ", String.valueOf(seq), "SERVERID", String.valueOf(s.p.id), "HEAD", s.p.head,
				"SERVID", String.valueOf(s.id), "SERVNAME", s.name, "NICKNAME", s.p.nick, "PROMSG", s.p.promsg, "PRICE",
				s.price, "PARENTID", s.parent, "CHILDID", s.child);
	}

	/** One page of a sorted list: TYPE "0" the first page, "1" the page after row SEQ. */
	private Map<String, Object> page(List<Service> l, JsonObject req) {
		String type = Backend.str(req, "TYPE"), seq = Backend.str(req, "SEQ");
		int from = 0;
		if ("1".equals(type)) {
			if (!seq.matches("\\d+")) {
				return Reply.fail("30001", "分页参数错误");
			}
			from = Integer.parseInt(seq);
		} else if (!"0".equals(type)) {
			return Reply.fail("30001", "分页参数错误");
		}
		List<Map<String, Object>> r = new ArrayList<Map<String, Object>>();
		for (int i = from; i < l.size() && i < from + PAGE; i++) {
			r.add(hotItem(l.get(i), i + 1));
		}
		return Reply.ok("LISTS", r);
	}

	private void sort(List<Service> l, Comparator<Service> c) {
		Collections.sort(l, c);
	}

	// ---------------------------------------------------------------- registration

	static void register(Backend b) {
		final ServiceTrades s = new ServiceTrades(b.store);
		b.services = s;
		s.seed(b.fileDir);
		b.trade("11000", s::serviceList);
		b.trade("11001", s::subTypes);
		b.trade("11002", s::typeList);
		b.trade("11003", s::expert);
		b.trade("11004", s::serviceDetail);
		b.trade("11007", s::orderList);
		b.trade("11008", s::reviews);
		b.trade("11009", s::book);
		b.trade("11011", s::cancel);
		b.trade("11012", s::orderDetail);
		b.trade("11014", s::remind);
		b.trade("11015", s::accept);
		b.trade("11017", s::pay);
		b.trade("11018", s::payCheck);
		b.upload("RefundServlet", s::refund);
	}

	// ---------------------------------------------------------------- catalogue trades

	synchronized Map<String, Object> subTypes(JsonObject req) {
		String pid = Backend.str(req, "PARENTID");
		if (!pid.matches("[0-7]")) {
			return Reply.fail("30002", "服务分类不存在");
		}
		int i = Integer.parseInt(pid);
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		l.add(MarketTrades.map("PARENTNAME", PARENTS[i], "CHILDID", "0", "CHILDNAME", "全部"));
		for (int j = 0; j < CHILDREN[i].length; j++) {
			l.add(MarketTrades.map("PARENTNAME", PARENTS[i], "CHILDID", String.valueOf(j + 1), "CHILDNAME", CHILDREN[i][j]));
		}
		return Reply.ok("LISTS", l);
	}

	/** 11000: one category's services, filtered by CHILDID and CHOOSEID (price range), sorted by LISTID. */
	synchronized Map<String, Object> serviceList(JsonObject req) {
		String pid = Backend.str(req, "PARENTID"), child = Backend.str(req, "CHILDID");
		String list = Backend.str(req, "LISTID"), choose = Backend.str(req, "CHOOSEID");
		if (!pid.matches("[0-7]")) {
			return Reply.fail("30002", "服务分类不存在");
		}
		if (child.isEmpty()) {
			child = "0";
		}
		if (list.isEmpty()) {
			list = "0";
		}
		if (choose.isEmpty()) {
			choose = "0";
		}
		if (!list.matches("[0-3]") || !choose.matches("[0-3]")) {
			return Reply.fail("30003", "筛选条件错误");
		}
		List<Service> l = new ArrayList<Service>();
		for (Service s : services.values()) {
			double p = price(s);
			boolean inRange = "0".equals(choose) || ("1".equals(choose) && p <= 100)
					|| ("2".equals(choose) && p > 100 && p <= 300) || ("3".equals(choose) && p > 300);
			if (s.parent.equals(pid) && ("0".equals(child) || s.child.equals(child)) && inRange) {
				l.add(s);
			}
		}
		if ("1".equals(list)) {
			sort(l, (x, y) -> contacts(y.p) - contacts(x.p));
		} else if ("2".equals(list)) {
			sort(l, (x, y) -> Double.compare(Double.parseDouble(score(y)), Double.parseDouble(score(x))));
		} else if ("3".equals(list)) {
			sort(l, (x, y) -> Double.compare(price(x), price(y)));
		} else {
			sort(l, (x, y) -> Double.compare(Double.parseDouble(score(y)) * 100 + y.watchBase + y.views,
					Double.parseDouble(score(x)) * 100 + x.watchBase + x.views));
		}
		return page(l, req);
	}

	/** 11002: SERVTYPE "0" the newest experts' services, "1" the free ones, none = the hot list. */
	synchronized Map<String, Object> typeList(JsonObject req) {
		String st = Backend.str(req, "SERVTYPE");
		List<Service> l = new ArrayList<Service>();
		for (Service s : services.values()) {
			if (!"1".equals(st) || "0".equals(s.price)) {
				l.add(s);
			}
		}
		if ("0".equals(st)) {
			sort(l, (x, y) -> y.p.joined.compareTo(x.p.joined));
		} else if ("1".equals(st) || st.isEmpty()) {
			sort(l, (x, y) -> (y.watchBase + y.views + orderCount(y)) - (x.watchBase + x.views + orderCount(x)));
		} else {
			return Reply.fail("30004", "服务类型不存在");
		}
		return page(l, req);
	}

	synchronized Map<String, Object> expert(JsonObject req) {
		Provider p = providers.get(toInt(Backend.str(req, "SERVERID")));
		if (p == null) {
			return Reply.fail("30005", "服务方不存在");
		}
		Service cur = services.get(toInt(Backend.str(req, "SERVID")));
		List<Map<String, Object>> servs = new ArrayList<Map<String, Object>>();
		for (Service s : services.values()) {
			if (s.p == p) {
				servs.add(MarketTrades.map("SEQ", servs.size() + 1, "SERVID", String.valueOf(s.id), "SERVNAME", s.name,
						"PRICE", s.price, "DESCRIPT", s.descript, "WATCHNUMS", s.watchBase + s.views));
			}
		}
		// other experts' services of the same category, best rated first
		final String parent = cur != null && cur.p == p ? cur.parent : null;
		List<Service> others = new ArrayList<Service>();
		for (Service s : services.values()) {
			if (s.p != p && (parent == null || s.parent.equals(parent))) {
				others.add(s);
			}
		}
		if (others.isEmpty()) {
			for (Service s : services.values()) {
				if (s.p != p) {
					others.add(s);
				}
			}
		}
		sort(others, (x, y) -> Double.compare(Double.parseDouble(score(y)), Double.parseDouble(score(x))));
		List<Map<String, Object>> rec = new ArrayList<Map<String, Object>>();
		for (Service s : others) {
			if (rec.size() == 3) {
				break;
			}
			rec.add(MarketTrades.map("SEQ", rec.size() + 1, "SERVID", String.valueOf(s.id), "SERVERID",
					String.valueOf(s.p.id), "HEAD", s.p.head, "NICKNAME", s.p.nick, "PROMSG", s.p.promsg, "ADDRESS",
					s.p.address, "SERVNAME", s.name, "PRICE", s.price));
		}
		List<Comment> all = commentsOf(p, null);
		List<Map<String, Object>> com = new ArrayList<Map<String, Object>>();
		for (Comment c : all.subList(0, Math.min(3, all.size()))) {
			com.add(MarketTrades.map("COMMENTID", c.id, "SERVID", String.valueOf(c.s.id), "SERVERID",
					String.valueOf(p.id), "SERVNAME", c.s.name, "ORDERID", "", "USERID", c.userId, "NICKNAME", c.nick,
					"HEAD", c.head, "SCORE", c.score, "COMMENT", c.comment, "COMMENTTIME",
					time("yyyy-MM-dd HH:mm", c.time), "COMMENTDATE", time("yyyy-MM-dd", c.time)));
		}
		String score = avg(all);
		return Reply.ok("SERVERID", String.valueOf(p.id), "HEAD", p.head, "NICKNAME", p.nick, "PROMSG", p.promsg,
				"ADDRESS", p.address, "SIGNATURE", p.signature, "CONTACTNUMS", String.valueOf(contacts(p)), "SCORE", score,
				"SCORELEVEL", level(score), "COMMENNUMS", all.size(), "SERVS", servs, "RECMENTS", rec, "COMMENTS", com);
	}

	synchronized Map<String, Object> reviews(JsonObject req) {
		Provider p = providers.get(toInt(Backend.str(req, "SERVERID")));
		if (p == null) {
			return Reply.fail("30005", "服务方不存在");
		}
		String sid = Backend.str(req, "SERVID");
		Service s = null;
		if (!sid.isEmpty()) {
			s = services.get(toInt(sid));
			if (s == null || s.p != p) {
				return Reply.fail("30006", "服务不存在");
			}
		}
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Comment c : commentsOf(p, s)) {
			l.add(MarketTrades.map("SEQ", l.size() + 1, "SERVERID", String.valueOf(p.id), "HEAD", c.head, "SERVID",
					String.valueOf(c.s.id), "SERVNAME", c.s.name, "NICKNAME", c.nick, "SCORE", c.score, "COMMENT",
					c.comment, "COMMENTTIME", time("yyyy-MM-dd HH:mm", c.time), "TIMEADD", time("yyyy-MM-dd", c.time)));
		}
		return Reply.ok("LISTS", l);
	}

	static int toInt(String s) {
		return s.matches("\\d{1,9}") ? Integer.parseInt(s) : -1;
	}

	/** The user's order on this service that is still running (待确认/待支付/已付款), if any. */
	private Order active(String userId, Service s) {
		for (Order o : orders.values()) {
			if (o.userId.equals(userId) && o.s == s && "012".contains(o.status)) {
				return o;
			}
		}
		return null;
	}

	synchronized Map<String, Object> serviceDetail(JsonObject req) {
		Service s = services.get(toInt(Backend.str(req, "SERVID")));
		if (s == null) {
			return Reply.fail("30006", "服务不存在");
		}
		s.views++;
		Order o = active(Backend.str(req, "USERID"), s);
		String score = score(s);
		boolean free = "0".equals(s.price);
		return Reply.ok("SERVID", String.valueOf(s.id), "SERVERID", String.valueOf(s.p.id), "SERVNAME", s.name,
				"NICKNAME", s.p.nick, "HEAD", s.p.head, "PROMSG", s.p.promsg, "PRICE", s.price, "SERVCONTENT",
				s.descript + "\n服务方式：" + typeName(s.type) + "\n服务方：" + s.p.nick + "，" + s.p.promsg, "PROMIS",
				free ? "免费体验，服务方24小时内确认预约。" : "服务方24小时内确认预约；付款后未开始服务可申请退款。", "PAYWAY",
				free ? "免费服务，无需支付" : "支持微信支付、支付宝支付", "SCORE", score, "SCORELEVEL", level(score), "ORDERFLAG",
				o == null ? "0" : "1", "ORDERID", o == null ? "" : o.id);
	}

	static String typeName(String type) {
		return "1".equals(type) ? "在线问答" : "2".equals(type) ? "电话咨询" : "一对一咨询";
	}

	// ---------------------------------------------------------------- orders

	static String statusMsg(String st) {
		switch (st) {
		case "0":
			return "待确认";
		case "1":
			return "待支付";
		case "2":
			return "已付款";
		case "3":
			return "服务结束";
		case "4":
			return "已评价";
		case "5":
			return "已取消";
		case "6":
			return "已完成";
		default:
			return "退款中";
		}
	}

	static String statusDes(Order o) {
		switch (o.status) {
		case "0":
			return "已通知服务方，请等待服务方确认";
		case "1":
			return "请尽快完成支付，支付后服务方将为您安排服务";
		case "2":
			return "已付款，等待服务方确认";
		case "3":
			return "服务已结束，欢迎评价";
		case "5":
			return "本次服务已取消";
		case "7":
			return "退款申请已提交，等待审核";
		default:
			return "服务已完成";
		}
	}

	/** Progress bar: 0 none, 1 下单, 2 等待确认, 3 服务中, 4 服务结束. */
	static String process(String st) {
		switch (st) {
		case "0":
		case "2":
			return "2";
		case "1":
			return "1";
		case "3":
		case "4":
		case "6":
			return "4";
		default:
			return "0";
		}
	}

	synchronized Map<String, Object> book(JsonObject req) {
		String uid = Backend.str(req, "USERID");
		if (uid.isEmpty() || store.user(uid) == null) {
			return MarketTrades.noUser();
		}
		Service s = services.get(toInt(Backend.str(req, "SERVID")));
		if (s == null) {
			return Reply.fail("30006", "服务不存在");
		}
		if (toInt(Backend.str(req, "SERVERID")) != s.p.id) {
			return Reply.fail("30007", "服务信息不符");
		}
		String name = Backend.str(req, "NAME").trim(), phone = Backend.str(req, "PHONE").trim();
		if (name.isEmpty()) {
			return Reply.fail("30008", "请填写联系人姓名");
		}
		if (!phone.matches("1\\d{10}")) {
			return Reply.fail("30009", "请填写正确的手机号码");
		}
		if (active(uid, s) != null) {
			return Reply.fail("30010", "您已预约该服务，请查看订单");
		}
		Order o = new Order();
		o.created = System.currentTimeMillis();
		o.id = time("yyyyMMddHHmmss", o.created) + store.next();
		o.userId = uid;
		o.s = s;
		o.cusname = name;
		o.cusphone = phone;
		o.cusmsg = Backend.str(req, "MSG").trim();
		o.status = "0".equals(s.price) ? "0" : "1";
		orders.put(o.id, o);
		return Reply.ok("ORDERID", o.id);
	}

	synchronized Map<String, Object> orderList(JsonObject req) {
		String uid = Backend.str(req, "USERID");
		if (uid.isEmpty() || store.user(uid) == null) {
			return MarketTrades.noUser();
		}
		String type = Backend.str(req, "TYPE");
		String states = "1".equals(type) ? "012" : "2".equals(type) ? "346" : "3".equals(type) ? "57" : null;
		if (states == null) {
			return Reply.fail("30011", "订单类型不存在");
		}
		List<Order> mine = new ArrayList<Order>();
		for (Order o : orders.values()) {
			if (o.userId.equals(uid) && states.contains(o.status)) {
				mine.add(o);
			}
		}
		Collections.reverse(mine);
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Order o : mine) {
			String score = score(o.s);
			l.add(MarketTrades.map("SEQ", l.size() + 1, "ORDERID", o.id, "SERVERID", String.valueOf(o.s.p.id), "HEAD",
					o.s.p.head, "SERVID", o.s.id, "SERVNAME", o.s.name, "NICKNAME", o.s.p.nick, "PROMSG", o.s.p.promsg,
					"PRICE", o.s.price, "TYPE", o.s.type, "STATUS", o.status, "STATUSMSG", statusMsg(o.status), "SCORE",
					score, "SCORELEVEL", level(score)));
		}
		return Reply.ok("LISTS", l);
	}

	synchronized Map<String, Object> orderDetail(JsonObject req) {
		Order o = orders.get(Backend.str(req, "ORDERID"));
		if (o == null) {
			return Reply.fail("30012", "订单不存在");
		}
		String score = score(o.s);
		return Reply.ok("SERVID", o.s.id, "SERVERID", o.s.p.id, "SERVNAME", o.s.name, "NICKNAME", o.s.p.nick, "PROMSG",
				o.s.p.promsg, "PRICE", o.s.price, "SCORE", score, "SCORELEVEL", level(score), "STATUS", o.status,
				"STATUSMSG", statusMsg(o.status), "STATUSDES", statusDes(o), "PROCESS", process(o.status), "CUSNAME",
				o.cusname, "CUSPHONE", o.cusphone, "CUSMSG", o.cusmsg, "ORDERTIME", time("yyyy-MM-dd HH:mm", o.created));
	}

	/** The order named by ORDERID, owned by USERID and matching SERVID/SERVERID; else the failure in fail[0]. */
	@SuppressWarnings("unchecked")
	private Order owned(JsonObject req, Map<String, Object>[] fail) {
		String uid = Backend.str(req, "USERID");
		if (uid.isEmpty() || store.user(uid) == null) {
			fail[0] = MarketTrades.noUser();
			return null;
		}
		Order o = orders.get(Backend.str(req, "ORDERID"));
		if (o == null) {
			fail[0] = Reply.fail("30012", "订单不存在");
			return null;
		}
		if (!o.userId.equals(uid)) {
			fail[0] = Reply.fail("30013", "无权操作该订单");
			return null;
		}
		if (toInt(Backend.str(req, "SERVID")) != o.s.id || toInt(Backend.str(req, "SERVERID")) != o.s.p.id) {
			fail[0] = Reply.fail("30007", "服务信息不符");
			return null;
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> cancel(JsonObject req) {
		Map<String, Object>[] fail = new Map[1];
		Order o = owned(req, fail);
		if (o == null) {
			return fail[0];
		}
		if (!"0".equals(o.status) && !"1".equals(o.status)) {
			return Reply.fail("30014", "订单当前状态不能取消");
		}
		o.status = "5";
		return Reply.ok();
	}

	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> remind(JsonObject req) {
		Map<String, Object>[] fail = new Map[1];
		Order o = owned(req, fail);
		if (o == null) {
			return fail[0];
		}
		if (!"0".equals(o.status) && !"2".equals(o.status)) {
			return Reply.fail("30015", "当前订单状态无需提醒");
		}
		long now = System.currentTimeMillis();
		if (now - o.remindedAt < 10 * 60000L) {
			return Reply.fail("30016", "已提醒过服务方，请10分钟后再试");
		}
		o.remindedAt = now;
		return Reply.ok();
	}

	/** 11015 验收服务: only a paid order (已付款) can be accepted. */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> accept(JsonObject req) {
		Map<String, Object>[] fail = new Map[1];
		Order o = owned(req, fail);
		if (o == null) {
			return fail[0];
		}
		if (!"2".equals(o.status)) {
			return Reply.fail("30017", "0".equals(o.status) || "1".equals(o.status) ? "订单尚未付款，不能验收" : "订单已结束");
		}
		o.status = "3";
		return Reply.ok();
	}

	/** 11017: the pay session for PAYWAY "0" (WeChat, PREPAY_ID) or "1" (Alipay, ORDERSTRING); the order stays unpaid. */
	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> pay(JsonObject req) {
		Map<String, Object>[] fail = new Map[1];
		Order o = owned(req, fail);
		if (o == null) {
			return fail[0];
		}
		if ("0".equals(o.s.price)) {
			return Reply.fail("30018", "免费服务无需支付");
		}
		if (!"1".equals(o.status)) {
			return Reply.fail("30019", "订单当前状态无需支付");
		}
		String way = Backend.str(req, "PAYWAY");
		long now = System.currentTimeMillis();
		if ("0".equals(way)) {
			o.payway = way;
			o.prepay = "wx" + time("yyyyMMddHHmmss", now) + o.id.substring(o.id.length() - 4);
			return Reply.ok("PREPAY_ID", o.prepay, "ORDERSTRING", "");
		}
		if ("1".equals(way)) {
			o.payway = way;
			o.prepay = "out_trade_no=" + o.id + "&subject=" + o.s.name + "&total_amount=" + o.s.price + "&timestamp="
					+ time("yyyy-MM-dd HH:mm:ss", now);
			return Reply.ok("PREPAY_ID", "", "ORDERSTRING", o.prepay);
		}
		return Reply.fail("30020", "不支持的支付方式");
	}

	/** The payment provider's notice: an order awaiting payment is paid (已付款). */
	synchronized void paid(String orderId) {
		Order o = orders.get(orderId);
		if (o != null && "1".equals(o.status)) {
			o.paid = true;
			o.status = "2";
		}
	}

	@SuppressWarnings("unchecked")
	synchronized Map<String, Object> payCheck(JsonObject req) {
		Map<String, Object>[] fail = new Map[1];
		Order o = owned(req, fail);
		if (o == null) {
			return fail[0];
		}
		if (!o.paid) {
			return Reply.fail("30021", "订单尚未支付");
		}
		return Reply.ok("PREPAY_ID", "", "ORDERSTRING", "");
	}

	/** RefundServlet: orderid, reason, des, imageone..three; a paid order becomes 退款中. */
	synchronized Map<String, Object> refund(Map<String, String> fields, Map<String, File> files) {
		String id = fields.get("orderid");
		Order o = id == null ? null : orders.get(id);
		if (o == null) {
			return Reply.fail("30012", "订单不存在");
		}
		String reason = fields.get("reason") == null ? "" : fields.get("reason").trim();
		if (reason.isEmpty()) {
			return Reply.fail("30022", "请选择退款原因");
		}
		if (!"2".equals(o.status)) {
			return Reply.fail("30023", "7".equals(o.status) ? "退款申请已提交，请勿重复申请" : "订单未付款，不能申请退款");
		}
		o.refundReason = reason;
		o.refundDes = fields.get("des") == null ? "" : fields.get("des");
		for (String k : new String[] { "imageone", "imagetwo", "imagethree" }) {
			if (files.get(k) != null) {
				o.refundImages.add(store.fileUrl + files.get(k).getName());
			}
		}
		o.status = "7";
		return Reply.ok();
	}
}
