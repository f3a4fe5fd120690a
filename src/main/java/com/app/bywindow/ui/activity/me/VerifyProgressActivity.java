/*
 * Shows the stored user's store verification details and status, and lets the user move on to ID
 * card verification. initData fills the inputs and image from DataManageUtil's user info and picks
 * the status display from the audit code; onClick acts only on the submit button.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bywindow.R;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.util.DataManageUtil;
import com.bumptech.glide.Glide;

public class VerifyProgressActivity extends BaibuActivity implements View.OnClickListener {
    @Bind(R.id.name_et)
    EditText nameET;
    @Bind(R.id.phone_et)
    EditText phoneET;
    @Bind(R.id.store_name_et)
    EditText storeNameET;
    @Bind(R.id.address_et)
    EditText addressET;
    @Bind(R.id.upload_iv)
    ImageView uploadIV;
    @Bind(R.id.verify_status)
    ImageView verifyStatus;
    @Bind(R.id.submit_tv)
    TextView submitTV;
    @Bind(R.id.shenhe_tip)
    TextView shenheResult;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_verify_progress;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        UserBean userBean = DataManageUtil.getUserInfo();
        // With no stored user, every field keeps its layout default.
        if (userBean != null) {
            nameET.setText(userBean.getMember_name());
            phoneET.setText(userBean.getMobile());
            // The three address parts are joined with no separator.
            addressET.setText(userBean.getProvince_name() + userBean.getCity_name() + userBean.getAddress());
            storeNameET.setText(userBean.getStore_name());
            // The placeholder drawable shows in the upload image until the store image loads.
            Glide.with(this).load(userBean.getStore_image()).
                    placeholder(R.drawable.placeholder).
                    into(uploadIV);

            //认证状态（2 审核中 3 已认证）
            if ("3".equals(userBean.getMember_audit())) {
                shenheResult.setText("已认证");
                verifyStatus.setImageResource(R.drawable.shenhe_success);
            } else if ("2".equals(userBean.getMember_audit())) {
                shenheResult.setText("资料审核中...");
                submitTV.setVisibility(View.GONE);
            } else if ("1".equals(userBean.getMember_audit())){
            }
        }
    }


    @Override
    @OnClick({R.id.submit_tv, R.id.area_et, R.id.upload_iv})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Opens ID card verification and closes this screen; clicks on the area input and
            // upload image only reach super.onClick.
            case R.id.submit_tv:
                readyGo(IDCardVerifyActivity.class);
                finish();
                break;
            default:
                break;
        }
    }
}
