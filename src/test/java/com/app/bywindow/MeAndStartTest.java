/*
 * Robolectric tests that drive the app's screens through their views and check the outcome against
 * toasts, dialogs, intents the activities started, or JSON read straight from the API server with
 * post. Many tests first create a fresh account with loginNewUser and record lessons, shares or
 * orders through post, then start an activity and poll with waitUntil, because lists and member
 * info fill in only after a reply arrives. The meTab and me helpers reach the Me tab's view
 * through the fragment manager and are shared by the Me tab tests. Tests that change process-wide
 * settings, such as the security manager, the default uncaught exception handler or the active
 * network, set them inside the test itself.
 */
package com.app.bywindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.apiserver.PaymentProvider;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.ui.GuidePageActivity;
import com.app.bywindow.ui.MainActivity;
import com.app.bywindow.ui.WebActivity;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.ui.activity.home.CourseDetailActivity;
import com.app.bywindow.ui.activity.home.MessageActivity;
import com.app.bywindow.ui.activity.home.SearchActivity;
import com.app.bywindow.ui.activity.me.*;
import com.app.bywindow.ui.fragment.live.LiveFragment;
import com.app.bywindow.ui.fragment.me.MeFragment;
import com.app.bywindow.util.AppPreferences;
import com.app.bywindow.util.DataManageUtil;
import com.app.bywindow.widget.TopBar;
import com.app.library.constant.Constant;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.Comparator;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** First start, search, messages, the me tab and its lists, the live tab, logout, crash log, offline screen, title bar. */
public class MeAndStartTest extends AppTestBase {

	/**
	 * Application used for preferences, granted permissions, broadcasts, the cache directory and
	 * system services throughout these tests.
	 */
	private static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The main screen on its Me tab. */
	private static View meTab(MainActivity main, UserBean user) {
		// The wait also requires the nickname to equal the user's member_name, so the returned
		// view already shows this user's member info and not a blank or earlier state.
		click(main.findViewById(R.id.me_layout));
		waitUntil("Me tab", () -> me(main) != null && text(me(main).findViewById(R.id.nickname_tv)).equals(user.getMember_name()));
		return me(main);
	}

	private static View me(MainActivity main) {
		// Null until a MeFragment is attached, which is why the wait in meTab checks for null
		// before reading any text.
		MeFragment me = fragment(main.getSupportFragmentManager(), MeFragment.class);
		return me == null ? null : me.getView();
	}

	@Test
	public void firstStartShowsAgreementThenGuideThenSkipsIt() {
		// Stores true under the key GuidePageActivity's simple name before the first start; even
		// with it set, the agreement dialog is expected to appear.
		AppPreferences.instance(app()).putBoolean(GuidePageActivity.class.getSimpleName(), true);
		start(GuidePageActivity.class);
		Dialog refused = ShadowDialog.getLatestDialog();
		assertTrue(refused.isShowing());
		// checkExit throws with the status in its message, so System.exit from the disagree button
		// becomes a catchable SecurityException instead of ending the test JVM; checkPermission is
		// left empty so every other check passes.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			refused.findViewById(R.id.tv_unagree).performClick();
			fail("disagree must exit");
		} catch (SecurityException e) {
			// The disagree button must exit with status 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removing the manager in finally keeps it from staying installed when an assertion
			// above fails.
			System.setSecurityManager(null);
		}
		// The dialog is dismissed before the exit is requested.
		assertFalse(refused.isShowing());

		// Disagreeing saved nothing, so a second start shows the agreement dialog again.
		GuidePageActivity guide = start(GuidePageActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView tips = dialog.findViewById(R.id.tv_tips);
		Spanned text = (Spanned) tips.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		// Sorting by start offset puts the links in text order, so links[0] pairs with the first
		// row of expect and links[1] with the second.
		Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
		// Each row holds the link text, a string the opened page must show, and the path appended
		// to the api.base system property to form the loaded URL.
		String[][] expect = {{"《用户协议》", "用户服务协议", "/api.php/app/agree_html"}, {"《隐私政策》", "隐私政策", "/api.php/app/privacy_clause_html"}};
		assertEquals(2, links.length);
		for (int i = 0; i < 2; i++) {
			assertEquals(expect[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
			links[i].onClick(tips);
			// The click only records an intent on the guide's shadow; starting WebActivity from
			// that intent lets its WebView load a page that can be checked.
			WebActivity page = start(WebActivity.class, shadowOf(guide).getNextStartedActivity());
			assertTrue(screen(page).contains(expect[i][1]));
			assertEquals(System.getProperty("api.base") + expect[i][2], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
		}
		click(dialog.findViewById(R.id.tv_agree));
		assertFalse(dialog.isShowing());

		ViewPager pager = guide.findViewById(R.id.viewPager);
		// Jumps to page index 2 without animation; the waited-for text appears only after that
		// page is laid out.
		pager.setCurrentItem(2, false);
		waitUntil("last guide page", () -> screen(guide).contains("立即体验"));
		// Children of a ViewPager are not ordered by page, so every child is scanned for the one
		// showing the text, and the child at index 2 of that page is clicked.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (texts(pager.getChildAt(i)).contains("立即体验")) ((ViewGroup) pager.getChildAt(i)).getChildAt(2).performClick();
		}
		// Finishing the last page starts MainActivity and finishes the guide.
		started(guide, MainActivity.class);
		assertTrue(guide.isFinishing());

		// Counting shown dialogs first lets the final assert prove that, once agreed, a new
		// GuidePageActivity forwards to MainActivity without any further dialog.
		int dialogs = ShadowDialog.getShownDialogs().size();
		GuidePageActivity later = start(GuidePageActivity.class);
		started(later, MainActivity.class);
		assertTrue(later.isFinishing());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void searchTagFillsBoxAndSearchShowsResultArea() {
		SearchActivity search = start(SearchActivity.class);
		((ViewGroup) search.findViewById(R.id.flowlayout)).getChildAt(1).performClick();
		assertEquals("通竿", text(search.findViewById(R.id.et_search)));
		click(search.findViewById(R.id.tv_search));
		// Searching hides lineay1 and shows the result area relative2.
		assertEquals(View.GONE, search.findViewById(R.id.lineay1).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.relative2).getVisibility());
	}

	@Test
	public void messagesListServerPushesAndOpenThePage() throws Exception {
		// The first pushed message is read from the server so the screen checks do not hard-code
		// its title or intro.
		JsonObject first = post("/api.php/Bbedu/push_message").getAsJsonObject("info").getAsJsonArray("data").get(0).getAsJsonObject();
		MessageActivity messages = start(MessageActivity.class);
		RecyclerView list = messages.findViewById(R.id.rv_msg);
		waitUntil("messages", () -> list.getChildCount() > 0);
		// Appending "\n" requires the title to end a line of the screen text, not merely appear
		// inside a longer string.
		assertTrue(screen(messages).contains(first.get("title").getAsString() + "\n"));
		assertTrue(screen(messages).contains(first.get("push_intro").getAsString()));
		list.getChildAt(0).performClick();
		Intent web = started(messages, WebActivity.class);
		// Tapping a row passes the message's title and push_url as the "title" and "url" extras.
		assertEquals(first.get("title").getAsString(), web.getStringExtra("title"));
		assertEquals(first.get("push_url").getAsString(), web.getStringExtra("url"));
	}

	@Test
	public void meTabNeedsLoginShowsMemberInfoSignsInOnceChecksVersionAndOpensEntries() throws Exception {
		MainActivity out = start(MainActivity.class);
		// Without a login, the Me tab sends the user to LoginActivity instead of showing the
		// fragment.
		click(out.findViewById(R.id.me_layout));
		started(out, LoginActivity.class);

		UserBean user = loginNewUser("pw1234");
		// The share is recorded before the app starts, so the first member_info must already show
		// its points: 0 plus 5 gives "积分：5" at LV0.
		post("/api.php/Bbedu/lesson_share", user, "lesson_id", "1");
		MainActivity main = start(MainActivity.class);
		View me = meTab(main, user);
		waitUntil("member_info", () -> text(me.findViewById(R.id.jifen_tv)).equals("积分：5")
				&& text(me.findViewById(R.id.grade_tv)).equals("等级：LV0"));
		// The user has uploaded no head image, so a non-null drawable here is the placeholder.
		assertNotNull("no head image yet: the placeholder", ((ImageView) me.findViewById(R.id.touxiang_iv)).getDrawable());

		click(me.findViewById(R.id.tv_sign_in));
		// Signing in adds 10 points: 5 becomes 15, and the toast names the same 10.
		waitUntil("sign-in", () -> text(me.findViewById(R.id.jifen_tv)).equals("积分：15"));
		assertEquals("签到成功，积分+10", ShadowToast.getTextOfLatestToast());
		// A second sign-in on the same day is refused and leaves the points at 15.
		click(me.findViewById(R.id.tv_sign_in));
		waitUntil("refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("积分：15", text(me.findViewById(R.id.jifen_tv)));

		// Remembering the latest dialog lets the wait tell the new upgrade dialog apart from any
		// dialog shown before.
		Dialog before = ShadowDialog.getLatestDialog();
		click(me.findViewById(R.id.version_check));
		waitUntil("upgrade dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.version_title) != null);
		assertEquals("版本升级(V1.1.0)", text(ShadowDialog.getLatestDialog().findViewById(R.id.version_title)));

		// Each row pairs a view id on the Me tab with the activity its click must start;
		// layout_grade and tv_update_grade both lead to GradeActivity, and layout_grade_rule leads
		// to PayRecordActivity.
		Object[][] entries = {{R.id.layout_mystudy, MyStudyActivity.class}, {R.id.layout_collection, MyCollectionActivity.class},
				{R.id.layout_dianzan, MyDianzanActivity.class}, {R.id.layout_myshare, MyShareActivity.class},
				{R.id.layout_comment, MyCommentsActivity.class}, {R.id.layout_grade_rule, PayRecordActivity.class},
				{R.id.layout_grade, GradeActivity.class}, {R.id.tv_update_grade, GradeActivity.class},
				{R.id.layout_feedback, FeedBackActivity.class}, {R.id.account_set_layout, AccountSetActivity.class},
				{R.id.idcard_verify_layout, IDCardVerifyActivity.class}};
		for (Object[] e : entries) {
			// Each click is checked right away, so started sees the intent of that click and not
			// of an earlier one.
			click(me.findViewById((Integer) e[0]));
			started(main, (Class<?>) e[1]);
		}
		// Each row holds a view id, the expected title extra and the URL's ending; only the ending
		// is compared, so the host is not fixed by this test.
		Object[][] pages = {{R.id.layout_problems, "疑难解答", "/Bbedu/faqs_html"}, {R.id.layout_agreement, "用户服务协议", "/Bbedu/agree_html"},
				{R.id.layout_security, "隐私政策", "/Bbedu/privacy_clause_html"}};
		for (Object[] p : pages) {
			click(me.findViewById((Integer) p[0]));
			Intent web = started(main, WebActivity.class);
			assertEquals(p[1], web.getStringExtra("title"));
			assertTrue(web.getStringExtra("url").endsWith((String) p[2]));
		}
	}

	@Test
	public void headImageIsPickedShownUploadedAndComesBackFromMemberInfo() throws Exception {
		UserBean user = loginNewUser("pw1234");
		MainActivity main = start(MainActivity.class);
		ImageView head = meTab(main, user).findViewById(R.id.touxiang_iv);
		click(head);
		Dialog choose = ShadowDialog.getLatestDialog();
		// The chooser lists its three choices in this order, one per line.
		assertTrue(texts(choose.getWindow().getDecorView()).contains("拍照\n从相册选择\n取消"));
		click(choose.findViewById(R.id.bt_set_head_popmenu_exit));
		assertFalse(choose.isShowing());

		click(head);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_set_head_popmenu_electPhoto));
		// Picking from the album first asks for a runtime permission; the test grants it on the
		// application shadow and answers onRequestPermissionsResult itself with zeros, which is
		// PERMISSION_GRANTED for each permission.
		ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission(); // Android asks; the user allows
		shadowOf(app()).grantPermissions(asked.requestedPermissions);
		main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
		// The album choice must start an ACTION_GET_CONTENT picker for a result.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File image = new File(app().getCacheDir(), "picked.png");
		// A real 300x300 PNG in the cache directory is returned as the picked file URI, so the
		// activity decodes actual image bytes.
		ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", image);
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		// The picked image is shown on the head view before the upload reply arrives.
		assertNotNull(((BitmapDrawable) head.getDrawable()).getBitmap());
		// the reply shows 800 ms later on the main looper: let the clock run; the upload thread ends
		waitWithClock("upload", () -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// Waits until no thread's stack still holds an onUploadDone frame, so the camera case
		// below begins only after the first upload's thread has ended.
		waitUntil("upload thread to end", () -> Thread.getAllStackTraces().values().stream()
				.noneMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getMethodName().equals("onUploadDone"))));

		// a camera that saves to the given file and returns no data URI: that file is shown and uploaded
		ShadowToast.reset();
		// Clearing the drawable, like the toast reset above, makes the checks below prove the
		// camera photo was shown and uploaded rather than the album image.
		head.setImageDrawable(null);
		click(head);
		takePhoto(main);
		assertNotNull(((BitmapDrawable) head.getDrawable()).getBitmap());
		waitWithClock("camera upload", () -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

		String url = post("/api.php/Bbedu/member_info", user).getAsJsonObject("info").get("head_image").getAsString();
		// The stored head image must be a .jpg URL under /Uploads/head/.
		assertTrue(url, url.matches("http://.*/Uploads/head/.*\\.jpg"));
		for (int i = 0; i < 2; i++) { // back on the tab: member_info's URL is stored, then shown
			click(main.findViewById(R.id.home_layout));
			click(main.findViewById(R.id.me_layout));
			// Each pass waits until DataManageUtil holds the URL that member_info returned.
			waitUntil("member_info", () -> url.equals(DataManageUtil.getUserInfo().getHead_image()));
		}
		// The image is proven shown by ImageLoader's memory cache holding a bitmap for that URL,
		// which the ImageView alone could not identify.
		waitUntil("head image shown", () -> !MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache()).isEmpty());
	}

	@Test
	public void myListsShowWhatTheServerHoldsForTheUser() throws Exception {
		UserBean u = loginNewUser("pw1234");
		// Each action uses a different lesson, so each list below has exactly one entry to look
		// for; opening lesson 1's detail counts as study.
		post("/api.php/Bbedu/lesson_detail", u, "lesson_id", "1");
		post("/api.php/Bbedu/lesson_collect", u, "lesson_id", "2");
		post("/api.php/Bbedu/lesson_like", u, "lesson_id", "3");
		post("/api.php/Bbedu/lesson_share", u, "lesson_id", "6");
		post("/api.php/Bbedu/lesson_message", u, "lesson_id", "7", "message", "量得很准");
		// A 19.9 Alipay order for block 1, object 4 is created, and its out_trade_no is handed to
		// PaymentProvider.paid so it shows among paid records.
		String trade = post("/api.php/Bbedus/create_pay_order", u, "money", "19.9", "block_type", "1", "obj_id", "4", "pay_mode", "pay_alipay")
				.getAsJsonObject("info").get("out_trade_no").getAsString();
		PaymentProvider.paid(server, trade);

		// Each row holds a list screen and the lesson title or comment it must show.
		Object[][] lists = {{MyStudyActivity.class, "窗帘测量入门"}, {MyCollectionActivity.class, "正水波帘头制作"},
				{MyDianzanActivity.class, "反水波帘头裁剪"}, {MyShareActivity.class, "四件套的面料选择"},
				{MyCommentsActivity.class, "量得很准"}, {PayRecordActivity.class, "罗马帘的制作"}};
		for (Object[] l : lists) {
			Activity a = start((Class<? extends Activity>) l[0]);
			waitUntil(l[1] + " in " + l[0], () -> screen(a).contains((String) l[1]));
			// Every other row's text must be absent, so each screen lists only its own kind of
			// record.
			for (Object[] other : lists) if (other != l) assertFalse(l[0] + " lists " + other[1], screen(a).contains((String) other[1]));
		}
	}

	@Test
	public void sampleScreensListDataServerRows() {
		JiFenDetailActivity points = start(JiFenDetailActivity.class);
		// The points screen must hold exactly 5 rows, and the two screens below 10 each.
		assertEquals(5, ((RecyclerView) points.findViewById(R.id.rv_jifen)).getAdapter().getItemCount());
		assertTrue(screen(points).contains("积分详情"));
		click(points.findViewById(R.id.right_button));
		// The right button starts JiFenGuiZeActivity; that intent is started to check the page
		// shows the jifen_guize_content string.
		String page = screen(start(JiFenGuiZeActivity.class, started(points, JiFenGuiZeActivity.class)));
		assertTrue(page.contains("积分规则") && page.contains(points.getString(R.string.jifen_guize_content)));

		MyCollectActivity collect = start(MyCollectActivity.class);
		assertEquals(10, ((RecyclerView) collect.findViewById(R.id.rv_collect)).getAdapter().getItemCount());
		assertTrue(screen(collect).contains("我的收藏"));
		MyPingJiaActivity reviews = start(MyPingJiaActivity.class);
		assertEquals(10, ((RecyclerView) reviews.findViewById(R.id.rv_pingjia)).getAdapter().getItemCount());
		assertTrue(screen(reviews).contains("我的评价"));
	}

	@Test
	public void liveTabShowsItsTitleBarAndBackLeaves() {
		MainActivity main = start(MainActivity.class);
		click(main.findViewById(R.id.live_layout));
		FragmentManager fragments = main.getSupportFragmentManager();
		waitUntil("live tab", () -> fragment(fragments, LiveFragment.class) != null && fragment(fragments, LiveFragment.class).isVisible());
		View live = fragment(fragments, LiveFragment.class).getView();
		assertEquals("直播", text(live.findViewById(R.id.center_title)));
		// The live tab's title bar shows "直播" and hides the back label.
		assertEquals(View.GONE, live.findViewById(R.id.left_title).getVisibility());
		// A full back press, down then up, is sent through the activity; on the live tab it must
		// finish MainActivity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue("back leaves the live tab's screen", main.isFinishing());
	}

	@Test
	public void forcedLogoutShowsMessageAndLoginClearsTheLogin() throws Exception {
		loginNewUser("pw1234");
		MessageActivity screen = start(MessageActivity.class);
		// The broadcast carries the message under "login_out"; that same message must appear as a
		// toast.
		Intent out = new Intent(BaibuActivity.RECEIVER_ACTION_LOGINOUT).putExtra("login_out", "账号已在其他设备登录");
		app().sendBroadcast(out);
		waitUntil("message", () -> "账号已在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
		// The login is checked as cleared only after LoginActivity has been started from the
		// intent the screen recorded.
		start(LoginActivity.class, started(screen, LoginActivity.class));
		assertFalse(DataManageUtil.isLogin());
		assertNull(DataManageUtil.getUserInfo());
		// A second broadcast after logout must start nothing on the screen.
		app().sendBroadcast(out); // logged out: nothing happens
		// The condition is already true; the call is used only for its waiting step before the
		// check below.
		waitUntil("idle", () -> true);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void uncaughtExceptionIsWrittenToACrashFile() throws Exception {
		// Clearing the default handler and calling onCreate again means the handler used below
		// must have been installed by the application's onCreate.
		Thread.setDefaultUncaughtExceptionHandler(null);
		app().onCreate();
		// A nanoTime mark tells this crash apart from any file already in STORAGE_DIRECTORY.
		String mark = "crash-" + System.nanoTime();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException(mark));
		boolean found = false;
		// If STORAGE_DIRECTORY does not exist, listFiles returns null and the loop fails the test
		// with a NullPointerException.
		for (File f : new File(Constant.STORAGE_DIRECTORY).listFiles(File::isFile)) found |= new String(Files.readAllBytes(f.toPath()), "UTF-8").contains(mark);
		assertTrue(found);
	}

	@Test
	public void offlineScreenShowsErrorAndSendsNoRequest() throws Exception {
		UserBean u = loginNewUser("pw1234");
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is reported as disconnected Wi-Fi, so the screen should take the
		// offline path.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		start(CourseDetailActivity.class, new Intent(app(), CourseDetailActivity.class).putExtra("lesson_id", "1"));
		assertEquals(app().getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
		// The pause and the wait give any request that was sent anyway time to reach the server
		// before its study list is read.
		Thread.sleep(300);
		waitUntil("idle", () -> true);
		// online, this screen's lesson_detail would count as study
		assertEquals(0, post("/api.php/Bbedus/mydata", u, "data_type", "study", "page", "1", "page_size", "10").getAsJsonArray("info").size());
	}

	@Test
	public void topBarShowsTheTitlesItsAttributesSet() {
		// The inflater uses a started activity as its context, so the layouts inflate with that
		// activity's theme.
		LayoutInflater inflater = LayoutInflater.from(start(SearchActivity.class));
		TopBar account = inflater.inflate(R.layout.activity_account_set, null).findViewById(R.id.topbar);
		assertEquals("", text(account.findViewById(R.id.left_title)));
		// The centre title is read as the bar's child at index 1, which has no id used here.
		assertEquals("账号设置", text(account.getChildAt(1)));
		assertEquals("退出登录", text(account.findViewById(R.id.right_button)));
		TopBar calc = inflater.inflate(R.layout.activity_zong_he_caculate, null).findViewById(R.id.topbar);
		assertEquals("综合计算器", text(calc.findViewById(R.id.left_title)));
		assertEquals("添加窗户", text(calc.findViewById(R.id.right_button)));
		// The calculator layout sets the right button's text colour to opaque white.
		assertEquals(0xffffffff, ((TextView) calc.findViewById(R.id.right_button)).getCurrentTextColor());
		TextView back = new TopBar(app()).findViewById(R.id.left_title); // made in code: the back label keeps a size
		assertTrue(back.getTextSize() > 0);
	}
}
