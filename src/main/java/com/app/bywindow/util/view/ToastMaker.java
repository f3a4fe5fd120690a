/*
 * Shows short text toasts, either directly or, from any thread, by posting to an activity's UI
 * thread.
 */
package com.app.bywindow.util.view;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastMaker {

    public static void showCustomTranslucentToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * 可在任意线程调用，在 UI 线程显示
     */
    public static void showToastInUiThread(final Activity activity, final String msg) {
        // runOnUiThread runs the toast at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCustomTranslucentToast(activity, msg, Toast.LENGTH_SHORT);
            }
        });
    }
}
