/*
 * Creates borderless dialogs for custom content: newDialog removes the title and makes the window
 * background transparent, then dialog sizes the window to a share of screen width and returns it
 * unshown, while upSlideDialog docks it to the bottom at full width and shows it.
 */
package com.app.library.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义视图的对话框
 */
public class DialogUtil {

    /**
     * 居中对话框，宽度为屏幕宽度的80%，未显示
     */
    public static Dialog dialog(Context context, View view) {
        return dialog(context, view, 0.8f);
    }

    /**
     * 居中对话框，宽度为屏幕宽度乘widthShare，未显示
     */
    public static Dialog dialog(Context context, View view, float widthShare) {
        Dialog dialog = newDialog(context);
        // newDialog has already requested its window feature; the framework requires that before
        // setContentView.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width comes from display pixels; e.g. 1080 px times 0.8 gives 864 px, and the cast
        // truncates any fraction.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthShare);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Writing the attributes back is what applies the new size to the window.
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 底部弹出的对话框，宽度铺满，已显示
     */
    public static Dialog upSlideDialog(Context context, @LayoutRes int layoutRes) {
        Dialog dialog = newDialog(context);
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }

    private static Dialog newDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // Must run before any setContentView, which both callers keep by calling newDialog first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets the content view's own shape and corners show instead of
        // the default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
