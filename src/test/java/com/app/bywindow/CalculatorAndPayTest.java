/*
 * Drives the calculator tab, the wave and quote calculators, the levels screen and the pay flow
 * under Robolectric against the test server from AppTestBase, checking what each screen shows
 * after taps and typed measures. Tests that need the tab go through openCalculatorTab, which logs
 * a user in and keeps the MainActivity and UserBean in fields that later steps of the same test
 * read. The quote tests share quoteRows, total, edit and addWindow, which find views by their
 * position in the row and footer layouts. The pay test follows one order from the fee dialog to
 * the Alipay screen and the server, then marks it paid and hands the result back to the tab.
 */
package com.app.bywindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.apiserver.PaymentProvider;
import com.app.bywindow.alipay.PayDemoActivity;
import com.app.bywindow.bean.CalculateBean;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.ui.MainActivity;
import com.app.bywindow.ui.activity.ZongHeCaculateActivity;
import com.app.bywindow.ui.activity.calculate.ZhengShuiBoActivity;
import com.app.bywindow.ui.activity.me.GradeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The calculator tab, the wave and quote calculators, levels and pay. */
public class CalculatorAndPayTest extends AppTestBase {

	/**
	 * Set by openCalculatorTab; the pay test reads it afterwards to inspect the activities the tab
	 * started and to deliver the pay result back to it.
	 */
	private MainActivity main;
	/**
	 * The logged-in user from openCalculatorTab, used by the pay test to query the server's buy
	 * and calculator lists as that user.
	 */
	private UserBean user;

	/** Logs a new user in, opens MainActivity's calculator tab and waits for its three titled grids. */
	private ViewGroup openCalculatorTab() throws Exception {
		user = loginNewUser("calc123");
		main = start(MainActivity.class);
		main.findViewById(R.id.caculate_layout).performClick();
		// The tab fills its parent asynchronously, so the wait holds until exactly three sections
		// exist and every later grid(grids, i) call for i from 0 to 2 finds its child.
		waitUntil("calculator grids", () -> main.findViewById(R.id.layout_parent_calu) != null
				&& ((ViewGroup) main.findViewById(R.id.layout_parent_calu)).getChildCount() == 3);
		return main.findViewById(R.id.layout_parent_calu);
	}

	/**
	 * Each child of the tab's parent is one titled section, and its calculators sit in the
	 * GridView under calu_gridview, so i chooses the section.
	 */
	private static GridView grid(ViewGroup grids, int i) {
		return grids.getChildAt(i).findViewById(R.id.calu_gridview);
	}

	@Test
	public void calculatorTabShowsTitledGridsAndOpensEachKindOfCalculator() throws Exception {
		ViewGroup grids = openCalculatorTab();
		String[] titles = {"水波计算", "褶皱计算", "其他工具"};
		// Expected item counts per section, in the same order as the titles; a reordered or
		// resized section fails the loop.
		int[] counts = {3, 2, 2};
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], text(grids.getChildAt(i).findViewById(R.id.calu_title)));
			assertEquals(counts[i], grid(grids, i).getAdapter().getCount());
		}
		GridView shuibo = grid(grids, 0), other = grid(grids, 2);
		// The third wave item is the locked one: its text carries the name, then its level and a
		// paid mark on a second line.
		assertTrue(texts(shuibo, 2).contains("交叉水波\nLV2 付费"));

		tapItem(shuibo, 0);
		Intent wave = started(main, ZhengShuiBoActivity.class);
		// The first wave item hands its ShuiboBean to the wave screen under the "shuibo" extra.
		assertEquals("1", ((CalculateBean.ShuiboBean) wave.getParcelableExtra("shuibo")).getCalc_id());
		tapItem(other, 0);
		started(main, ZongHeCaculateActivity.class);
		tapItem(other, 1);
		// Only the bean's calc_id is checked for the second other-tools item, taken from the next
		// started intent.
		assertEquals("6", ((CalculateBean.ShuiboBean) shadowOf(main).getNextStartedActivity().getParcelableExtra("shuibo")).getCalc_id());

		tapItem(shuibo, 2);
		// A locked item opens the fee dialog titled with its name instead of a screen, and the
		// final assertion confirms nothing was started.
		String vip = texts(dialogWith("交叉水波").getWindow().getDecorView());
		assertTrue(vip, vip.contains("单个计算器年费用：¥9.9元/年") && vip.contains("全部计算器永久费用：¥299元/年"));
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void waveCalculatorShowsTheServersResultForTheMeasures() throws Exception {
		loginNewUser("wave123");
		// The bean is built by hand so the wave screen can start without going through the tab.
		CalculateBean.ShuiboBean calc = new CalculateBean.ShuiboBean();
		calc.setCalc_id("1");
		calc.setName("正水波");
		ZhengShuiBoActivity a = start(ZhengShuiBoActivity.class, new Intent().putExtra("shuibo", calc));
		ViewGroup bar = a.findViewById(R.id.topbar);
		// The expected value ends in a space, so the left title must be empty while the bar's
		// second child holds the calculator's name.
		assertEquals("正水波 ", text(bar.getChildAt(1)) + " " + text(bar.findViewById(R.id.left_title))); // the bar's centred title
		TextView result = a.findViewById(R.id.result_tv);
		type(a, R.id.width_et, "300");
		type(a, R.id.wave_num_et, "5");
		a.findViewById(R.id.calculate_tv).performClick();
		// Height is still empty here, so the click stops at the toast without producing a result.
		assertEquals("请输入完整的尺寸", ShadowToast.getTextOfLatestToast());
		type(a, R.id.height_et, "40");
		a.findViewById(R.id.calculate_tv).performClick();
		waitUntil("wave result", () -> result.getText().length() > 0);
		String shown = result.getText().toString();
		// A width of 300 with 5 waves shows a wave width of 60, that is 300 / 5; the other figures
		// are checked by substring only.
		assertTrue(shown, shown.startsWith("水波宽度：60\n水波深度：60\n水波个数：5\n"));
		assertTrue(shown, shown.contains("外弧半长：55.3") && shown.contains("裁剪高度：66") && shown.contains("常数：1.5"));
		assertTrue(shown, shown.contains("波底深度：40"));
		// a refused calculation leaves no old result beside the new measures
		type(a, R.id.wave_num_et, "0");
		a.findViewById(R.id.calculate_tv).performClick();
		waitUntil("refused", () -> "尺寸和水波个数必须大于0".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the result view must be empty rather than still holding the figures
		// from the earlier calculation.
		assertEquals("", result.getText().toString());
	}

	private static String field(RecyclerView rows, int row, int id) {
		// row is a child index of the RecyclerView, so it counts only laid-out rows, not adapter
		// positions.
		return text(rows.getChildAt(row).findViewById(id));
	}

	private static void edit(RecyclerView rows, int row, int id, String text) {
		((EditText) rows.getChildAt(row).findViewById(id)).setText(text);
		// The condition is already true, so this call cannot time out; it only gives waitUntil its
		// turn after each setText before the caller reads amounts.
		waitUntil("edit", () -> true);
	}

	/** The footer's total (the rows' totals share its id). */
	private static TextView total(RecyclerView rows) {
		ViewGroup screen = (ViewGroup) rows.getParent();
		// The footer is the sibling placed right after the RecyclerView, and its second child is
		// the total; looking up the id instead would find a row's total first.
		return (TextView) ((ViewGroup) screen.getChildAt(screen.indexOfChild(rows) + 1)).getChildAt(1);
	}

	/** ZongHeCaculateActivity's window rows, once the first window shows. */
	private static RecyclerView quoteRows() {
		// Each call starts a fresh ZongHeCaculateActivity, so every test begins with one empty
		// window row.
		RecyclerView rows = start(ZongHeCaculateActivity.class).findViewById(R.id.recyclerview);
		waitUntil("first window", () -> rows.getChildCount() == 1);
		return rows;
	}

	private static void addWindow(RecyclerView rows) {
		// The add-window button lives in the top bar, reached through the root view rather than
		// the list.
		rows.getRootView().findViewById(R.id.right_button).performClick();
	}

	@Test
	public void quoteCalculatorComputesARowAndAddsWindows() {
		RecyclerView rows = quoteRows();
		TextView total = total(rows);
		edit(rows, 0, R.id.chuangkuan, "2");
		edit(rows, 0, R.id.beilv, "1.5");
		edit(rows, 0, R.id.bushadanjia, "10");
		assertEquals("3.0", field(rows, 0, R.id.busha));
		assertEquals("30.0", field(rows, 0, R.id.bushaMoney));
		// Width 2 times rate 1.5 gives 3.0, and 3.0 times unit price 10 gives 30.0; with one row
		// the footer total equals that row's amount.
		assertEquals("￥30.0", total.getText().toString());
		edit(rows, 0, R.id.chuangkuan, "3"); // the width alone changes the amounts
		// 3 × 1.5 = 4.5, and 4.5 × 10 = 45.0, with no other field retyped.
		assertEquals("4.5 45.0 ￥45.0", field(rows, 0, R.id.busha) + " " + field(rows, 0, R.id.bushaMoney) + " " + total.getText());
		edit(rows, 0, R.id.chuangkuan, "."); // a decimal being typed
		edit(rows, 0, R.id.chuangkuan, ".5");
		// ".5" is read as 0.5: 0.5 × 1.5 = 0.75, and 0.75 × 10 = 7.5.
		assertEquals("0.75 7.5 ￥7.5", field(rows, 0, R.id.busha) + " " + field(rows, 0, R.id.bushaMoney) + " " + total.getText());
		addWindow(rows);
		waitUntil("second window", () -> rows.getAdapter().getItemCount() == 2);
		// Windows are numbered from 1 in their titles.
		assertEquals("窗户1", field(rows, 0, R.id.window_title_tv));
	}

	@Test
	public void quoteAmountsFollowEachRowsInputsAndTheTotalSumsAllRows() {
		RecyclerView rows = quoteRows();
		TextView total = total(rows);
		// row 1: width 2, rate 1.5: luomaquan 6*2*1.5*4 = 72, gangui 2*5 = 10 (rate needed), lianto 2*8 = 16,
		// peibu 3*20 = 60 (no width needed), accessories 7 as typed
		edit(rows, 0, R.id.chuangkuan, "2");
		edit(rows, 0, R.id.gangui, "5");
		// Checked before the rate is typed: with a width but no rate this amount stays empty
		// rather than showing 0.
		assertEquals("", field(rows, 0, R.id.ganguiMoney));
		edit(rows, 0, R.id.beilv, "1.5");
		edit(rows, 0, R.id.luomaquan, "4");
		edit(rows, 0, R.id.liantoujiagong, "8");
		edit(rows, 0, R.id.peibuyongliang, "3");
		edit(rows, 0, R.id.peibudanjia, "20");
		edit(rows, 0, R.id.guajianpeishi, "7");
		assertEquals("72.0 10.0 16.0 60.0", field(rows, 0, R.id.luomaquanMoney) + " " + field(rows, 0, R.id.ganguiMoney)
				+ " " + field(rows, 0, R.id.liantoujiagongMoney) + " " + field(rows, 0, R.id.peibuMoney));
		// 72 + 10 + 16 + 60 + 7 = 165.
		assertEquals("165.0", field(rows, 0, R.id.totalMoney));
		// collapse row 1 so row 2 fits on the screen, then fill row 2
		rows.getChildAt(0).findViewById(R.id.show_hide_tv).performClick();
		addWindow(rows);
		waitUntil("second window", () -> rows.getChildCount() == 2);
		// A collapsed row's toggle then offers to expand it again.
		assertEquals("展开", field(rows, 0, R.id.show_hide_tv));
		assertEquals("窗户2", field(rows, 1, R.id.window_title_tv));
		edit(rows, 1, R.id.gongchenglian, "2.5");
		edit(rows, 1, R.id.gcldanjia, "4");
		assertEquals("10.0", field(rows, 1, R.id.gcldjMoney));
		// 2.5 × 4 = 10.0 for row 2, and the footer sums 165.0 + 10.0.
		assertEquals("￥175.0", total.getText().toString());
		// editing row 1 again changes row 1 only; clearing row 1 leaves row 2 and its total
		edit(rows, 0, R.id.guajianpeishi, "17");
		assertEquals("175.0 10.0", field(rows, 0, R.id.totalMoney) + " " + field(rows, 1, R.id.totalMoney));
		// Accessories 7 → 17 raise row 1 by 10 to 175.0, row 2 keeps 10.0, so the footer shows
		// 185.0.
		assertEquals("￥185.0", total.getText().toString());
		rows.getChildAt(0).findViewById(R.id.clear_all_tv).performClick();
		// Row 1's accessories field is empty after clearing, so the joined string starts with a
		// space, while row 2 keeps 2.5.
		assertEquals(" 2.5", field(rows, 0, R.id.guajianpeishi) + " " + field(rows, 1, R.id.gongchenglian));
		assertEquals("￥10.0", total.getText().toString());
		// the total is rounded to the cent: 0.1 + 10.2 shows 10.3
		edit(rows, 0, R.id.guajianpeishi, "0.1");
		edit(rows, 1, R.id.guajianpeishi, "0.2");
		// Row totals are 0.1 and 10.0 + 0.2 = 10.2, summed to 10.3 in the footer.
		assertEquals("￥10.3", total.getText().toString());
	}

	@Test
	public void levelsScreenShowsTheMembersLevelAndPackagesAndOpensPay() throws Exception {
		loginNewUser("grade123");
		GradeActivity a = start(GradeActivity.class);
		ListView levels = a.findViewById(R.id.grade_lv);
		// The level list is filled from the server, so the wait holds until three levels are
		// shown.
		waitUntil("levels", () -> levels.getAdapter() != null && levels.getAdapter().getCount() == 3);
		// A freshly created user starts at LV0.
		assertEquals("当前等级：LV0", text(a.findViewById(R.id.member_level_tv)));
		assertTrue(texts(levels, 1).startsWith("LV2 金卡会员\n￥299\n"));
		tapItem(levels, 1);
		Dialog pay = dialogWith("确认支付");
		((CheckBox) pay.findViewById(R.id.ali_checkbox)).setChecked(true);
		pay.findViewById(R.id.pay_tv).performClick();
		waitUntil("the LV2 order", () -> shadowOf(a).peekNextStartedActivity() != null);
		// The started order's total_fee matches the ￥299 listed for LV2.
		assertEquals("299", shadowOf(a).getNextStartedActivity().getStringExtra("total_fee"));
	}

	@Test
	public void payCreatesAnOrderThatStaysUnpaid() throws Exception {
		GridView shuibo = grid(openCalculatorTab(), 0);
		// WeChat: an order is made, the stand-in refuses it, the app says so
		tapItem(shuibo, 2);
		Dialog vip = dialogWith("交叉水波");
		vip.findViewById(R.id.btn_yesSend).performClick();
		dialogWith("确认支付").findViewById(R.id.pay_tv).performClick();
		waitUntil("WeChat's answer", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("发送账单失败"));
		// Alipay with the price of all calculators for good
		tapItem(shuibo, 2);
		vip = dialogWith("交叉水波");
		// all_forever switches the dialog to the all-calculators price before confirming.
		vip.findViewById(R.id.all_forever).performClick();
		vip.findViewById(R.id.btn_yesSend).performClick();
		Dialog pay = dialogWith("确认支付");
		((CheckBox) pay.findViewById(R.id.ali_checkbox)).setChecked(true);
		pay.findViewById(R.id.pay_tv).performClick();
		waitUntil("Alipay screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent order = started(main, PayDemoActivity.class);
		PayDemoActivity alipay = start(PayDemoActivity.class, order);
		assertEquals("￥299", text(alipay.findViewById(R.id.pay_money_tv)));
		alipay.findViewById(R.id.pay_btn).performClick();
		TextView result = alipay.findViewById(R.id.pay_result_tv);
		waitUntil("Alipay's answer", () -> result.getText().length() > 0);
		assertEquals("支付未完成，订单未支付", result.getText().toString());
		// The unpaid answer must not return RESULT_OK to the tab.
		assertNotEquals(Activity.RESULT_OK, shadowOf(alipay).getResultCode());

		// the order stays unpaid: nothing bought, the calculator stays locked
		assertEquals(0, post("/api.php/Bbedus/buy_list", user).getAsJsonArray("info").size());
		// Calculator 3 still reports limit_status 2 for this user.
		assertEquals(2, post("/api.php/Bbedu/calc_list", user, "calc_id", "3").getAsJsonObject("info").get("limit_status").getAsInt());

		// once the order is paid, the result that comes back to the tab rebuilds its grids from the new lists
		PaymentProvider.paid(server, order.getStringExtra("out_trade_no"));
		// Delivering RESULT_OK to the tab makes it reload and rebuild its three sections.
		shadowOf(main).receiveResult(order, Activity.RESULT_OK, null);
		ViewGroup grids = main.findViewById(R.id.layout_parent_calu);
		// Done once the third wave item no longer reports limit_status 2.
		waitUntil("rebuilt grids", () -> grids.getChildCount() == 3
				&& ((CalculateBean.ShuiboBean) grid(grids, 0).getAdapter().getItem(2)).getLimit_status() != 2);
	}
}
