/*
 * Lists the comments of one course page by page, and opens the comment input screen when the
 * comment box is tapped. onResume reloads page 1 whenever refreshView has supplied a
 * CourseInfoBean with a lesson id, and onLoadMoreRequested asks for the following pages. Every
 * reply lands in handleMessage, which either replaces or appends the adapter data. After a comment
 * is written, onActivityResult reloads page 1.
 */
package com.app.bywindow.ui.fragment.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.app.bywindow.R;
import com.app.bywindow.adapter.CoursePingLunAdapter;
import com.app.bywindow.bean.CourseInfoBean;
import com.app.bywindow.request.CourseRequest;
import com.app.bywindow.ui.activity.course.CommentsInputActivity;
import com.app.bywindow.ui.activity.me.LoginActivity;
import com.app.bywindow.ui.fragment.BaibuFragment;
import com.app.bywindow.util.DataManageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程的评论列表
 */
public class PingLunFragment extends BaibuFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecycleView;
    private CoursePingLunAdapter adapter;
    public CourseInfoBean courseInfoBean;
    private List<CourseInfoBean.LessonMessageBean> comments;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ping_lun;
    }

    public static PingLunFragment newInstance() {
        PingLunFragment fragment = new PingLunFragment();
        return fragment;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        //////---------为课程的评论列表进行初始化----//
        mRecycleView = (RecyclerView) mView.findViewById(R.id.rv_pinglun);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with this list, and handleMessage falls back to it when page 1
        // returns nothing.
        comments = new ArrayList<>();
        adapter = new CoursePingLunAdapter(comments);
        adapter.openLoadAnimation();
        // Registers this fragment for load-more, which the adapter triggers when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this,mRecycleView);
        mRecycleView.setAdapter(adapter);
        findViewById(R.id.et_comment).setOnClickListener(this);//当点击评论信息的时候，进入评论页面
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets page to 1, so handleMessage replaces the list rather than appending.
        // Nothing is requested until refreshView supplies a bean with a non-empty lesson id.
        if (courseInfoBean != null && !TextUtils.isEmpty(courseInfoBean.getLesson_id())) {
            page = 1;
            Log.e("评论界面", "onResume");
            Map<String, String> map = new HashMap<>();
            map.put("lesson_id", courseInfoBean.getLesson_id());//传送课程的id编号
            map.put("page", "" + page);
            map.put("page_size", "" + pageSize);
            CourseRequest.getInstance(getActivity().getApplicationContext()).commentList(map, mHandler);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before sending, so handleMessage sees a page above 1 and appends. This
        // relies on courseInfoBean having been set by refreshView.
        page++;
        Log.e("评论列表onLoadMoreRequested", "页码=" + page);
        Map<String, String> map = new HashMap<>();
        map.put("lesson_id", courseInfoBean.getLesson_id());
        map.put("page", "" + page);
        map.put("page_size", "" + pageSize);
        CourseRequest.getInstance(getActivity().getApplicationContext()).commentList(map, mHandler);
    }

    public void refreshView(CourseInfoBean courseInfoBean) {
        this.courseInfoBean = courseInfoBean;
    }

    /**
     * 监听评论的编辑框或者其他事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Any click here needs a login; without one, LoginActivity opens and the host activity
        // finishes. Otherwise CommentsInputActivity opens with the lesson_id argument under
        // request code 31, which onActivityResult checks.
        super.onClick(v);
        if (!DataManageUtil.isLogin()) {//没有登陆
            readyGo(LoginActivity.class);
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), CommentsInputActivity.class);
            intent.putExtra("lesson_id", getArguments().getString("lesson_id"));
            startActivityForResult(intent, 31);
        }
    }

    /**
     * Every message is treated as a comment-list reply. Example with pageSize 16: page 2 returning
     * 7 items appends them and ends load-more, while 16 items keeps it open.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Clears the loading indicator shown by the reload in onActivityResult.
        dismissLoading();
        List<CourseInfoBean.LessonMessageBean> pageComments = commenDataParse(msg, new TypeToken<List<CourseInfoBean.LessonMessageBean>>() {
        }, false);
        if (page == 1) {
            if (pageComments != null && pageComments.size() != 0) {
                adapter.setNewData(pageComments);
            } else {//没有传送评论列表回来
                adapter.setNewData(comments);
            }
        } else {
            if (pageComments != null && pageComments.size() != 0) {
                adapter.addData(pageComments);
                if(pageComments.size() < pageSize){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                }
            } else {
                adapter.loadMoreEnd();
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 31 reloads, and only when the bean already holds at least
        // one lesson_message. The reload resets page to 1 and shows a loading indicator that
        // handleMessage dismisses.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 31){
                if (courseInfoBean != null && courseInfoBean.getLesson_message() != null && courseInfoBean.getLesson_message().size() > 0) {
                    page = 1;
                    Map<String, String> map = new HashMap<>();
                    map.put("lesson_id", courseInfoBean.getLesson_id());//传送课程的id编号
                    map.put("page", "1");
                    map.put("page_size", "" + pageSize);
                    CourseRequest.getInstance(getActivity().getApplicationContext()).commentList(map, mHandler);
                    showLoading();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
