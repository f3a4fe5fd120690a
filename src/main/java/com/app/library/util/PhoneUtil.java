/*
 * Static phone helpers: one reports whether the SIM is ready, the other builds a dialer or browser
 * intent. openSystemActivity picks the intent by the int constants in SystemOpentype and starts an
 * activity only when an intent was built.
 */
package com.app.library.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

/**
 * 对手机进行一些判断操作
 */
public class PhoneUtil {

    /**
     * 判断sim卡是否可用
     *
     * @param context 上下文
     * @return true, sim卡已就绪
     */
    public static boolean isSimOk(Context context) {
        boolean isSimOk = false;
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any SIM state other than SIM_STATE_READY, such as absent or locked, yields false.
        switch (mTelephonyManager.getSimState()) {
            case TelephonyManager.SIM_STATE_READY:
                isSimOk = true;
                break;
            default:
                break;
        }
        return isSimOk;
    }

    /**
     * 打开系统活动
     *
     * @param context        上下文
     * @param SystemOpenType 类型
     * @param value          需要跳转的路由
     */
    public static void openSystemActivity(Context context, int SystemOpenType, String... value) {
        Intent intent = null;
        switch (SystemOpenType) {
            case SystemOpentype.tel:
                // The dialer intent is built only when CALL_PHONE is granted; otherwise nothing
                // opens. ACTION_DIAL shows the number and does not place the call.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent(Intent.ACTION_DIAL);
                    // Only the first vararg is used; with none, the dialer opens empty.
                    if (value != null && value.length > 0) {
                        String telNumber = value[0];
                        intent.setData(Uri.parse("tel:" + telNumber));
                    }
                }
                break;
            case SystemOpentype.website:
                intent = new Intent(Intent.ACTION_VIEW);
                // Without a value the ACTION_VIEW intent has no data.
                if (value != null && value.length > 0) {
                    String url = value[0];
                    intent.setData(Uri.parse(url));
                }
                break;
            // An unknown type leaves intent null, so nothing is started.
            default:
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Values to pass as SystemOpenType to openSystemActivity.
     */
    public class SystemOpentype {
        /**
         * 拨打电话
         */
        public static final int tel = 0x0;
        /**
         * 跳转网页
         */
        public static final int website = 0x1;
    }
}
