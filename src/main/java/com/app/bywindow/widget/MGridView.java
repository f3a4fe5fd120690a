/*
 * Measures the grid at the full height of all its rows instead of a scrolling window, so it can
 * sit inside another scrolling container.
 */
package com.app.bywindow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在滚动列表中的 GridView：高度取全部行
 */
public class MGridView extends GridView {

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's 30-bit size field can hold.
        // With AT_MOST, the grid may report the height of every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
