/*
 * Shows the comments on a course: each LessonMessageBean row gets its avatar loaded by Glide, the
 * poster's name, the message and a formatted time.
 */
package com.app.bywindow.adapter;

import android.widget.ImageView;

import com.app.bywindow.R;
import com.app.bywindow.bean.CourseInfoBean;
import com.app.library.util.JDateKit;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CoursePingLunAdapter extends BaseQuickAdapter<CourseInfoBean.LessonMessageBean, BaseViewHolder> {
    public CoursePingLunAdapter(List<CourseInfoBean.LessonMessageBean> data) {
        super(R.layout.item_pinglun, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean.LessonMessageBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        Glide.with(mContext).load(item.getHead_image()).into(imageView);
        helper.setText(R.id.nickname_tv,item.getReg_name());
        helper.setText(R.id.tv_content,item.getMessage());
        // The reg_time string is first parsed into a date by JDateKit, then turned back into
        // display text by getTimeFormatText.
        helper.setText(R.id.tv_time, JDateKit.getTimeFormatText(JDateKit.getDateByDateStr(item.getReg_time())));

    }
}
