/*
 * Builds the home screen: a banner carousel, a scrolling first-news line, and three six-item
 * course grids for the free, new and recommended classes. dataOnline fires the banner and news
 * requests and, through refreshData, the three course requests, all on the same mHandler.
 * handleMessage routes each reply by msg.arg2 and, for the course grids, builds a fresh adapter
 * each time. Tapping a course checks its limit status and member level before opening the detail
 * screen, the VIP fee dialog or the login screen. The four category tiles are passed up to the
 * host activity through OnFragmentCallback.
 */
package com.app.bywindow.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.adapter.CourseAdapter;
import com.app.bywindow.bean.BannerBean;
import com.app.bywindow.bean.CourseBean;
import com.app.bywindow.bean.UserBean;
import com.app.bywindow.request.HomeRequest;
import com.app.bywindow.ui.activity.course.CourseListActivity;
import com.app.bywindow.ui.activity.home.CourseDetailActivity;
import com.app.bywindow.ui.activity.home.MessageActivity;
import com.app.bywindow.ui.activity.home.SearchActivity;
import com.app.bywindow.ui.activity.me.LoginActivity;
import com.app.bywindow.ui.fragment.BaibuFragment;
import com.app.bywindow.util.DataManageUtil;
import com.app.bywindow.util.GlideImageLoader;
import com.app.bywindow.widget.PayPlugin;
import com.app.bywindow.widget.VipFeeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaibuFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecyclerMianfei;
    private RecyclerView mRecyclerNew;
    private RecyclerView mRecyclerTuiJian;
    private EditText etSearch;
    private ImageView ivMessage;
    private Banner banner;

    /**
     * Each adapter is replaced whenever its section's data arrives; onItemClick tells the sections
     * apart by comparing the tapped adapter with these fields by reference.
     */
    private CourseAdapter freeAdapter, lastAdapter, tuijianAdapter;
    /**
     * These lists back the adapters above, and onItemClick reads the tapped course from them by
     * position.
     */
    private List<CourseBean> freeCourse, lastCourse, tuijianCourse;
    private List<String> mImages;
    private NestedScrollView scroll;
    PayPlugin payPlugin;
    VipFeeDialog vipFeeDialog;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();

        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }


    /**
     * Nothing is loaded here; all network requests for this screen start from dataOnline.
     */
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void dataOnline() {
        super.dataOnline();
        // The banner and first-news replies, like the course replies, arrive in handleMessage
        // through mHandler and are told apart there by arg2.
        HomeRequest.getInstance(getActivity().getApplicationContext()).bannerDataRequest(mHandler);
        HomeRequest.getInstance(getActivity().getApplicationContext()).firstNewsRequest(mHandler);
        refreshData();
        showLoading();
    }

    /**
     * Requests the first six courses of each of the "free", "ref" and "new" classes.
     */
    public void refreshData() {
        Map<String, String> mapF = new HashMap<>();
        mapF.put("lesson_class", "free");
        mapF.put("page", "1");
        mapF.put("page_size", "6");

        Map<String, String> mapR = new HashMap<>();
        mapR.put("lesson_class", "ref");
        mapR.put("page", "1");
        mapR.put("page_size", "6");

        Map<String, String> mapN = new HashMap<>();
        mapN.put("lesson_class", "new");
        mapN.put("page", "1");
        mapN.put("page_size", "6");

        // The last argument matches the arg2 cases in handleMessage: 3 fills the free grid, 4 the
        // new grid and 5 the recommended grid.
        HomeRequest.getInstance(getActivity().getApplicationContext()).courseCategoryRequest(mapF, mHandler, 3);
        HomeRequest.getInstance(getActivity().getApplicationContext()).courseCategoryRequest(mapN, mHandler, 4);
        HomeRequest.getInstance(getActivity().getApplicationContext()).courseCategoryRequest(mapR, mHandler, 5);
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        scroll = (NestedScrollView) mView.findViewById(R.id.scroll);
        ivMessage = (ImageView) mView.findViewById(R.id.iv_message);
        ivMessage.setOnClickListener(this);
        banner = (Banner) mView.findViewById(R.id.banner);
        etSearch = (EditText) mView.findViewById(R.id.et_search);
        etSearch.setOnClickListener(this);
        firstNewsTV = findViewById(R.id.firstnews_tv);
        mRecyclerMianfei = (RecyclerView) mView.findViewById(R.id.rv_list);
        // Nested scrolling is turned off for each grid so the outer NestedScrollView scrolls the
        // whole page as one.
        mRecyclerMianfei.setNestedScrollingEnabled(false);
        mRecyclerMianfei.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mRecyclerNew = (RecyclerView) mView.findViewById(R.id.rv_new_list);
        mRecyclerNew.setNestedScrollingEnabled(false);
        mRecyclerNew.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mRecyclerTuiJian = (RecyclerView) mView.findViewById(R.id.rv_tuijian_list);
        mRecyclerTuiJian.setNestedScrollingEnabled(false);
        mRecyclerTuiJian.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The three "more" links open CourseListActivity for the matching lesson_class.
        findViewById(R.id.tv_mianfei_more).setOnClickListener(this);
        findViewById(R.id.tv_new_more).setOnClickListener(this);
        findViewById(R.id.tv_tuijian_more).setOnClickListener(this);
        // The four course tiles don't navigate themselves; onClick passes their index 1 to 4 to
        // the host.
        findViewById(R.id.layout_course1).setOnClickListener(this);
        findViewById(R.id.layout_course2).setOnClickListener(this);
        findViewById(R.id.layout_course3).setOnClickListener(this);
        findViewById(R.id.layout_course4).setOnClickListener(this);
        payPlugin = new PayPlugin(getActivity());
        payPlugin.initDialog();
        vipFeeDialog = new VipFeeDialog(getActivity(), payPlugin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_course1:
                // onFragmentCallback is only set in onAttach when the host implements
                // OnFragmentCallback.
                onFragmentCallback.onClick(1);
                break;
            case R.id.layout_course2:
                onFragmentCallback.onClick(2);
                break;
            case R.id.layout_course3:
                onFragmentCallback.onClick(3);
                break;
            case R.id.layout_course4:
                onFragmentCallback.onClick(4);
                break;
            case R.id.tv_mianfei_more:
                Intent intent = new Intent(getActivity(), CourseListActivity.class);
                intent.putExtra("lesson_class", "free");
                startActivity(intent);
                break;
            case R.id.tv_new_more:
                Intent intent2 = new Intent(getActivity(), CourseListActivity.class);
                intent2.putExtra("lesson_class", "new");
                startActivity(intent2);
                break;
            case R.id.tv_tuijian_more:
                Intent intent3 = new Intent(getActivity(), CourseListActivity.class);
                intent3.putExtra("lesson_class", "ref");
                startActivity(intent3);
                break;
            case R.id.et_search:
                // The search field opens SearchActivity on click instead of accepting typed text
                // here.
                readyGo(SearchActivity.class);
                break;
            case R.id.iv_message:
                readyGo(MessageActivity.class);
                break;
        }
    }

    /**
     * Assigned in initView and filled in handleMessage case 6.
     */
    private TextView firstNewsTV;

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null) {
            // arg2 carries the tag that routes a reply to its section. Unknown tags, and replies
            // that parse to null or an empty list, leave the screen unchanged.
            switch (msg.arg2) {
                case 1:
                    List<BannerBean> banners = commenDataParse(msg, new TypeToken<List<BannerBean>>() { });
                    if (banners != null && banners.size() > 0) {
                        initBannerData(banners);
                    }
                    break;
                case 3:
                    List<CourseBean> free = commenDataParse(msg, new TypeToken<List<CourseBean>>() { });
                    if (free != null && free.size() > 0) {
                        freeCourse = free;
                        // A new adapter is built per reply rather than updating the old one, so
                        // the freeAdapter field always points to the one on screen.
                        freeAdapter = new CourseAdapter(freeCourse);
                        mRecyclerMianfei.setAdapter(freeAdapter);
                        freeAdapter.setOnItemClickListener(this);
                    }
                    break;
                case 4:
                    List<CourseBean> last = commenDataParse(msg, new TypeToken<List<CourseBean>>() { });
                    if (last != null && last.size() > 0) {
                        lastCourse = last;
                        lastAdapter = new CourseAdapter(lastCourse);
                        mRecyclerNew.setAdapter(lastAdapter);
                        lastAdapter.setOnItemClickListener(this);
                    }
                    break;
                case 5:
                    List<CourseBean> tuijian = commenDataParse(msg, new TypeToken<List<CourseBean>>() { });
                    if (tuijian != null && tuijian.size() > 0) {
                        tuijianCourse = tuijian;
                        tuijianAdapter = new CourseAdapter(tuijianCourse);
                        mRecyclerTuiJian.setAdapter(tuijianAdapter);
                        tuijianAdapter.setOnItemClickListener(this);
                    }
                    break;
                case 6:
                    // Only the first string of the news list is shown.
                    List<String> firstNews = commenDataParse(msg, new TypeToken<List<String>>() { });
                    if (firstNews != null && firstNews.size() > 0) {
                        firstNewsTV.setText(firstNews.get(0));
                        // A TextView only scrolls as a marquee when it is single-line and
                        // selected, which is why these settings come together.
                        firstNewsTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        firstNewsTV.setSingleLine(true);
                        firstNewsTV.setSelected(true);
                        firstNewsTV.setFocusable(true);
                        firstNewsTV.setFocusableInTouchMode(true);
                    }

                    break;
            }
        }


        return super.handleMessage(msg);
    }

    /**
     * Collects one picture URL per banner and starts the carousel with Glide loading the images.
     */
    private void initBannerData(List<BannerBean> banners) {
        mImages = new ArrayList<>();
        for (BannerBean bb : banners) {
            mImages.add(bb.getPicture());
        }
        //设置图片加载器
        banner.setImages(mImages)
                .setImageLoader(new GlideImageLoader())
                //设置轮播时间
                .setDelayTime(5000)
                //banner设置方法全部调用完毕时最后调用
                .start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter comparisons below pick which section's list the tapped position indexes
        // into.
        CourseBean courseBean = null;
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        String memberLevel = "LV0";
        // memberLevel stays "LV0" unless the tapped adapter matches one of the three sections.
        if (adapter == freeAdapter) {
            courseBean = freeCourse.get(position);
            memberLevel = freeCourse.get(position).getMember_level();
        } else if (adapter == lastAdapter) {
            courseBean = lastCourse.get(position);
            memberLevel = lastCourse.get(position).getMember_level();
        } else if (adapter == tuijianAdapter) {
            courseBean = tuijianCourse.get(position);
            memberLevel = tuijianCourse.get(position).getMember_level();
        }
        // Limit status 2 shows the fee dialog for this lesson no matter what the member level is.
        if (courseBean.getLimit_status() == 2) {

            vipFeeDialog.showDialog(VipFeeDialog.TYPE_COURSE, courseBean.getLesson_id());


        } else {
            intent.putExtra("lesson_id", courseBean.getLesson_id());
            // The level is the number after the first two characters: "LV0" gives 0 and opens the
            // detail screen at once, while "LV3" gives 3 and goes on to the login check.
            if (Integer.valueOf(memberLevel.substring(2, memberLevel.length())) == 0) {
                startActivity(intent);
            } else {
                // For courses above level 0, a stored user with a non-empty member level is enough
                // to open the detail screen; otherwise the login screen is shown.
                UserBean userBean = DataManageUtil.getUserInfo();
                if (userBean != null && !TextUtils.isEmpty(userBean.getMember_level())) {
                    startActivity(intent);
                } else {
                    readyGo(LoginActivity.class);
                }
            }
        }
    }


    /**
     * Set in onAttach; it stays null when the host context does not implement OnFragmentCallback.
     */
    private OnFragmentCallback onFragmentCallback;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity receives the tile clicks only if it implements the interface.
        if (context instanceof OnFragmentCallback) {
            onFragmentCallback = (OnFragmentCallback) context;
        }
    }


    //callback监听器
    public interface OnFragmentCallback {
       /**
        * Called from onClick with 1 to 4 for the four course tiles, layout_course1 to
        * layout_course4.
        */
       void onClick(int courseIndex);
    }
}
