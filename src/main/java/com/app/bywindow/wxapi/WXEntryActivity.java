/*
 * Receives the WeChat SDK's request and response callbacks, reports a successful share of the
 * stored lesson to the server, and closes itself in every case. handleIntent dispatches to onReq
 * or onResp, and an intent it cannot handle finishes the activity at once.
 */
package com.app.bywindow.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.app.bywindow.request.CourseRequest;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信回调：分享成功时像 QQ 分享一样上报课程（lessonId 由 SocialShare 设置），然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Because the field is static, a success response reports whatever value was assigned last.
     */
    public static String lessonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK reports the share. Any other result code just closes the activity.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
            Map<String, String> params = new HashMap<String, String>();
            params.put("lesson_id", lessonId);
            CourseRequest.getInstance(getApplicationContext()).shareSucceedRequest(params, new Handler());
        }
        finish();
    }
}
