/*
 * Shows courses of one class ("free", "new" or "ref", from the intent's "lesson_class" extra) in a
 * two-column grid that supports pull-to-refresh and paging. initData fetches page 1, onRefresh
 * resets to page 1, and onLoadMoreRequested asks for the next page. Every reply lands in
 * handleMessage, which reads the shared page counter to decide whether to replace the list or
 * append to it. Tapping a course either opens the VIP fee dialog or opens the course's detail
 * screen, depending on its limit status.
 */
package com.app.bywindow.ui.activity.course;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.app.bywindow.R;
import com.app.bywindow.adapter.CourseAdapter;
import com.app.bywindow.bean.CourseBean;
import com.app.bywindow.request.CourseRequest;
import com.app.bywindow.request.HomeRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.ui.activity.home.CourseDetailActivity;
import com.app.bywindow.ui.activity.me.GradeActivity;
import com.app.bywindow.widget.PayPlugin;
import com.app.bywindow.widget.VipFeeDialog;
import com.app.library.util.view.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 免费课程/最新课程/推荐课程
 */
public class CourseListActivity extends BaibuActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    private CourseAdapter courseAdapter;
    /**
     * Starts empty and is the list the adapter is first built on; handleMessage hands it back to
     * the adapter when page 1 returns no courses.
     */
    private List<CourseBean> courseList;
    PayPlugin payPlugin;
    VipFeeDialog vipFeeDialog;
    private Dialog dialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initView() {
        super.initView();

        mRecyclerView = findViewByIdJ(R.id.rv_chuanlian);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        refreshLayout = findViewByIdJ(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color,
                R.color.swiprefresh_color, R.color.swiprefresh_color, R.color.swiprefresh_color);

        courseList = new ArrayList<>();

        courseAdapter = new CourseAdapter(courseList);
        courseAdapter.openLoadAnimation();

        courseAdapter.setOnLoadMoreListener(this, mRecyclerView);
        courseAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(courseAdapter);

        // The pay plugin is created and its dialog prepared before the VIP fee dialog, which takes
        // the plugin as a constructor argument and is shown later from onItemClick.
        payPlugin = new PayPlugin(this);
        payPlugin.initDialog();
        vipFeeDialog = new VipFeeDialog(this, payPlugin);
    }

    @Override
    protected void initData() {
        super.initData();

        String lessonClass = getIntent().getStringExtra("lesson_class");

        // A missing or unknown class leaves the title unset, but the request is still sent with
        // that value.
        if ("free".equals(lessonClass)) {
            setCenterTitle("免费课程");
        } else if ("new".equals(lessonClass)) {
            setCenterTitle("最新课程");
        } else if ("ref".equals(lessonClass)) {
            setCenterTitle("推荐课程");
        }

        Map<String, String> map = new HashMap<>();
        map.put("lesson_class", lessonClass);
        map.put("page", "1");
        map.put("page_size", pageSize + "");
        // The first page goes through HomeRequest with the extra argument 3, while refresh and
        // load-more use CourseRequest; all of these replies come back to the same handler.
        HomeRequest.getInstance(getApplicationContext()).courseCategoryRequest(map, mHandler, 3);
        showLoading();

        //登级弹窗
        View dengJi = LayoutInflater.from(this).inflate(R.layout.dengji_dialog, null, false);
        // Builds the level-up dialog around the inflated layout. Its update button dismisses the
        // dialog and opens GradeActivity, and its close icon only dismisses it.
        dialog = DialogUtil.dialog(this, dengJi);
        dengJi.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            //立即登级
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                readyGo(GradeActivity.class);
            }
        });
        dengJi.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            //关闭
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseBean courseBean = courseAdapter.getData().get(position);
        // A limit status of 2 shows the VIP fee dialog for this lesson instead of navigating;
        // every other value opens CourseDetailActivity with the lesson id as the "lesson_id"
        // extra.
        if (courseBean.getLimit_status() == 2) {
            vipFeeDialog.showDialog(VipFeeDialog.TYPE_COURSE, courseBean.getLesson_id());
        } else {
            Intent intent = new Intent(this, CourseDetailActivity.class);
            intent.putExtra("lesson_id", courseAdapter.getData().get(position).getLesson_id());
            startActivity(intent);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request goes out, so handleMessage sees the new
        // number when the reply arrives and appends rather than replaces. For example, after page
        // 1 this sends page 2.
        page++;
        String lessonClass = getIntent().getStringExtra("lesson_class");

        Map<String, String> map = new HashMap<>();
        map.put("lesson_class", lessonClass);
        map.put("page", page + "");
        map.put("page_size", pageSize + "");
        CourseRequest.getInstance(getApplicationContext()).couseListRequest(map, mHandler);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes handleMessage treat the reply as a fresh first page, replace the
        // list and stop the refresh spinner.
        page = 1;
        String lessonClass = getIntent().getStringExtra("lesson_class");

        Map<String, String> map = new HashMap<>();
        map.put("lesson_class", lessonClass);
        map.put("page", page + "");
        map.put("page_size", pageSize + "");
        CourseRequest.getInstance(getApplicationContext()).couseListRequest(map, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loading indicator is dismissed for every reply, whether it answers the first load, a
        // refresh or a load-more.
        dismissLoading();

        // Parses the reply's data as a list of CourseBean; a null result is handled below in the
        // same way as an empty list.
        List<CourseBean> courses = commenDataParse(msg, new TypeToken<List<CourseBean>>() {
        }, false);

        // page still holds the value set by the request that was just sent, so a first-page reply
        // replaces the adapter's data instead of appending to it.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            if (courses == null || courses.size() == 0) {
                courseAdapter.setNewData(courseList);
            } else {
                courseAdapter.setNewData(courses);
            }
        } else {
            if (courses != null && courses.size() != 0) {
                courseAdapter.addData(courses);
                // A short page means the last page. With pageSize 16, a reply of 7 items ends
                // loading; a reply of 16 allows another request.
                if (courses.size() < pageSize) {
                    courseAdapter.loadMoreEnd();
                } else {
                    courseAdapter.loadMoreComplete();
                }
            } else {
                // An empty or unparsable later page also ends loading, so the adapter stops
                // requesting further pages.
                courseAdapter.loadMoreEnd();
            }
        }
        return super.handleMessage(msg);
    }

}
