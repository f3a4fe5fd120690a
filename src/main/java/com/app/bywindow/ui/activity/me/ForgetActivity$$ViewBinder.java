/*
 * Finds the confirm-password, phone and code inputs of ForgetActivity by id and stores them in its
 * fields, and unbind sets all three back to null. Each lookup fails with a message naming the
 * field when the layout lacks that id. No click listeners are attached here.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.app.bywindow.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_pwd, "field 'confirmPwdET'");
    target.confirmPwdET = finder.castView(view, R.id.confirm_pwd, "field 'confirmPwdET'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.phone_et, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.code_et, "field 'codeET'");
  }

  @Override public void unbind(T target) {
    target.confirmPwdET = null;
    target.phoneET = null;
    target.codeET = null;
  }
}
