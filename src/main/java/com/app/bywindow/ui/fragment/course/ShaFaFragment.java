/*
 * Shows the courses of one lesson_type, taken from the fragment arguments, in a two-column grid
 * with pull-to-refresh and paged load-more. initData, onRefresh and onLoadMoreRequested send the
 * same list request with different page numbers. handleMessage replaces the grid for page 1 and
 * appends for later pages. Tapping a course opens a VIP fee dialog for a restricted one, or the
 * course detail screen otherwise.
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
 * 课程列表的Fragment
 */
public class ShaFaFragment extends BaibuFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private CourseAdapter courseAdapter;
    /**
     * Initial adapter data, and the fallback when page 1 comes back empty.
     */
    private List<CourseBean> courseList;
    private SwipeRefreshLayout refreshLayout;
    PayPlugin payPlugin;
    VipFeeDialog vipFeeDialog;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_chuan_lian;
    }

    public static ShaFaFragment newInstance() {
        ShaFaFragment fragment = new ShaFaFragment();
        return fragment;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_chuanlian);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color, R.color.swiprefresh_color
                , R.color.swiprefresh_color, R.color.swiprefresh_color);
        courseList = new ArrayList<>();
        courseAdapter = new CourseAdapter(courseList);
        courseAdapter.openLoadAnimation();
        courseAdapter.setOnLoadMoreListener(this,mRecyclerView);
        courseAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(courseAdapter);
        // The payment plugin and VIP dialog are built once here and reused by every
        // restricted-course tap.
        payPlugin = new PayPlugin(getActivity());//支付插件
        payPlugin.initDialog();
        vipFeeDialog = new VipFeeDialog(getActivity(), payPlugin);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, String> map = new HashMap<>();
        map.put("lesson_type", getArguments().getString("lesson_type"));//课程的类型
        map.put("page", "1");
        map.put("page_size", "" + pageSize);
        // First request, for page 1; handleMessage dismisses the loading indicator shown here.
        CourseRequest.getInstance(getActivity().getApplicationContext()).couseListRequest(map, mHandler);
        showLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //进入课程详情
        CourseBean bean = courseAdapter.getData().get(position);
        //判断是否是vip，VipFeeDialog
        if(bean.getLimit_status() == 2){//受限课程，弹出VIP付费对话框
            vipFeeDialog.showDialog(VipFeeDialog.TYPE_COURSE, bean.getLesson_id());//课程的编号
        }else{
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);//进入课程详细页面
            intent.putExtra("lesson_id", bean.getLesson_id());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before sending so the reply is appended; lesson_type and page_size stay
        // the same as for the first page.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("lesson_type", getArguments().getString("lesson_type"));
        map.put("page", "" + page);
        map.put("page_size", "" + pageSize);
        CourseRequest.getInstance(getActivity().getApplicationContext()).couseListRequest(map, mHandler);
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes handleMessage replace the list and stop the refresh spinner.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("lesson_type", getArguments().getString("lesson_type"));
        map.put("page", "" + page);
        map.put("page_size", "" + pageSize);
        CourseRequest.getInstance(getActivity().getApplicationContext()).couseListRequest(map, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        dismissLoading();
        List<CourseBean> courses = commenDataParse(msg, new TypeToken<List<CourseBean>>() {
        }, false);
        // On page 1, load-more ends as soon as the shown list is shorter than pageSize. For
        // example, with a pageSize of 10 and 7 courses returned, no second page is requested.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            if (courses != null && courses.size() != 0) {
                courseAdapter.setNewData(courses);
            } else {
                courseAdapter.setNewData(courseList);
            }
            if(courseAdapter.getData().size() < pageSize){//关闭加载更多
                courseAdapter.loadMoreEnd();
            }
        } else {
            // A later page is appended, and load-more stays open only when that page came back
            // full; a short or empty page ends it.
            if (courses != null && courses.size() != 0) {
                courseAdapter.addData(courses);
                if(courses.size() < pageSize){//关闭加载更多
                    courseAdapter.loadMoreEnd();
                }else{
                    courseAdapter.loadMoreComplete();
                }
            } else {
                courseAdapter.loadMoreEnd();
            }
        }
        return super.handleMessage(msg);
    }
}
