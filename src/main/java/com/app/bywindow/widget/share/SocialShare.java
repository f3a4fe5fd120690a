/*
 * Shows a share chooser and sends a title, description and link to a WeChat chat, the WeChat
 * timeline or QQ. Callers go through the lazily created singleton. shareToPlatform must run first,
 * because it stores the context, lesson id and handler that the share methods and the QQ callback
 * read. A completed QQ share reports the lesson id to the server through CourseRequest, using the
 * stored handler. Each WeChat share builds a video message with the launcher icon as its
 * thumbnail.
 */
package com.app.bywindow.widget.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.app.bywindow.R;
import com.app.bywindow.request.CourseRequest;
import com.app.bywindow.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SocialShare{
    /**
     * Created on the first getInstance call and then reused, so its fields carry over from one
     * share to the next.
     */
    private static SocialShare socialShare;
    private final String WX_APP_ID = "YOUR_WX_APP_ID";
    private final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private IWXAPI api;
    /**
     * These fields are overwritten on every shareToPlatform call. A QQ callback that arrives after
     * a newer call reports the newer lesson id and uses the newer handler.
     */
    private Context context;
    private BaseUiListener qqsharelistener;
    private String lessonId;
    private Handler mHandler;

    public SocialShare() {

    }

    public static SocialShare getInstance(){
        if(socialShare == null){
            socialShare = new SocialShare();
        }
        return socialShare;
    }

    public void shareToPlatform(Context context, final String title, final String desc,final String url,final String share_img,String lessonId,Handler mHandler){
        this.context = context;
        this.lessonId = lessonId;
        this.mHandler = mHandler;
        // Copies the lesson id into WXEntryActivity's static field, where that class can read it.
        WXEntryActivity.lessonId = lessonId;
        ShareDialog.Builder builder = new ShareDialog.Builder(context);
        builder.setMessage("分享到");
        builder.setTitle("提示");
        // Each button closes the chooser before starting its share.
        builder.setwechatButton(new MyDialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                share2wechat(title,desc,url);
            }
        });
        builder.setpyquanButton(new MyDialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                share2pyquan(title,desc,url);
            }
        });
        builder.setqqButton(new MyDialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only the QQ path uses share_img. The WeChat paths always use the launcher icon
                // as the thumbnail.
                share2qq(title, desc, url, share_img);
            }
        });
        builder.create().show();
    }

    /**
     * Creates and registers a new IWXAPI on each call. The only difference from share2pyquan is
     * the scene, a chat session here versus the timeline there.
     */
    public void share2wechat(String title, String desc, String share_url) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = share_url;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = video;
        msg.title = title;
        msg.description = desc;

        // bmpToByteArray is asked to recycle, so the decoded bitmap is unusable after this line.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "video" followed by the current millisecond count, so two shares
        // in different milliseconds get different ids.
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public void share2pyquan(String title, String desc, String share_url) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = share_url;

        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = desc;

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public void share2qq(String title,String intro,String share_url,String share_img){
        // The stored context must be an Activity, because shareToQQ below receives it cast to
        // Activity.
        Tencent mTencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("summary", intro);// 摘要
        params.putString("targetUrl", share_url);// 内容地址
        params.putString("imageUrl", share_img);// 网络图片地址
        params.putString("appName", "示例应用");// 应用名称
        // The listener is kept in a field, so the latest QQ share's listener remains referenced
        // after the call returns.
        qqsharelistener = new BaseUiListener();
        mTencent.shareToQQ((Activity) context, params, qqsharelistener);
    }



    /**
     * An inner class, so its callbacks read the outer instance's context, lessonId and mHandler as
     * they are when the callback fires.
     */
    public class BaseUiListener implements IUiListener {

        @Override
        public void onCancel() {
            System.out.println("取消");
            Toast.makeText(context, "分享取消",
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object response) {
            System.out.println("qq分享成功" + response);
            Toast.makeText(context, "分享成功",
                    Toast.LENGTH_SHORT).show();
            Map<String, String> params = new HashMap<String, String>();
            params.put("lesson_id", lessonId);
            CourseRequest.getInstance(context.getApplicationContext()).shareSucceedRequest(params, mHandler);
        }

        @Override
        public void onError(UiError error) {
            System.out.println("分享错误" + error);
        }

    }

    //bitmap to byte
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // PNG is lossless, so the quality value of 100 has no effect. Compression runs before the
        // optional recycle because recycling frees the pixels.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close. Closing a ByteArrayOutputStream has no effect on
        // the data.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond count. Any other type gets the count appended,
        // for example "video" plus the count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
