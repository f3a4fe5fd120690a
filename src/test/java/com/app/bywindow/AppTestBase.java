package com.app.bywindow;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.apiserver.ApiServer;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.util.AppPreferences;
import com.app.bywindow.util.DataManageUtil;
import com.app.library.util.JMD5Kit;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stub server started in-process, api.base pointed at it, a bounded wait that runs
 * the main looper until the server's reply has shown, and a user registered through the server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static ApiServer server;
	private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 100000));

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = ApiServer.start(0);
		}
		System.setProperty("api.base", "http://127.0.0.1:" + server.getPort());
	}

	/** ButterKnife's click guard is static: a click whose looper never ran would block every later one. */
	@Before
	public void enableClicks() throws Exception {
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
	}

	/** Runs the main looper until the condition holds; fails after 10 seconds. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The texts of the visible TextViews under root, one per line. */
	protected static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view == null || view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
		}
	}

	protected static String newPhone() {
		return "139" + String.format("%08d", phones.incrementAndGet());
	}

	/** A form post to the stub server; returns the reply's JSON. */
	protected static JsonObject post(String path, String... keyValues) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			if (body.length() > 0) body.append('&');
			body.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (InputStream in = connection.getInputStream()) {
			in.transferTo(bytes);
		}
		return new Gson().fromJson(bytes.toString("UTF-8"), JsonObject.class);
	}

	/** Registers a new user through the server and stores the login as LoginActivity does. */
	protected static UserBean loginNewUser(String password) throws Exception {
		String phone = newPhone();
		post("/api.php/Bbedu/get_verify_code", "mobile", phone);
		String md5 = JMD5Kit.MD5(password);
		JsonObject reply = post("/api.php/Bbedu/regist", "mobile", phone, "password", md5, "password_c", md5,
				"verify_code", server.verifyCode(phone), "login_from", "2", "ref_mobile", "");
		UserBean user = new Gson().fromJson(reply.get("info"), UserBean.class);
		AppPreferences.instance(RuntimeEnvironment.getApplication()).putObject(user);
		DataManageUtil.setMid(user.getLogin_mid());
		DataManageUtil.setSecret(user.getLogin_secret());
		return user;
	}
}
