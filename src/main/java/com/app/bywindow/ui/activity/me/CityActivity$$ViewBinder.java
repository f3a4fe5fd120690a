/*
 * Binds CityActivity's city list view to city_lv, failing if the view is missing, and clears the
 * reference in unbind.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;

import com.app.bywindow.R;

public class CityActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.me.CityActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_lv, "field 'mLvCity'");
    target.mLvCity = finder.castView(view, R.id.city_lv, "field 'mLvCity'");
  }

  @Override public void unbind(T target) {
    target.mLvCity = null;
  }
}
