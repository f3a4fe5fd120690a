/*
 * Shows a paged two-column grid of courses filtered by the "lesson_type" fragment argument.
 * initData asks for page 1, a pull-to-refresh resets to page 1, and scrolling to the end asks for
 * the next page. Every response comes back through mHandler into handleMessage, which uses the
 * shared page counter to decide whether to replace the list or append to it. Tapping a course
 * either opens the VIP fee dialog or starts the course detail screen, depending on the course's
 * limit status.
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

public class YiShuFragment extends BaibuFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    private CourseAdapter courseAdapter;
    private List<CourseBean> courseList;
    PayPlugin payPlugin;
    VipFeeDialog vipFeeDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_chuan_lian;
    }

    public static YiShuFragment newInstance() {
        YiShuFragment fragment = new YiShuFragment();

        return fragment;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_chuanlian);
        // Two columns per row, so each page of results fills pageSize / 2 rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swiprefresh_color, R.color.swiprefresh_color, R.color.swiprefresh_color, R.color.swiprefresh_color);

        courseList = new ArrayList<>();
        courseAdapter = new CourseAdapter(courseList);
        courseAdapter.openLoadAnimation();
        // Binding load-more to mRecyclerView makes the adapter call onLoadMoreRequested when the
        // user scrolls to the end of the list.
        courseAdapter.setOnLoadMoreListener(this, mRecyclerView);
        courseAdapter.setOnItemClickListener(this);

        mRecyclerView.setAdapter(courseAdapter);
        // The pay plugin's dialog is initialised before it is handed to VipFeeDialog, which
        // onItemClick later uses for restricted courses.
        payPlugin = new PayPlugin(getActivity());
        payPlugin.initDialog();
        vipFeeDialog = new VipFeeDialog(getActivity(), payPlugin);
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, String> map = new HashMap<>();
        // Requires the fragment arguments to hold "lesson_type"; the same key is read again for
        // every later page and refresh request.
        map.put("lesson_type", getArguments().getString("lesson_type"));
        map.put("page", "1");
        map.put("page_size", "" + pageSize);
        CourseRequest.getInstance(getActivity().getApplicationContext()).couseListRequest(map, mHandler);
        showLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseBean courseBean = courseAdapter.getData().get(position);
        // A limit status of 2 sends the user to the fee dialog for this lesson instead of opening
        // the detail screen.
        if (courseBean.getLimit_status() == 2) {
            vipFeeDialog.showDialog(VipFeeDialog.TYPE_COURSE, courseBean.getLesson_id());
        } else {
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("lesson_id", courseBean.getLesson_id());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request goes out, so handleMessage sees a value above 1 and
        // appends the result instead of replacing the list.
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("lesson_type", getArguments().getString("lesson_type"));
        map.put("page", "" + page);
        map.put("page_size", "" + pageSize);
        CourseRequest.getInstance(getActivity().getApplicationContext()).couseListRequest(map, mHandler);
    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes handleMessage treat the response as a fresh first page: it
        // replaces the data and stops the refresh spinner.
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
        // The page counter, not anything in the message, decides whether this response is a first
        // page or a continuation.
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            if (courses != null && courses.size() != 0) {
                courseAdapter.setNewData(courses);
            } else {
                // An empty or unparsable first page falls back to courseList, the list the adapter
                // was built with in initView.
                courseAdapter.setNewData(courseList);
            }

            // A first page shorter than pageSize means there is nothing more to load; with a
            // pageSize of 10 and 7 items, load-more is ended at once.
            if (courseAdapter.getData().size() < pageSize) {
                courseAdapter.loadMoreEnd();
            }
        } else {
            if (courses != null && courses.size() != 0) {
                courseAdapter.addData(courses);
                // A full page keeps load-more open. A short page ends it, so with a pageSize of
                // 10, 10 items lead to loadMoreComplete and 4 lead to loadMoreEnd.
                if (courses.size() < pageSize) {
                    courseAdapter.loadMoreEnd();
                } else {
                    courseAdapter.loadMoreComplete();
                }
            } else {
                // An empty or unparsable later page also ends load-more, which stops further page
                // requests.
                courseAdapter.loadMoreEnd();
            }
        }
        return super.handleMessage(msg);
    }
}
