/*
 * Binds the six @Bind fields of JianJieFragment to views found in the given source, and clears
 * them again on unbind. For each field, bind looks up the required view by id and casts it to that
 * field's type. The string passed along names the field for the finder's error message. unbind
 * must mirror bind, so any field added to one needs a matching line in the other.
 */
package com.app.bywindow.ui.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.bywindow.R;

public class JianJieFragment$$ViewBinder<T extends JianJieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_demo_tv, "field 'videoDemoTV'");
    target.videoDemoTV = finder.castView(view, R.id.video_demo_tv, "field 'videoDemoTV'");
    view = finder.findRequiredView(source, R.id.study_nums_tv, "field 'studyNumsTV'");
    target.studyNumsTV = finder.castView(view, R.id.study_nums_tv, "field 'studyNumsTV'");
    // calcTV is bound to tv_zhengshuibo, which is the same view that JianJieFragment also looks up
    // by hand into tvZhengshuibo.
    view = finder.findRequiredView(source, R.id.tv_zhengshuibo, "field 'calcTV'");
    target.calcTV = finder.castView(view, R.id.tv_zhengshuibo, "field 'calcTV'");
    view = finder.findRequiredView(source, R.id.directory_rc, "field 'directoryRecyclerView'");
    target.directoryRecyclerView = finder.castView(view, R.id.directory_rc, "field 'directoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.dianzan_iv, "field 'dianzanIV'");
    target.dianzanIV = finder.castView(view, R.id.dianzan_iv, "field 'dianzanIV'");
    view = finder.findRequiredView(source, R.id.collect_iv, "field 'collectIV'");
    target.collectIV = finder.castView(view, R.id.collect_iv, "field 'collectIV'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the fragment's references to the old view hierarchy.
    target.videoDemoTV = null;
    target.studyNumsTV = null;
    target.calcTV = null;
    target.directoryRecyclerView = null;
    target.dianzanIV = null;
    target.collectIV = null;
  }
}
