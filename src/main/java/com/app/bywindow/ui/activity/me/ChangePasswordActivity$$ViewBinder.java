/*
 * Binds ChangePasswordActivity's three password inputs to old_pwd, new_pwd and confirm_pwd, in
 * that order. Each lookup fails binding if its view is missing. unbind nulls all three, so the
 * activity stops holding the views. Only fields are bound; no listeners are attached.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;

import com.app.bywindow.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.me.ChangePasswordActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwdET'");
    target.oldPwdET = finder.castView(view, R.id.old_pwd, "field 'oldPwdET'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwdET'");
    target.newPwdET = finder.castView(view, R.id.new_pwd, "field 'newPwdET'");
    view = finder.findRequiredView(source, R.id.confirm_pwd, "field 'confirmPwdET'");
    target.confirmPwdET = finder.castView(view, R.id.confirm_pwd, "field 'confirmPwdET'");
  }

  @Override public void unbind(T target) {
    target.oldPwdET = null;
    target.newPwdET = null;
    target.confirmPwdET = null;
  }
}
