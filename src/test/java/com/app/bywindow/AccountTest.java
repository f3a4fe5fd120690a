/*
 * Robolectric tests that drive the account screens against the in-process stub server: each test
 * starts activities, types into their fields, taps buttons and checks the toast, whether the
 * screen finished and what login is stored. Server calls reply asynchronously, so taps wait until
 * a toast or finish appears, and server.verifyCode reads back the code the stub issued so
 * registration, reset and mobile change can complete. loginNewUser, newPhone and the waiting
 * helpers come from AppTestBase, which also logs out before each test.
 */
package com.app.bywindow;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.app.bywindow.bean.UserBean;
import com.app.bywindow.ui.activity.me.AccountSetActivity;
import com.app.bywindow.ui.activity.me.ChangeMobileActivity;
import com.app.bywindow.ui.activity.me.ChangePasswordActivity;
import com.app.bywindow.ui.activity.me.CityActivity;
import com.app.bywindow.ui.activity.me.FeedBackActivity;
import com.app.bywindow.ui.activity.me.ForgetActivity;
import com.app.bywindow.ui.activity.me.IDCardVerifyActivity;
import com.app.bywindow.ui.activity.me.LoginActivity;
import com.app.bywindow.ui.activity.me.LogoutActivity;
import com.app.bywindow.ui.activity.me.ProvinceActivity;
import com.app.bywindow.ui.activity.me.RegistActivity;
import com.app.bywindow.ui.activity.me.VerifyProgressActivity;
import com.app.bywindow.util.DataManageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, forgotten password, account settings, identity check, feedback. */
public class AccountTest extends AppTestBase {

	/** Taps the view and waits for a toast or the screen closing; returns the new toast or null. */
	private static String tap(Activity a, int id) {
		// The toast count is taken before the click so only a toast caused by this tap counts as
		// the reply.
		int toasts = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		// The wait also ends when the screen finishes, since a successful step may close it
		// without a toast; waitUntil fails the test after its timeout.
		waitUntil("a reply on " + a.getClass().getSimpleName(), () -> ShadowToast.shownToastCount() > toasts || a.isFinishing());
		// Null means the screen finished without a new toast.
		return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
	}

	/**
	 * Starts a fresh LoginActivity on each call, fills the form, sets the agreement box and taps
	 * login, waiting for its reply; the activity is returned for checks.
	 */
	private static LoginActivity login(String phone, String password, boolean agree) {
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.phone_et, phone);
		type(a, R.id.pwd_et, password);
		((CheckBox) a.findViewById(R.id.checkbox_protocol)).setChecked(agree);
		tap(a, R.id.login_tv);
		return a;
	}

	/** Fills the registration form; the code is asked of the server through "send code" when null. */
	private static RegistActivity regist(String phone, String password, String code, boolean agree) {
		RegistActivity a = start(RegistActivity.class);
		type(a, R.id.phone_et, phone);
		// With no code given, sending must succeed first, then the code the stub issued for that
		// phone is read back.
		if (code == null) {
			assertEquals("验证码已发送", tap(a, R.id.send_tv));
			code = server.verifyCode(phone);
		}
		type(a, R.id.code_et, code);
		type(a, R.id.pwd_et, password);
		((CheckBox) a.findViewById(R.id.checkbox_protocol)).setChecked(agree);
		// Returns without tapping register, so each test chooses which button to press.
		return a;
	}

	@Test
	public void loginShowsServerMessageForWrongPasswordElseStoresUser() throws Exception {
		// loginNewUser registers through the server and stores the login; clearing it makes the
		// app start logged out with a known account.
		String phone = loginNewUser("secret1").getMobile();
		DataManageUtil.clearLoginInfo();
		LoginActivity wrong = login(phone, "secret2", true);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		// A failed login neither closes the screen nor stores a login.
		assertFalse(wrong.isFinishing() || DataManageUtil.isLogin());

		LoginActivity right = login(phone, "secret1", true);
		assertTrue(right.isFinishing());
		assertEquals(phone, DataManageUtil.getUserInfo().getMobile());
		// The stored mid and secret must match those in the user the server returned.
		assertEquals(DataManageUtil.getUserInfo().getLogin_mid(), DataManageUtil.getMid());
		assertEquals(DataManageUtil.getUserInfo().getLogin_secret(), DataManageUtil.getSecret());
	}

	@Test
	public void registerWithServersCodeLogsInAndPasswordLogsInAgain() {
		String phone = newPhone();
		RegistActivity a = regist(phone, "pw123456", null, true);
		// A successful registration finishes the screen without a toast, so tap returns null.
		assertNull(tap(a, R.id.regist_tv));
		assertTrue(a.isFinishing());
		assertEquals(phone, DataManageUtil.getUserInfo().getMobile());
		assertTrue(DataManageUtil.isLogin());

		// Logging out and back in with the same password shows the server kept it.
		DataManageUtil.clearLoginInfo();
		assertTrue(login(phone, "pw123456", true).isFinishing());
		assertTrue(DataManageUtil.isLogin());
	}

	@Test
	public void forgottenPasswordResetWithCodeThenNewPasswordLogsIn() throws Exception {
		String phone = loginNewUser("old111").getMobile();
		DataManageUtil.clearLoginInfo();
		ForgetActivity a = start(ForgetActivity.class);
		type(a, R.id.phone_et, phone);
		assertEquals("验证码已发送", tap(a, R.id.send_tv));
		type(a, R.id.code_et, server.verifyCode(phone));
		type(a, R.id.confirm_pwd, "new222");
		assertEquals("密码已重置，请重新登录", tap(a, R.id.submit_tv));
		assertTrue(a.isFinishing());

		// After the reset the old password is refused.
		assertFalse(login(phone, "old111", true).isFinishing());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(login(phone, "new222", true).isFinishing());
	}

	@Test
	public void accountSettingsChangePasswordMobileAndCancelEachLogOut() throws Exception {
		UserBean user = loginNewUser("pass01");
		AccountSetActivity settings = start(AccountSetActivity.class);
		assertEquals(user.getMobile(), text(settings.findViewById(R.id.phone_tv)));

		click(settings.findViewById(R.id.layout_change_pwd));
		// The settings screen starts the password screen; started checks its class and its intent
		// is used to build it.
		ChangePasswordActivity password = start(ChangePasswordActivity.class, started(settings, ChangePasswordActivity.class));
		type(password, R.id.old_pwd, "pass01");
		type(password, R.id.new_pwd, "pass02");
		type(password, R.id.confirm_pwd, "pass03");
		// A confirmation that differs from the new password is refused with its own message.
		assertEquals("两次输入密码不一致", tap(password, R.id.submit_tv));
		type(password, R.id.confirm_pwd, "pass02");
		assertEquals("密码已修改，请重新登录", tap(password, R.id.submit_tv));
		// After the change the app opens login with action extra 1 and drops the stored login.
		assertEquals(1, started(password, LoginActivity.class).getIntExtra("action", 0));
		assertFalse(DataManageUtil.isLogin());

		// Logs in again with the new password so the next step runs as a logged-in user.
		assertTrue(login(user.getMobile(), "pass02", true).isFinishing());
		click(settings.findViewById(R.id.layout_change_mobile));
		ChangeMobileActivity mobile = start(ChangeMobileActivity.class, started(settings, ChangeMobileActivity.class));
		String newPhone = newPhone();
		type(mobile, R.id.phone_et, newPhone);
		assertEquals("验证码已发送", tap(mobile, R.id.send_tv));
		type(mobile, R.id.code_et, server.verifyCode(newPhone));
		assertEquals("手机号已修改，请重新登录", tap(mobile, R.id.submit_tv));
		started(mobile, LoginActivity.class);
		assertFalse(DataManageUtil.isLogin());

		assertTrue(login(newPhone, "pass02", true).isFinishing());
		click(settings.findViewById(R.id.layout_logout));
		// The logout item opens a confirm dialog whose yes button leads on to the cancellation
		// screen.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yesSend));
		LogoutActivity cancel = start(LogoutActivity.class, started(settings, LogoutActivity.class));
		type(cancel, R.id.old_pwd, "pass02");
		assertEquals("账号已注销", tap(cancel, R.id.submit_tv));
		started(cancel, LoginActivity.class);
		// Cancelling the account also closes the settings screen.
		assertTrue(settings.isFinishing());
		login(newPhone, "pass02", true);
		// The cancelled number now counts as unregistered on the server.
		assertEquals("该手机号尚未注册", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void identityUploadWithAreaFromPickersShowsAuditInProgressAndSeedAccountApproved() throws Exception {
		loginNewUser("idpass");
		// Storage permissions are granted so the screen's permission checks pass during the photo
		// steps.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		IDCardVerifyActivity verify = start(IDCardVerifyActivity.class);
		type(verify, R.id.name_et, "张三");
		click(verify.findViewById(R.id.area_et));
		// Tapping the area field starts the province picker for a result; the test builds that
		// activity itself from the recorded intent.
		ShadowActivity.IntentForResult toProvince = shadowOf(verify).getNextStartedActivityForResult();
		ProvinceActivity province = start(ProvinceActivity.class, toProvince.intent);
		ListView provinces = province.findViewById(R.id.province_lv);
		// The lists fill from the server's reply, so the test waits until an adapter has rows.
		waitUntil("provinces", () -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > 0);
		assertTrue(texts(provinces, 0).contains("广东省"));
		tapItem(provinces, 0);
		ShadowActivity.IntentForResult toCity = shadowOf(province).getNextStartedActivityForResult();
		CityActivity city = start(CityActivity.class, toCity.intent);
		ListView cities = city.findViewById(R.id.city_lv);
		waitUntil("cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() > 0);
		// Row 1 of the city list is tapped; the area text checked below expects it to be 深圳市.
		tapItem(cities, 1);
		assertTrue(city.isFinishing());
		// Results are handed back by hand, city to province and then province to verify, since
		// each activity here was built separately.
		shadowOf(province).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertTrue(province.isFinishing());
		shadowOf(verify).receiveResult(toProvince.intent, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
		assertEquals("广东省,深圳市", text(verify.findViewById(R.id.area_et)));
		type(verify, R.id.address_et, "科技园1号");
		type(verify, R.id.store_name_et, "张三窗帘");

		click(verify.findViewById(R.id.upload_iv));
		// First a gallery pick returns an 8x8 PNG as a file Uri; the camera photo taken next
		// replaces it.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_set_head_popmenu_electPhoto));
		File photo = File.createTempFile("store", ".png");
		photo.deleteOnExit();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
		shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		click(verify.findViewById(R.id.upload_iv));
		takePhoto(verify); // then a camera photo, returned without a data URI, is the one sent
		click(verify.findViewById(R.id.submit_tv));
		// the screen asks member_info 800 ms after the upload, on the main looper
		waitWithClock("the upload's reply", verify::isFinishing);
		assertEquals("认证提交成功", ShadowToast.getTextOfLatestToast());

		// The progress screen shows the audit state the server now holds for the new user.
		VerifyProgressActivity progress = start(VerifyProgressActivity.class);
		assertEquals("资料审核中...", text(progress.findViewById(R.id.shenhe_tip)));
		assertEquals(View.GONE, progress.findViewById(R.id.submit_tv).getVisibility());
		// The address line joins province, city and street with no separators.
		assertTrue(screen(progress).contains("广东省深圳市科技园1号"));

		// the seed account's identity is approved
		DataManageUtil.clearLoginInfo();
		// 13800138000 with password 123456 is the stub server's seed account.
		assertTrue(login("13800138000", "123456", true).isFinishing());
		assertEquals("已认证", text(start(VerifyProgressActivity.class).findViewById(R.id.shenhe_tip)));
	}

	@Test
	public void feedbackRefusesEmptyTextAndListsSentQuestion() throws Exception {
		loginNewUser("fbpass");
		FeedBackActivity a = start(FeedBackActivity.class);
		ListView list = a.findViewById(R.id.listView);
		// An empty message is refused with a toast before anything is sent.
		assertEquals("反馈内容不能为空", tap(a, R.id.btn_send_message));
		type(a, R.id.ed_content, "窗帘计算器能加单位吗");
		// Sent with click and awaited on the list rather than on a toast or finish.
		click(a.findViewById(R.id.btn_send_message));
		waitUntil("the question in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertTrue(texts(list, 0).contains("窗帘计算器能加单位吗"));
		// The input field is cleared after sending.
		assertEquals("", text(a.findViewById(R.id.ed_content)));
	}

	@Test
	public void loginAndRegisterFormsNameEachMissingFieldAndTheAgreement() {
		// Each login call starts a new screen; tapped checks it stayed open and reads the latest
		// toast.
		assertEquals("手机号或密码不能为空", tapped(login("", "x", true)));
		assertEquals("手机号或密码不能为空", tapped(login("13900000000", "", true)));
		assertEquals("请同意用户协议和隐私政策", tapped(login("13900000000", "x", false)));

		String phone = newPhone();
		// A code of "1" skips the send-code step, so both send and register are tried with an
		// empty phone.
		assertEquals("手机号不能为空", tap(regist("", "p", "1", true), R.id.send_tv));
		assertEquals("手机号不能为空", tap(regist("", "p", "1", true), R.id.regist_tv));
		assertEquals("密码不能为空", tap(regist(phone, "", "1", true), R.id.regist_tv));
		assertEquals("验证码不能为空", tap(regist(phone, "p", "", true), R.id.regist_tv));
		RegistActivity unticked = regist(phone, "p", "1", false);
		assertEquals("请同意用户协议和隐私政策", tap(unticked, R.id.regist_tv));
		assertFalse(unticked.isFinishing());
	}

	/**
	 * Used after login, whose tap already waited for the reply; only checks the screen stayed
	 * open.
	 */
	private static String tapped(Activity a) {
		assertFalse(a.isFinishing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void passwordAndMobileFormsNameEachMissingField() throws Exception {
		ForgetActivity forget = start(ForgetActivity.class);
		assertEquals("手机号不能为空", tap(forget, R.id.send_tv));
		// Each submit names the first missing field in turn: phone, code, then new password.
		assertEquals("手机号不能为空", tap(forget, R.id.submit_tv));
		type(forget, R.id.phone_et, newPhone());
		assertEquals("验证码不能为空", tap(forget, R.id.submit_tv));
		type(forget, R.id.code_et, "123456");
		assertEquals("请输入新密码", tap(forget, R.id.submit_tv));

		loginNewUser("formpw");
		ChangePasswordActivity password = start(ChangePasswordActivity.class);
		type(password, R.id.old_pwd, "formpw");
		type(password, R.id.new_pwd, "a");
		// With the confirmation left empty, the form reports 密码不能为空.
		assertEquals("密码不能为空", tap(password, R.id.submit_tv));
		ChangeMobileActivity mobile = start(ChangeMobileActivity.class);
		assertEquals("手机号不能为空", tap(mobile, R.id.send_tv));
		assertEquals("手机号不能为空", tap(mobile, R.id.submit_tv));
		type(mobile, R.id.phone_et, newPhone());
		assertEquals("验证码不能为空", tap(mobile, R.id.submit_tv));
		assertEquals("密码不能为空", tap(start(LogoutActivity.class), R.id.submit_tv));
		// None of the refused forms logged the user out.
		assertTrue(DataManageUtil.isLogin());
	}

	@Test
	public void serverRefusesWrongCodeAndWrongOldPassword() throws Exception {
		String phone = newPhone();
		RegistActivity wrongCode = regist(phone, "p1", null, true);
		// Prefixing 0 makes the code differ from the one the stub issued.
		type(wrongCode, R.id.code_et, "0" + server.verifyCode(phone));
		assertEquals("验证码错误", tap(wrongCode, R.id.regist_tv));
		assertFalse(wrongCode.isFinishing() || DataManageUtil.isLogin());

		String registered = loginNewUser("takenpw").getMobile();
		ForgetActivity forget = start(ForgetActivity.class);
		type(forget, R.id.phone_et, registered);
		assertEquals("验证码已发送", tap(forget, R.id.send_tv));
		type(forget, R.id.code_et, "0" + server.verifyCode(registered));
		type(forget, R.id.confirm_pwd, "p2");
		assertEquals("验证码错误", tap(forget, R.id.submit_tv));
		assertFalse(forget.isFinishing());

		// Runs as the user loginNewUser stored above, whose password is takenpw, so p2 is the
		// wrong old password.
		ChangePasswordActivity password = start(ChangePasswordActivity.class);
		type(password, R.id.old_pwd, "p2");
		type(password, R.id.new_pwd, "p3");
		type(password, R.id.confirm_pwd, "p3");
		assertEquals("原密码错误", tap(password, R.id.submit_tv));
		assertTrue(DataManageUtil.isLogin());
	}
}
