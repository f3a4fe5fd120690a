/*
 * Reads the active network from the system connectivity service to tell whether a connection is up
 * and whether it is WiFi.
 */
package com.app.library.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtils {

    public enum NetType {
        WIFI, MOBILE
    }

    private static NetworkInfo activeNetwork(Context context) {
        // This returns null when there is no active network, which both callers check.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 已连接网络的类型
     */
    public static NetType getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Anything other than WiFi reports MOBILE, including no network at all, so the result is
        // meaningful only after isNetworkConnected returns true.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }
}
