/*
 * Binds ChangeMobileActivity's phone and code input fields to phone_et and code_et. Each lookup is
 * required, so a missing view makes binding fail. unbind nulls both references. No click listeners
 * are attached here.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;

import com.app.bywindow.R;

public class ChangeMobileActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.me.ChangeMobileActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.phone_et, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.code_et, "field 'codeET'");
  }

  @Override public void unbind(T target) {
    target.phoneET = null;
    target.codeET = null;
  }
}
