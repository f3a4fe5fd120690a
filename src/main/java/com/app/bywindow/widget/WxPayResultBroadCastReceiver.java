/*
 * Reacts to a broadcast by showing a payment success toast and refreshing the MainActivity. The
 * Activity passed to the constructor must be a MainActivity, or the cast in onReceive throws.
 */
package com.app.bywindow.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.bywindow.ui.MainActivity;
import com.app.bywindow.util.view.ToastMaker;

public class WxPayResultBroadCastReceiver extends BroadcastReceiver {
    Activity mContext;

    public WxPayResultBroadCastReceiver(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastMaker.showToastInUiThread(mContext,"微信支付成功");
        MainActivity mainActivity = (MainActivity) mContext;
        mainActivity.refreshAfterPay();
    }
}
