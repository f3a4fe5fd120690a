package com.app.bywindow;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stub server started in-process, api.base pointed at it, a bounded wait that runs
 * the main looper until the server's reply has shown, a user registered through the server, and the
 * screen steps the test classes share.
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

	/**
	 * ButterKnife's click guard is static: a click whose looper never ran would block every later one.
	 * AppPreferences keeps one SharedPreferences for the whole JVM: each test starts logged out.
	 */
	@Before
	public void enableClicksAndLogOut() throws Exception {
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.setBoolean(null, true);
		DataManageUtil.clearLoginInfo();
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

	/** waitUntil with the main looper's clock running, for replies posted with a delay. */
	protected static void waitWithClock(String what, BooleanSupplier condition) {
		waitUntil(what, () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		});
	}

	/** The texts of the visible, non-empty TextViews under root, one per line. */
	protected static String texts(View root) {
		StringBuilder sb = new StringBuilder();
		collect(root, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view == null || view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).length() > 0) sb.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
		}
	}

	/** The texts of a list's row. */
	protected static String texts(AdapterView<?> list, int position) {
		return texts(list.getAdapter().getView(position, null, list));
	}

	protected static String screen(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	protected static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity the screen started, checked for its class. */
	protected static Intent started(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A tap, then the main looper runs (ButterKnife's click listeners take no second tap before that). */
	protected static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void tapItem(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
	}

	/** In the open photo dialog the user takes a photo: the camera saves it to the file the screen named, with no data URI. */
	protected static void takePhoto(Activity screen) throws Exception {
		mediaScannerKeepsFileUris();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_set_head_popmenu_photograph));
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg",
				new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	/** A camera's file URI goes through Android's media scanner (the "media" provider): it answers with the same file. */
	private static void mediaScannerKeepsFileUris() {
		ContentProvider media = new ContentProvider() {
			@Override
			public Bundle call(String method, String arg, Bundle extras) {
				Bundle out = new Bundle();
				out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
				return out;
			}

			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = MediaStore.AUTHORITY;
		media.attachInfo(RuntimeEnvironment.getApplication(), info);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
	}

	/** Waits for the latest dialog to show and to contain text. */
	protected static Dialog dialogWith(String text) {
		waitUntil("dialog with " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
		return ShadowDialog.getLatestDialog();
	}

	/** The fragment of that type whose view is made, or null. */
	protected static <F extends Fragment> F fragment(FragmentManager fragments, Class<F> type) {
		for (Fragment f : fragments.getFragments()) if (type.isInstance(f) && f.getView() != null) return type.cast(f);
		return null;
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
		try (InputStream in = connection.getInputStream()) {
			return new Gson().fromJson(new String(in.readAllBytes(), "UTF-8"), JsonObject.class);
		}
	}

	/** A post for this user, with the login BaseApi.commonRequestData adds. */
	protected static JsonObject post(String path, UserBean u, String... keyValues) throws Exception {
		return post(path, Stream.concat(Arrays.stream(keyValues),
				Stream.of("login_mid", u.getLogin_mid(), "login_secret", u.getLogin_secret(), "login_from", "2")).toArray(String[]::new));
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
