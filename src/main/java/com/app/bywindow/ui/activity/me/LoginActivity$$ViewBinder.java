/*
 * Puts the views with ids phone_et and pwd_et into LoginActivity's phoneET and pwdET fields, and
 * fails with the field name if either view is missing.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.app.bywindow.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.phone_et, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'pwdET'");
    target.pwdET = finder.castView(view, R.id.pwd_et, "field 'pwdET'");
  }

  /**
   * Clearing both fields stops the activity from keeping its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.phoneET = null;
    target.pwdET = null;
  }
}
