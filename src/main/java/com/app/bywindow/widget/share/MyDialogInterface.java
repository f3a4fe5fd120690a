/*
 * Declares the click callback that ShareDialog stores for each share button, receiving the dialog
 * and the button index.
 */
package com.app.bywindow.widget.share;

import android.content.DialogInterface;

/**
 * 分享对话框的按钮回调
 */
public interface MyDialogInterface {

    interface OnClickListener {
        void onClick(DialogInterface dialog, int which);
    }
}
