/*
 * Builds and shows two kinds of platform dialogs: an AlertDialog whose button clicks and cancel
 * events report back through DialogCallBack with the caller's tag, and a ProgressDialog wait box.
 * The alert maps the framework's button constants to zero-based positions in the buttons array, so
 * a caller can index that array with the reported position. Both methods show the dialog before
 * returning it, so the caller keeps it only to dismiss it later.
 */
package com.app.library.util.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用提示框与等待框
 */
public class DialogMaker {

    /**
     * Callers implement this to learn which button was pressed or that the alert was cancelled;
     * tag is passed through unchanged so one callback can tell several dialogs apart.
     */
    public interface DialogCallBack {
        /** 点击了第position个按钮 */
        void onButtonClicked(Dialog dialog, int position, Object tag);

        /** 对话框被取消 */
        void onCancelDialog(Dialog dialog, Object tag);
    }

    /**
     * 显示提示框，最多三个按钮（依次为确定、否定、中性位置），点击后关闭并回调按钮序号
     * （调用方都传isDismissAfterClickBtn为true）
     */
    public static Dialog showCommonAlertDialog(Activity activity, String title, String message, String[] buttons,
                                               final DialogCallBack callBack, boolean cancelable,
                                               boolean isDismissAfterClickBtn, final Object tag) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // BUTTON_POSITIVE(-1)、BUTTON_NEGATIVE(-2)、BUTTON_NEUTRAL(-3)依次为0、1、2
                callBack.onButtonClicked((Dialog) dialog, -1 - which, tag);
            }
        };
        // setCancelable(false) blocks cancel by back key and outside touch, so onCancelDialog then
        // fires only on an explicit cancel call.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callBack.onCancelDialog((Dialog) dialog, tag);
                    }
                });
        // Only as many buttons as the array has entries are added, at most three; an empty array
        // shows none, and a null array throws.
        if (buttons.length > 0) builder.setPositiveButton(buttons[0], click);
        if (buttons.length > 1) builder.setNegativeButton(buttons[1], click);
        if (buttons.length > 2) builder.setNeutralButton(buttons[2], click);
        // show creates and displays the dialog in one step and returns it.
        return builder.show();
    }

    /**
     * 显示等待框并返回
     */
    public static Dialog showCommenWaitDialog(Context context, String title, String message, boolean cancelable, Object tag) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touching outside never cancels the wait box, even when cancelable is true; only the back
        // key can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
