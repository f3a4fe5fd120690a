/*
 * Binds the four annotated views of CalculateFragment from a source view by id, and clears them
 * again on unbind.
 */
package com.app.bywindow.ui.fragment.calculate;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.bywindow.R;

public class CalculateFragment$$ViewBinder<T extends CalculateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field text is used in that
    // error message; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.gridview1, "field 'gridView1'");
    target.gridView1 = finder.castView(view, R.id.gridview1, "field 'gridView1'");
    view = finder.findRequiredView(source, R.id.gridview2, "field 'gridView2'");
    target.gridView2 = finder.castView(view, R.id.gridview2, "field 'gridView2'");
    view = finder.findRequiredView(source, R.id.gridview3, "field 'gridView3'");
    target.gridView3 = finder.castView(view, R.id.gridview3, "field 'gridView3'");
    view = finder.findRequiredView(source, R.id.layout_parent_calu, "field 'caluParentLayout'");
    target.caluParentLayout = finder.castView(view, R.id.layout_parent_calu, "field 'caluParentLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, so the fragment does not hold them after its view is
    // gone.
    target.gridView1 = null;
    target.gridView2 = null;
    target.gridView3 = null;
    target.caluParentLayout = null;
  }
}
