/*
 * Pager adapter that serves recommended-goods fragments and their tab titles from two arrays
 * matched by index.
 */
package com.norvetra.lanviria.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 推荐商品分页适配器
 */
public class RecommendPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private GoodsRecommendFragment[] fragments;

    public RecommendPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public RecommendPagerAdapter(FragmentManager fm, String[] titles, GoodsRecommendFragment[] fragments) {
        this(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so fragments needs at least titles.length entries for
        // getItem to succeed at every position.
        return titles.length;
    }
}
