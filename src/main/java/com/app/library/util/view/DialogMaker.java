package com.app.library.util.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 通用提示框与等待框
 */
public class DialogMaker {

    public interface DialogCallBack {
        /** 点击了第position个按钮 */
        void onButtonClicked(Dialog dialog, int position, Object tag);

        /** 对话框被取消 */
        void onCancelDialog(Dialog dialog, Object tag);
    }

    private static final int[] BUTTON_IDS = {DialogInterface.BUTTON_POSITIVE,
            DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};

    /**
     * 显示提示框，最多三个按钮（依次为确定、否定、中性位置），点击回调按钮序号
     */
    public static Dialog showCommonAlertDialog(Activity activity, String title, String message, String[] buttons,
                                               final DialogCallBack callBack, boolean cancelable,
                                               final boolean isDismissAfterClickBtn, final Object tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        int count = buttons == null ? 0 : Math.min(buttons.length, BUTTON_IDS.length);
        for (int i = 0; i < count; i++) {
            if (BUTTON_IDS[i] == DialogInterface.BUTTON_POSITIVE) {
                builder.setPositiveButton(buttons[i], null);
            } else if (BUTTON_IDS[i] == DialogInterface.BUTTON_NEGATIVE) {
                builder.setNegativeButton(buttons[i], null);
            } else {
                builder.setNeutralButton(buttons[i], null);
            }
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (callBack != null) {
                    callBack.onCancelDialog(dialog, tag);
                }
            }
        });
        dialog.show();
        // 按钮监听在show之后设置，点击后是否关闭由isDismissAfterClickBtn决定
        for (int i = 0; i < count; i++) {
            final int position = i;
            dialog.getButton(BUTTON_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDismissAfterClickBtn) {
                        dialog.dismiss();
                    }
                    if (callBack != null) {
                        callBack.onButtonClicked(dialog, position, tag);
                    }
                }
            });
        }
        return dialog;
    }

    /**
     * 显示等待框并返回
     */
    public static Dialog showCommenWaitDialog(Context context, String title, String message, boolean cancelable, Object tag) {
        ProgressDialog dialog = new ProgressDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
