/*
 * Plays a lesson's video above two tabs, an introduction and comments, and passes share results to
 * the Tencent SDK. dataOnline requests the lesson detail by the intent's "lesson_id".
 * handleMessage parses the reply's "lesson" object and hands it to loadData, which builds both
 * fragments, wires the pager and tab strip, and starts the first sub-lesson's video. The
 * introduction fragment can switch the video through onDirectoryChanage. Start, stop and destroy
 * are forwarded to the player, and the playback position is stored under "bywindow_progress",
 * which is reset to 0 on destroy.
 */
package com.app.bywindow.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.bywindow.R;
import com.app.bywindow.adapter.ViewPagerAdapter;
import com.app.bywindow.bean.CourseCategoryBean;
import com.app.bywindow.bean.CourseInfoBean;
import com.app.bywindow.bean.ResponseBean;
import com.app.bywindow.bean.VideoDetailInfo;
import com.app.bywindow.request.CourseRequest;
import com.app.bywindow.ui.activity.BaibuActivity;
import com.app.bywindow.ui.fragment.course.JianJieFragment;
import com.app.bywindow.ui.fragment.course.PingLunFragment;
import com.app.library.util.JSONUtil;
import com.boredream.bdvideoplayer.BDVideoView;
import com.boredream.bdvideoplayer.listener.SimpleOnVideoControlListener;
import com.boredream.bdvideoplayer.utils.AppPreferences;
import com.boredream.bdvideoplayer.utils.DisplayUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaibuActivity implements OnTabSelectListener, JianJieFragment.OnFragmentInterfaceClick {

    @Bind(R.id.magic_indicator)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private BDVideoView videoView;
    /**
     * Cleared in initView and filled by loadData; the pager adapter is given this same list.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    private JianJieFragment jjf;

    /**
     * Receives share results passed on from onActivityResult; each of the three outcomes only
     * shows a toast.
     */
    private IUiListener qqsharelistener;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A position of 0 is not stored, so stopping before playback begins leaves any earlier
        // stored position in place.
        int progress = videoView.getCurrentPosition();
        if (progress != 0)
            AppPreferences.instance(getApplicationContext()).putInt("bywindow_progress", videoView.getCurrentPosition());
        videoView.onStop();
        Log.e("视频暂停播放进度条", progress + "");
    }

    @Override
    protected void onStart() {
        super.onStart();
        videoView.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zeroing the stored position on destroy means the value written in onStop lasts only
        // while this screen exists.
        AppPreferences.instance(getApplicationContext()).putInt("bywindow_progress", 0);
        videoView.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait clears the full-screen window flag and landscape sets it; any other orientation
        // leaves the flags unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void initView() {

        // Emptied first so that loadData starts from an empty list when it adds the two tab
        // fragments.
        mFragment.clear();

        qqsharelistener = new IUiListener() {

            @Override
            public void onComplete(Object o) {
                showShortToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                showShortToast("分享失败");
            }

            @Override
            public void onCancel() {
                showShortToast("分享取消");
            }
        };

        initVideoPlayer();
    }

    @Override
    protected void dataOnline() {
        super.dataOnline();

        Map<String, String> map = new HashMap<>();
        map.put("lesson_id", getIntent().getStringExtra("lesson_id"));
        CourseRequest.getInstance(getApplicationContext()).couseDetailRequest(map, mHandler);
        showLoading();
    }

    private void initTabLayout() {

        tabLayout.setViewPager(mViewPager);
        tabLayout.setOnTabSelectListener(this);
    }

    private void initVideoPlayer() {
        videoView = (BDVideoView) findViewById(R.id.vv);
        videoView.setOnVideoControlListener(new SimpleOnVideoControlListener() {
            @Override
            public void onRetry(int errorStatus) {

            }

            @Override
            public void onBack() {
                // The player's back button goes through onBackPressed, so in landscape it leaves
                // full screen instead of closing the screen.
                onBackPressed();
            }

            @Override
            public void onFullScreen() {
                DisplayUtils.toggleScreenOrientation((CourseDetailActivity.this));
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg != null) {
            // An arg2 of 1 marks the lesson-detail reply; other values go straight to the base
            // handler.
            switch (msg.arg2) {
                case 1:  //课程详情

                    if (msg != null) {
                        ResponseBean responseBean = (ResponseBean) msg.obj;
                        // The info string must hold a JSON object with a "lesson" key for loadData
                        // to run. A missing key skips loadData, and malformed JSON is only printed
                        // as a stack trace.
                        if (!TextUtils.isEmpty(responseBean.info)) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(responseBean.info);


                                if (jsonObject.has("lesson")) {
                                    CourseInfoBean courseInfoBean = JSONUtil.instance().parseJSONToObject(jsonObject.getString("lesson"), CourseInfoBean.class);
                                    loadData(courseInfoBean);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    break;
            }

        }
        return super.handleMessage(msg);
    }

    private void loadData(final CourseInfoBean courseInfoBean) {

        // Both fragments get the same bundle carrying the lesson id, and both receive the bean
        // through refreshView before they are attached to the pager.
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", getIntent().getStringExtra("lesson_id"));
        jjf = JianJieFragment.newInstance();
        jjf.initContext(this);
        jjf.refreshView(courseInfoBean);
        jjf.setArguments(bundle);
        jjf.courseInfoBean = courseInfoBean;
        mFragment.add(jjf);

        PingLunFragment plf = PingLunFragment.newInstance();
        plf.refreshView(courseInfoBean);
        plf.setArguments(bundle);
        mFragment.add(plf);

        CourseCategoryBean introCategory = new CourseCategoryBean();
        introCategory.setName("简介");

        CourseCategoryBean commentCategory = new CourseCategoryBean();
        commentCategory.setName("评论");

        List<CourseCategoryBean> categorys = new ArrayList<>();
        categorys.add(introCategory);
        categorys.add(commentCategory);

        // Titles and fragments are paired by index: "简介" (introduction) first with jjf, and "评论"
        // (comments) second with plf.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), categorys, mFragment);
        mViewPager.setAdapter(adapter);
        // A limit of 3 is more than the two pages, so both fragments stay alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        initTabLayout();


        // Only the first sub-lesson plays automatically; with a null bean or no sub-lessons, the
        // player starts nothing.
        if (courseInfoBean != null && courseInfoBean.getLesson_sub() != null && courseInfoBean.getLesson_sub().size() > 0) {
            VideoDetailInfo info = new VideoDetailInfo();
            info.setTitle(courseInfoBean.getLesson_sub().get(0).getTitle());
            info.setVideoPath(courseInfoBean.getLesson_sub().get(0).getVideo_url());
            videoView.startPlayVideo(info);
        }

    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    @OnClick({R.id.top_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {

        // In landscape, back rotates the screen to portrait unless the player is locked, in which
        // case it does nothing; only in portrait does it close the screen.
        if (!DisplayUtils.isPortrait(this)) {
            if (!videoView.isLock())
                DisplayUtils.toggleScreenOrientation(this);
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public void onDirectoryChanage(String videoUrl) {
        // Only the path is set on the new info; its title is left unset.
        VideoDetailInfo info = new VideoDetailInfo();
        info.setVideoPath(videoUrl);
        videoView.playAnotherVideo(info);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with one of these three request codes is handed to the Tencent
        // SDK, through both onActivityResultData and handleResultData, with the same listener.
        if (resultCode == Activity.RESULT_OK && (requestCode == 10103 || requestCode == 10104 || requestCode == 11103)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqsharelistener);
            Tencent.handleResultData(data, qqsharelistener);
        }
    }
}
