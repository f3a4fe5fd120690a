/*
 * Wires RegistActivity's views for ButterKnife: bind looks up each required view by id in source,
 * casts four text inputs and the top bar into the target's fields, and routes clicks from four
 * more views to the target's single onClick method, which then tells them apart by id; unbind
 * clears the fields again.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.bywindow.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole binding when the id is missing from source, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topbar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.phone_et, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.code_et, "field 'codeET'");
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'pwdET'");
    target.pwdET = finder.castView(view, R.id.pwd_et, "field 'pwdET'");
    view = finder.findRequiredView(source, R.id.recommend_et, "field 'recommendET'");
    target.recommendET = finder.castView(view, R.id.recommend_et, "field 'recommendET'");
    view = finder.findRequiredView(source, R.id.regist_tv, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that follows too closely after the previous one,
    // so a quick double tap on register reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_private, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five field references are cleared; the click listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.phoneET = null;
    target.codeET = null;
    target.pwdET = null;
    target.recommendET = null;
  }
}
