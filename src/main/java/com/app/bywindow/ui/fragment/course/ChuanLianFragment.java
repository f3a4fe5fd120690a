/*
 * Shows the courses of one lesson type in a two-column paged grid with pull-to-refresh and
 * load-more. The type comes from the "lesson_type" argument, which CourseFragment sets, and every
 * request sends it along with page and page_size. initData loads page 1. onRefresh resets page and
 * onLoadMoreRequested advances it. handleMessage receives each reply through mHandler and either
 * replaces or appends the adapter data. Tapping a course opens the fee dialog or the detail
 * screen.
 */
package com.app.bywindow.ui.fragment.course;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.bywindow.R;
import com.app.bywindow.adapter.CourseAdapter;
import com.app.bywindow.bean.CourseBean;
import com.app.bywindow.request.CourseRequest;
import com.app.bywindow.ui.activity.home.CourseDetailActivity;
import com.app.bywindow.ui.fragment.BaibuFragment;
import com.app.bywindow.widget.PayPlugin;
import com.app.bywindow.widget.VipFeeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程列表（按 lesson_type 分类）
 */

public class ChuanLianFragment extends BaibuFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    private RecyclerView mRecyclerView;
    private List<CourseBean> courseList;
    private CourseAdapter courseAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Built in initView and passed into vipFeeDialog's constructor; the click handler only uses
     * vipFeeDialog.
     */
    PayPlugin payPlugin;
    VipFeeDialog vipFeeDialog;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_chuan_lian;
    }

    public static ChuanLianFragment newInstance() {

        ChuanLianFragment fragment = new ChuanLianFragment();
        return fragment;
    }

    /**
     * Sets up a two-column grid, pull-to-refresh and load-more. The adapter starts on the empty
     * courseList.
     */
    @Override
    protected void initView(View mView) {
        super.initView(mView);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_chuanlian);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color,
                R.color.swiprefresh_color,
                R.color.swiprefresh_color,
                R.color.swiprefresh_color);
        courseList = new ArrayList<>();
        courseAdapter = new CourseAdapter(courseList);

        courseAdapter.openLoadAnimation();


        courseAdapter.setOnLoadMoreListener(this, mRecyclerView);
        courseAdapter.setOnItemClickListener(this);


        mRecyclerView.setAdapter(courseAdapter);

        payPlugin=new PayPlugin(getActivity());
        payPlugin.initDialog();
        vipFeeDialog=new VipFeeDialog(getActivity(),payPlugin);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, String> map = new HashMap<>();
        // getArguments() must already hold "lesson_type" here. newInstance sets no arguments, so
        // whoever creates this fragment has to call setArguments first, as CourseFragment does.
        map.put("lesson_type", getArguments().getString("lesson_type"));
        map.put("page", "1");
        map.put("page_size", pageSize + "");
        CourseRequest.getInstance(getActivity().getApplicationContext()).couseListRequest(map, mHandler);
        // The spinner shown here is cleared in handleMessage when the page-1 reply comes back.
        showLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is taken from the adapter's current data, which grows as load-more pages are
        // appended.
        CourseBean courseBean= courseAdapter.getData().get(position);
        // A limit status of 2 routes to the fee dialog with the lesson id; any other value opens
        // CourseDetailActivity with "lesson_id" as an extra.
        if(courseBean.getLimit_status()==2){
            vipFeeDialog.showDialog(VipFeeDialog.TYPE_COURSE,courseBean.getLesson_id());
        }else {
            Intent intent=new Intent(getActivity(),CourseDetailActivity.class);
            intent.putExtra("lesson_id",courseBean.getLesson_id());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the reply, handled with page > 1, is appended. For
        // example, page 2 becomes 3 and "3" is sent.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("lesson_type", getArguments().getString("lesson_type"));
        map.put("page", page + "");
        map.put("page_size", pageSize + "");
        CourseRequest.getInstance(getActivity().getApplicationContext()).couseListRequest(map, mHandler);
    }

    @Override
    public void onRefresh() {
        // page 1 makes handleMessage replace the data and stop the refresh spinner.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("lesson_type", getArguments().getString("lesson_type"));
        map.put("page", page + "");
        map.put("page_size", pageSize + "");
        CourseRequest.getInstance(getActivity().getApplicationContext()).couseListRequest(map, mHandler);


    }

    @Override
    public boolean handleMessage(Message msg) {
        // Called for every reply, so load-more replies also clear any loading indicator.
        dismissLoading();
        List<CourseBean> courses = commenDataParse(msg, new TypeToken<List<CourseBean>>() {
        }, false);
        // page is read when the reply is handled, so the branch follows the latest refresh or
        // load-more call rather than the request that produced this reply.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            if (courses == null || courses.size() == 0) {
                // With no courses on page 1, the adapter goes back to courseList, the list it was
                // created with, so old results are not kept.
                courseAdapter.setNewData(courseList);
            } else {
                courseAdapter.setNewData(courses);
            }

        } else {
            if (courses == null || courses.size() == 0) {
                // An empty later page means the end was reached, and load-more is switched off.
                courseAdapter.loadMoreEnd();
            } else {
                courseAdapter.addData(courses);
                // With pageSize 10, a reply of 7 appends 7 items and ends loading, while 10 items
                // leaves load-more active for the next page.
                if (courses.size() < pageSize) {
                    courseAdapter.loadMoreEnd();
                } else {
                    courseAdapter.loadMoreComplete();
                }
            }
        }

        return super.handleMessage(msg);
    }

}
