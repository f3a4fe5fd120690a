/*
 * Supplies grid cells for a list of CourseBean and routes taps on them. Each cell shows a picture
 * loaded with Glide, plus the title, play count and limit name. getView stores the position as the
 * inflated view's tag and registers the adapter itself as the click listener on p_layout. onClick
 * reads a tag back to pick the course: limit status 2 opens the VIP fee dialog, and any other
 * course starts CourseDetailActivity with the lesson id.
 */
package com.app.bywindow.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.bean.CourseBean;
import com.app.bywindow.ui.activity.home.CourseDetailActivity;
import com.app.bywindow.widget.PayPlugin;
import com.app.bywindow.widget.VipFeeDialog;
import com.bumptech.glide.Glide;

import java.util.List;

public class VideoAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * getView uses this field for inflation and Glide, and onClick uses it for the dialog and
     * startActivity. Only the three-argument constructor sets it.
     */
    private Activity mActivity;
    private List<CourseBean> datas;


    public VideoAdapter(Context context, List<CourseBean> data) {
        mContext = context;
        datas = data;
    }

    public VideoAdapter(Context context, Activity activity, List<CourseBean> data) {
        mActivity = activity;
        mContext = context;
        datas = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public CourseBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CourseBean courseBean = getItem(position);
        // Each call inflates a new view and ignores the passed-in one, so every cell gets its own
        // tag and listener.
        view = LayoutInflater.from(mActivity).inflate(R.layout.item_video, null, false);
        view.setTag(position);
        ImageView imageView = view.findViewById(R.id.video_iv);
        Glide.with(mActivity).load(courseBean.getPicture()).into(imageView);
        TextView titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText(courseBean.getTitle());
        TextView studyNumsTv = view.findViewById(R.id.study_nums_tv);
        studyNumsTv.setText("学习：" + courseBean.getPlay_nums());
        TextView gradeTv = view.findViewById(R.id.grade_tv);
        gradeTv.setText("" + courseBean.getLimit_name());
        view.findViewById(R.id.p_layout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag is parsed with Integer.valueOf on its string form. For example,
        // tag 3 gives index 3 into datas.
        int position = Integer.valueOf(view.getTag().toString());
        CourseBean course = datas.get(position);
        if (course.getLimit_status() == 2){
            PayPlugin   payPlugin = new PayPlugin(mActivity);
            payPlugin.initDialog();
            VipFeeDialog vipFeeDialog = new VipFeeDialog(mActivity,payPlugin);
            vipFeeDialog.showDialog(VipFeeDialog.TYPE_COURSE,course.getLesson_id());
        }else{
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            intent.putExtra("lesson_id",  course.getLesson_id());
            mActivity.startActivity(intent);
        }
    }
}
