/*
 * Connects MeFragment's view fields and click handling to an inflated layout through ButterKnife.
 * bind looks up each required view by resource id in source via the Finder and casts five of them
 * into the fragment's fields. It attaches a DebouncingOnClickListener to seventeen views, and each
 * listener forwards the click to the fragment's single onClick, which then switches on the view
 * id. unbind clears only the five fields; the listeners stay on the views. bind must run after the
 * layout exists and before any of those fields are read.
 */
package com.app.bywindow.ui.fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.bywindow.R;
import com.app.bywindow.widget.CircleImageView;

/**
 * T is bounded by MeFragment so that the binder can assign the fragment's package-private fields
 * and call its onClick directly, without reflection.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is missing from source; the quoted
   * description names the field or method that needed the view, so the failure points at the
   * binding that broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // touxiang_iv is both a field and a click target, so the same view reference is first cast
    // into the field and then given a listener.
    view = finder.findRequiredView(source, R.id.touxiang_iv, "field 'touxiangIV' and method 'onClick'");
    target.touxiangIV = finder.castView(view, R.id.touxiang_iv, "field 'touxiangIV'");
    // The debouncing listener suppresses a further click that arrives before the current one has
    // finished being processed, so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // versionTip, nickNameTV, jifenTV and gradeTV are display-only: each gets a field but no
    // listener.
    view = finder.findRequiredView(source, R.id.version_tip, "field 'versionTip'");
    target.versionTip = finder.castView(view, R.id.version_tip, "field 'versionTip'");
    view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nickNameTV'");
    target.nickNameTV = finder.castView(view, R.id.nickname_tv, "field 'nickNameTV'");
    view = finder.findRequiredView(source, R.id.jifen_tv, "field 'jifenTV'");
    target.jifenTV = finder.castView(view, R.id.jifen_tv, "field 'jifenTV'");
    view = finder.findRequiredView(source, R.id.grade_tv, "field 'gradeTV'");
    target.gradeTV = finder.castView(view, R.id.grade_tv, "field 'gradeTV'");
    // From here on, views are looked up only to attach a listener and no field keeps them, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.idcard_verify_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_grade, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sign_in, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_myshare, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mystudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_dianzan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_set_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_grade_rule, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_problems, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update_grade, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_check, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_security, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the five fields assigned in bind, so the fragment keeps no reference to views of
   * a destroyed hierarchy; code in MeFragment that reads these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.touxiangIV = null;
    target.versionTip = null;
    target.nickNameTV = null;
    target.jifenTV = null;
    target.gradeTV = null;
  }
}
