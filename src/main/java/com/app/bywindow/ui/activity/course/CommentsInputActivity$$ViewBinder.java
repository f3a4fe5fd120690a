/*
 * Looks up the required comment input view in the given source, casts it into the target's
 * commentET field, and clears that field on unbind so the activity stops holding the view.
 */
package com.app.bywindow.ui.activity.course;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.app.bywindow.R;

public class CommentsInputActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.course.CommentsInputActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_et, "field 'commentET'");
    target.commentET = finder.castView(view, R.id.comment_et, "field 'commentET'");
  }

  @Override
  public void unbind(T target) {
    target.commentET = null;
  }
}
