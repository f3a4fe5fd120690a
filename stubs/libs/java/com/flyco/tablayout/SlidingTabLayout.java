// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout): a scrollable row of
// TextView tabs, one per ViewPager page titled by the adapter's page title; it follows the pager
// and a tap selects that page.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = 0xFF41ADFC, NORMAL_COLOR = Color.DKGRAY;
    private final LinearLayout tabsContainer;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> {
                if (vp.getCurrentItem() == position) {
                    // Calls the listener with no null check, so a tap before
                    // setOnTabSelectListener throws here; the library skips the call when no
                    // listener is set.
                    listener.onTabReselect(position);
                } else {
                    vp.setCurrentItem(position);
                    listener.onTabSelect(position);
                }
            });
            // Every tab gets an equal share of the width here, where the library sizes tabs to
            // their text unless equal spacing is turned on.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs(vp.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs(int current) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (current < tabsContainer.getChildCount())
            smoothScrollTo(tabsContainer.getChildAt(current).getLeft(), 0);
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
