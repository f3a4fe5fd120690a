/*
 * Binds a list of ShareBean groups, each shown as a title above a nested vertical list of its
 * courses. For every group, convert builds a fresh ShareItemAdapter over that group's data and
 * gives it a click listener. The listener either opens the VIP fee dialog, when the clicked course
 * has limit status 2, or starts CourseDetailActivity with the lesson id.
 */
package com.app.bywindow.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.bywindow.R;
import com.app.bywindow.bean.ShareBean;
import com.app.bywindow.ui.activity.home.CourseDetailActivity;
import com.app.bywindow.widget.PayPlugin;
import com.app.bywindow.widget.VipFeeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    /**
     * Only the three-argument constructor sets this field. The fee dialog path passes it to
     * PayPlugin and VipFeeDialog, while the detail path uses the base class's mContext instead.
     */
    Activity mActivity;

    public ShareAdapter(@Nullable List<ShareBean> data) {
        super(data);
    }

    public ShareAdapter(@LayoutRes int layoutResId, @Nullable List<ShareBean> data) {
        super(layoutResId, data);
    }

    public ShareAdapter(Activity activity, @LayoutRes int layoutResId, @Nullable List<ShareBean> data) {
        super(layoutResId, data);
        mActivity =activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        helper.setText(R.id.title_tv, item.getDate_name());
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each bind creates a new inner adapter and layout manager, so a recycled row never keeps
        // the previous group's courses or listener.
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(R.layout.item_share_item, item.getData());
        shareItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the inner adapter's course list, not the outer list of
                // groups.
                ShareBean.DataBean course = shareItemAdapter.getData().get(position);
                // Limit status 2 shows the fee dialog for this lesson. Any other value opens the
                // detail screen with the id under the "lesson_id" extra.
                if (course.getLimit_status() == 2){
                    PayPlugin payPlugin = new PayPlugin(mActivity);
                    payPlugin.initDialog();
                    VipFeeDialog vipFeeDialog = new VipFeeDialog(mActivity,payPlugin);
                    vipFeeDialog.showDialog(VipFeeDialog.TYPE_COURSE, course.getLesson_id());
                }else{
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtra("lesson_id",shareItemAdapter.getData().get(position).getLesson_id());
                    mContext.startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(shareItemAdapter);
    }
}
