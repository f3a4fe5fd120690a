/*
 * Two-level comment list: each CommentBean row shows its date name as a heading over a nested
 * vertical RecyclerView of its DataBean entries, bound by CommentItemAdapter. Tapping an entry
 * opens CourseDetailActivity with that entry's lesson id.
 */
package com.app.bywindow.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.bywindow.R;
import com.app.bywindow.bean.CommentBean;
import com.app.bywindow.ui.activity.home.CourseDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder>{

    public CommentAdapter(@Nullable List<CommentBean> data) {
        super(data);

    }

    public CommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.title_tv,item.getDate_name());
        RecyclerView recyclerView =  helper.getView(R.id.recyclerview);
        // A new layout manager and child adapter are made on every bind, so a recycled row
        // rebuilds its nested list from this item's data instead of keeping the previous item's.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommentItemAdapter commentItemAdapter = new CommentItemAdapter(R.layout.item_comments_item,item.getData());
        commentItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =  new Intent(mContext, CourseDetailActivity.class);
                // The position indexes the nested list, so the lesson id is read from the child
                // adapter's own data and sent under the "lesson_id" extra.
                intent.putExtra("lesson_id",commentItemAdapter.getData().get(position).getLesson_id());
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(commentItemAdapter);
    }
}
