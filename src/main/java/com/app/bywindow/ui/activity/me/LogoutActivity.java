/*
 * Checks the user's password before logging out. The MD5 hash of the password and the stored
 * mobile number go to UserRequest.logoutRequest, and the ResponseBean that comes back is handled
 * in handleMessage. Both the server path and the title's right button end by clearing login data
 * and opening LoginActivity with action 1.
 */
package com.app.bywindow.ui.activity.me;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.util.DataManageUtil;
import com.app.library.ui.ActivityManager;
import com.app.library.util.JMD5Kit;

import java.util.HashMap;
import java.util.Map;

public class LogoutActivity extends BaibuActivity {

	@Bind(R.id.old_pwd)
	EditText oldPwdET;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_logout;
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.submit_tv:
				submitLogout();
		}
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		DataManageUtil.clearLoginInfo();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("action", 1);
		startActivity(intent);
		finish();
	}

	private void submitLogout() {
		String oldPwdStr = oldPwdET.getText().toString();
		if (TextUtils.isEmpty(oldPwdStr)) {
			showShortToast("密码不能为空");
		} else {
			Map<String, String> map = new HashMap<>();
			map.put("password", JMD5Kit.MD5(oldPwdStr));
			// DataManageUtil must still hold the user info from an earlier login.
			map.put("mobile", DataManageUtil.getUserInfo().getMobile());
			UserRequest.getInstance(getApplicationContext()).logoutRequest(map, mHandler);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.obj != null) {
			ResponseBean responseBean = (ResponseBean) msg.obj;
			showShortToast(responseBean.msg);

			// The msg of every response is shown as a toast, but only status 2 ends the session
			// and closes this screen and AccountSetActivity.
			if(responseBean.status==2){
				DataManageUtil.clearLoginInfo();
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("action", 1);
				startActivity(intent);
				ActivityManager.getInstance().findActivityByClass(AccountSetActivity.class).finish();
				finish();
			}

		}
		return super.handleMessage(msg);
	}
}
