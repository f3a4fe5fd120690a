/*
 * Finds the view with id province_lv and stores it in the activity's mLvProvince field. unbind
 * clears it.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.app.bywindow.R;

public class ProvinceActivity$$ViewBinder<T extends com.app.bywindow.ui.activity.me.ProvinceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when province_lv is not in the layout.
    view = finder.findRequiredView(source, R.id.province_lv, "field 'mLvProvince'");
    target.mLvProvince = finder.castView(view, R.id.province_lv, "field 'mLvProvince'");
  }

  @Override public void unbind(T target) {
    target.mLvProvince = null;
  }
}
