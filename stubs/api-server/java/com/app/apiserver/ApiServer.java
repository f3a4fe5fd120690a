// Stand-in for the app's HTTP API server, which cannot be had: a JDK HTTP server (Gson for JSON)
// that keeps its state in memory, starts from the seed catalogue stubs/api-server/seed.json and
// computes every reply from that state and the request.
package com.app.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class ApiServer {
	static final String SEED_FILE = "stubs/api-server/seed.json";
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter TRADE_NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	// ---- seed catalogue (field names are the keys of seed.json) ----
	static class Seed {
		List<Map<String, String>> lesson_types, push_messages, calc_types, levels;
		List<Lesson> lessons;
		List<Calc> calculators;
		List<String> banners, news;
		List<Province> provinces;
		List<User> users;
		List<Question> questions;
		Map<String, Map<String, String>> prices, pages;
		Map<String, String> version, pay;
		int sign_points, share_points;
	}

	static class Lesson {
		String lesson_id, lesson_type, title, picture, member_level, demo, reg_time, calc_id;
		int pay, ref, play_nums;
		List<String> with;
		List<Map<String, String>> parts;
		List<Comment> comments;
	}

	static class Comment {
		String reg_id = "0", reg_name, message, reg_time;
	}

	static class Calc {
		String calc_id, calc_type, name, picture, level;
		int pay;
	}

	static class Province {
		String province, province_name;
		List<Map<String, String>> cities;
	}

	// ---- state (users and questions also seeded) ----
	static class User {
		String mid, mobile, password, secret, name, audit = "1", head = "", signDay = "";
		String provinceName = "", cityName = "", area = "", address = "", storeName = "", storeImage = "";
		int point, level;
	}

	/** One thing a user did to a lesson: study, collect, like, share or comment. */
	static class Act {
		String type, mid, lessonId, message = "", time;
	}

	static class Order {
		String no, mid, money, block, objId, kind, name, buyTime = "", limitTime = "";
		boolean paid;
	}

	static class Question {
		String mid, ask, ask_time, answer = "", answer_time = "";
	}

	/** A reply that is not status 2. */
	static class Fail extends Exception {
		Fail(String msg) {
			super(msg);
		}
	}

	/** One request: its parameters (query + form or multipart fields), uploaded files and host. */
	class Req {
		final Map<String, String> params = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		String host, msg = "成功";

		String get(String k) {
			String v = params.get(k);
			return v == null ? "" : v.trim();
		}

		int num(String k, int def) {
			try {
				return Integer.parseInt(get(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		String url(String path) {
			return path.isEmpty() ? path : "http://" + host + path;
		}

		/** The logged-in user, or null when login_mid / login_secret do not name one. */
		User userOrNull() {
			User u = users.get(get("login_mid"));
			return u != null && u.secret != null && u.secret.equals(get("login_secret")) ? u : null;
		}

		User user() throws Fail {
			User u = userOrNull();
			if (u == null) throw new Fail(get("login_mid").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
			return u;
		}
	}

	private final HttpServer http;
	private final Seed seed;
	private final Map<String, Lesson> lessons = new LinkedHashMap<>();
	private final Map<String, Calc> calcs = new LinkedHashMap<>();
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> codes = new HashMap<>(), sentCodes = new HashMap<>();
	private final List<Act> acts = new ArrayList<>();
	final List<Order> orders = new ArrayList<>(); // turned paid only by the payment provider (here: test code)
	private final List<Question> questions = new ArrayList<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int nextMid = 1001, nextId = 1;

	private ApiServer(int port) throws IOException {
		seed = GSON.fromJson(new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8), Seed.class);
		for (Lesson l : seed.lessons) lessons.put(l.lesson_id, l);
		for (Calc c : seed.calculators) calcs.put(c.calc_id, c);
		for (User u : seed.users) users.put(u.mid, u);
		questions.addAll(seed.questions);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on 127.0.0.1 (port 0 = a free port). */
	public static ApiServer start(int port) throws IOException {
		return new ApiServer(port);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The last verification code sent to this phone (null if none). */
	public synchronized String verifyCode(String mobile) {
		return sentCodes.get(mobile);
	}

	public static void main(String[] args) throws IOException {
		ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("API server stand-in listening on http://127.0.0.1:" + server.getPort());
	}

	// ---- HTTP ----
	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Req r = new Req();
			r.host = ex.getRequestHeaders().getFirst("Host");
			parseForm(ex.getRequestURI().getRawQuery(), r.params);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, r);
			else parseForm(new String(body, StandardCharsets.UTF_8), r.params);
			synchronized (this) {
				if (path.matches("(?i).*\\.(png|jpe?g|gif)$")) {
					byte[] img = uploads.get(path);
					send(ex, 200, img != null ? "image/jpeg" : "image/png", img != null ? img : png(path));
				} else if (path.matches("/api\\.php/(Bbedu|app)/(agree_html|privacy_clause_html|faqs_html|push_html)/?")) {
					send(ex, 200, "text/html; charset=utf-8", htmlPage(path.replaceAll(".*/(\\w+)/?$", "$1"), r).getBytes(StandardCharsets.UTF_8));
				} else {
					Map<String, Object> reply;
					try {
						Object info = route(path.replaceFirst("^/api\\.php/", "").replaceAll("/+$", ""), r);
						reply = map("status", 2, "msg", r.msg, "info", info);
					} catch (Fail f) {
						reply = map("status", 1, "msg", f.getMessage(), "info", "");
					}
					send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (NotFound e) {
			send(ex, 404, "text/plain; charset=utf-8", ("not found: " + ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	static class NotFound extends RuntimeException {
	}

	private Object route(String path, Req r) throws Fail {
		switch (path) {
			// 账号
			case "Bbedu/member_login": return login(r);
			case "Bbedu/get_verify_code": return sendCode(r);
			case "Bbedu/regist": return regist(r);
			case "Bbedu/password_reset": return passwordReset(r);
			case "Bbedu/mobile": return changeMobile(r);
			case "Bbedu/password": return changePassword(r);
			case "Bbedu/member_cancel": return cancel(r);
			case "Bbedu/member_info": return memberInfo(r.user(), r);
			case "Bbedu/member_sign": return sign(r);
			case "Bbedu/province": return provinces();
			case "Bbedu/city": return cities(r);
			case "Bbedu/head_image": return headImage(r);
			case "Bbedu/member_audit": return memberAudit(r);
			case "Bbedu/version_info": return version(r);
			case "Bbedu/getlevel": return getLevel(r);
			case "Bbedu/question_ask": return ask(r);
			case "Bbedu/question_list": return questionList(r);
			// 我的
			case "Bbedu/lesson_like": return mark(r, "like", "您已经点过赞了", "点赞成功");
			case "Bbedu/lesson_collect": return mark(r, "collect", "您已经收藏过了", "收藏成功");
			case "Bbedus/mydata": return myData(r);
			case "Bbedu/mymessage": return myComments(r);
			case "Bbedus/buy_list": return buyList(r);
			// 支付
			case "Bbedus/get_package_money": return prices(r);
			case "Bbedus/create_pay_order": return createOrder(r);
			// 课程、首页
			case "Bbedu/lesson_type": return seed.lesson_types;
			case "Bbedu/lesson_list": return lessonList(r);
			case "Bbedu/lesson_detail": return lessonDetail(r);
			case "Bbedu/lesson_message_list": return page(newestFirst(lesson(r).comments), r).stream().map(c -> commentItem(c, r)).collect(Collectors.toList());
			case "Bbedu/lesson_message": return addComment(r);
			case "Bbedu/lesson_share": return share(r);
			case "Bbedu/banner": return seed.banners.stream().map(b -> map("picture", r.url(b))).collect(Collectors.toList());
			case "Bbedu/news": return seed.news;
			case "Bbedu/push_message": return pushMessages(r);
			// 计算器
			case "Bbedu/calc_type": return seed.calc_types;
			case "Bbedu/calc_list": return calcList(r);
			case "Bbedu/calc_zsb": return calcZsb(r);
			default: throw new NotFound();
		}
	}

	// ---- accounts ----
	private User newUser(String mobile, String password) {
		User u = new User();
		u.mid = String.valueOf(nextMid++);
		u.mobile = mobile;
		u.password = password;
		u.name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
		users.put(u.mid, u);
		return u;
	}

	private User byMobile(String mobile) {
		for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
		return null;
	}

	private String newSecret() {
		return String.format("%032x", new java.math.BigInteger(128, random));
	}

	/** UserBean: what login and regist answer. */
	private Map<String, Object> userInfo(User u, Req r) {
		Map<String, Object> m = memberInfo(u, r);
		m.put("login_mid", u.mid);
		m.put("login_secret", u.secret);
		return m;
	}

	/** member_info: the fields the Me tab and the identity screens read (all strings). */
	private Map<String, Object> memberInfo(User u, Req r) {
		return map("mobile", u.mobile, "member_name", u.name, "point", String.valueOf(u.point), "member_level", "LV" + level(u),
				"head_image", r.url(u.head), "member_audit", u.audit, "province_name", u.provinceName, "city_name", u.cityName,
				"area_name", u.provinceName + u.cityName, "area", u.area, "address", u.address, "store_name", u.storeName,
				"store_image", r.url(u.storeImage));
	}

	// MD5 hex of the password, as the app sends it; compared without regard to case
	private static boolean samePassword(String stored, String sent) {
		return !sent.isEmpty() && stored.equalsIgnoreCase(sent);
	}

	private Object login(Req r) throws Fail {
		User u = byMobile(r.get("mobile"));
		if (u == null) throw new Fail("该手机号尚未注册");
		if (!samePassword(u.password, r.get("password"))) throw new Fail("密码错误");
		u.secret = newSecret();
		r.msg = "登录成功";
		return userInfo(u, r);
	}

	private Object sendCode(Req r) throws Fail {
		String mobile = r.get("mobile");
		if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		sentCodes.put(mobile, code);
		System.out.println("[api-server] verification code for " + mobile + ": " + code);
		r.msg = "验证码已发送";
		return "";
	}

	/** The code sent to this phone, used up once it matched. */
	private void useCode(String mobile, String code) throws Fail {
		if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new Fail("验证码错误");
		codes.remove(mobile);
	}

	private void checkNewPassword(Req r) throws Fail {
		if (r.get("password").isEmpty()) throw new Fail("密码不能为空");
		if (!r.get("password").equals(r.get("password_c"))) throw new Fail("两次输入密码不一致");
	}

	private Object regist(Req r) throws Fail {
		String mobile = r.get("mobile");
		if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
		checkNewPassword(r);
		useCode(mobile, r.get("verify_code"));
		User u = newUser(mobile, r.get("password"));
		u.secret = newSecret();
		r.msg = "注册成功";
		return userInfo(u, r);
	}

	private Object passwordReset(Req r) throws Fail {
		User u = byMobile(r.get("mobile"));
		if (u == null) throw new Fail("该手机号尚未注册");
		checkNewPassword(r);
		useCode(u.mobile, r.get("verify_code"));
		u.password = r.get("password");
		u.secret = null;
		r.msg = "密码已重置，请重新登录";
		return "";
	}

	private Object changeMobile(Req r) throws Fail {
		User u = r.user();
		String mobile = r.get("mobile");
		if (byMobile(mobile) != null) throw new Fail("该手机号已被使用");
		useCode(mobile, r.get("verify_code"));
		u.mobile = mobile;
		u.secret = null;
		r.msg = "手机号已修改，请重新登录";
		return "";
	}

	private Object changePassword(Req r) throws Fail {
		User u = r.user();
		if (!samePassword(u.password, r.get("password_o"))) throw new Fail("原密码错误");
		checkNewPassword(r);
		u.password = r.get("password");
		u.secret = null;
		r.msg = "密码已修改，请重新登录";
		return "";
	}

	private Object cancel(Req r) throws Fail {
		User u = r.user();
		if (!u.mobile.equals(r.get("mobile")) || !samePassword(u.password, r.get("password"))) throw new Fail("密码错误");
		users.remove(u.mid);
		r.msg = "账号已注销";
		return "";
	}

	private Object sign(Req r) throws Fail {
		User u = r.user();
		String today = LocalDate.now().toString();
		if (today.equals(u.signDay)) throw new Fail("今天已经签到过了");
		u.signDay = today;
		u.point += seed.sign_points;
		r.msg = "签到成功，积分+" + seed.sign_points;
		return map("point", String.valueOf(u.point));
	}

	private Object provinces() {
		return seed.provinces.stream().map(p -> map("province", p.province, "province_name", p.province_name)).collect(Collectors.toList());
	}

	private Object cities(Req r) {
		for (Province p : seed.provinces) {
			if (p.province.equals(r.get("province"))) return p.cities;
		}
		return Collections.emptyList();
	}

	/** Keeps the uploaded file part; it is served from then on at the path returned. */
	private String store(Req r, String part, String dir, User u) throws Fail {
		byte[] file = r.files.get(part);
		if (file == null || file.length == 0) throw new Fail("请选择图片");
		String path = "/Uploads/" + dir + "/" + u.mid + "_" + (nextId++) + ".jpg";
		uploads.put(path, file);
		return path;
	}

	private Object headImage(Req r) throws Fail {
		User u = r.user();
		u.head = store(r, "head_image", "head", u);
		r.msg = "头像上传成功";
		return "";
	}

	private Object memberAudit(Req r) throws Fail {
		User u = r.user();
		if (r.get("member_name").isEmpty()) throw new Fail("请填写姓名");
		String[] area = r.get("area").split("[,，]", 2);
		u.name = r.get("member_name");
		u.area = r.get("area");
		u.provinceName = area[0];
		u.cityName = area.length > 1 ? area[1] : "";
		u.address = r.get("address");
		u.storeName = r.get("store_name");
		u.storeImage = store(r, "store_image", "store", u);
		u.audit = "2";
		r.msg = "认证资料已提交，请等待审核";
		return "";
	}

	private Object version(Req r) {
		Map<String, String> v = new LinkedHashMap<>(seed.version);
		v.put("down_url", r.url(v.get("down_url")));
		return v;
	}

	private Object getLevel(Req r) throws Fail {
		User u = r.user();
		return map("member_level", "LV" + level(u), "level_list", seed.levels);
	}

	private Object ask(Req r) throws Fail {
		User u = r.user();
		if (r.get("ask").isEmpty()) throw new Fail("反馈内容不能为空");
		Question q = new Question();
		q.mid = u.mid;
		q.ask = r.get("ask");
		q.ask_time = now();
		questions.add(q);
		r.msg = "反馈已提交";
		return "";
	}

	private Object questionList(Req r) throws Fail {
		User u = r.user();
		List<Question> mine = questions.stream().filter(q -> q.mid.equals(u.mid)).collect(Collectors.toList());
		return page(mine, r).stream().map(q -> map("ask", q.ask, "ask_time", q.ask_time, "ask_name", u.name, "ask_image", r.url(u.head),
				"answer", q.answer, "answer_time", q.answer_time, "answer_name", q.answer.isEmpty() ? "" : "客服",
				"answer_image", q.answer.isEmpty() ? "" : r.url("/Uploads/head/service.png"))).collect(Collectors.toList());
	}

	// ---- likes, collections, shares, comments, the user's lists ----
	private Lesson lesson(Req r) throws Fail {
		Lesson l = lessons.get(r.get("lesson_id"));
		if (l == null) throw new Fail("课程不存在");
		return l;
	}

	private Act findAct(String type, User u, Lesson l) {
		for (Act a : acts) if (a.type.equals(type) && a.mid.equals(u.mid) && a.lessonId.equals(l.lesson_id)) return a;
		return null;
	}

	private Act addAct(String type, User u, Lesson l) {
		Act a = new Act();
		a.type = type;
		a.mid = u.mid;
		a.lessonId = l.lesson_id;
		a.time = now();
		acts.add(a);
		return a;
	}

	private Object mark(Req r, String type, String again, String done) throws Fail {
		User u = r.user();
		Lesson l = lesson(r);
		if (findAct(type, u, l) != null) throw new Fail(again);
		addAct(type, u, l);
		r.msg = done;
		return "";
	}

	private Object share(Req r) throws Fail {
		User u = r.user();
		Lesson l = lesson(r);
		// 同一课程每天只计一次分享积分
		String today = LocalDate.now().toString();
		if (acts.stream().noneMatch(a -> a.type.equals("share") && a.mid.equals(u.mid) && a.lessonId.equals(l.lesson_id) && a.time.startsWith(today))) {
			addAct("share", u, l);
			u.point += seed.share_points;
			r.msg = "分享成功，积分+" + seed.share_points;
		} else {
			r.msg = "分享成功";
		}
		return map("point", String.valueOf(u.point));
	}

	private Object addComment(Req r) throws Fail {
		User u = r.user();
		Lesson l = lesson(r);
		if (r.get("message").isEmpty()) throw new Fail("请输入你的评论");
		Comment c = new Comment();
		c.reg_id = u.mid;
		c.reg_name = u.name;
		c.message = r.get("message");
		c.reg_time = now();
		l.comments.add(c);
		Act a = addAct("comment", u, l);
		a.message = c.message;
		a.time = c.reg_time;
		r.msg = "评论成功";
		return "";
	}

	/** The user's acts of one type, newest first, paged, grouped under a date heading. */
	private List<Object> byDate(User u, String type, Req r, java.util.function.Function<Act, Object> item) {
		List<Act> mine = acts.stream().filter(a -> a.type.equals(type) && a.mid.equals(u.mid))
				.sorted(Comparator.comparing((Act a) -> a.time).reversed()).collect(Collectors.toList());
		Map<String, List<Object>> groups = new LinkedHashMap<>();
		for (Act a : page(mine, r)) groups.computeIfAbsent(a.time.substring(0, 10), k -> new ArrayList<>()).add(item.apply(a));
		List<Object> out = new ArrayList<>();
		groups.forEach((date, data) -> out.add(map("date_name", date, "data", data)));
		return out;
	}

	private Object myData(Req r) throws Fail {
		User u = r.user();
		String type = r.get("data_type");
		if (!type.matches("study|collect|like|share")) throw new Fail("未知的数据类型");
		return byDate(u, type, r, a -> courseItem(lessons.get(a.lessonId), u, r));
	}

	private Object myComments(Req r) throws Fail {
		User u = r.user();
		return byDate(u, "comment", r, a -> {
			Lesson l = lessons.get(a.lessonId);
			return map("lesson_id", l.lesson_id, "title", l.title, "message", a.message, "play_nums", l.play_nums, "lesson_level", l.member_level);
		});
	}

	// ---- lessons ----
	/** 2 = the user must buy it first: paid content above the user's level that the user has not bought. */
	private int limitStatus(User u, String block, String id, String level, int pay) {
		return pay == 0 || u != null && (level(u) >= levelNumber(level) || bought(u, block, id)) ? 1 : 2;
	}

	private static String limitName(String level, int pay) {
		return levelNumber(level) == 0 ? "免费" : pay == 1 ? level + " 付费" : level;
	}

	/** CourseBean (also ShareBean.DataBean). */
	private Map<String, Object> courseItem(Lesson l, User u, Req r) {
		return map("lesson_id", l.lesson_id, "title", l.title, "picture", r.url(l.picture), "play_nums", l.play_nums,
				"member_level", l.member_level, "lesson_type", l.lesson_type, "limit_name", limitName(l.member_level, l.pay),
				"limit_status", limitStatus(u, "1", l.lesson_id, l.member_level, l.pay));
	}

	private Object lessonList(Req r) {
		User u = r.userOrNull();
		String cls = r.get("lesson_class"), type = r.get("lesson_type");
		List<Lesson> list = new ArrayList<>(lessons.values());
		Predicate<Lesson> keep = l -> true;
		if (cls.equals("free")) keep = l -> levelNumber(l.member_level) == 0 && l.pay == 0;
		else if (cls.equals("ref")) keep = l -> l.ref == 1;
		else if (cls.equals("new")) list.sort(Comparator.comparing((Lesson l) -> l.reg_time).reversed());
		if (!type.isEmpty()) keep = keep.and(l -> l.lesson_type.equals(type));
		list.removeIf(keep.negate());
		return page(list, r).stream().map(l -> courseItem(l, u, r)).collect(Collectors.toList());
	}

	private Map<String, Object> commentItem(Comment c, Req r) {
		User author = users.get(c.reg_id);
		String head = author != null && !author.head.isEmpty() ? author.head : "/Uploads/head/default.png";
		return map("reg_name", author != null ? author.name : c.reg_name, "message", c.message, "reg_time", c.reg_time, "head_image", r.url(head));
	}

	/** {"lesson": CourseInfoBean}; a logged-in viewer's visit counts as study. */
	private Object lessonDetail(Req r) throws Fail {
		Lesson l = lesson(r);
		User u = r.userOrNull();
		l.play_nums++;
		if (u != null) {
			Act a = findAct("study", u, l);
			if (a == null) addAct("study", u, l);
			else a.time = now();
		}
		Calc calc = calcs.get(l.calc_id);
		Map<String, Object> m = courseItem(l, u, r);
		m.putAll(map("demo", l.demo, "study_nums", String.valueOf(l.play_nums), "share_url", r.url(l.parts.get(0).get("video")),
				"is_like", u != null && findAct("like", u, l) != null ? 1 : 0, "is_collect", u != null && findAct("collect", u, l) != null ? 1 : 0,
				"calc_id", calc == null ? "0" : calc.calc_id, "calc_name", calc == null ? "" : calc.name,
				"lesson_sub", l.parts.stream().map(p -> map("title", p.get("title"), "video_url", r.url(p.get("video")), "duration", p.get("duration")))
						.collect(Collectors.toList()),
				"lesson_message", newestFirst(l.comments).stream().limit(10).map(c -> commentItem(c, r)).collect(Collectors.toList()),
				"lesson_with", l.with.stream().map(id -> courseItem(lessons.get(id), u, r)).collect(Collectors.toList())));
		return map("lesson", m);
	}

	/** MessageBean: each message with the URL of its page. */
	private Object pushMessages(Req r) {
		List<Object> data = new ArrayList<>();
		for (Map<String, String> p : seed.push_messages) {
			Map<String, Object> m = new LinkedHashMap<>(p);
			m.put("push_url", r.url("/api.php/Bbedu/push_html?push_id=" + p.get("push_id")));
			data.add(m);
		}
		return map("data", data);
	}

	private String htmlPage(String name, Req r) {
		String title, body;
		if (name.equals("push_html")) {
			Map<String, String> p = seed.push_messages.stream().filter(m -> m.get("push_id").equals(r.get("push_id"))).findFirst().orElse(null);
			if (p == null) throw new NotFound();
			title = p.get("title");
			body = "<p>" + p.get("reg_time") + "</p><p>" + p.get("push_intro") + "</p>";
		} else {
			title = seed.pages.get(name).get("title");
			body = seed.pages.get(name).get("body");
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
				+ body + "</body></html>";
	}

	// ---- prices and orders ----
	private boolean valid(Order o, User u) {
		return o.paid && o.mid.equals(u.mid) && (o.limitTime.equals("永久") || o.limitTime.compareTo(LocalDate.now().toString()) >= 0);
	}

	private boolean bought(User u, String block, String id) {
		for (Order o : orders) if (valid(o, u) && o.block.equals(block) && (o.kind.startsWith("package") || o.objId.equals(id))) return true;
		return false;
	}

	/** The member level: the account's own, or a higher one from a level package bought within the year. */
	private int level(User u) {
		int level = u.level;
		for (Order o : orders) if (valid(o, u) && o.block.equals("3")) level = Math.max(level, levelNumber(levelPackage(o.objId).get("member_level")));
		return level;
	}

	/** The level package of this level_id (null if none). */
	private Map<String, String> levelPackage(String id) {
		for (Map<String, String> l : seed.levels) if (l.get("level_id").equals(id)) return l;
		return null;
	}

	/** Name of the thing sold (a lesson, a calculator or a level package). */
	private String objName(String block, String id) throws Fail {
		if (block.equals("1") && lessons.containsKey(id)) return lessons.get(id).title;
		if (block.equals("2") && calcs.containsKey(id)) return calcs.get(id).name;
		if (block.equals("3") && levelPackage(id) != null) return levelPackage(id).get("level_name");
		throw new Fail("购买的内容不存在");
	}

	private Object prices(Req r) throws Fail {
		objName(r.get("block_type"), r.get("obj_id"));
		Map<String, String> p = seed.prices.get(r.get("block_type"));
		if (p == null) throw new Fail("该内容没有价格");
		return p;
	}

	private Object createOrder(Req r) throws Fail {
		User u = r.user();
		String block = r.get("block_type"), id = r.get("obj_id"), mode = r.get("pay_mode");
		if (!mode.matches("pay_wx|pay_alipay")) throw new Fail("不支持的支付方式");
		Order o = new Order();
		o.name = objName(block, id);
		BigDecimal money;
		try {
			money = new BigDecimal(r.get("money"));
		} catch (NumberFormatException e) {
			throw new Fail("金额不正确");
		}
		// which price was chosen: one of the four of get_package_money, or the level package's money
		Map<String, String> choices = block.equals("3") ? Map.of("level_money", levelPackage(id).get("money")) : seed.prices.get(block);
		for (Map.Entry<String, String> e : choices.entrySet()) {
			if (new BigDecimal(e.getValue()).compareTo(money) == 0) o.kind = e.getKey().replace("_money", "");
		}
		if (o.kind == null) throw new Fail("金额不正确");
		if (o.kind.startsWith("package")) o.name = (block.equals("1") ? "全部课程" : "全部计算器");
		o.no = LocalDateTime.now().format(TRADE_NO) + (nextId++);
		o.mid = u.mid;
		o.money = money.stripTrailingZeros().toPlainString();
		o.block = block;
		o.objId = id;
		orders.add(o);
		r.msg = "订单已生成";
		Map<String, String> pay = seed.pay;
		if (mode.equals("pay_alipay")) {
			return map("out_trade_no", o.no, "default_partner", pay.get("alipay_partner"), "default_seller", pay.get("alipay_seller"),
					"private", pay.get("alipay_private"), "notify_url", r.url("/api.php/Bbedus/pay_notify?out_trade_no=" + o.no), "total_fee", o.money);
		}
		String nonce = newSecret(), prepay = "wx" + o.no, ts = String.valueOf(System.currentTimeMillis() / 1000);
		String sign = md5("appid=" + pay.get("wx_appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + pay.get("wx_partnerid")
				+ "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + pay.get("wx_key")).toUpperCase();
		return map("data", map("appid", pay.get("wx_appid"), "noncestr", nonce,
				"package", "Sign=WXPay", "partnerid", pay.get("wx_partnerid"), "prepayid", prepay, "timestamp", ts, "sign", sign));
	}

	private Object buyList(Req r) throws Fail {
		User u = r.user();
		List<Order> paid = orders.stream().filter(o -> o.paid && o.mid.equals(u.mid)).collect(Collectors.toList());
		return page(newestFirst(paid), r).stream().map(o -> map("name", o.name, "money", o.money, "buy_time", o.buyTime, "limit_time", o.limitTime))
				.collect(Collectors.toList());
	}

	// ---- calculators ----
	/** ShuiboBean. */
	private Map<String, Object> calcItem(Calc c, User u, Req r) {
		return map("calc_id", c.calc_id, "calc_type", c.calc_type, "name", c.name, "picture", r.url(c.picture),
				"limit_name", limitName(c.level, c.pay), "limit_status", limitStatus(u, "2", c.calc_id, c.level, c.pay));
	}

	private Object calcList(Req r) throws Fail {
		User u = r.userOrNull();
		if (!r.get("calc_id").isEmpty()) {
			Calc c = calcs.get(r.get("calc_id"));
			if (c == null) throw new Fail("计算器不存在");
			return calcItem(c, u, r);
		}
		return calcs.values().stream().filter(c -> c.calc_type.equals(r.get("type_no"))).map(c -> calcItem(c, u, r)).collect(Collectors.toList());
	}

	/*
	 * The wave (swag valance) calculation. Measures sent (cm): width = the valance's finished width,
	 * wave_num = the number of waves (swags) across it, height = the drop of a wave at its centre.
	 * Each wave is cut as a flat piece whose top edge spans the wave and whose lower edge follows
	 * the wave's arc; pleats on both sides take up the difference. Results (cm, one decimal):
	 *   nums            number of waves                                  N
	 *   wave_width      finished width of one wave                        W / N
	 *   half_hill       half a wave                                       wave_width / 2
	 *   shoulder        flat end of a wave where neighbours overlap       wave_width * 0.1
	 *   distance_top    top edge between the shoulders                    wave_width - 2 * shoulder
	 *   dish            depth of the wave's lowest point                  H
	 *   dish_d          depth at a quarter of the wave                    H / 2
	 *   out_arc_half    lower arc from shoulder to centre: a quarter of the ellipse with semi-axes
	 *                   half_hill and H (Ramanujan: pi * (3(a+b) - sqrt((3a+b)(a+3b))) / 4)
	 *   out_arc_all     the whole lower arc                               2 * out_arc_half
	 *   arc_differ      how much longer the lower arc is than the top     out_arc_all - distance_top
	 *   const           fold multiple of the drop                         1.5
	 *   wave_sd         depth of the flat piece before pleating           H * const
	 *   center_dot_move how far the centre point drops on the flat piece  wave_sd - H
	 *   distance_bottom lower edge of the cut piece                       out_arc_all
	 *   cut_width       cut width, 3 cm seam each side                    distance_bottom + 6
	 *   cut_height      cut height, 3 cm seam top and bottom              wave_sd + 6
	 *   average         pleats on each side                               max(3, round(H / 8))
	 *   ave_len         spacing of the pleat marks along a side           wave_sd / average
	 *   car_distance    fabric each pleat takes up (sewing depth)         arc_differ / 2 / average
	 *   const_top_left  x of the top-left corner on the cut piece         (cut_width - distance_top) / 2
	 *   const_top_right x of the top-right corner                         const_top_left + distance_top
	 *   const_left_top  y of the top edge (the seam allowance)            3
	 *   const_bottom_right x of the bottom-right corner                   cut_width - 3
	 */
	private Object calcZsb(Req r) throws Fail {
		Calc c = calcs.get(r.get("calc_id"));
		if (c == null) throw new Fail("计算器不存在");
		if (limitStatus(r.userOrNull(), "2", c.calc_id, c.level, c.pay) == 2) throw new Fail("请先购买该计算器");
		double w, h;
		int n;
		try {
			w = Double.parseDouble(r.get("width"));
			h = Double.parseDouble(r.get("height"));
			n = Integer.parseInt(r.get("wave_num"));
		} catch (NumberFormatException e) {
			throw new Fail("请输入正确的尺寸");
		}
		if (w <= 0 || h <= 0 || n <= 0) throw new Fail("尺寸和水波个数必须大于0");
		double seam = 3, fold = 1.5;
		double wave = w / n, half = wave / 2, shoulder = wave * 0.1, top = wave - 2 * shoulder;
		double arcHalf = Math.PI * (3 * (half + h) - Math.sqrt((3 * half + h) * (half + 3 * h))) / 4, arc = 2 * arcHalf;
		double differ = arc - top, sd = h * fold, cutW = arc + 2 * seam, cutH = sd + 2 * seam;
		int pleats = (int) Math.max(3, Math.round(h / 8));
		double left = (cutW - top) / 2;
		Map<String, Object> res = map("nums", String.valueOf(n), "wave_width", oneDecimal(wave), "half_hill", oneDecimal(half), "shoulder", oneDecimal(shoulder),
				"distance_top", oneDecimal(top), "dish", oneDecimal(h), "dish_d", oneDecimal(h / 2), "out_arc_half", oneDecimal(arcHalf), "out_arc_all", oneDecimal(arc),
				"arc_differ", oneDecimal(differ), "const", oneDecimal(fold), "wave_sd", oneDecimal(sd), "center_dot_move", oneDecimal(sd - h), "distance_bottom", oneDecimal(arc),
				"cut_width", oneDecimal(cutW), "cut_height", oneDecimal(cutH), "average", String.valueOf(pleats), "ave_len", oneDecimal(sd / pleats),
				"car_distance", oneDecimal(differ / 2 / pleats), "const_top_left", oneDecimal(left), "const_top_right", oneDecimal(left + top),
				"const_left_top", oneDecimal(seam), "const_bottom_right", oneDecimal(cutW - seam));
		r.msg = "计算完成";
		return map("calc_id", c.calc_id, "calc_result", res);
	}

	// ---- helpers ----
	static int levelNumber(String level) {
		return level == null || level.length() < 3 ? 0 : Integer.parseInt(level.substring(2));
	}

	static String oneDecimal(double v) {
		return BigDecimal.valueOf(v).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static <T> List<T> newestFirst(List<T> list) {
		List<T> copy = new ArrayList<>(list);
		Collections.reverse(copy);
		return copy;
	}

	/** page (1-based) and page_size of the request. */
	static <T> List<T> page(List<T> list, Req r) {
		int size = Math.max(1, r.num("page_size", 10)), from = (Math.max(1, r.num("page", 1)) - 1) * size;
		return from >= list.size() ? Collections.emptyList() : list.subList(from, Math.min(list.size(), from + size));
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return m;
	}

	static String md5(String text) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** multipart/form-data: text fields go to r.params, file parts (those with a filename) to r.files. Bytes pass through ISO-8859-1 unchanged. */
	static void parseMultipart(byte[] body, String type, Req r) {
		String delim = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(delim))) {
			int headEnd = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			if (headEnd < 0 || !name.find() || name.start() > headEnd) continue;
			byte[] data = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
			if (part.substring(0, headEnd).contains("filename=")) r.files.put(name.group(1), data);
			else r.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
		}
	}

	/** A 64x64 PNG of one plain colour, the colour taken from the path. */
	static byte[] png(String path) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, 0x404040 | (path.hashCode() & 0xbfbfbf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
