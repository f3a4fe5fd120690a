/*
 * Puts the left_title view into tvTitle and the rv_collect RecyclerView into mRecycleView, failing
 * if either is missing. It also routes title clicks to the activity's onClick. Unbind sets both
 * fields back to null.
 */
package com.app.bywindow.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.bywindow.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.left_title, "field 'tvTitle'");
    // A debouncing listener sends the click to target.onClick, which finishes MyCollectActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_collect, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rv_collect, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mRecycleView = null;
  }
}
