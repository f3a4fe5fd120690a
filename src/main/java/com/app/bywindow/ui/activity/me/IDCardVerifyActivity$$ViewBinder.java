/*
 * Binds the six views of IDCardVerifyActivity by id and sends clicks on the area field, the upload
 * image and the submit button to its onClick. Those three listeners are DebouncingOnClickListener
 * instances, so taps that follow too quickly after one another collapse into a single call. unbind
 * sets every field to null but leaves the listeners attached to the views. Each lookup fails with
 * a message naming the field when the layout lacks that id.
 */
package com.app.bywindow.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.app.bywindow.R;

public class IDCardVerifyActivity$$ViewBinder<T extends IDCardVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.name_et, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.area_et, "field 'areaET' and method 'onClick'");
    target.areaET = finder.castView(view, R.id.area_et, "field 'areaET'");
    // The anonymous listener captures target, which is why bind declares it final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressET'");
    target.addressET = finder.castView(view, R.id.address_et, "field 'addressET'");
    view = finder.findRequiredView(source, R.id.store_name_et, "field 'storeNameET'");
    target.storeNameET = finder.castView(view, R.id.store_name_et, "field 'storeNameET'");
    view = finder.findRequiredView(source, R.id.upload_iv, "field 'uploadIV' and method 'onClick'");
    target.uploadIV = finder.castView(view, R.id.upload_iv, "field 'uploadIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTV' and method 'onClick'");
    target.submitTV = finder.castView(view, R.id.submit_tv, "field 'submitTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameET = null;
    target.areaET = null;
    target.addressET = null;
    target.storeNameET = null;
    target.uploadIV = null;
    target.submitTV = null;
  }
}
