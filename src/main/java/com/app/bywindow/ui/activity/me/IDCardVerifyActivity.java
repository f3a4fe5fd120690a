/*
 * Collects a name, area, address and store name plus one photo, and submits them with the photo
 * through UploadUtil. initData prefills the fields from cached user info. Tapping the area opens
 * ProvinceActivity for a result. Tapping the image opens a slide-up dialog whose camera and album
 * buttons first request permissions and then launch a picker. onActivityResult keeps the chosen
 * file in path and a downscaled copy in bitmap, and upload sends that bitmap with login
 * credentials. When the upload finishes, member info is fetched again after a delay, and
 * handleMessage writes the new fields into the saved user profile before closing the screen.
 */
package com.app.bywindow.ui.activity.me;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.app.bywindow.R;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.util.AppPreferences;
import com.app.bywindow.util.DataManageUtil;
import com.app.bywindow.util.UploadUtil;
import com.app.library.util.BitmapUtil;
import com.app.library.util.DisplayUtil;
import com.app.library.util.JFileKit;
import com.app.library.util.LogUtil;
import com.app.library.util.UriUtil;
import com.app.library.util.view.DialogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份认证
 */
public class IDCardVerifyActivity extends BaibuActivity implements View.OnClickListener, UploadUtil.OnUploadProcessListener {

    @Bind(R.id.name_et)
    EditText nameET;

    @Bind(R.id.area_et)
    TextView areaET;

    @Bind(R.id.address_et)
    EditText addressET;

    @Bind(R.id.store_name_et)
    EditText storeNameET;

    @Bind(R.id.upload_iv)
    ImageView uploadIV;

    @Bind(R.id.submit_tv)
    TextView submitTV;

    /**
     * Set by headChangeDialog and dismissed by the exit button and by onActivityResult for camera
     * or album results; it stays null until the image is first tapped.
     */
    private Dialog dialog;
    /**
     * Request codes for the camera and album pickers; 11 is used separately for the area picker,
     * so all three stay distinct in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 21;
    private static final int PHOTO_REQUEST = 22;
    /**
     * Absolute path of the chosen image; while it is empty, upload returns without sending
     * anything.
     */
    private String path = "";

    /**
     * File target for the camera shot, set before the camera launches so onActivityResult still
     * has a location when the result carries no data.
     */
    private Uri cameraUri;
    private Bitmap bitmap = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_idcard_verify;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        UserBean bean = DataManageUtil.getUserInfo();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getMember_name())) {
                nameET.setText(bean.getMember_name());
            }

            if (!TextUtils.isEmpty(bean.getProvince_name())) {
                // Shown as province and city joined by a comma, the same format onActivityResult
                // writes after a pick; it is set only when a province name exists.
                areaET.setText(bean.getProvince_name() + "," + bean.getCity_name());
            }

            if (!TextUtils.isEmpty(bean.getStore_name())) {
                storeNameET.setText(bean.getStore_name());
            }
            addressET.setText(bean.getAddress());

        }

    }

    /**
     * One method serves both the bound views and the three dialog buttons, because
     * headChangeDialog sets this activity as their listener.
     */
    @OnClick({R.id.submit_tv, R.id.area_et, R.id.upload_iv})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submit_tv:
                upload();
                break;
            case R.id.area_et:
                readyGoForResult(ProvinceActivity.class, 11);
                break;
            case R.id.upload_iv:
                headChangeDialog();
                break;
            case R.id.bt_set_head_popmenu_photograph:
                //选择拍照
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(IDCardVerifyActivity.this, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // A .jpg file path built from the app name string becomes cameraUri and is
                        // passed as EXTRA_OUTPUT, so the camera writes the full image there.
                        cameraUri = Uri.fromFile(JFileKit.productFilePath(getResources().getString(R.string.app_name), ".jpg"));
                        intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        startActivityForResult(intent_photo, CAMERA_REQUEST);
                    }

                    @Override
                    public void onDenied(String permission) {
                        showShortToast(getResources().getString(R.string.permission_denied));
                    }
                });
                break;
            case R.id.bt_set_head_popmenu_electPhoto:
                //选择相册
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(IDCardVerifyActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent_album = new Intent(Intent.ACTION_GET_CONTENT);
                        // ACTION_GET_CONTENT with an image MIME type lets the user pick any image,
                        // and the reply comes back under PHOTO_REQUEST.
                        intent_album.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent_album, PHOTO_REQUEST);
                    }

                    @Override
                    public void onDenied(String permission) {
                        showShortToast(getResources().getString(R.string.permission_denied));
                    }
                });
                break;
            case R.id.bt_set_head_popmenu_exit:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 选择头像的弹框
     */
    private void headChangeDialog() {
        // Each call builds a new dialog and replaces the field, so later dismissals always target
        // the most recent one.
        dialog = DialogUtil.upSlideDialog(this, R.layout.dialog_set_head_popmenu);
        Button bt_exit = (Button) dialog.findViewById(R.id.bt_set_head_popmenu_exit);
        Button bt_photograph = (Button) dialog.findViewById(R.id.bt_set_head_popmenu_photograph);
        Button bt_electPhoto = (Button) dialog.findViewById(R.id.bt_set_head_popmenu_electPhoto);
        bt_exit.setOnClickListener(this);
        bt_photograph.setOnClickListener(this);
        bt_electPhoto.setOnClickListener(this);
    }

    private void upload() {
        if (isNetworkOk()) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            showLoading(false);
            Map<String, String> map = new HashMap<>();
            // The form values go as text fields next to the bitmap, which is sent under the
            // store_image name; area is the displayed province,city text.
            map.put("login_from", "2");
            map.put("login_mid", DataManageUtil.getMid());
            map.put("login_secret", DataManageUtil.getSecret());
            map.put("member_name", nameET.getText().toString());
            map.put("area", areaET.getText().toString());
            map.put("address", addressET.getText().toString());
            map.put("store_name", storeNameET.getText().toString());

            // Registering this activity first lets onUploadDone run when UploadUtil reports
            // completion.
            UploadUtil.getInstance().setOnUploadProcessListener(this);
            UploadUtil.getInstance().uploadFile(bitmap, "store_image", "https://www.shop.example/api.php/Bbedu/member_audit", map);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Code 11 is the area picker, and its province and city extras are joined with a
            // comma, so province P and city C show as P,C.
            if (requestCode == 11) {
                if (null != data) {
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    areaET.setText(province + "," + city);
                }
            }else
            {
                // Any other successful result came from the photo dialog, so the dialog is
                // dismissed before the image is handled.
                dialog.dismiss();
                if (requestCode == CAMERA_REQUEST) { //拍摄
                    // When the result carries a URI, it replaces the one chosen before launch;
                    // otherwise the pre-set file URI is used.
                    if (null != data && null != data.getData()) {
                        cameraUri = data.getData();
                    }
                    //得到拍照的图片的路径
                    path = UriUtil.getImageAbsolutePath(IDCardVerifyActivity.this, cameraUri);
                    LogUtil.e("打印处理后拍照返回的path", path);
                    // The preview bitmap is scaled for a 120 by 68 dp box converted to pixels for
                    // this screen, and this same bitmap is what upload sends.
                    bitmap = BitmapUtil.getSmallBitmap(path, DisplayUtil.dip2px(this, 120), DisplayUtil.dip2px(this, 68));
                    uploadIV.setImageBitmap(bitmap);
                } else if (requestCode == PHOTO_REQUEST) { //相册选择
                    Uri uri = data.getData();
                    path = UriUtil.imgUriToPath(IDCardVerifyActivity.this, uri);
                    LogUtil.e("TAG", "已选择图片的路径=" + path);
                    bitmap = BitmapUtil.getSmallBitmap(path, DisplayUtil.dip2px(this, 120), DisplayUtil.dip2px(this, 68));
                    uploadIV.setImageBitmap(bitmap);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // The response code and message are ignored; after 800 ms on the main thread the member
        // info is requested, and its reply reaches handleMessage.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                UserRequest.getInstance(getApplicationContext()).memberInfo(mHandler);
            }
        }, 800);
    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void initUpload(int fileSize) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null){
            switch (msg.arg2) {
                case 5:
                    // For a case 5 reply with status 2, the returned JSON fields overwrite the
                    // cached UserBean and it is saved again through AppPreferences. A
                    // JSONException on any missing key is only logged, so setters that already ran
                    // stay applied but nothing is saved.
                    ResponseBean bean = (ResponseBean) msg.obj;


                    if (bean.status == 2) {
                        if (!TextUtils.isEmpty(bean.info)) {
                            try {
                                JSONObject json = new JSONObject(bean.info);

                                UserBean userBean = DataManageUtil.getUserInfo();
                                userBean.setMember_level(json.getString("member_level"));
                                userBean.setPoint(json.getString("point"));
                                userBean.setArea_name(json.getString("area_name"));
                                userBean.setArea(json.getString("area"));
                                userBean.setMember_audit(json.getString("member_audit"));

                                userBean.setProvince_name(json.getString("province_name"));
                                userBean.setCity_name(json.getString("city_name"));
                                userBean.setAddress(json.getString("address"));

                                AppPreferences.instance(getApplicationContext()).putObject(userBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The success toast and finish run for every case 5 reply, whatever its
                    // status.
                    showShortToast("认证提交成功");
                    finish();
            }
        }
        return super.handleMessage(msg);
    }
}
