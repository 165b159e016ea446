/*
 * Serves a fixed list of fragments to a ViewPager, and each page's fragment and tab title come
 * from the same index of the two lists passed in.
 */
package com.evvemex.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evvemex.home.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的Fragment适配器，带标题
 */
public class PageViewAdapter extends FragmentPagerAdapter {

    private final ArrayList<BaseFragment> mFragments;
    private final List<String>            mTitles;

    public PageViewAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, List<String> titles) {
        // With this behavior only the page on screen reaches the resumed state, while off-screen
        // fragments stay started, so resume-time work runs just for the visible page.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * Titles are read by the same index as fragments, so the title list must hold at least as many
     * entries as getCount reports, or this throws.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
