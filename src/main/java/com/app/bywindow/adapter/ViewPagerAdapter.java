/*
 * Pairs each category tab with its fragment by index: the page count comes from fragments, so
 * categorys must hold at least as many entries or getPageTitle throws. FragmentPagerAdapter calls
 * getItem only for pages the FragmentManager does not already hold.
 */
package com.app.bywindow.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.bywindow.bean.CourseCategoryBean;

import java.util.List;

/**
 * 分类页：第 i 页为 fragments[i]，标题为 categorys[i] 的名称
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<CourseCategoryBean> categorys;
    private List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, List<CourseCategoryBean> categorys, List<Fragment> fragments) {
        super(fm);
        this.categorys = categorys;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categorys.get(position).getName();
    }
}
