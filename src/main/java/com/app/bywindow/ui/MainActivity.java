/*
 * Hosts the app's five bottom tabs as fragments stacked in R.id.content: home is added at start,
 * the others are created and added the first time their tab is chosen. Switching hides the
 * fragment held in currentFragment and shows the new one, then changeTabview marks the matching
 * icon and label. When data is online it clears the stored version note, asks for member info if
 * logged in and checks for a newer build; the answers come back through handleMessage, told apart
 * by msg.arg2. A broadcast receiver lives from initView to onDestroy, and a payment result with
 * request code 11 refreshes the tabs already built.
 */
package com.app.bywindow.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.bean.VersionInfoBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.ui.fragment.calculate.CalculateFragment;
import com.app.bywindow.ui.fragment.course.CourseFragment;
import com.app.bywindow.ui.fragment.home.HomeFragment;
import com.app.bywindow.ui.fragment.live.LiveFragment;
import com.app.bywindow.ui.fragment.me.MeFragment;
import com.app.bywindow.util.AppPreferences;
import com.app.bywindow.util.DataManageUtil;
import com.app.bywindow.widget.WxPayResultBroadCastReceiver;
import com.app.library.network.NetUtils;
import com.app.library.util.view.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：主界面
 */
public class MainActivity extends BaibuActivity implements HomeFragment.OnFragmentCallback {

    public static final String ACTION_CHANGE_PASSWORD = "action_change_password";

    private ImageView homeIV, courseIV, liveIV, caculateIV, meIV;
    private TextView homeTV, courseTV, liveTV, caculateTV, meTV;
    private HomeFragment homeFragment;
    private CalculateFragment caculateFragment;
    private CourseFragment courseFragment;
    private LiveFragment liveFragment;
    private Fragment meFragment;
    /**
     * The fragment now shown; changeFragment hides it and compares against it, so it has to be set
     * before any switch, which initTab does.
     */
    private Fragment currentFragment;

    private Dialog versionDialog;
    Dialog liveDialog;
    WxPayResultBroadCastReceiver wxPayReceiver;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent whose action extra is 1 brings the home tab forward; any other value leaves
        // the current tab as it is.
        if (1 == intent.getIntExtra("action", 0)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            changeFragment(transaction, homeFragment, 0);
        }
    }

    @Override
    protected void initView() {
        homeTV = findViewByIdJ(R.id.home_tv);
        courseTV = findViewByIdJ(R.id.course_tv);
        liveTV = findViewByIdJ(R.id.live_tv);
        caculateTV = findViewByIdJ(R.id.caculate_tv);
        meTV = findViewByIdJ(R.id.me_tv);

        homeIV = findViewByIdJ(R.id.home_iv);
        courseIV = findViewByIdJ(R.id.course_iv);
        liveIV = findViewByIdJ(R.id.live_iv);
        caculateIV = findViewByIdJ(R.id.caculate_iv);
        meIV = findViewByIdJ(R.id.me_iv);
        initTab();

        // Listens for the wx.msg.send action; the registration is undone in onDestroy.
        wxPayReceiver = new WxPayResultBroadCastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("wx.msg.send");
        registerReceiver(wxPayReceiver, filter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void dataOnline() {
        super.dataOnline();
        // The stored version note is cleared before the check; handleMessage sets it again only
        // when the server reports a newer build.
        DataManageUtil.clearVersionContent();
        if (DataManageUtil.isLogin()) {
            // Member info is asked for only when logged in; both answers reach handleMessage
            // through mHandler.
            UserRequest.getInstance(getApplicationContext()).memberInfo(mHandler);
        }

        UserRequest.getInstance(getApplicationContext()).versionCheckRequest(mHandler);
    }


    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        super.onNetworkConnected(type);
    }

    @Override
    protected void onNetworkDisConnected() {
        super.onNetworkDisConnected();
    }

    /**
     * 初始化footer
     */
    private void initTab() {
        // Home is the only fragment made up front; it becomes currentFragment and its tab starts
        // selected, which later hide/show switches depend on.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            homeTV.setSelected(true);
            homeIV.setSelected(true);
            getSupportFragmentManager().beginTransaction().add(R.id.content, homeFragment).commit();
            currentFragment = homeFragment;
        }

    }

    private void initVersionDialog(final VersionInfoBean versionInfoBean) {
        View versionView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_version, null, false);

        TextView contentTV = versionView.findViewById(R.id.version_tip);
        TextView versionTitle = versionView.findViewById(R.id.version_title);

        // With an empty description the layout's default title and text stay in place.
        if (!TextUtils.isEmpty(versionInfoBean.getDemo())) {
            contentTV.setText(versionInfoBean.getDemo());
            versionTitle.setText("版本升级(V" + versionInfoBean.getVersion_no()+")");
        }

        versionView.findViewById(R.id.btn_noSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionDialog != null) {
                    versionDialog.dismiss();
                }
            }
        });

        versionView.findViewById(R.id.btn_yesSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionDialog != null) versionDialog.dismiss();
                gotoDownload(versionInfoBean.getDown_url());
            }
        });

        versionDialog = DialogUtil.dialog(MainActivity.this, versionView);
        versionDialog.show();
    }

    private void initZhiboDialog() {
        // The dialog is built once and kept; later calls dismiss the existing one and show it
        // again.
        if (liveDialog == null) {
            View liveView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_live, null, false);
            liveDialog = DialogUtil.dialog(MainActivity.this, liveView);
            liveDialog.show();
        } else {
            liveDialog.dismiss();
            liveDialog.show();
        }
    }

    private void gotoDownload(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // This transaction carries the hide/show switch; a fragment seen for the first time is
        // added in its own transaction committed just before, so the add is queued ahead of the
        // show.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.home_layout:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.content, homeFragment).commit();
                }
                changeFragment(transaction, homeFragment, 0);
                break;
            case R.id.course_layout:
                // Course, calculate and me open only when gotoLogin() returns true; otherwise
                // neither fragment nor tab highlight changes.
                if (gotoLogin()) {
                    if (courseFragment == null) {
                        courseFragment = new CourseFragment();
                        getSupportFragmentManager().beginTransaction().add(R.id.content, courseFragment).commit();
                    }
                    changeFragment(transaction, courseFragment, 1);
                }
                break;
            case R.id.live_layout:
                if (liveFragment == null) {
                    liveFragment = new LiveFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.content, liveFragment).commit();
                }
                changeFragment(transaction, liveFragment, 2);
                break;
            case R.id.caculate_layout:
                if (gotoLogin()) {
                    if (caculateFragment == null) {
                        caculateFragment = new CalculateFragment();
                        getSupportFragmentManager().beginTransaction().add(R.id.content, caculateFragment).commit();
                    }
                    changeFragment(transaction, caculateFragment, 3);
                }
                break;
            case R.id.me_layout:
                if (gotoLogin()) {
                    if (meFragment == null) {
                        meFragment = MeFragment.newInstance();
                        getSupportFragmentManager().beginTransaction().add(R.id.content, meFragment).commit();
                    }
                    changeFragment(transaction, meFragment, 4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换页面
     *
     * @param transaction 执行切换的动作
     */
    private void changeFragment(FragmentTransaction transaction, Fragment fragment, int type) {
        // Choosing the tab already shown does nothing, including leaving the highlight alone.
        if (currentFragment != fragment) {
            transaction.hide(currentFragment).show(fragment).commit();
            currentFragment = fragment;

            // type is the tab index: 0 home, 1 course, 2 live, 3 calculate, 4 me, as changeTabview
            // expects.
            changeTabview(type);
        }
    }

    /**
     * 切换tab
     */
    private void changeTabview(int index) {
        // All ten views are cleared first so only one icon and label pair ends up selected; an
        // index outside 0 to 4 leaves none selected.
        homeTV.setSelected(false);
        liveTV.setSelected(false);
        courseTV.setSelected(false);
        caculateTV.setSelected(false);
        meTV.setSelected(false);

        homeIV.setSelected(false);
        courseIV.setSelected(false);
        liveIV.setSelected(false);
        caculateIV.setSelected(false);
        meIV.setSelected(false);
        switch (index) {
            case 0:
                homeIV.setSelected(true);
                homeTV.setSelected(true);
                break;
            case 1:
                courseTV.setSelected(true);
                courseIV.setSelected(true);
                break;
            case 2:
                liveIV.setSelected(true);
                liveTV.setSelected(true);
                break;
            case 3:
                caculateTV.setSelected(true);
                caculateIV.setSelected(true);
                break;
            case 4:
                meTV.setSelected(true);
                meIV.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(int index) {
        // Callback from HomeFragment that jumps to the course tab and picks a page inside it,
        // creating the course fragment if needed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (courseFragment == null) {
            courseFragment = new CourseFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content, courseFragment).commit();
        }
        // index is passed unchanged first, then remapped below: 1 to 0, 2 to 3, 3 to 2, 4 to 1.
        // For index 2 the course fragment is told 2 and then 3, so 3 is the last call; other
        // values keep only the first call.
        courseFragment.selecteChoosedFragment(index);
        changeFragment(transaction, courseFragment, 1);

        switch (index) {
            case 1:
                courseFragment.selecteChoosedFragment(0);
                break;
            case 2:
                courseFragment.selecteChoosedFragment(3);
                break;
            case 3:
                courseFragment.selecteChoosedFragment(2);
                break;
            case 4:
                courseFragment.selecteChoosedFragment(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On the live tab onKeyDown first offers the key to the web page; a back it leaves ends here.
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The null checks cover the live tab before its fragment or web component exist; because
        // of the short-circuit, super.onKeyDown runs only when handleKeyEvent returns false.
        if (currentFragment == liveFragment && liveFragment != null && liveFragment.mAgentWeb != null) {
            result = liveFragment.mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ResponseBean responseBean = commonDataParse(msg);
        // Only answers with status 2 and a non-empty info are acted on; super.handleMessage still
        // runs for every message.
        if (responseBean != null && responseBean.status == 2 && !TextUtils.isEmpty(responseBean.info)) {
            switch (msg.arg2) {
                case 2:
                    final VersionInfoBean versionInfoBean = commenDataParse(msg, VersionInfoBean.class);
                    try {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        int versionCode = packageInfo.versionCode;
                        // The server's version_id is compared as an integer with the installed
                        // versionCode: 15 against 14 stores version_no and shows the upgrade
                        // dialog, while 14 against 14 clears the stored note.
                        int versionId = Integer.valueOf(versionInfoBean.getVersion_id());
                        if (versionId > versionCode) {
                            // 版本不一致
                            DataManageUtil.setVersionContent(versionInfoBean.getVersion_no());
                            initVersionDialog(versionInfoBean);
                        }else {
                            DataManageUtil.clearVersionContent();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        // Member-info answer: its fields update the cached user in place, which is
                        // then written back through AppPreferences; with no cached user nothing is
                        // saved.
                        JSONObject jsonObject = new JSONObject(responseBean.info);

                        UserBean userBean = DataManageUtil.getUserInfo();
                        if (userBean != null) {
                            // member_level and point must be present, or JSONException skips the
                            // save. Address fields are copied only when area_name exists, and then
                            // the other five keys are required too.
                            userBean.setMember_level(jsonObject.getString("member_level"));
                            userBean.setPoint(jsonObject.getString("point"));
                            if(jsonObject.has("area_name")){
                                userBean.setArea_name(jsonObject.getString("area_name"));
                                userBean.setArea(jsonObject.getString("area"));
                                userBean.setProvince_name(jsonObject.getString("province_name"));
                                userBean.setCity_name(jsonObject.getString("city_name"));
                                userBean.setAddress(jsonObject.getString("address"));
                                userBean.setMember_audit(jsonObject.getString("member_audit"));
                            }
                            AppPreferences.instance(getApplicationContext()).putObject(userBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11 returning RESULT_OK refreshes the tabs; the base handling runs for
        // every result.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            refreshAfterPay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        unregisterReceiver(wxPayReceiver);
    }

    /**
     * Refreshes only the fragments already created; each null check skips a tab that has never
     * been opened.
     */
    public void refreshAfterPay() {
        if (homeFragment != null) {
            homeFragment.refreshData();
        }

        if (courseFragment != null) {
            courseFragment.refreshAfterPay();
        }

        if (caculateFragment != null) {
            caculateFragment.payCallback();
        }
    }
}
