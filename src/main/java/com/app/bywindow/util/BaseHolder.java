/*
 * Inflates a RecyclerView item from a layout id, and subclasses override refreshData to bind data
 * to it.
 */
package com.app.bywindow.util;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * make sure subclass must have a constructor for this
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder{
    public BaseHolder(int resId,ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself,
        // while parent still supplies the layout params.
        super((LayoutInflater.from(parent.getContext()).
                inflate(resId, parent, false)));
    }
    public void refreshData(T t, int position) {

    }
}
