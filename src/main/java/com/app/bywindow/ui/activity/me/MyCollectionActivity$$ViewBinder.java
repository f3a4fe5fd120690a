/*
 * Puts the comments_recycle RecyclerView into MyCollectionActivity's recyclerView field, failing
 * if it is missing. Unbind sets the field back to null.
 */
package com.app.bywindow.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.app.bywindow.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comments_recycle, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.comments_recycle, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
