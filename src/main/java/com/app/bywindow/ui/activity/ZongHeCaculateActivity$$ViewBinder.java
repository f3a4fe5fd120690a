/*
 * Connects ZongHeCaculateActivity's annotated fields to its views. bind finds each required view
 * by id, casts it into the field, and sends taps on left_title through a debouncing listener to
 * target.onClick. unbind sets all three fields back to null.
 */
package com.app.bywindow.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.bywindow.R;

public class ZongHeCaculateActivity$$ViewBinder<T extends ZongHeCaculateActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the string names the field and method for
    // that error.
    view = finder.findRequiredView(source, R.id.left_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.left_title, "field 'tvTitle'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same lookup and cast for the total label, then the list.
    view = finder.findRequiredView(source, R.id.totalMoney, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.totalMoney, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the view references so the target no longer holds them once unbound.
    target.tvTitle = null;
    target.totalMoney = null;
    target.recyclerView = null;
  }
}
