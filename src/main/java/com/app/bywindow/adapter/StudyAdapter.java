/*
 * Binds StudyBean groups as a titled row that holds a grid of videos. convert hands each group's
 * data to a new VideoAdapter and passes it both the base mContext and the activity from the
 * three-argument constructor. VideoAdapter uses that activity for inflating, loading images and
 * handling clicks. setGridViewheightByChildren sizes a grid from one measured child.
 */
package com.app.bywindow.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.app.bywindow.R;
import com.app.bywindow.bean.StudyBean;
import com.app.bywindow.widget.MGridView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudyAdapter extends BaseQuickAdapter<StudyBean, BaseViewHolder> {
    Activity mActivity;

    public StudyAdapter(@Nullable List<StudyBean> data) {
        super(data);
    }

    public StudyAdapter(@LayoutRes int layoutResId, @Nullable List<StudyBean> data) {
        super(layoutResId, data);
    }

    public StudyAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<StudyBean> data) {
        super(layoutResId, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyBean item) {
        helper.setText(R.id.title_tv, item.getDate_name());
        MGridView gridView = helper.getView(R.id.gridview);
        // A fresh VideoAdapter per bind keeps a recycled row from showing the previous group's
        // videos.
        VideoAdapter videoAdapter = new VideoAdapter(mContext, mActivity, item.getData());
        gridView.setAdapter(videoAdapter);
    }


    /**
     * Sets the grid height to the first child's measured height times 4 and gives the grid 10px
     * margins on every side. For example, a first item measuring 120px gives a height of 480. It
     * returns early when the grid has no adapter, and it needs layout params that are
     * MarginLayoutParams.
     */
    private void setGridViewheightByChildren(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int numColumns = 4;
        int totalHeight = 0;
        View listItem = listAdapter.getView(0, null, gridView);
        listItem.measure(0, 0);  // 计算子项View 的宽高
        totalHeight += listItem.getMeasuredHeight();  // 第一个子项的高度

        totalHeight *= numColumns;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10); // 设置边距
        gridView.setLayoutParams(params);
    }
}
