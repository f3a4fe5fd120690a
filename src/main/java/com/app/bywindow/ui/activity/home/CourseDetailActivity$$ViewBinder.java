/*
 * Binds the course detail screen's views. It finds the required tab strip and view pager and
 * assigns them to tabLayout and mViewPager. It also attaches a debounced click listener to the
 * back button that forwards each click to the activity's onClick. Unbind clears only the two
 * fields, and the back button keeps its listener.
 */
package com.app.bywindow.ui.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.bywindow.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CourseDetailActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.home.CourseDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.magic_indicator, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.top_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The debouncing base listener drops rapid repeat taps before they reach onClick.
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
