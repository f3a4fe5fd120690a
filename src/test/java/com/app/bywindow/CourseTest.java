/*
 * Exercises the home tab, course lists, course tab, course detail, likes, collections, comments
 * and sharing under Robolectric against the test server, checking what the screens show. Before
 * each test a listener on the app's shared request queue records every finished request as its
 * last path segment plus its body, and waitForReply and lastPageAsked read that record to learn
 * what the app asked for. The row, title, count and pullToRefresh helpers scroll and pull
 * RecyclerViews and SwipeRefreshLayouts the way a user would, while detail and listed open screens
 * and wait until server data has arrived. The last two tests check when paging stops and which
 * screen or dialog a course tap leads to.
 */
package com.app.bywindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.bywindow.ui.MainActivity;
import com.app.bywindow.ui.activity.course.CommentsInputActivity;
import com.app.bywindow.ui.activity.course.CourseListActivity;
import com.app.bywindow.ui.activity.home.CourseDetailActivity;
import com.app.bywindow.ui.activity.home.MessageActivity;
import com.app.bywindow.ui.activity.home.SearchActivity;
import com.app.bywindow.ui.activity.me.LoginActivity;
import com.app.bywindow.ui.activity.me.MyCollectionActivity;
import com.app.bywindow.ui.activity.me.MyCommentsActivity;
import com.app.bywindow.ui.activity.me.MyDianzanActivity;
import com.app.bywindow.ui.activity.me.MyShareActivity;
import com.app.bywindow.ui.fragment.course.AllFragment;
import com.app.bywindow.ui.fragment.course.ChuanLianFragment;
import com.app.bywindow.ui.fragment.course.ChuangShangFragment;
import com.app.bywindow.ui.fragment.course.CourseFragment;
import com.app.bywindow.ui.fragment.course.ShaFaFragment;
import com.app.bywindow.ui.fragment.course.YiShuFragment;
import com.app.bywindow.util.DataManageUtil;
import com.app.library.application.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab, opening a course, course lists, course tab, detail, like/collect, comment, share. */
public class CourseTest extends AppTestBase {
	/** "path?body" of every request the app has sent and got answered. */
	private final List<String> requests = new CopyOnWriteArrayList<>();

	/**
	 * Runs before each test, so every test records its requests into its own fresh list.
	 */
	@Before
	public void recordRequests() {
		// The list is a CopyOnWriteArrayList, so the test can stream over it while the listener
		// adds entries.
		BaseApplication.getHttpQueues().addRequestFinishedListener(r -> {
			try {
				// Keeps only what follows the last slash, so a lesson_list URL becomes
				// "lesson_list"; the body holds the posted parameters, which lastPageAsked
				// searches for page=.
				requests.add(r.getUrl().replaceAll(".*/", "") + "?" + new String(r.getBody(), "UTF-8"));
			} catch (Exception e) {
				// The listener cannot throw the checked encoding exception, so it is wrapped.
				throw new RuntimeException(e);
			}
		});
	}

	private void waitForReply(String path) {
		// Requiring "?" right after the path keeps one path from matching another that merely
		// starts with it.
		waitUntil(path + " reply", () -> requests.stream().anyMatch(r -> r.startsWith(path + "?")));
	}

	/** The highest lesson_list page asked for, after half a second for any request to be answered. */
	private int lastPageAsked() {
		long end = System.currentTimeMillis() + 500;
		// waitUntil is used as a half-second pause, so requests triggered by the last scroll have
		// time to finish and be recorded.
		waitUntil("half a second", () -> System.currentTimeMillis() > end);
		// The regex pulls the page number out of each lesson_list body; with no such request the
		// result is 0.
		return requests.stream().filter(r -> r.startsWith("lesson_list?"))
				.mapToInt(r -> Integer.parseInt(r.replaceAll(".*[?&]page=(\\d+).*", "$1"))).max().orElse(0);
	}

	private static int count(RecyclerView list) {
		// Returns 0 before an adapter is set, so waits may poll a list before it has been filled.
		return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
	}

	/** The row at position, scrolled into view. */
	private static View row(RecyclerView list, int position) {
		// Scrolling is what binds the holder, and scrolling to the last row is also what triggers
		// load-more in these tests.
		list.scrollToPosition(position);
		waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static String title(RecyclerView list, int position) {
		return text(row(list, position).findViewById(R.id.title_tv));
	}

	private static void pullToRefresh(View layout) throws Exception {
		// SwipeRefreshLayout keeps its listener in the private field mListener; calling its
		// onRefresh directly does what a finished pull gesture would.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
	}

	private static CourseListActivity courseList(String lessonClass) {
		// lesson_class picks the list; the tests use "new", "free" and "ref".
		return start(CourseListActivity.class, new Intent().putExtra("lesson_class", lessonClass));
	}

	private MainActivity homeWithGrids() {
		MainActivity main = start(MainActivity.class);
		// Home is ready once the free, recommended and newest grids each hold six lessons.
		waitUntil("home grids", () -> count(main.findViewById(R.id.rv_list)) == 6 && count(main.findViewById(R.id.rv_tuijian_list)) == 6
				&& count(main.findViewById(R.id.rv_new_list)) == 6);
		return main;
	}

	private static CourseFragment courseTab(MainActivity main) {
		// Null until the course tab has been opened, which the login test relies on.
		return fragment(main.getSupportFragmentManager(), CourseFragment.class);
	}

	/** CourseDetailActivity for a lesson, its intro tab filled from the server. */
	private static ActivityController<CourseDetailActivity> detail(String lessonId) {
		// The controller is returned rather than the activity, so the comment test can pause and
		// resume it.
		ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class,
				new Intent().putExtra("lesson_id", lessonId)).setup();
		waitUntil("intro tab", () -> {
			// The intro tab's title having text shows the lesson detail has arrived from the
			// server.
			TextView title = controller.get().findViewById(R.id.video_demo_tv);
			return title != null && title.length() > 0;
		});
		return controller;
	}

	/** The texts of a "My ..." list once they contain what. */
	private static String listed(Class<? extends Activity> myList, String what) {
		// Every "My ..." screen lists its items in comments_recycle.
		RecyclerView list = start(myList).findViewById(R.id.comments_recycle);
		waitUntil(myList.getSimpleName() + " lists " + what, () -> texts(list).contains(what));
		return texts(list);
	}

	// ---- what a user does ----

	@Test
	public void homeTabShowsServerContentAndItsShortcutsOpenTheirScreens() throws Exception {
		loginNewUser("home123");
		MainActivity main = homeWithGrids();
		// The banner's first child is the ViewPager that holds its pages.
		ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
		TextView news = main.findViewById(R.id.firstnews_tv);
		waitUntil("banner and headline", () -> banner.getAdapter() != null && news.length() > 0);
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals("新课《正水波帘头制作》已上线，快来学习吧", news.getText().toString());
		assertEquals("窗帘测量入门", title(main.findViewById(R.id.rv_list), 0));          // free: lesson 1
		assertEquals("沙发垫的包边", title(main.findViewById(R.id.rv_new_list), 0));      // newest: lesson 20
		assertEquals("罗马帘的制作", title(main.findViewById(R.id.rv_tuijian_list), 2)); // recommended: 1, 2, 4

		main.findViewById(R.id.et_search).performClick();
		started(main, SearchActivity.class);
		main.findViewById(R.id.iv_message).performClick();
		started(main, MessageActivity.class);

		main.findViewById(R.id.layout_course2).performClick(); // 沙发椅套, the fourth category
		waitUntil("course tab at 沙发椅套", () -> courseTab(main) != null
				&& ((ViewPager) courseTab(main).getView().findViewById(R.id.view_pager)).getCurrentItem() == 3);
		// The bottom bar marks the course tab as current.
		assertTrue(main.findViewById(R.id.course_tv).isSelected());
		ShaFaFragment sofa = fragment(courseTab(main).getChildFragmentManager(), ShaFaFragment.class);
		waitUntil("sofa lessons", () -> count(sofa.getView().findViewById(R.id.rv_chuanlian)) == 5);
		assertEquals("沙发套的测量", title(sofa.getView().findViewById(R.id.rv_chuanlian), 0));
	}

	@Test
	public void tappingAFreeCourseOnTheHomeTabOpensItsDetail() {
		MainActivity main = homeWithGrids();
		row(main.findViewById(R.id.rv_list), 0).performClick();
		assertEquals("1", started(main, CourseDetailActivity.class).getStringExtra("lesson_id"));
		// a reload (as after paying) that fails keeps each section's grid and its taps
		System.setProperty("api.base", "http://127.0.0.1:1");
		try {
			main.refreshAfterPay();
			// Waiting for the sixth recorded lesson_list request shows the reload's requests have
			// finished.
			waitUntil("failed reload", () -> requests.stream().filter(r -> r.startsWith("lesson_list?")).count() == 6);
		} finally {
			System.setProperty("api.base", "http://127.0.0.1:" + server.getPort());
		}
		row(main.findViewById(R.id.rv_list), 0).performClick();
		// The same row still opens lesson 1 after the failed reload.
		assertEquals("1", started(main, CourseDetailActivity.class).getStringExtra("lesson_id"));
	}

	@Test
	public void courseListTitlesItsClassAndPagesRefreshesAndLoadsMore() throws Exception {
		CourseListActivity screen = courseList("new");
		assertTrue(texts(screen.findViewById(R.id.topbar)).contains("最新课程"));
		RecyclerView list = screen.findViewById(R.id.rv_chuanlian);
		// The first page holds 16 lessons.
		waitUntil("first page", () -> count(list) == 16);
		assertEquals("沙发垫的包边", title(list, 0));
		row(list, 15);
		// Scrolling to the last row loads the second page, bringing the list to all 20 lessons.
		waitUntil("second page", () -> count(list) == 20);
		assertEquals("窗帘测量入门", title(list, 19)); // the oldest
		row(list, 0);
		// Scrolling to the end again after the short second page must not request a third page.
		row(list, 19);
		assertEquals(2, lastPageAsked()); // the short page ended it
		row(list, 0); // a pull starts at the top
		pullToRefresh(screen.findViewById(R.id.swipeRefreshLayout));
		waitUntil("refreshed first page", () -> count(list) == 16);
		// The refresh indicator is stopped once the reload has arrived.
		assertFalse(((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
	}

	@Test
	public void courseTabNeedsLoginThenShowsServerCategoriesEachWithItsOwnLessons() throws Exception {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.course_layout).performClick();
		started(main, LoginActivity.class);
		// Without login, tapping the tab opens LoginActivity and no CourseFragment is added.
		assertNull(courseTab(main));

		loginNewUser("course123");
		main.findViewById(R.id.course_layout).performClick();
		// The category tabs come from the server, followed by the "全部" tab.
		waitUntil("category tabs", () -> courseTab(main) != null && texts(courseTab(main).getView()
				.findViewById(R.id.magic_indicator)).equals("窗帘布艺\n床上用品\n艺术家纺\n沙发椅套\n全部\n"));
		FragmentManager pages = courseTab(main).getChildFragmentManager();
		Class<?>[] types = {ChuanLianFragment.class, ChuangShangFragment.class, YiShuFragment.class, ShaFaFragment.class};
		String[] firsts = {"窗帘测量入门", "四件套的面料选择", "抱枕的设计", "沙发套的测量"};
		for (int i = 0; i < 4; i++) {
			// asSubclass lets the plain Class array go to fragment, which takes a Fragment
			// subclass.
			RecyclerView list = fragment(pages, types[i].asSubclass(Fragment.class)).getView().findViewById(R.id.rv_chuanlian);
			waitUntil(firsts[i], () -> count(list) == 5);
			assertEquals(firsts[i], title(list, 0));
		}
		View all = fragment(pages, AllFragment.class).getView();
		RecyclerView allList = all.findViewById(R.id.rv_chuanlian);
		// The "全部" tab pages in 16s, like the newest-course list.
		waitUntil("all, first page", () -> count(allList) == 16);
		row(allList, 15);
		waitUntil("all, second page", () -> count(allList) == 20);
		row(allList, 0);
		pullToRefresh(all.findViewById(R.id.swipeRefreshLayout));
		waitUntil("all, refreshed", () -> count(allList) == 16);
	}

	@Test
	public void courseDetailPlaysTheFirstPartAndShowsIntroDirectoryAndComments() throws Exception {
		// Both values are read before the screen opens, because opening the detail raises the
		// study count by one.
		int studied = post("/api.php/Bbedu/lesson_detail", "lesson_id", "1").getAsJsonObject("info")
				.getAsJsonObject("lesson").get("study_nums").getAsInt();
		int stored = post("/api.php/Bbedu/lesson_message_list", "lesson_id", "1", "page", "1", "page_size", "16")
				.getAsJsonArray("info").size();
		CourseDetailActivity screen = detail("1").get();
		assertEquals("窗帘测量入门", text(screen.findViewById(R.id.video_demo_tv)));
		assertEquals("学习人数 " + (studied + 1), text(screen.findViewById(R.id.study_nums_tv)));
		ViewGroup player = screen.findViewById(R.id.vv);
		// The player's first child is the VideoView, which starts with the lesson's first part.
		VideoView video = (VideoView) player.getChildAt(0);
		assertTrue(shadowOf(video).getVideoPath().endsWith("/Uploads/video/lesson1_1.mp4"));
		assertTrue(texts(player).contains("第1节 量尺与备料"));

		RecyclerView directory = screen.findViewById(R.id.directory_rc);
		assertEquals(3, count(directory));
		row(directory, 1).performClick();
		// Tapping the second directory row switches the video to part 2.
		assertTrue(shadowOf(video).getVideoPath().endsWith("/Uploads/video/lesson1_2.mp4"));
		RecyclerView same = screen.findViewById(R.id.rv_list);
		assertEquals(3, count(same));
		assertEquals("正水波帘头制作", title(same, 0));

		assertEquals("简介\n评论\n", texts(screen.findViewById(R.id.magic_indicator)));
		RecyclerView comments = screen.findViewById(R.id.rv_pinglun);
		// stored >= 3 ensures the lesson really has comments before the count is compared.
		waitUntil("comments", () -> stored >= 3 && count(comments) == stored);
		assertTrue(((TextView) row(comments, 0).findViewById(R.id.tv_content)).length() > 0);
	}

	@Test
	public void likeAndCollectAreStoredAndListedInMyLikesAndMyCollection() throws Exception {
		loginNewUser("like123");
		CourseDetailActivity screen = detail("2").get();
		ImageView like = screen.findViewById(R.id.dianzan_iv);
		// The like icon starts as dianzan1 and switches to dianzan2 once the like is accepted.
		assertEquals(R.drawable.dianzan1, shadowOf(like.getDrawable()).getCreatedFromResId());
		screen.findViewById(R.id.relative_dianzan).performClick();
		waitUntil("like icon on", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.dianzan2);
		screen.findViewById(R.id.relative_collect).performClick();
		// Waiting for the collect reply ensures the server has stored it before the lists are
		// opened.
		waitForReply("lesson_collect");
		listed(MyDianzanActivity.class, "正水波帘头制作");
		listed(MyCollectionActivity.class, "正水波帘头制作");
	}

	@Test
	public void commentNeedsTextThenIsStoredShownInTheListAndInMyComments() throws Exception {
		loginNewUser("comment123");
		ActivityController<CourseDetailActivity> controller = detail("7");
		CourseDetailActivity screen = controller.get();
		screen.findViewById(R.id.et_comment).performClick();
		Intent input = started(screen, CommentsInputActivity.class);
		assertEquals("7", input.getStringExtra("lesson_id"));

		CommentsInputActivity inputScreen = start(CommentsInputActivity.class, input);
		// The send button is the third child of the comment field's parent.
		View send = ((ViewGroup) inputScreen.findViewById(R.id.comment_et).getParent()).getChildAt(2); // 发送
		send.performClick();
		assertEquals("请输入你的评论", ShadowToast.getTextOfLatestToast());
		// nanoTime makes the text unique, so the later checks match this test's comment only.
		String text = "裁得很清楚 " + System.nanoTime();
		((EditText) inputScreen.findViewById(R.id.comment_et)).setText(text);
		send.performClick();
		// The input screen finishes itself once the server has stored the comment.
		waitUntil("comment stored", inputScreen::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(inputScreen).getResultCode());

		// Pausing before and resuming after receiveResult follows the order an activity sees when
		// returning from another screen.
		controller.pause();
		shadowOf(screen).receiveResult(input, Activity.RESULT_OK, null);
		controller.resume();
		RecyclerView comments = screen.findViewById(R.id.rv_pinglun);
		waitUntil("comment listed", () -> count(comments) > 0 && texts(row(comments, 0)).contains(text));
		// My comments shows the lesson's title next to the comment.
		assertTrue(listed(MyCommentsActivity.class, text).contains("被套尺寸计算"));
	}

	@Test
	public void qqShareReportsTheLessonRaisesThePointsAndIsListedInMyShares() throws Exception {
		// The new user's starting points, as returned by login.
		int points = Integer.parseInt(loginNewUser("share123").getPoint());
		CourseDetailActivity screen = detail("6").get();
		screen.findViewById(R.id.relative_share).performClick();
		Dialog share = dialogWith("分享到");
		share.findViewById(R.id.share_qq).performClick(); // the QQ stand-in completes the share
		assertFalse(share.isShowing());
		waitForReply("lesson_share");
		// A completed share adds 5 points to the stored user.
		waitUntil("points stored", () -> String.valueOf(points + 5).equals(DataManageUtil.getUserInfo().getPoint()));
		listed(MyShareActivity.class, "四件套的面料选择");
	}

	// ---- the rules behind it ----

	@Test
	public void loadMoreStopsAskingAfterAShortFirstPage() {
		// eight free lessons: at most the empty page after them is asked for
		RecyclerView free = courseList("free").findViewById(R.id.rv_chuanlian);
		waitUntil("free courses", () -> count(free) == 8);
		// Eight lessons are fewer than a full page of 16, so scrolling to the end, back and to the
		// end again must not page past page 2.
		row(free, 7);
		row(free, 0);
		row(free, 7);
		assertTrue(lastPageAsked() <= 2);
		assertEquals(8, count(free));
	}

	@Test
	public void aCourseTapFollowsTheFeeLevelAndLoginRules() throws Exception {
		MainActivity main = homeWithGrids();
		// limit_status 2 (lesson 20, paid): the VIP fee dialog with the server's prices, no screen
		row(main.findViewById(R.id.rv_new_list), 0).performClick();
		dialogWith("单个课程年费用");
		// A paid lesson opens only the fee dialog and starts no screen.
		assertNull(shadowOf(main).getNextStartedActivity());
		// a higher level (lesson 8, LV1, free of charge) without login: LoginActivity; with login: the detail
		RecyclerView ref = main.findViewById(R.id.rv_tuijian_list);
		// Position 4 of the recommended grid is lesson 8.
		assertEquals("枕套的缝制技巧", title(ref, 4));
		row(ref, 4).performClick();
		started(main, LoginActivity.class);
		loginNewUser("rule123");
		row(ref, 4).performClick();
		assertEquals("8", started(main, CourseDetailActivity.class).getStringExtra("lesson_id"));
		// a course list tap follows limit_status too (lesson 4, paid)
		CourseListActivity screen = courseList("ref");
		assertTrue(texts(screen.findViewById(R.id.topbar)).contains("推荐课程"));
		RecyclerView list = screen.findViewById(R.id.rv_chuanlian);
		// The recommended list holds 11 lessons, fewer than one page, so it loads at once.
		waitUntil("recommended", () -> count(list) == 11);
		row(list, 2).performClick();
		dialogWith("单个课程年费用");
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
