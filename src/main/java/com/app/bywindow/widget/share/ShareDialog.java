/*
 * Builds a share dialog without a title whose three buttons forward clicks to listeners registered
 * on the Builder. The Builder collects the title, the message and one listener per slot. create
 * then inflates the layout, fills in the texts and wires each button to the slot with the same
 * index.
 */
package com.app.bywindow.widget.share;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.bywindow.R;

/**
 * 分享对话框：微信好友、朋友圈、QQ；which 依次为 0、1、2
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * Slots 0, 1 and 2 match the order of the button ids in create. The clicked button's slot
         * is read only at click time, so a setter called after create still takes effect.
         */
        private MyDialogInterface.OnClickListener[] listeners = new MyDialogInterface.OnClickListener[3];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setwechatButton(MyDialogInterface.OnClickListener listener) {
            listeners[0] = listener;
            return this;
        }

        public Builder setpyquanButton(MyDialogInterface.OnClickListener listener) {
            listeners[1] = listener;
            return this;
        }

        public Builder setqqButton(MyDialogInterface.OnClickListener listener) {
            listeners[2] = listener;
            return this;
        }

        public ShareDialog create() {
            final ShareDialog dialog = new ShareDialog(context);
            // The window feature has to be requested before setContentView below, or the platform
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_share, null, false);
            ((TextView) layout.findViewById(R.id.share_title)).setText(title);
            ((TextView) layout.findViewById(R.id.share_message)).setText(message);
            // This order must stay aligned with the listener slots, because the loop index serves
            // as both the slot and the which value.
            int[] ids = {R.id.share_wechat, R.id.share_pyquan, R.id.share_qq};
            for (int i = 0; i < ids.length; i++) {
                // Each click handler captures a final copy of the loop index.
                final int which = i;
                layout.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is passed so a listener can dismiss it. The click itself does
                        // not dismiss it.
                        listeners[which].onClick(dialog, which);
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
