package com.app.bywindow;

import com.app.bywindow.bean.UserBean;
import com.app.library.util.JMD5Kit;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The stub server's own rules, through HTTP: login and code checks, paging and filters, the wave calculation, orders. */
public class ApiServerTest extends AppTestBase {

	/** The request's pairs plus the user's login, as BaseApi.commonRequestData adds it. */
	private static String[] as(UserBean u, String... kv) {
		List<String> all = new ArrayList<>(Arrays.asList(kv));
		all.addAll(Arrays.asList("login_mid", u.getLogin_mid(), "login_secret", u.getLogin_secret(), "login_from", "2"));
		return all.toArray(new String[0]);
	}

	private static String refusal(JsonObject reply) {
		return reply.get("status").getAsInt() == 2 ? "accepted" : reply.get("msg").getAsString();
	}

	/** One field of every item of a list reply, joined by spaces. */
	private static String each(JsonObject reply, String key) {
		StringBuilder sb = new StringBuilder();
		for (JsonElement e : reply.getAsJsonArray("info")) sb.append(sb.length() > 0 ? " " : "").append(e.getAsJsonObject().get(key).getAsString());
		return sb.toString();
	}

	@Test
	public void userEndpointsNeedTheCurrentLoginSecret() throws Exception {
		UserBean u = loginNewUser("secret1");
		assertEquals("请先登录", refusal(post("/api.php/Bbedu/getlevel")));
		assertEquals("登录已失效，请重新登录", refusal(post("/api.php/Bbedu/getlevel", "login_mid", u.getLogin_mid(), "login_secret", "x")));
		assertEquals("accepted", refusal(post("/api.php/Bbedu/getlevel", as(u))));
		// a new login issues a new secret: the old one is refused from then on
		assertEquals("accepted", refusal(post("/api.php/Bbedu/member_login", "mobile", u.getMobile(), "password", JMD5Kit.MD5("secret1"))));
		assertEquals("登录已失效，请重新登录", refusal(post("/api.php/Bbedus/buy_list", as(u))));
	}

	@Test
	public void registrationAndResetNeedTheCodeSentToThatPhone() throws Exception {
		String phone = newPhone(), md5 = JMD5Kit.MD5("code123");
		post("/api.php/Bbedu/get_verify_code", "mobile", phone);
		String code = server.verifyCode(phone), wrong = code.equals("000000") ? "111111" : "000000";
		assertEquals("验证码错误", refusal(post("/api.php/Bbedu/regist", "mobile", phone, "password", md5, "password_c", md5, "verify_code", wrong)));
		assertEquals("accepted", refusal(post("/api.php/Bbedu/regist", "mobile", phone, "password", md5, "password_c", md5, "verify_code", code)));
		// a used code is gone
		assertEquals("验证码错误", refusal(post("/api.php/Bbedu/password_reset", "mobile", phone, "verify_code", code, "password", md5, "password_c", md5)));
	}

	@Test
	public void listsArePagedAndFiltered() throws Exception {
		String list = "/api.php/Bbedu/lesson_list";
		assertEquals("1 1 1", each(post(list, "lesson_type", "1", "page", "1", "page_size", "3"), "lesson_type"));
		assertEquals(2, post(list, "lesson_type", "1", "page", "2", "page_size", "3").getAsJsonArray("info").size());
		assertEquals(0, post(list, "lesson_type", "1", "page", "3", "page_size", "3").getAsJsonArray("info").size());
		assertEquals("免费 免费 免费 免费 免费 免费 免费 免费", each(post(list, "lesson_class", "free", "page_size", "20"), "limit_name"));
		assertEquals(11, post(list, "lesson_class", "ref", "page_size", "20").getAsJsonArray("info").size());
		assertEquals("20 15", each(post(list, "lesson_class", "new", "page_size", "2"), "lesson_id"));
		assertEquals("4 5", each(post("/api.php/Bbedu/calc_list", "type_no", "zhezhou"), "calc_id"));
		assertEquals("1 2", each(post("/api.php/Bbedu/calc_list", "type_no", "zhezhou"), "limit_status"));
		assertEquals("平幔帘头", post("/api.php/Bbedu/calc_list", "calc_id", "6").getAsJsonObject("info").get("name").getAsString());
	}

	@Test
	public void waveCalculationFollowsTheMeasures() throws Exception {
		JsonObject r = post("/api.php/Bbedu/calc_zsb", "calc_id", "1", "width", "300", "wave_num", "5", "height", "40")
				.getAsJsonObject("info").getAsJsonObject("calc_result");
		String[] keys = {"wave_width", "half_hill", "shoulder", "distance_top", "dish_d", "wave_sd", "out_arc_half", "out_arc_all",
				"cut_width", "cut_height", "average", "car_distance", "const_top_left"};
		StringBuilder got = new StringBuilder();
		for (String k : keys) got.append(r.get(k).getAsString()).append(' ');
		assertEquals("60 30 6 48 20 60 55.3 110.5 116.5 66 5 6.3 34.3 ", got.toString());
		assertEquals("尺寸和水波个数必须大于0", refusal(post("/api.php/Bbedu/calc_zsb", "calc_id", "1", "width", "300", "wave_num", "0", "height", "40")));
		assertEquals("请输入正确的尺寸", refusal(post("/api.php/Bbedu/calc_zsb", "calc_id", "1", "width", "abc", "wave_num", "5", "height", "40")));
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void anOrderUnlocksItsCalculatorOnlyOnceTheProviderNotifies() throws Exception {
		UserBean u = loginNewUser("order123");
		String[] wave = as(u, "calc_id", "3", "width", "300", "wave_num", "5", "height", "40");
		assertEquals("请先购买该计算器", refusal(post("/api.php/Bbedu/calc_zsb", wave)));
		assertEquals("金额不正确", refusal(post("/api.php/Bbedus/create_pay_order", as(u, "money", "10", "block_type", "2", "obj_id", "3", "pay_mode", "pay_alipay"))));
		JsonObject order = post("/api.php/Bbedus/create_pay_order", as(u, "money", "9.9", "block_type", "2", "obj_id", "3", "pay_mode", "pay_alipay"))
				.getAsJsonObject("info");
		assertEquals("请先购买该计算器", refusal(post("/api.php/Bbedu/calc_zsb", wave)));
		assertEquals(0, post("/api.php/Bbedus/buy_list", as(u)).getAsJsonArray("info").size());
		assertEquals("fail", get(order.get("notify_url").getAsString() + "0"));
		assertEquals("success", get(order.get("notify_url").getAsString()));
		assertEquals("accepted", refusal(post("/api.php/Bbedu/calc_zsb", wave)));
		JsonObject bought = post("/api.php/Bbedus/buy_list", as(u));
		assertEquals("交叉水波 9.9", each(bought, "name") + " " + each(bought, "money"));
	}
}
