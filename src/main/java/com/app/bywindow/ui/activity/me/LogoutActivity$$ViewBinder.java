/*
 * Puts the view with id old_pwd into LogoutActivity's oldPwdET, failing if it is missing, and sets
 * the field back to null on unbind.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.app.bywindow.R;

public class LogoutActivity$$ViewBinder<T extends LogoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwdET'");
    target.oldPwdET = finder.castView(view, R.id.old_pwd, "field 'oldPwdET'");
  }

  @Override public void unbind(T target) {
    target.oldPwdET = null;
  }
}
