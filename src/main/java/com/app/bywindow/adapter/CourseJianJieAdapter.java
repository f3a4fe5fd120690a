/*
 * Adapter over Status items that inflates item_home_content per row; convert sets nothing, so rows
 * show the layout as inflated.
 */
package com.app.bywindow.adapter;

import com.app.bywindow.R;
import com.app.bywindow.entity.Status;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseJianJieAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {
    public CourseJianJieAdapter(List<Status> data) {
        super(R.layout.item_home_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Status item) {

    }
}
