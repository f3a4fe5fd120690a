/*
 * Adapter for CourseBean rows on item_home_content: each row shows play count, limit name and
 * title, and Glide loads its picture.
 */
package com.app.bywindow.adapter;

import android.widget.ImageView;

import com.app.bywindow.R;
import com.app.bywindow.bean.CourseBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public CourseAdapter(List<CourseBean> data) {
        super(R.layout.item_home_content, data);
    }


    @Override
    protected void convert(BaseViewHolder helper,  CourseBean item) {
        helper.setText(R.id.study_nums_tv,item.getPlay_nums()+"");
        helper.setText(R.id.grade_tv,item.getLimit_name());
        helper.setText(R.id.title_tv,item.getTitle());
        ImageView imageView = helper.getView(R.id.pic_iv);
        Glide.with(mContext).load(item.getPicture()).into(imageView);
    }

    /**
     * Clears the adapter's own list, copies data into it and redraws all rows; passing that same
     * list as data would empty it before the copy.
     */
    public void notifyDataChanged(List<CourseBean> data){
        getData().clear();
        getData().addAll(data);
        notifyDataSetChanged();
    }

}
