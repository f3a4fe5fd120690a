/*
 * Adapter over Status items that inflates item_jifen_detail per row; convert leaves each row as
 * inflated.
 */
package com.app.bywindow.adapter;

import com.app.bywindow.R;
import com.app.bywindow.entity.Status;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JiFenDetailAdapter extends BaseQuickAdapter<Status,BaseViewHolder>{
    public JiFenDetailAdapter(List<Status> data) {
        super(R.layout.item_jifen_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Status item) {

    }
}
