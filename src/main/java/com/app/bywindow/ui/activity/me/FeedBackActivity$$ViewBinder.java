/*
 * Binds FeedBackActivity's input box and list view from the layout by id when the activity is set
 * up, and sets both fields back to null on unbind so the activity no longer holds those views.
 * Each lookup fails with a message naming the field if the layout lacks that id.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.app.bywindow.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_content, "field 'feedContentET'");
    target.feedContentET = finder.castView(view, R.id.ed_content, "field 'feedContentET'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.feedContentET = null;
    target.listView = null;
  }
}
