/*
 * Password change screen. On submit it checks the three inputs, hashes each one with JMD5Kit.MD5,
 * and sends them through UserRequest. The reply comes back to handleMessage via mHandler. Any
 * reply with a body is shown as a toast. Status 2 also clears login data, opens the login screen,
 * and closes this screen and AccountSetActivity. The right title action does the same logout
 * without sending any request.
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

public class ChangePasswordActivity extends BaibuActivity {

    @Bind(R.id.old_pwd)
    EditText oldPwdET;

    @Bind(R.id.new_pwd)
    EditText newPwdET;

    @Bind(R.id.confirm_pwd)
    EditText confirmPwdET;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if(id == R.id.submit_tv) {
            submitPasswordChanged();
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

    private void submitPasswordChanged() {
        String oldPwdStr = oldPwdET.getText().toString();
        String newPwdStr = newPwdET.getText().toString();
        String confirmPwdStr = confirmPwdET.getText().toString();

        // All three fields must be filled before the match check runs. For example, an empty old
        // password with equal new and confirm values still shows the empty-field message.
        if (TextUtils.isEmpty(oldPwdStr) || TextUtils.isEmpty(newPwdStr)
                || TextUtils.isEmpty(confirmPwdStr)) {
            showShortToast("密码不能为空");
        } else if (!newPwdStr.equals(confirmPwdStr)) {
            showShortToast("两次输入密码不一致");
        } else {
            Map<String, String> map = new HashMap<>();
            // Each value is hashed on its own, so the request carries hashes rather than the typed
            // text, under password_o, password and password_c.
            map.put("password_o", JMD5Kit.MD5(oldPwdStr));
            map.put("password", JMD5Kit.MD5(newPwdStr));
            map.put("password_c", JMD5Kit.MD5(confirmPwdStr));

            UserRequest.getInstance(getApplicationContext()).changePasswordRequest(map, mHandler);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A reply without a body goes straight to the base class.
        if (msg.obj != null) {
            ResponseBean responseBean = (ResponseBean) msg.obj;
            showShortToast(responseBean.msg);
            if(responseBean.status == 2){
                DataManageUtil.clearLoginInfo();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("action", 1);
                startActivity(intent);
              ActivityManager.getInstance().findActivityByClass(AccountSetActivity.class).finish();
                this.finish();
            }
        }
        return super.handleMessage(msg);
    }

}
