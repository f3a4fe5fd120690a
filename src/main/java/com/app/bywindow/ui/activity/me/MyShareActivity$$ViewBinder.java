/*
 * Finds the view with id comments_recycle in the source and stores it in the activity's
 * recyclerView field. unbind sets that field back to null.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.app.bywindow.R;

public class MyShareActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.me.MyShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.comments_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.comments_recycle, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
