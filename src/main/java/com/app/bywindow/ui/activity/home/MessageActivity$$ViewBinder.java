/*
 * Binds the message screen's list and left title view to mRecycleView and tvTitle. It gives the
 * title view a debounced click listener that calls the activity's onClick, which the activity uses
 * to close the screen. Unbind nulls both fields but leaves the listener attached.
 */
package com.app.bywindow.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.bywindow.R;

public class MessageActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.home.MessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_msg, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rv_msg, "field 'mRecycleView'");
    // One lookup serves both the field binding and the click binding, so the view is required for
    // both.
    view = finder.findRequiredView(source, R.id.left_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.left_title, "field 'tvTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mRecycleView = null;
    target.tvTitle = null;
  }
}
