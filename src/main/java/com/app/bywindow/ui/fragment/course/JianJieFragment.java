/*
 * Shows the introduction tab of a course: its title, learner count, an optional calculator button,
 * the lesson directory, related courses, and the like and collect state. The data arrives through
 * refreshView, which only stores a CourseInfoBean; the first onResume after that fills the views
 * once. Clicks on share, like, collect and the calculator button send requests with mHandler, and
 * handleMessage tells the replies apart by msg.arg2. A directory tap reports the chosen video URL
 * to the host activity through OnFragmentInterfaceClick. A related-course tap opens either a VIP
 * fee dialog or a new course detail screen.
 */
package com.app.bywindow.ui.fragment.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.app.bywindow.R;
import com.app.bywindow.adapter.CourseAdapter;
import com.app.bywindow.adapter.VideoDirectoryAdapter;
import com.app.bywindow.bean.CalculateBean;
import com.app.bywindow.bean.CourseBean;
import com.app.bywindow.bean.CourseInfoBean;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.request.CalculateRequest;
import com.app.bywindow.request.UserRequest;
import com.app.bywindow.ui.activity.calculate.ZhengShuiBoActivity;
import com.app.bywindow.ui.activity.home.CourseDetailActivity;
import com.app.bywindow.ui.activity.me.LoginActivity;
import com.app.bywindow.ui.fragment.BaibuFragment;
import com.app.bywindow.util.DataManageUtil;
import com.app.bywindow.widget.PayPlugin;
import com.app.bywindow.widget.VipFeeDialog;
import com.app.bywindow.widget.share.SocialShare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程介绍
 */
public class JianJieFragment extends BaibuFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    /** 课程标题*/
    @Bind(R.id.video_demo_tv)
    TextView videoDemoTV;
    /** 学习人数*/
    @Bind(R.id.study_nums_tv)
    TextView studyNumsTV;
    /**
     * Looked up by hand in initView from tv_zhengshuibo, the same view that calcTV is bound to;
     * the code reads and writes this reference, not calcTV.
     */
    private TextView tvZhengshuibo;
    /**
     * Two-column grid of related courses (rv_list), filled from lwith.
     */
    private RecyclerView mRecycleView;
    private CourseAdapter courseAdapter;
    private List<CourseBean> courses;
    //--比如：正水波---//
    @Bind(R.id.tv_zhengshuibo)
    TextView calcTV;
    /**
     * Related courses currently shown. onItemClick indexes into this list by adapter position, so
     * it must be the list courseAdapter was built from; onResume and handleMessage both assign it
     * together with the adapter.
     */
    private List<CourseBean> lwith;
    /**
     * Set only through refreshView; onResume shows nothing until it is non-null.
     */
    public CourseInfoBean courseInfoBean;
    @Bind(R.id.directory_rc)
    RecyclerView directoryRecyclerView;
    /** 获取目录的List集合*/
    private List<CourseInfoBean.LessonSubBeanX> lsub;
    /**
     * Built in onResume. onItemClick compares the clicked adapter against it by reference to tell
     * directory taps from related-course taps.
     */
    private VideoDirectoryAdapter videoDirectoryAdapter;
    /**
     * Set by initContext; the PayPlugin and VipFeeDialog built on each related-course tap use this
     * activity, so initContext must be called before such a tap.
     */
    Activity mActivity;
    @Bind(R.id.dianzan_iv)
    ImageView dianzanIV;
    @Bind(R.id.collect_iv)
    ImageView collectIV;
    /**
     * Read from the lesson_id argument in dataOnline and passed along with the share call.
     */
    private String lessonId;//课程编号

    /**
     * 只在第一次显示时填充界面
     */
    private boolean isFirst = true;
    /**
     * The host activity must implement this, since onAttach rejects any other context; onItemClick
     * calls it with the video URL of the picked directory entry.
     */
    public interface OnFragmentInterfaceClick{
        void onDirectoryChanage(String url);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_jian_jie;
    }

    public static JianJieFragment newInstance() {
        JianJieFragment fragment = new JianJieFragment();
        return fragment;
    }
    public void initContext(Activity mActivity){
        this.mActivity=mActivity;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        tvZhengshuibo = (TextView) mView.findViewById(R.id.tv_zhengshuibo);
        mRecycleView = (RecyclerView) mView.findViewById(R.id.rv_list);
        // Both lists have nested scrolling turned off, and the fragment itself listens for clicks
        // on the calculator button and the share area, which onClick handles.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        tvZhengshuibo.setOnClickListener(this);
        directoryRecyclerView.setNestedScrollingEnabled(false);
        directoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        findViewById(R.id.relative_share).setOnClickListener(this);//初始化，绑定控件的监听事件
    }
    @Override
    public void onResume() {
        super.onResume();
        if(courseInfoBean != null && isFirst){
            isFirst = false;
            videoDemoTV.setText(courseInfoBean.getTitle());
            // calc_id decides the calculator button: an empty value or "0" hides it, and any other
            // value shows it with calc_name as its text; for example, calc_id "12" shows the
            // button and calc_id "0" hides it.
            if (TextUtils.isEmpty(courseInfoBean.calc_id)) {//没有关联的计算
                tvZhengshuibo.setVisibility(View.GONE);
            } else {
                if (!"0".equals(courseInfoBean.calc_id)) {//有关联的计算
                    tvZhengshuibo.setVisibility(View.VISIBLE);//显示计算按钮
                    tvZhengshuibo.setText(courseInfoBean.calc_name);//设置按钮的名字
                }else{
                    tvZhengshuibo.setVisibility(View.GONE);//隐藏计算按钮
                }
            }
            studyNumsTV.setText("学习人数 " + courseInfoBean.getStudy_nums());
            lsub = courseInfoBean.getLesson_sub();//课程目录
            if (lsub != null && lsub.size() > 0) {
                // The first directory entry starts marked as playing; onItemClick moves this mark
                // later.
                lsub.get(0).isPlay = true;
                videoDirectoryAdapter = new VideoDirectoryAdapter(lsub);
                videoDirectoryAdapter.setOnItemClickListener(this);//为适配器设置监听事件
                directoryRecyclerView.setAdapter(videoDirectoryAdapter);//将适配器绑定到控件上
            }
            lwith = courseInfoBean.getLesson_with();//同期学习的课程
            if (lwith != null && lwith.size() > 0) {//同期学习的课程信息
                courseAdapter = new CourseAdapter(lwith);
                courseAdapter.setOnItemClickListener(this);//设置监听事件
                mRecycleView.setAdapter(courseAdapter);
            }
            /////////////////////***********//初始化这节课程是否已经被收藏或喜欢*************////////////////////////////
            if (courseInfoBean.getIs_like() == 0) {//0未喜欢
                dianzanIV.setImageResource(R.drawable.dianzan1);
                findViewById(R.id.relative_dianzan).setOnClickListener(this);
            } else {//已经喜欢
                dianzanIV.setImageResource(R.drawable.dianzan2);
            }
            if (courseInfoBean.getIs_collect() == 0) {//未收藏
                findViewById(R.id.relative_collect).setOnClickListener(this);
                collectIV.setImageResource(R.drawable.shoucan1);
            } else {//已收藏
                collectIV.setImageResource(R.drawable.shoucang);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void dataOnline() {
        super.dataOnline();
        Map<String, String> map = new HashMap<>();
        // Requires the fragment arguments to carry a lesson_id string, which becomes lessonId.
        lessonId = getArguments().getString("lesson_id");
        map.put("lesson_id", lessonId);
    }
    private OnFragmentInterfaceClick onFragmentInterfaceClick;
    @Override
    public void onAttach(Context context) {
        // Fails fast with a RuntimeException when the host context does not implement
        // OnFragmentInterfaceClick, so the directory callback is set once attach succeeds.
        super.onAttach(context);
        if(context instanceof  OnFragmentInterfaceClick){
            onFragmentInterfaceClick = (OnFragmentInterfaceClick) context;
        }else{
            throw  new RuntimeException(context.toString() +
                    " must implement OnFragmentInterfaceClick");
        }
    }

    /**
     *
     * @param isVisibleToUser
     * 设置用户是否可以看见整个界面
     * 当fragment从"可见"变为"不可见"和从"不可见"变为"可见"都会调用这个方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    //----------------- 更新界面（用于接收到用户更新的指令信号）----------------////////////////
    public void refreshView(CourseInfoBean courseInfoBean) {//将课程的数据对象传到JianJieFragment
        // Only stores the bean; the views are filled in the next onResume, and only if this is the
        // first fill.
        this.courseInfoBean = courseInfoBean;
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Replies are told apart by msg.arg2: 1 is the like reply, 2 the calculator category data,
        // 3 a new related-course list, and 15 a points update. Any other value does nothing here,
        // and every message is then passed on to the base class.
        if (msg != null) {
            switch (msg.arg2) {
                case 1://喜欢了该课程
                    if (msg.obj != null) {
                        ResponseBean responseBean = (ResponseBean) msg.obj;
                        // A reply status of 2 counts as success and switches to the liked icon;
                        // any other status shows the server's msg text as a toast.
                        if (responseBean.status == 2) {
                            dianzanIV.setImageResource(R.drawable.dianzan2);
                        } else {
                            showShortToast(responseBean.msg);
                        }
                    }
                    break;
                case 2://计算的分类数据
                    // The parsed ShuiboBean is handed to ZhengShuiBoActivity as the "shuibo"
                    // Parcelable extra; a null parse result opens nothing.
                    CalculateBean.ShuiboBean shuiboBean = commenDataParse(msg, CalculateBean.ShuiboBean.class);
                    if (shuiboBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("shuibo", shuiboBean);
                        readyGo(ZhengShuiBoActivity.class, bundle);
                    }
                    break;
                case 3://更新同期课程的课程信息
                    courses = commenDataParse(msg, new TypeToken<List<CourseBean>>() {
                    });
                    if (courses != null && courses.size() > 0) {
                        // lwith is replaced together with the adapter, so positions in onItemClick
                        // still map to the list on screen.
                        lwith = courses;
                        courseAdapter = new CourseAdapter(courses);
                        courseAdapter.setOnItemClickListener(this);
                        mRecycleView.setAdapter(courseAdapter);
                    }
                    break;
                ////////////////-----------------************ 用户积分变更 ****************////////////////
                case 15:
                    if(msg.obj != null){
                        try{
                            ResponseBean responseBean = (ResponseBean) msg.obj;
                            // responseBean.info is parsed as a JSON object. When it has a point
                            // field, the stored user's point value is overwritten and saved back;
                            // a JSON parse error is only logged.
                            JSONObject jsonObject = new JSONObject(responseBean.info);
                            if(jsonObject.has("point")){
                                UserBean userBean = DataManageUtil.getUserInfo();
                                if(userBean != null){
                                    userBean.setPoint(jsonObject.getString("point"));
                                    DataManageUtil.setUserInfo(userBean);
                                }
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // The calculator button works without a login. Every other click needs
        // DataManageUtil.isLogin(); without a login, LoginActivity opens and the host activity
        // finishes.
        if(v.getId() == R.id.tv_zhengshuibo || DataManageUtil.isLogin()){
            switch (v.getId()) {
                case R.id.relative_share:
                    // Shares the course title, demo text, share URL and picture, passing lessonId
                    // and mHandler along.
                    SocialShare.getInstance().shareToPlatform(getActivity(), courseInfoBean.getTitle(), courseInfoBean.getDemo(), courseInfoBean.getShare_url(), courseInfoBean.getPicture(), lessonId, mHandler);
                    break;
                case R.id.relative_dianzan:
                    Map<String, String> map = new HashMap<>();
                    // Like and collect send the lesson_id argument, not courseInfoBean's id, and
                    // their replies come back through mHandler.
                    map.put("lesson_id", getArguments().getString("lesson_id"));
                    UserRequest.getInstance(getActivity().getApplicationContext()).likeLesson(map, mHandler);
                    break;
                case R.id.relative_collect:////////////************ 用户点击了我们课程介绍的收藏按钮 ******************////////////
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("lesson_id", getArguments().getString("lesson_id"));
                    UserRequest.getInstance(getActivity().getApplicationContext()).collectLesson(map2, mHandler);
                    break;
                case R.id.tv_zhengshuibo:
                    Map<String, String> mapC = new HashMap<>();
                    mapC.put("calc_id", courseInfoBean.calc_id);
                    // The calculator request carries calc_id and shows a loading indicator; its
                    // reply arrives in handleMessage with arg2 set to 2.
                    CalculateRequest.getInstance(getActivity().getApplicationContext()).calculateCategoryRequest(mapC, mHandler);
                    showLoading();
                    break;
            }
        }else{
            readyGo(LoginActivity.class);
            getActivity().finish();
        }
    }

    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onRefresh() {

    }

    /**
     *
     * @param adapter
     * @param view
     * @param position
     * 监听列表项的事件，即OnItemClickListener
     * 一个是看视频，另一个是看同期的课程
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter == videoDirectoryAdapter){
            // With exactly one directory entry nothing happens, since onResume already marked it
            // as playing. Otherwise every entry is cleared, the tapped one is marked, the list is
            // redrawn and its video_url is passed to the host. For example, tapping position 2 of
            // 4 leaves only entry 2 with isPlay true.
            if(lsub.size() != 1){//只有一个视频就不用处理了
                for (CourseInfoBean.LessonSubBeanX subBeanX : lsub) {//其他都设置为不可播放状态
                    subBeanX.isPlay = false;
                }
                lsub.get(position).isPlay = true;
                videoDirectoryAdapter.notifyDataSetChanged();
                if(onFragmentInterfaceClick != null){//点击后更改视频播放的地址
                    onFragmentInterfaceClick.onDirectoryChanage(lsub.get(position).getVideo_url());
                }
            }
        }else if(adapter == courseAdapter){//点击了同期学习的课程
            PayPlugin payPlugin = new PayPlugin(mActivity);//支付插件
            payPlugin.initDialog();
            VipFeeDialog vipFeeDialog = new VipFeeDialog(mActivity, payPlugin);
            CourseBean courseBean = lwith.get(position);
            // limit_status 2 marks a restricted course and opens the VIP fee dialog for its lesson
            // id. Any other value opens CourseDetailActivity for that lesson and finishes the
            // current activity, so the new detail screen takes its place.
            if (courseBean.getLimit_status() == 2) {
                vipFeeDialog.showDialog(VipFeeDialog.TYPE_COURSE, courseBean.getLesson_id());
            } else {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("lesson_id", courseBean.getLesson_id());
                startActivity(intent);
                getActivity().finish();
            }
        }
    }
}
