/*
 * Builds the course screen. It requests the course categories, then shows one paged course list
 * per category in a ViewPager tied to a sliding tab strip. The category reply reaches
 * handleMessage, which calls initCourseCategory to append a 全部 entry, create four category lists
 * plus an AllFragment, attach them through ViewPagerAdapter and then bind the tabs in
 * initTabLayout. index holds a page asked for through selecteChoosedFragment; it is applied when
 * the pages are built or when this fragment is shown again. refreshAfterPay reloads the four
 * category lists.
 */
package com.app.bywindow.ui.fragment.course;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.app.bywindow.R;
import com.app.bywindow.adapter.ViewPagerAdapter;
import com.app.bywindow.bean.CourseCategoryBean;
import com.app.bywindow.request.CourseRequest;
import com.app.bywindow.ui.fragment.BaibuFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程Fragment
 */

public class CourseFragment extends BaibuFragment implements OnTabSelectListener {

    private SlidingTabLayout tabLayout;
    private ViewPager mViewPager;

    private TextView tvNew, tvHot, tvTitle, tvCenterTitle;
    /**
     * -1 means no page is pending; any other value is a ViewPager position still to be shown.
     */
    private int index = -1;


    private List<CourseCategoryBean> categorys;
    private List<Fragment> mFragment = new ArrayList<>();
    private final String[] mTitles = {
            " 窗帘布艺", "床上用品"
            , " 艺术家纺", " 沙发椅套", " 全部"
    };
    /**
     * Kept in fields so refreshAfterPay can reach them; they stay null until the category reply
     * has been handled.
     */
    ChuanLianFragment clf;
    ChuangShangFragment csf;
    YiShuFragment ysf;
    ShaFaFragment sff;


    public static CourseFragment newInstance() {

        CourseFragment fragment = new CourseFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown, jump to the pending page. Hiding clears it so an old selection is not
        // reapplied the next time.
        if (!hidden) {
            if (index != -1) {
                mViewPager.setCurrentItem(index);
            }
        } else {
            index = -1;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        tabLayout = (SlidingTabLayout) mView.findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) mView.findViewById(R.id.view_pager);
        tvNew = (TextView) mView.findViewById(R.id.right_button2);
        tvHot = (TextView) mView.findViewById(R.id.right_button);
        tvTitle = (TextView) mView.findViewById(R.id.left_title);
        tvCenterTitle = findViewById(R.id.center_title);

        tvTitle.setVisibility(View.GONE);
        tvCenterTitle.setText("课程");
        // Starts the page list empty so initCourseCategory adds exactly its five pages even if the
        // view is built again.
        mFragment.clear();


    }


    @Override
    protected void initData() {
        super.initData();
        // The category reply returns to handleMessage through mHandler, where the loading
        // indicator is dismissed.
        CourseRequest.getInstance(getActivity().getApplicationContext()).courseCategoryRequest(mHandler);
        showLoading();
    }


    private void initTabLayout() {

        tabLayout.setViewPager(mViewPager);
        tabLayout.setOnTabSelectListener(this);


        // Applies a page chosen before the pages existed, overriding the setCurrentItem(0) made
        // just before in initCourseCategory.
        if (index != -1) {
            mViewPager.setCurrentItem(index);
        }

    }

    /**
     * 记录要显示的页面，在页面可见时切换过去
     */
    public void selecteChoosedFragment(int index) {
        // Only stores the index. The switch happens in onHiddenChanged or in initTabLayout
        // once the pages exist.
        this.index = index;

    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        dismissLoading();
        if (msg != null) {
            // arg2 of 1 marks the category reply; other messages only reach the base class
            // handler.
            switch (msg.arg2) {
                case 1:
                    categorys = commenDataParse(msg, new TypeToken<List<CourseCategoryBean>>() {
                    });
                    // Pages are built only when categories arrive. A null or empty result leaves
                    // the pager without an adapter.
                    if (categorys != null && categorys.size() > 0) {
                        initCourseCategory();
                    }

                    break;
            }
        }


        return super.handleMessage(msg);
    }

    private void initCourseCategory() {
        // 追加“全部”分类，对应最后的 AllFragment
        CourseCategoryBean courseCategoryBean = new CourseCategoryBean();
        courseCategoryBean.setName("全部");
        // Appending 全部 gives four server categories plus one entry for the AllFragment page.
        // Categories 0 to 3 are read by position below, so the reply must hold at least four.
        categorys.add(courseCategoryBean);
        clf = ChuanLianFragment.newInstance();
        Bundle bundleClf = new Bundle();
        // Each list fragment reads this "lesson_type" from its arguments on every request.
        bundleClf.putString("lesson_type", categorys.get(0).getLesson_type());
        clf.setArguments(bundleClf);
        mFragment.add(clf);
        csf = ChuangShangFragment.newInstance();
        Bundle bundleCsf = new Bundle();
        bundleCsf.putString("lesson_type", categorys.get(1).getLesson_type());
        csf.setArguments(bundleCsf);
        mFragment.add(csf);
        ysf = YiShuFragment.newInstance();
        Bundle bundleYsf = new Bundle();
        bundleYsf.putString("lesson_type", categorys.get(2).getLesson_type());
        ysf.setArguments(bundleYsf);
        mFragment.add(ysf);
        sff = ShaFaFragment.newInstance();
        Bundle bundleSff = new Bundle();
        bundleSff.putString("lesson_type", categorys.get(3).getLesson_type());
        sff.setArguments(bundleSff);
        mFragment.add(sff);
        // AllFragment gets no arguments and is not kept in a field.
        mFragment.add(AllFragment.newInstance());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), categorys, mFragment);
        mViewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every other page's fragment alive while swiping
        // between tabs.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(0);
        initTabLayout();
    }

    public void refreshAfterPay() {
        // Each list restarts from page 1. AllFragment is not held here, so it is not refreshed.
        // The null checks cover calls made before the categories have arrived.
        if (clf != null) {
            clf.onRefresh();
        }
        if (csf != null) {
            csf.onRefresh();
        }
        if (ysf != null) {
            ysf.onRefresh();
        }
        if (sff != null) {
            sff.onRefresh();
        }
    }

}
