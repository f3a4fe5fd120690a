/*
 * Lets a signed-in user move the account to a new mobile number. send requests a verification code
 * for the typed number, and submitMobileChange sends the number and code together. Both requests
 * reply through mHandler to handleMessage, which tells the code reply apart by the value 11 in
 * arg2. A successful change (status 2) clears login data, opens the login screen, and closes both
 * this screen and AccountSetActivity.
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

import java.util.HashMap;
import java.util.Map;

public class ChangeMobileActivity extends BaibuActivity {

    @Bind(R.id.phone_et)
    EditText phoneET;

    @Bind(R.id.code_et)
    EditText codeET;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_mobile;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // After the base class's own click handling, only submit_tv and send_tv are acted on here.
        int id = view.getId();
        if(id == R.id.submit_tv) {
            submitMobileChange();
        }else if(id == R.id.send_tv) {
            send();
        }
    }

    private void send(){
        String phone = phoneET.getText().toString();
        // An empty number stops before any request is made; otherwise the loading indicator starts
        // right after the request is issued.
        if(TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", phone);

            // 11 is the request code that handleMessage matches in msg.arg2, to keep this reply
            // apart from the change reply.
            UserRequest.getInstance(getApplicationContext()).send(params, mHandler, 11);
            showLoading();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        DataManageUtil.clearLoginInfo();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("action", 1);
        startActivity(intent);
        this.finish();
    }

    private void submitMobileChange() {
        String phone = phoneET.getText().toString();
        String code = codeET.getText().toString();

        // The number is checked before the code, so when both are empty only the number message
        // appears.
        if(TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
        } else if(TextUtils.isEmpty(code)) {
            showShortToast("验证码不能为空");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("verify_code", code);

            // Unlike send, this path starts no loading indicator.
            UserRequest.getInstance(getApplicationContext()).changeMobile(map, mHandler);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.obj != null) {
            // 11 marks the reply to the verification code request
            if (msg.arg2 == 11) {
                // This reply goes through the base class's commonDataParse instead of a direct
                // cast, and its msg is shown whatever the status.
                ResponseBean responseBean = commonDataParse(msg);
                showShortToast(responseBean.msg);
            } else {
                ResponseBean responseBean = (ResponseBean) msg.obj;
                showShortToast(responseBean.msg);
                if (responseBean.status == 2) {
                    DataManageUtil.clearLoginInfo();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("action", 1);
                    startActivity(intent);
                    // Also finishes AccountSetActivity, so neither settings screen stays behind
                    // the login screen.
                    ActivityManager.getInstance().findActivityByClass(AccountSetActivity.class).finish();
                    this.finish();
                }
            }
        }
        return super.handleMessage(msg);
    }
}
