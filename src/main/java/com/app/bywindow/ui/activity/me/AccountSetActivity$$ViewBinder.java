/*
 * Binds AccountSetActivity's one field, phoneTV, to the phone_tv view during bind, failing if that
 * view is absent, and clears it in unbind.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;

import com.app.bywindow.R;

public class AccountSetActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.me.AccountSetActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTV'");
    target.phoneTV = finder.castView(view, R.id.phone_tv, "field 'phoneTV'");
  }

  @Override public void unbind(T target) {
    target.phoneTV = null;
  }
}
