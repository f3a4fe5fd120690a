/*
 * Shows the cached member's profile (avatar, nickname, points, level) in a fragment that the host
 * can show and hide, and routes the menu rows to other screens. The text comes from the UserBean
 * held by DataManageUtil. onResume and onHiddenChanged also request fresh member info, and replies
 * come back through mHandler into handleMessage, which updates the cache and the text. Tapping the
 * avatar opens a dialog whose buttons also call onClick. A photo taken or picked returns in
 * onActivityResult, which shrinks it, shows it and uploads it; onUploadDone then reloads the
 * avatar. A version check compares the server's version id with the installed versionCode and may
 * offer a download.
 */
package com.app.bywindow.ui.fragment.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.app.bywindow.R;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.bean.VersionInfoBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.WebActivity;
import com.app.bywindow.ui.activity.me.AccountSetActivity;
import com.app.bywindow.ui.activity.me.FeedBackActivity;
import com.app.bywindow.ui.activity.me.GradeActivity;
import com.app.bywindow.ui.activity.me.IDCardVerifyActivity;
import com.app.bywindow.ui.activity.me.LoginActivity;
import com.app.bywindow.ui.activity.me.MyCollectionActivity;
import com.app.bywindow.ui.activity.me.MyCommentsActivity;
import com.app.bywindow.ui.activity.me.MyDianzanActivity;
import com.app.bywindow.ui.activity.me.MyShareActivity;
import com.app.bywindow.ui.activity.me.MyStudyActivity;
import com.app.bywindow.ui.activity.me.PayRecordActivity;
import com.app.bywindow.ui.activity.me.VerifyProgressActivity;
import com.app.bywindow.ui.fragment.BaibuFragment;
import com.app.bywindow.util.AppPreferences;
import com.app.bywindow.util.DataManageUtil;
import com.app.bywindow.util.UploadUtil;
import com.app.bywindow.widget.CircleImageView;
import com.app.library.application.BaseApplication;
import com.app.library.util.BitmapUtil;
import com.app.library.util.DisplayUtil;
import com.app.library.util.JFileKit;
import com.app.library.util.LogUtil;
import com.app.library.util.UriUtil;
import com.app.library.util.view.DialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class MeFragment extends BaibuFragment implements UploadUtil.OnUploadProcessListener {

    @Bind(R.id.touxiang_iv)
    CircleImageView touxiangIV;
    @Bind(R.id.version_tip)
    TextView versionTip;
    @Bind(R.id.nickname_tv)
    TextView nickNameTV;
    @Bind(R.id.jifen_tv)
    TextView jifenTV;
    @Bind(R.id.grade_tv)
    TextView gradeTV;

    /**
     * Rebuilt on every avatar tap. onClick and onActivityResult both dismiss it, so those paths
     * expect an avatar tap to have happened first.
     */
    private Dialog headDialog;
    /**
     * Replaced each time a newer version is reported; the dialog's buttons check it for null
     * before dismissing.
     */
    private Dialog versionDialog;

    /**
     * Request codes that tell camera capture apart from gallery pick in onActivityResult, so the
     * two values must differ.
     */
    private static final int CAMERA_REQUEST = 21;
    private static final int PHOTO_REQUEST = 22;
    /**
     * Local file path of the last captured or picked image; upload() does nothing while it is
     * empty.
     */
    private String path = "";
    /**
     * Downscaled image that is both shown in touxiangIV and sent by upload().
     */
    private Bitmap bitmap = null;
    /**
     * File URI handed to the camera as EXTRA_OUTPUT. It is kept in a field because the result
     * intent may carry no data, and then this URI is the only way to find the photo.
     */
    private Uri cameraUri;//摄像头

    public MeFragment() {

    }

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
    }

    @Override
    protected void initData() {
        super.initData();

        UserBean userBean = DataManageUtil.getUserInfo();
        if (userBean != null) {
            nickNameTV.setText(userBean.getMember_name());
            // The prefixes read "points:" and "level:". Every place that refreshes these two views
            // builds the same strings.
            jifenTV.setText("积分：" + userBean.getPoint());
            gradeTV.setText("等级：" + userBean.getMember_level());
        }
    }

    @Override
    public void onResume() {
        // Shows the cached profile at once and at the same time asks for fresh member info; the
        // reply is handled later in handleMessage, which overwrites points and level.
        super.onResume();
        UserBean userBean = DataManageUtil.getUserInfo();
        if (userBean != null) {
            UserRequest.getInstance(getActivity().getApplicationContext()).memberInfo(mHandler);
            ImageLoader.getInstance().displayImage(userBean.getHead_image(), touxiangIV, BaseApplication.options(R.drawable.touxiang, R.drawable.touxiang, R.drawable.touxiang));
            nickNameTV.setText(userBean.getMember_name());
            jifenTV.setText("积分：" + userBean.getPoint());
            gradeTV.setText("等级：" + userBean.getMember_level());

            // versionTip reads "can upgrade to the latest X version" only when a version string
            // has been stored; otherwise it keeps its current text.
            if (!TextUtils.isEmpty(DataManageUtil.getVersionContent()))
                versionTip.setText("可升级最新" + DataManageUtil.getVersionContent() + "版本");
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when the host hides or shows this fragment. The member-info request goes out on
        // both hide and show whenever a user is cached. Views are refreshed only on show, and on
        // show with no cached user the login screen opens instead.
        super.onHiddenChanged(hidden);
        UserBean userBean = DataManageUtil.getUserInfo();

        if (userBean != null) {
            UserRequest.getInstance(getActivity().getApplicationContext()).memberInfo(mHandler);
        }

        if (!hidden) {
            if (userBean != null) {
                ImageLoader.getInstance().displayImage(userBean.getHead_image(), touxiangIV, BaseApplication.options(R.drawable.touxiang, R.drawable.touxiang, R.drawable.touxiang));
                nickNameTV.setText(userBean.getMember_name());
                jifenTV.setText("积分：" + userBean.getPoint());
                gradeTV.setText("等级：" + userBean.getMember_level());

                if (!TextUtils.isEmpty(DataManageUtil.getVersionContent()))
                    versionTip.setText("可升级最新" + DataManageUtil.getVersionContent() + "版本");
            } else {
                readyGo(LoginActivity.class);
            }
        }
    }

    @Override
    @OnClick({R.id.touxiang_iv, R.id.idcard_verify_layout, R.id.layout_grade, R.id.layout_feedback, R.id.tv_sign_in,
            R.id.layout_comment, R.id.layout_myshare, R.id.layout_mystudy, R.id.layout_collection, R.id.layout_dianzan,
            R.id.account_set_layout, R.id.layout_grade_rule, R.id.layout_problems, R.id.tv_update_grade,
            R.id.version_check, R.id.layout_agreement, R.id.layout_security})
    public void onClick(View v) {
        // One handler serves both the seventeen bound views and the avatar dialog's three buttons,
        // which headChangeDialog registers with this fragment. The base class sees every click
        // first, and ids without a case fall through with no effect.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_set_head_popmenu_photograph://拍照按钮
                // Requests CAMERA only if it is not already granted. On grant, a new .jpg file is
                // obtained from JFileKit using the app name, and the camera is told to write
                // there. The URI is kept in cameraUri for onActivityResult.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraUri = Uri.fromFile(JFileKit.productFilePath(getResources().getString(R.string.app_name), ".jpg"));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        startActivityForResult(intent, CAMERA_REQUEST);
                    }

                    @Override
                    public void onDenied(String permission) {
                        showShortToast(getResources().getString(R.string.permission_denied));
                    }
                });
                break;
            case R.id.bt_set_head_popmenu_electPhoto: //从相册选择
                PermissionsManager.getInstance().
                        requestPermissionsIfNecessaryForResult(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                new PermissionsResultAction() {
                                    @Override
                                    public void onGranted() {
                                        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        pickIntent.setDataAndType(
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        startActivityForResult(pickIntent, PHOTO_REQUEST);
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        showShortToast(getResources().getString(R.string.permission_denied));
                                    }
                                });
                break;
            case R.id.bt_set_head_popmenu_exit: //取消按钮
                // headDialog is set by the time this button can be tapped, because the button
                // lives inside that dialog.
                headDialog.dismiss();
                break;
            case R.id.touxiang_iv://头像
                headChangeDialog();
                break;
            case R.id.layout_grade:
                readyGo(GradeActivity.class);
                break;
            case R.id.tv_sign_in://打卡
                daySign();
                break;
            case R.id.tv_update_grade://升级
                readyGo(GradeActivity.class);
                break;
            case R.id.layout_mystudy://我的课程
                readyGo(MyStudyActivity.class);
                break;
            case R.id.layout_collection://我的收藏
                readyGo(MyCollectionActivity.class);
                break;
            case R.id.layout_myshare://我的分享
                readyGo(MyShareActivity.class);
                break;
            case R.id.layout_dianzan://我的点赞
                readyGo(MyDianzanActivity.class);
                break;
            case R.id.idcard_verify_layout://实名认证
                // A member_audit value of "1" opens the verification form. Any other value,
                // including null, opens the progress screen. With no cached user the tap does
                // nothing.
                UserBean userBean = DataManageUtil.getUserInfo();
                if (null != userBean) {
                    if ("1".equals(userBean.getMember_audit())) {
                        readyGo(IDCardVerifyActivity.class);
                    } else {
                        readyGo(VerifyProgressActivity.class);
                    }
                }
                break;
            case R.id.layout_grade_rule:
                readyGo(PayRecordActivity.class);
                break;
            case R.id.layout_comment://我的评论
                readyGo(MyCommentsActivity.class);
                break;
            case R.id.layout_problems://疑难解答
                // The FAQ, agreement and privacy rows share one Bundle variable and each opens
                // WebActivity with a title and a page address.
                Bundle bundle = new Bundle();
                bundle.putString("title", "疑难解答");
                bundle.putString("url", "http://www.host.example/api.php/Bbedu/faqs_html");
                readyGo(WebActivity.class, bundle);
                break;
            case R.id.layout_feedback://意见反馈
                readyGo(FeedBackActivity.class);
                break;
            case R.id.layout_agreement://用户服务协议
                bundle = new Bundle();
                bundle.putString("title", "用户服务协议");
                bundle.putString("url", "http://www.host.example/api.php/Bbedu/agree_html");
                readyGo(WebActivity.class, bundle);
                break;
            case R.id.layout_security://隐私政策
                bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "http://www.host.example/api.php/Bbedu/privacy_clause_html");
                readyGo(WebActivity.class, bundle);
                break;
            case R.id.account_set_layout://账号设置
                readyGo(AccountSetActivity.class);
                break;
            case R.id.version_check://版本检测
                // Only sends the request and shows loading; the comparison with the installed
                // version happens when the reply reaches handleMessage.
                UserRequest.getInstance(getActivity().getApplicationContext()).versionCheckRequest(mHandler);
                showLoading();
                break;
            case R.id.iv_background:
                headDialog.dismiss();
                break;
            case R.id.tv_jiangli:
                readyGo(PayRecordActivity.class);
                headDialog.dismiss();
                break;
        }
    }

    /**
     * 版本升级对话框
     */
    private void initVersionDialog(final VersionInfoBean versionInfoBean) {
        // The dialog view is inflated without a parent. Title and body are filled only when the
        // release notes from getDemo are non-empty; otherwise the layout defaults show.
        View versionView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_version, null, false);

        TextView contentTV = (TextView) versionView.findViewById(R.id.version_tip);
        TextView versionTitle = (TextView) versionView.findViewById(R.id.version_title);

        if (!TextUtils.isEmpty(versionInfoBean.getDemo())) {
            contentTV.setText(versionInfoBean.getDemo());
            // For example, a version_no of 2.1 gives the title 版本升级(V2.1), meaning "version
            // upgrade (V2.1)".
            versionTitle.setText("版本升级(V" + versionInfoBean.getVersion_no() + ")");
        }

        versionView.findViewById(R.id.btn_noSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionDialog != null)
                    versionDialog.dismiss();
            }
        });

        versionView.findViewById(R.id.btn_yesSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (versionDialog != null)
                    versionDialog.dismiss();

                // Dismisses first, then hands the download address to gotoDownload.
                gotoDownload(versionInfoBean.getDown_url());
            }
        });

        // Kept in versionDialog so the two buttons above can dismiss this instance.
        versionDialog = DialogUtil.dialog(getActivity(), versionView);
        versionDialog.show();
    }

    /**
     * 响应头像点击事件弹出框
     */
    private void headChangeDialog() {
        // A new slide-up dialog is built on every tap and replaces the previous reference. Its
        // three buttons report back to onClick, so their ids must stay among the cases there.
        headDialog = DialogUtil.upSlideDialog(getActivity(), R.layout.dialog_set_head_popmenu);

        Button bt_exit = (Button) headDialog.findViewById(R.id.bt_set_head_popmenu_exit);//退出
        Button bt_photograph = (Button) headDialog.findViewById(R.id.bt_set_head_popmenu_photograph);//拍照
        Button bt_electPhoto = (Button) headDialog.findViewById(R.id.bt_set_head_popmenu_electPhoto);//调用相册
        bt_exit.setOnClickListener(this);
        bt_photograph.setOnClickListener(this);
        bt_electPhoto.setOnClickListener(this);
    }

    private void daySign() {
        // Sends the daily sign-in request and shows loading; the result comes back through
        // mHandler to handleMessage.
        UserRequest.getInstance(getActivity().getApplicationContext()).daySignRequest(mHandler);
        showLoading();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean handleMessage(Message msg) {
        // Dispatches replies by msg.arg2, then always passes the message on to the base class.
        // Case 1 handles a points update, case 2 a version reply, and case 5 a full member-info
        // refresh. Other arg2 values are left to the base class.
        if (msg != null) {
            ResponseBean responseBean;
            switch (msg.arg2) {

                case 1:
                    if (msg.obj != null) {
                        try {
                            responseBean = (ResponseBean) msg.obj;
                            // Status 2 is the success value throughout this method; only then is
                            // info parsed as JSON.
                            if (responseBean.status == 2) {
                                JSONObject jsonObject = new JSONObject(responseBean.info);

                                // The cached point total changes only when the reply contains
                                // point. The server message toast below shows for every status.
                                if (jsonObject.has("point")) {
                                    UserBean userBean = DataManageUtil.getUserInfo();
                                    if (null != userBean) {
                                        userBean.setPoint(jsonObject.getString("point"));
                                        DataManageUtil.setUserInfo(userBean);

                                        jifenTV.setText("积分：" + userBean.getPoint());
                                        gradeTV.setText("等级：" + userBean.getMember_level());
                                    }
                                }
                            }
                            showShortToast(responseBean.msg);
                            // After success, full member info is requested again so that level and
                            // the other fields catch up with the new points.
                            if (responseBean.status == 2)
                                UserRequest.getInstance(getActivity().getApplicationContext()).memberInfo(mHandler);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    // Integer.valueOf(version_id) is compared with the installed versionCode. For
                    // example, server 12 against installed 11 opens the upgrade dialog, while 11
                    // or lower shows 已经是最新版本了 ("already the latest version"). A non-numeric id
                    // throws NumberFormatException, which this catch does not handle.
                    VersionInfoBean versionInfoBean = commenDataParse(msg, VersionInfoBean.class);
                    try {
                        // Looks up this app's own package. NameNotFoundException is checked but
                        // only printed.
                        PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                        int versionCode = packageInfo.versionCode;
                        if (Integer.valueOf(versionInfoBean.getVersion_id()) > versionCode) {
                            initVersionDialog(versionInfoBean);
                        } else {
                            showShortToast("已经是最新版本了");
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    // Acts only on status 2 with non-empty info. Each of the nine keys must be
                    // present, because getString throws JSONException on a missing key, which
                    // skips the remaining setters and the cache write.
                    responseBean = (ResponseBean) msg.obj;
                    if (responseBean.status == 2 && !TextUtils.isEmpty(responseBean.info)) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBean.info);
                            UserBean userBean = DataManageUtil.getUserInfo();
                            userBean.setMember_level(jsonObject.getString("member_level"));
                            userBean.setPoint(jsonObject.getString("point"));
                            userBean.setArea_name(jsonObject.getString("area_name"));
                            userBean.setArea(jsonObject.getString("area"));
                            userBean.setProvince_name(jsonObject.getString("province_name"));
                            userBean.setCity_name(jsonObject.getString("city_name"));
                            userBean.setAddress(jsonObject.getString("address"));
                            userBean.setMember_audit(jsonObject.getString("member_audit"));
                            userBean.setHead_image(jsonObject.getString("head_image"));

                            // Saved through AppPreferences instead of DataManageUtil.setUserInfo
                            // as in case 1. Only points and level are redrawn here, so the
                            // nickname and avatar views keep their current content.
                            AppPreferences.instance(getActivity().getApplicationContext()).putObject(userBean);
                            jifenTV.setText("积分：" + userBean.getPoint());
                            gradeTV.setText("等级：" + userBean.getMember_level());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
        // Reached for every message, including those handled above.
        return super.handleMessage(msg);
    }

    private void gotoDownload(String url) {
        // ACTION_VIEW on the parsed URL lets the system choose an app to open it; if no app can
        // handle it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();

        //设置Intent Action属性
        intent.setAction(Intent.ACTION_VIEW);

        //设置Intent Data属性
        intent.setData(Uri.parse(url));

        //启动Activity
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancelled or failed results go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            headDialog.dismiss();
            if (requestCode == CAMERA_REQUEST) {
                // If the result carries a URI it replaces cameraUri; otherwise the file URI set
                // before launching the camera is used to locate the photo.
                if (data != null && data.getData() != null) {
                    cameraUri = data.getData(); // 获得图片的uri
                }

                path = UriUtil.getImageAbsolutePath(getActivity(), cameraUri);
                LogUtil.e("打印处理后拍照返回的path", path);

                // Downscales using pixel sizes that DisplayUtil.dip2px derives from 120 and 68,
                // then shows the preview and starts the upload.
                bitmap = BitmapUtil.getSmallBitmap(path, DisplayUtil.dip2px(getActivity().getApplicationContext(), 120), DisplayUtil.dip2px(getActivity().getApplicationContext(), 68));
                touxiangIV.setImageBitmap(bitmap);
                upload();
            } else if (requestCode == PHOTO_REQUEST) {
                // The gallery result resolves its path with imgUriToPath instead of
                // getImageAbsolutePath, then follows the same downscale, preview and upload steps.
                Uri photoUri = data.getData();
                path = UriUtil.imgUriToPath(getActivity(), photoUri);
                LogUtil.e("TAG", "已选择图片的路径=" + path);

                bitmap = BitmapUtil.getSmallBitmap(path, DisplayUtil.dip2px(getActivity().getApplicationContext(), 120), DisplayUtil.dip2px(getActivity().getApplicationContext(), 68));
                touxiangIV.setImageBitmap(bitmap);
                upload();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void upload() {
        // Does nothing when the network check fails or no path was resolved. The form fields carry
        // login_from "2" together with the cached mid and secret, and the bitmap is sent as the
        // head_image part.
        if (this.isNetworkOk() && !TextUtils.isEmpty(path)) {
            showLoading(false);

            Map<String, String> map = new HashMap<>();
            map.put("login_from", "2");
            map.put("login_mid", DataManageUtil.getMid());
            map.put("login_secret", DataManageUtil.getSecret());
            // The listener is set on the shared upload instance before uploadFile so that the
            // upload callbacks reach this fragment.
            UploadUtil.getInstance().setOnUploadProcessListener(MeFragment.this);
            UploadUtil.getInstance().uploadFile(bitmap, "head_image", "https://www.host.example/api.php/Bbedu/head_image", map);
        }
    }

    @Override
    public void onUploadDone(int responseCode, final String message) {
        // The callback's thread is not fixed here, so the UI work is posted to the main looper and
        // runs 800 ms later. responseCode is not checked, so the server message is toasted in
        // every case. The avatar is then reloaded from the cached UserBean's head_image URL.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                dismissLoading();
                showShortToast(message);

                UserBean userBean = DataManageUtil.getUserInfo();
                ImageLoader.getInstance().displayImage(userBean.getHead_image(), touxiangIV, BaseApplication.options(R.drawable.touxiang, R.drawable.touxiang, R.drawable.touxiang));
            }
        }, 800);
    }

    @Override
    public void initUpload(int fileSize) {
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }
}
