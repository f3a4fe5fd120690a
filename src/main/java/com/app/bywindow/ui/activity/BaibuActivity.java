/*
 * Gives every activity that extends it shared behaviour: title-bar setup, a login check, hiding
 * the keyboard on touch, toasts and dialogs, a reusable loading dialog, and parsing of server
 * replies carried in a Message. initView must run first (through super) so that topBar and its
 * click listener are set. A logout receiver is registered once in onStart and unregistered in
 * onDestroy. handleMessage closes the loading dialog on each message before the base class handles
 * it. The parse helpers treat ResponseBean status 2 as success and otherwise show a toast and
 * return null.
 */
package com.app.bywindow.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.bywindow.MainApplication;
import com.app.bywindow.R;
import com.app.bywindow.bean.BaseBean;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.request.DataParseUtil;
import com.app.bywindow.ui.activity.me.LoginActivity;
import com.app.bywindow.ui.activity.me.RegistActivity;
import com.app.bywindow.util.DataManageUtil;
import com.app.bywindow.util.view.ToastMaker;
import com.app.bywindow.widget.TopBar;
import com.app.library.ui.activity.BaseFragmentActivity;
import com.app.library.util.view.DialogMaker;
import com.app.library.util.view.DialogUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 所有的activity需要处理的公共的事物
 *
 */
public abstract class BaibuActivity extends BaseFragmentActivity implements DialogMaker.DialogCallBack,
		DialogInterface.OnCancelListener, TopBar.OnTopbarClickListener {
	/**
	 * LoginOutReceiver listens for this action and reads the toast text from the "login_out"
	 * extra.
	 */
	public static final String RECEIVER_ACTION_LOGINOUT = "com.app.receiver.LOGIN_OUT_RECEIVER";
	public static final String LOGINOUT_DIALOG_TITLE = "loginout_dialog_title";
	// 加载菊花数据
	private Dialog loadingDialog;
	// 注销
	private LoginOutReceiver loginOutReceiver;
	/**
	 * Paging state for subclasses: page numbers start at 1, with 16 items per page.
	 */
	protected int page = 1;
	protected int pageSize = 16;
	/**
	 * Delay in milliseconds that dismissLoading waits before closing the dialog; with 0 the
	 * dismissal is still posted, not run inline.
	 */
	protected int dismissTime = 0;
	/**
	 * Set true by showLoading, and set back to false only inside the runnable posted by
	 * dismissLoading.
	 */
	protected boolean isLoading = false;

	protected TopBar topBar;// 标题


    /**
     * 标题栏居中加标题
     */
    protected void setCenterTitle(int stringRes) {
        // Resource ids are positive, so 0 or less leaves the title as it is; a plain TextView with
        // id center_title is preferred over the TopBar.
        if (stringRes > 0) {
            TextView tView = findViewByIdJ(R.id.center_title);
            if (tView != null) {
                tView.setText(stringRes);
            } else if (topBar != null) {
                topBar.setCenterTitle(stringRes);
            }
        }
    }

    /**
     * 标题栏居中加标题
     */
    protected void setCenterTitle(String title) {
        // A null or empty title is ignored and the current text is kept.
        if (!TextUtils.isEmpty(title)) {
            TextView tView = findViewByIdJ(R.id.center_title);
            if (tView != null) {
                tView.setText(title);
            } else if (topBar != null) {
                topBar.setCenterTitle(title);
            }
        }
    }

    private boolean isLoginOut = false;

	/**
	 * 初始化基本操作，所有activity都需要调用
	 */
	@Override
	protected void initView() {
        // Subclasses that override initView must call super, or topBar stays null and its clicks
        // never reach onLeftClick or onRightClick.
        initTopBar();
	}

	// 设置标题栏
	protected void initTopBar(){
		// Null when the layout has no view with id topbar; title setting then relies on
		// center_title alone.
		topBar = findViewByIdJ(R.id.topbar);
		if (topBar != null) {
			topBar.setOnTopbarClickListener(this);
		}
	}
	
	
	// 去登录 返回是否本身已经登录
	protected boolean gotoLogin() {
		// Returns true only when the user is already logged in; otherwise it opens LoginActivity
		// and returns false, so the caller should stop its action.
		if (DataManageUtil.isLogin()) {
			return true;
		}else{
			startActivity(new Intent(this, LoginActivity.class));
		}
		return false;
	}

	// 去注册
	protected void gotoRegist() {
		startActivity(new Intent(this, RegistActivity.class));
	}

	// scrollview隐藏键盘用
	public View.OnTouchListener scollTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Returning true on ACTION_DOWN consumes the touch only when a focused view holds a
			// window token; otherwise false lets the view handle the touch as usual.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (getCurrentFocus() != null
						&& getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					return true;
				}
			}
			return false;
		}

	};

	/** 点击界面隐藏输入法 **/
	@Override
	public boolean onTouchEvent(MotionEvent event)// 点击界面隐藏输入法
	{
		// Reached only for touches that no child view consumed, so taps on empty screen areas
		// close the keyboard.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			System.out.println("down");
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}
		}
		return false;
	}

	// 网络断开时提示
	@Override
	protected void dataOffline() {
		super.dataOffline();
		// Runs after the base class has handled the disconnect.
		showShortToast(R.string.error_internet);
	}

	// 注销
	public class LoginOutReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 判断登录
			if (DataManageUtil.isLogin()) {
				showShortToast(intent.getStringExtra("login_out"));
				Intent loginIntent = new Intent(BaibuActivity.this, LoginActivity.class);
				loginIntent.putExtra("login_out", true);
				startActivity(loginIntent);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the activity becomes visible; the null check keeps it to one
		// registration per instance, which lasts until onDestroy.
		if (loginOutReceiver == null) {
			loginOutReceiver = new LoginOutReceiver();
			IntentFilter intentFilter = new IntentFilter(RECEIVER_ACTION_LOGINOUT);
			// The highest priority puts this receiver first when the broadcast is sent as an
			// ordered broadcast.
			intentFilter.setPriority(Integer.MAX_VALUE);
			registerReceiver(loginOutReceiver, intentFilter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loginOutReceiver != null) {
			unregisterReceiver(loginOutReceiver);
		}
	}

	protected boolean isNetworkOk() {
		// isConnected is inherited from the base class; when it is false, a toast is shown and the
		// caller gets false.
		if (!isConnected) {
			showShortToast(R.string.error_internet);
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		// Every message, success or error, closes the loading dialog first.
		dismissLoading();
		return super.handleMessage(message);
	}

	// 自定义toast
	protected void showShortToast(String msg) {
		// The application context keeps the toast from being tied to this activity's lifetime.
		ToastMaker.showCustomTranslucentToast(getApplicationContext(), msg, Toast.LENGTH_SHORT);
	}

	protected void showShortToast(int resID) {
		String msg = getResources().getString(resID);
		ToastMaker.showCustomTranslucentToast(getApplicationContext(), msg, Toast.LENGTH_SHORT);
	}

	protected void showLongToast(String msg) {
		ToastMaker.showCustomTranslucentToast(getApplicationContext(), msg, Toast.LENGTH_LONG);
	}

	protected void showLongToast(String msg, int time) {
		// time is passed straight through as the toast duration.
		ToastMaker.showCustomTranslucentToast(getApplicationContext(), msg, time);
	}

	protected void showLongToast(int resID) {
		String msg = getResources().getString(resID);
		ToastMaker.showCustomTranslucentToast(getApplicationContext(), msg, Toast.LENGTH_LONG);
	}

	// 对话框
	protected void showConfirmDialog(String strMsg, Object object) {
		// One button, labelled with dialog_title_confirm. This activity is the callback, so
		// subclasses react by overriding onButtonClicked or onCancelDialog.
		DialogMaker.showCommonAlertDialog(this, null,
				strMsg, new String[] { getResources().getString(R.string.dialog_title_confirm) }, this,
				false, true, object);
	}

	// 选择对话框
	protected void showSelectDialog(String title, String[] selects,
			Object object) {
		// The entries of selects are offered as the choices, with the same callback as
		// showConfirmDialog.
		DialogMaker.showCommonAlertDialog(this, null, title, selects, this,
				false, true, object);
	}
	
	protected Dialog showCustomDialog(@LayoutRes int resid){
		View cView = LayoutInflater.from(this).inflate(resid, null, false);
		// The layout is inflated without a parent; 0.7f is the percent value used when the caller
		// gives none.
		return DialogUtil.dialog(this, cView, 0.7f);
	}
	
	protected Dialog showCustomDialog(@LayoutRes int resid, float percent){
		View cView = LayoutInflater.from(this).inflate(resid, null, false);
		return DialogUtil.dialog(this, cView, percent);
	}
	// 显示加载框
	protected void showLoading() {
		isLoading = true;
		// Only one dialog is ever created per activity: the first call creates it and sets this
		// activity as its cancel listener, and later calls show that same dialog again.
		if (loadingDialog == null) {
			loadingDialog = DialogMaker.showCommenWaitDialog(this, null, null,
					true, null);
			loadingDialog.setOnCancelListener(this);
		}else{
			loadingDialog.show();
		}

	}
	
	/**
	 * isCanceled only takes effect when the dialog is first created; a dialog that already exists
	 * keeps the flag it was built with.
	 */
	protected void showLoading(boolean isCanceled) {
		isLoading = true;
		if (loadingDialog == null) {
			loadingDialog = DialogMaker.showCommenWaitDialog(this, null, null,
					isCanceled, null);
			loadingDialog.setOnCancelListener(this);
		}else{
			loadingDialog.show();
		}
	}

	// 关闭加载框(延迟dismissTime毫秒执行)
	protected void dismissLoading() {
		if (loadingDialog != null) {
			// new Handler() binds to the calling thread's looper, so this must be called on a
			// thread that has one, normally the UI thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadingDialog.dismiss();
					isLoading = false;
				}
			}, dismissTime);

		}
	}
	
	protected void dismissLoadingRightNow(){
		// Closes the dialog at once, without waiting dismissTime; isLoading is not changed here.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	// 改变错误界面
	protected void showEmptyView(String text, @DrawableRes int resid) {
		// The layout must contain a LinearLayout with id errorparent_layout. The tip view is
		// inserted at index 0 and fills the parent. Each call adds a further view.
		LinearLayout playout = findViewByIdJ(R.id.errorparent_layout);
		playout.setVisibility(View.VISIBLE);
		ScrollView tipView = (ScrollView) LayoutInflater.from(this).inflate(
				R.layout.layout_empty_data, null, false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		tipView.setLayoutParams(params);
		TextView tip = (TextView) tipView.findViewById(R.id.tip_tv);
		tip.setText(text);
		ImageView error_iv = (ImageView) tipView.findViewById(R.id.error_iv);
		error_iv.setImageResource(resid);
		playout.addView(tipView, 0);
	}

	protected void removeEmptyView() {
		// Removes whichever child is at index 0, which is the view that showEmptyView added most
		// recently.
		LinearLayout playout = findViewByIdJ(R.id.errorparent_layout);
		View tipView = playout.getChildAt(0); // showEmptyView puts its view first
		playout.removeView(tipView);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Lets subclasses that route clicks here close the screen from a left_title view.
		case R.id.left_title://返回
			finish();
			break;
		}
	}
	
	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Runs when the loading dialog is cancelled and cancels the requests registered under this
		// activity's simple class name.
		MainApplication.requestCancell(getClass().getSimpleName());
	}

	@Override
	public void onButtonClicked(Dialog dialog, int position, Object objData) {
	}

	@Override
	public void onCancelDialog(Dialog dialog, Object objData) {
	}

	/**
	 * 数据解析，返回单个数据
	 */
	protected <T> T commenDataParseBase(Message msg, Class<T> entity) {
		// Status 2 means success, and info is parsed into entity. Any other status shows the
		// server's msg. A missing or non-ResponseBean obj shows a generic failure toast. Both
		// failure paths return null.
		if (msg.obj != null && msg.obj instanceof ResponseBean) {
			ResponseBean bean = (ResponseBean) msg.obj;
			if (bean.status == 2) {
				return DataParseUtil.getInstance().parseInfoObject(bean.info, entity);
			} else {
				showShortToast(bean.msg);
			}
		} else {
			showShortToast("数据获取失败，请稍后重试");
		}
		return null;
	}

	/**
	 * Same flow as commenDataParseBase, but limited to BaseBean subtypes.
	 */
	protected <T extends BaseBean> T commenDataParse(Message msg, Class<T> entity) {
		if (msg.obj != null && msg.obj instanceof ResponseBean) {
			ResponseBean bean = (ResponseBean) msg.obj;
			if (bean.status == 2) {
				return DataParseUtil.getInstance().parseInfoObject(bean.info, entity);
			} else {
				showShortToast(bean.msg);
			}
		} else {
			showShortToast("数据获取失败，请稍后重试");
		}
		return null;
	}

	/**
	 * 数据解析，返回分类列表数据
	 */
	protected <T> T commenDataParse(Message message, TypeToken<T> tt) {
		if (message.obj != null && message.obj instanceof ResponseBean) {
			ResponseBean bean = (ResponseBean) message.obj;
			if (bean.status == 2) {
				return DataParseUtil.getInstance().parseInfoList(bean.info, tt);
			} else {
				showShortToast(bean.msg);
			}
		} else {
			showShortToast("数据获取失败，请稍后重试");
		}
		return null;
	}

	/**
	 * 数据解析，返回分类列表数据是否提示errorMsg
	 */
	protected <T> T commenDataParse(Message message, TypeToken<T> tt, boolean showError) {
		if (message.obj != null && message.obj instanceof ResponseBean) {
			ResponseBean bean = (ResponseBean) message.obj;
			if (bean.status == 2) {
				return DataParseUtil.getInstance().parseInfoList(bean.info, tt);
			} else {
				// showError only hides the server's msg; the generic failure toast for a missing
				// bean still appears.
				if (showError) {
					showShortToast(bean.msg);
				}
			}
		} else {
			showShortToast("数据获取失败，请稍后重试");
		}
		return null;
	}

	/**
	 * 可直接拿到responsebean
	 */
	protected ResponseBean commonDataParse(Message message) {
		// Returns the bean as it is, without checking status and without any toast, so the caller
		// must check status itself; a missing bean gives null.
		if (message.obj != null && message.obj instanceof ResponseBean) {
			return (ResponseBean) message.obj;
		}
		return null;
	}
	
}
