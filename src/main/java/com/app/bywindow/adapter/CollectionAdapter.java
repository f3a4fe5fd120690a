/*
 * Adapter for CollectBean rows in which each row holds a GridView, filled by a new VideoAdapter
 * every time the row is bound.
 */
package com.app.bywindow.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.GridView;

import com.app.bywindow.R;
import com.app.bywindow.bean.CollectBean;
import com.app.bywindow.bean.CourseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectBean, BaseViewHolder> {

    public CollectionAdapter(@Nullable List<CollectBean> data) {
        super(data);

    }

    public CollectionAdapter(@LayoutRes int layoutResId, @Nullable List<CollectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean item) {
        // The item is not read; each bind builds four null entries, so every row's grid gets four
        // cells and VideoAdapter receives null CourseBean elements.
        List<CourseBean> beans = new ArrayList<>();
        beans.add(null);
        beans.add(null);
        beans.add(null);
        beans.add(null);
        GridView gridView = helper.getView(R.id.gridview);
        VideoAdapter videoAdapter = new VideoAdapter(mContext,beans);
        gridView.setAdapter(videoAdapter);
    }
}
