/*
 * Signs a user in with phone number and password, but only once the agreement box is ticked, then
 * stores the session and leaves the screen. initView links the checkbox to agreementChecked.
 * login() checks the input and sends the request through UserRequest with mHandler. handleMessage
 * receives the parsed UserBean. The login_out extra clears old login data on entry, and an action
 * extra of 1 sends back and close to MainActivity.
 */
package com.app.bywindow.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.MainActivity;
import com.app.bywindow.ui.WebActivity;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.util.AppPreferences;
import com.app.bywindow.util.DataManageUtil;
import com.app.library.ui.ActivityManager;
import com.app.library.util.DeviceId;
import com.app.library.util.JMD5Kit;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaibuActivity {

  /**
   * These fields are package-private because LoginActivity$$ViewBinder assigns them directly.
   */
  @Bind(R.id.phone_et)
  EditText phoneET;

  @Bind(R.id.pwd_et)
  EditText pwdET;

  CheckBox protocolCheckbox;


  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_login;
  }

  @Override
  protected void initView() {
    super.initView();
    protocolCheckbox=(CheckBox)findViewById(R.id.checkbox_protocol);
    protocolCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(protocolCheckbox.isChecked()){
          agreementChecked=1;
        }else{
          agreementChecked=0;
        }
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();

    // On a forced logout, stored login data is wiped and ActivityManager is asked to finish all
    // activities except LoginActivity.
    if (getIntent().getBooleanExtra("login_out", false)) {
      DataManageUtil.clearLoginInfo();
      ActivityManager.getInstance().finishAllWithoutSpecialActivity(LoginActivity.class);
    }

  }

  /**
   * Holds 1 while the agreement box is checked and 0 otherwise. Starting at 0 makes login() refuse
   * until the user ticks the box.
   */
  int agreementChecked = 0;

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.left_title:
        // Only a screen opened with action 1, as LogoutActivity does, starts MainActivity before
        // closing.
        if (1 == getIntent().getIntExtra("action", 0)) {
          readyGo( MainActivity.class);
        }
        finish();
        break;
      case R.id.login_tv:
        login();
        break;
      case R.id.tv_agreement:
        Bundle bd = new Bundle();
        bd.putString("title", "用户服务协议");
        bd.putString("url", "http://www.app.example/api.php/Bbedu/agree_html");
        readyGo(WebActivity.class, bd);
        break;

      case R.id.tv_private:
        bd = new Bundle();
        bd.putString("title", "隐私政策");
        bd.putString("url", "http://www.app.example/api.php/Bbedu/privacy_clause_html");
        readyGo(WebActivity.class, bd);
        break;

      case R.id.forget_tv:
        startActivity(new Intent(this, ForgetActivity.class));
        break;
      case R.id.regist_tv:
        startActivity(new Intent(this, RegistActivity.class));
        break;
    }
  }


  private void login() {
    String phone = phoneET.getText().toString();
    String password = pwdET.getText().toString();
    // Empty fields are checked before the agreement flag, so an empty form gets the empty-field
    // toast even when the box is unchecked.
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
      showShortToast("手机号或密码不能为空");
    } else if(agreementChecked==0){
      showShortToast("请同意用户协议和隐私政策");
    }else {
      Map<String, String> map = new HashMap<>();
      // Only the MD5 hash of the password is put in the request, next to the phone number,
      // login_from and the device id as channel_id.
      map.put("password", JMD5Kit.MD5(password));
      map.put("mobile", phone);
      map.put("login_from", "2");
      String deviceId = DeviceId.deviceId();
      map.put("channel_id",deviceId);
      UserRequest.getInstance(getApplicationContext()).login(map, mHandler);
      // The reply comes back asynchronously through mHandler to handleMessage.
      showLoading();
    }
  }

  @Override
  public boolean handleMessage(Message msg) {
    // If commenDataParse returns null, nothing is stored and the screen stays open. Either way the
    // message still goes to super.
    UserBean userBean = commenDataParse(msg, UserBean.class);
    if (userBean != null) {
      AppPreferences.instance(getApplicationContext()).putObject(userBean);
      DataManageUtil.setMid(userBean.getLogin_mid());
      DataManageUtil.setMid(userBean.getLogin_mid());
      DataManageUtil.setSecret(userBean.getLogin_secret());
      // initData finished the other activities for this case, so MainActivity has to be started
      // again.
      if (getIntent().getBooleanExtra("login_out", false)) {
        readyGo(MainActivity.class);
      }
      finish();
    }
    return super.handleMessage(msg);
  }

  @Override
  public void onBackPressed() {
    if (1 == getIntent().getIntExtra("action", 0)|| getIntent().getBooleanExtra("login_out", false)) {
      // Reusing the incoming intent carries its extras, login_out included, to MainActivity, with
      // action forced to 1.
      Intent intent = getIntent();
      intent.putExtra("action", 1);
      intent.setClass(this, MainActivity.class);
      startActivity(intent);
    }
    finish();
  }
}
