/*
 * Binds lesson sub-items into the fixed item_video_directory layout. Each row shows the item's
 * title and duration, and the title's colour follows the item's isPlay flag.
 */
package com.app.bywindow.adapter;

import android.support.annotation.Nullable;

import com.app.bywindow.R;
import com.app.bywindow.bean.CourseInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoDirectoryAdapter extends BaseQuickAdapter<CourseInfoBean.LessonSubBeanX, BaseViewHolder> {

    public VideoDirectoryAdapter(@Nullable List<CourseInfoBean.LessonSubBeanX> data) {
        super(R.layout.item_video_directory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean.LessonSubBeanX item) {
        helper.setText(R.id.sj_title_tv1, item.getTitle());
        // isPlay picks color_41adfc, otherwise color_8b8b8c. The flag is read on each bind, so a
        // change only shows once the row is rebound.
        if (item.isPlay) {
            helper.setTextColor(R.id.sj_title_tv1, mContext.getResources().getColor(R.color.color_41adfc));
        } else {
            helper.setTextColor(R.id.sj_title_tv1, mContext.getResources().getColor(R.color.color_8b8b8c));
        }
        // The duration is followed by a prime-like mark, so 12 shows as 12’.
        helper.setText(R.id.sj_duration_tv1, item.getDuration() + "’");
    }
}
