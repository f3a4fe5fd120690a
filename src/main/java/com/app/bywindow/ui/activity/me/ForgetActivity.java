/*
 * Resets a forgotten password in two steps. send asks for a verification code for the typed phone
 * number, and submitPasswordChanged sends the phone number, the code and the new password hashed
 * with MD5. Both replies come back to handleMessage through mHandler. The code reply is told apart
 * by 11 in arg2 and only shows a toast, while any other reply shows a toast and closes the screen
 * when its status is 2. The right title action clears stored login data and opens LoginActivity
 * instead.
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
import com.app.library.util.JMD5Kit;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码的设置
 */
public class ForgetActivity extends BaibuActivity {

    @Bind(R.id.confirm_pwd)
    EditText confirmPwdET;

    @Bind(R.id.phone_et)
    EditText phoneET;

    @Bind(R.id.code_et)
    EditText codeET;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.submit_tv) {
            submitPasswordChanged();
        }else if (v.getId() == R.id.send_tv){
            send();
        }
    }


    private void send()
    {
        String phone = phoneET.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
            return;
        }else {
            Map<String, String> params = new HashMap<>();
            params.put("mobile",phone);
            // The 11 passed here is the value handleMessage compares with arg2 to tell this reply
            // from the reset reply.
            UserRequest.getInstance(getApplicationContext()).send(params,mHandler, 11 );
            showLoading();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Login info is cleared before LoginActivity starts with action 1, and finish then removes
        // this screen from the back stack.
        DataManageUtil.clearLoginInfo();
        Intent intent = new Intent(ForgetActivity.this, LoginActivity.class);
        intent.putExtra("action", 1);
        startActivity(intent);
        finish();
    }

    private void submitPasswordChanged()
    {
        String phone = phoneET.getText().toString();
        String code = codeET.getText().toString();

        String confirmPwdStr = confirmPwdET.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
            return;

        }

        if (TextUtils.isEmpty(code)) {
            showShortToast("验证码不能为空");
            return ;
        }
        if (TextUtils.isEmpty(confirmPwdStr)) {
            showShortToast("请输入新密码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("verify_code",code);
        // The single new-password field fills both password and password_c, so the two values sent
        // are always equal, and only the MD5 digest of the typed text is put in the request.
        map.put("password", JMD5Kit.MD5(confirmPwdStr));
        map.put("password_c", JMD5Kit.MD5(confirmPwdStr));
        UserRequest.getInstance(getApplicationContext()).forgetPassword(map,mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages without obj skip both branches and go straight to the base handler.
        if (msg.obj != null) {

            if(msg.arg2 == 11) {
                ResponseBean bean = commonDataParse(msg);
                showShortToast(bean.msg);
            }else {
                ResponseBean bean = (ResponseBean) msg.obj;
                showShortToast(bean.msg);
                if (bean.status == 2) {
                    finish();
                }
            }
        }
        return super.handleMessage(msg);
    }
}
