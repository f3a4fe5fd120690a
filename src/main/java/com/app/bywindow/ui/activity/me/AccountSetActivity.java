/*
 * Account settings screen. It shows the stored user's mobile number and routes taps to password
 * change, mobile change, or a logout confirmation dialog. The dialog is built once in initView and
 * reused, and confirming it opens LogoutActivity. The right title action clears stored login data
 * and returns to the login screen. handleMessage toasts replies tagged 2 in arg2, then passes
 * every message on to the base class.
 */
package com.app.bywindow.ui.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.util.DataManageUtil;
import com.app.library.util.view.DialogUtil;

public class AccountSetActivity extends BaibuActivity {

    @Bind(R.id.phone_tv)
    TextView phoneTV;

    /**
     * Built once by initLogoutDialog and shown by onClick, so initView must have run before a
     * logout tap arrives.
     */
    private Dialog logoutDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_set;
    }

    @Override
    protected void initView() {
        super.initView();
        initLogoutDialog();
    }

    @Override
    protected void initData() {
        super.initData();
        // When no user is stored, the phone text stays as the layout set it.
        UserBean userBean = DataManageUtil.getUserInfo();
        if(userBean != null) {
            phoneTV.setText(userBean.getMobile());
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its shared clicks first; this switch then handles the three row
        // ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_change_pwd:
                readyGo(ChangePasswordActivity.class);
                break;

            case R.id.layout_change_mobile:
                readyGo(ChangeMobileActivity.class);
                break;

            case R.id.layout_logout:
                logoutDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        DataManageUtil.clearLoginInfo();
        Intent intent = new Intent(this, LoginActivity.class);
        // Passes extra action 1 to LoginActivity; what that value selects is decided there.
        intent.putExtra("action", 1);
        startActivity(intent);
        this.finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg != null) {
            switch (msg.arg2) {
                case 2:
                    ResponseBean responseBean = (ResponseBean) msg.obj;
                    // Status 2 gets a fixed success toast; any other status shows the server's msg
                    // text.
                    if(responseBean.status == 2) {
                        showShortToast("注销成功");
                    } else {
                        showShortToast(responseBean.msg);
                    }
                    break;

                default:
                    break;
            }
        }

        return super.handleMessage(msg);
    }

    private void initLogoutDialog() {
        // Inflated without a parent, because DialogUtil places it inside the dialog.
        View logoutView = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null, false);
        logoutView.findViewById(R.id.btn_noSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(logoutDialog != null) {
                    logoutDialog.dismiss();
                }
            }
        });

        logoutView.findViewById(R.id.btn_yesSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(logoutDialog != null) {
                    logoutDialog.dismiss();
                    // Dismisses first, so the dialog is already closed when LogoutActivity opens.
                    readyGo(LogoutActivity.class);
                }
            }
        });

        logoutDialog = DialogUtil.dialog(this, logoutView);
    }
}
