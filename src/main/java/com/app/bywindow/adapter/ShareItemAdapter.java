/*
 * Fills each course row of a share group with the course title, its play count followed by a fixed
 * text suffix, and its limit name. It holds no state and handles no clicks.
 */
package com.app.bywindow.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.app.bywindow.R;
import com.app.bywindow.bean.ShareBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareItemAdapter extends BaseQuickAdapter<ShareBean.DataBean, BaseViewHolder> {
    public ShareItemAdapter(@LayoutRes int layoutResId, @Nullable List<ShareBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean.DataBean item) {
        helper.setText(R.id.title_tv,item.getTitle());
        helper.setText(R.id.study_nums_tv,item.getPlay_nums()+"人学习");
        helper.setText(R.id.level_tv,item.getLimit_name());
    }
}
