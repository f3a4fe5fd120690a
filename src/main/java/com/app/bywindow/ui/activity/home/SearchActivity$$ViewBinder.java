/*
 * Connects SearchActivity's view fields and click handling to its layout. bind looks up each view
 * by resource id in the source and casts it into the matching field. It also attaches debounced
 * click listeners that forward to target.onClick. unbind nulls the fields again. Every lookup is
 * required, so a layout missing any of these ids makes binding fail.
 */
package com.app.bywindow.ui.activity.home;

import android.view.View;

import com.app.bywindow.R;

public class SearchActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.home.SearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    // The tv_search view is both a field and a click source, so the same view reference gets the
    // listener right after it is stored.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_none, "field 'ivNone'");
    target.ivNone = finder.castView(view, R.id.iv_none, "field 'ivNone'");
    view = finder.findRequiredView(source, R.id.lineay1, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.lineay1, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.relative2, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative2, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // left_title is looked up only to attach its click listener; no field holds it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.left_title, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the seven fields that bind set, so the activity no longer holds the views; the
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mFlowLayout = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.ivNone = null;
    target.linearLayout = null;
    target.relativeLayout = null;
    target.ivSearch = null;
  }
}
