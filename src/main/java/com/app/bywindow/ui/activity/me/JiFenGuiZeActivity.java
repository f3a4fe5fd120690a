/*
 * Shows a fixed page from its layout and adds no data loading or behaviour beyond the base
 * activity.
 */
package com.app.bywindow.ui.activity.me;

import com.app.bywindow.R;
import com.app.bywindow.ui.activity.BaibuActivity;

/**
 * 积分规则
 */
public class JiFenGuiZeActivity extends BaibuActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_jifen_guize;
    }
}
