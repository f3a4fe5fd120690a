/*
 * Binds one comment entry inside a CommentAdapter row, copying its message, lesson title, play
 * count and lesson level into the row's text views.
 */
package com.app.bywindow.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.app.bywindow.R;
import com.app.bywindow.bean.CommentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentItemAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {
    public CommentItemAdapter(@LayoutRes int layoutResId, @Nullable List<CommentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        helper.setText(R.id.comment_tv,item.getMessage());
        helper.setText(R.id.title_tv,item.getTitle());
        // Concatenating with an empty string makes the count text, so setText shows the number
        // instead of treating it as a string resource id.
        helper.setText(R.id.study_nums_tv,item.getPlay_nums()+"");
        helper.setText(R.id.level_tv,item.getLesson_level());
    }
}
