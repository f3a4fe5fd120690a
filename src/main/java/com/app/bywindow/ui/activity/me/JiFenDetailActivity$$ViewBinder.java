/*
 * Binds JiFenDetailActivity's recycler view and its two title-bar text views by id, and sends
 * clicks on both text views to the activity's onClick through DebouncingOnClickListener, which
 * drops taps that follow too quickly. unbind clears all three fields. Each lookup fails with a
 * message naming the field when the layout has no such id.
 */
package com.app.bywindow.ui.activity.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.bywindow.R;

public class JiFenDetailActivity$$ViewBinder<T extends JiFenDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_jifen, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rv_jifen, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.left_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.left_title, "field 'tvTitle'");
    // Both listeners capture target, which is why bind declares it final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_button, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.right_button, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
