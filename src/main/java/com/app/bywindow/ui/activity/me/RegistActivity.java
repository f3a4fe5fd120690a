/*
 * Registration screen: the user enters a phone number, asks for a verification code, fills in a
 * password and an optional referrer number, ticks the agreement box and submits. Both requests go
 * through UserRequest with mHandler as the reply target, and handleMessage tells the two replies
 * apart, either showing the code-send message or storing the new user's login data and closing.
 * The agreementChecked flag, set by the checkbox listener, is the state shared between initView
 * and regist.
 */
package com.app.bywindow.ui.activity.me;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bywindow.R;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.WebActivity;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.util.AppPreferences;
import com.app.bywindow.util.DataManageUtil;
import com.app.bywindow.widget.TopBar;
import com.app.library.util.JMD5Kit;

import java.util.HashMap;
import java.util.Map;

public class RegistActivity extends BaibuActivity {
    @Bind(R.id.phone_et)
    EditText phoneET;
    @Bind(R.id.code_et)
    EditText codeET;
    @Bind(R.id.pwd_et)
    EditText pwdET;
    @Bind(R.id.recommend_et)
    EditText recommendET;
    @Bind(R.id.topbar)
    TopBar topBar;
    /**
     * Not bound by ButterKnife, so initView looks it up by id itself.
     */
    CheckBox protocolCheckbox;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView() {
        super.initView();
        protocolCheckbox = (CheckBox) findViewById(R.id.checkbox_protocol);
        protocolCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the box into agreementChecked as 1 or 0; regist reads only this flag,
                // never the checkbox.
                if (protocolCheckbox.isChecked()){
                    agreementChecked = 1;
                } else {
                    agreementChecked = 0;
                }

            }

        });
    }

    @Override
    @OnClick({R.id.regist_tv, R.id.send_tv,R.id.tv_agreement,R.id.tv_private})
    public void onClick(View view) {
        // The base class handles the click first, then the id picks the action; the two document
        // links open in WebActivity with a title and url.
        super.onClick(view);
        if (view.getId()==R.id.regist_tv){
            regist();
        } else if (view.getId()==R.id.send_tv){
            send();
        } else if (view.getId()==R.id.tv_agreement){
            Bundle bundle = new Bundle();
            bundle.putString("title","用户服务协议");
            bundle.putString("url", "http://www.webapp.example/api.php/Bbedu/agree_html");
            readyGo(WebActivity.class,bundle);
        } else if (view.getId()==R.id.tv_private){
            Bundle bundle = new Bundle();
            bundle.putString("title","隐私政策");
            bundle.putString("url", "http://www.webapp.example/api.php/Bbedu/privacy_clause_html");
            readyGo(WebActivity.class,bundle);
        }
    }

    private void send(){
        String phone = phoneET.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showShortToast("手机号不能为空");
        } else {
            Map<String,String> params = new HashMap<>();
            params.put("mobile",phone);
            // The 11 tags this request so handleMessage can recognise its reply by arg2.
            UserRequest.getInstance(getApplicationContext()).send(params,mHandler,11);
            showLoading();
        }
    }
    /**
     * Checks run in the order phone, password, code, agreement, and only the first failure is
     * shown as a toast; the referrer field is not checked and may be sent empty.
     */
    private void regist(){
        String phone = phoneET.getText().toString();
        String password = pwdET.getText().toString();
        String code = codeET.getText().toString();

        if (TextUtils.isEmpty(phone)){
            showShortToast("手机号不能为空");
        } else if (TextUtils.isEmpty(password)){
            showShortToast("密码不能为空");
        } else if (TextUtils.isEmpty(code)){
            showShortToast("验证码不能为空");
        }  else if (agreementChecked==0) {
            showShortToast("请同意用户协议和隐私政策");
        } else {
            Map<String,String> map = new HashMap<>();
            // Both password fields carry the same JMD5Kit digest, since the screen has no separate
            // confirmation input.
            map.put("password", JMD5Kit.MD5(password));
            map.put("password_c",JMD5Kit.MD5(password));
            map.put("mobile",phone);
            map.put("verify_code",code);
            map.put("login_from","2");
            map.put("ref_mobile",recommendET.getText().toString());
            UserRequest.getInstance(getApplicationContext()).regist(map,mHandler);
            showLoading();
        }
    }
    /**
     * 0 until the box is ticked, so regist refuses to submit by default.
     */
    int agreementChecked = 0; // 默认没在同意



    @Override
    public boolean handleMessage(Message msg) {
        dismissLoading();
        // Any message whose arg2 is not 11 is handled as the registration reply.
        if (msg.arg2==11){
            ResponseBean responseBean = commonDataParse(msg);
            showShortToast(responseBean.msg);
        } else {
            UserBean userBean = commenDataParse(msg,UserBean.class);
            // On a null result the screen stays open; otherwise the user is saved, the login mid
            // and secret are stored in DataManageUtil, and the activity closes.
            if (userBean!=null){
                AppPreferences.instance(getApplicationContext()).putObject(userBean);
                DataManageUtil.setMid(userBean.getLogin_mid());
                DataManageUtil.setSecret(userBean.getLogin_secret());
                finish();
            }

        }
        // The base handler runs for every message, after the cases above.
        return super.handleMessage(msg);
    }
}
