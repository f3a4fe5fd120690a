/*
 * Binds the left_title text view and the rv_pingjia RecyclerView into the activity's fields, and
 * sends clicks on the title to the activity's onClick. unbind nulls both fields.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.bywindow.R;

public class MyPingJiaActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.me.MyPingJiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.left_title, "field 'tvTitle'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_pingjia, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rv_pingjia, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mRecycleView = null;
  }
}
