/*
 * Shows a feedback screen made of a tabbed ViewPager, with the tabs drawn by a SmartTabLayout. The
 * pager is built only when AppUpdater.requireLogin(this, true) returns true; otherwise only the
 * title bar is set. onActivityResult handles request code 102 with RESULT_OK. A null intent closes
 * the screen, and any other intent runs initView again so the tabs get built.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norvetra.base.BaseFragment;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.util.common.AppUpdater;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class OpinionListActivity extends BaseMvpActivity {
    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private String[] tabTitles;
    private BaseFragment[] fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "意见反馈");
        if (AppUpdater.requireLogin(this, true)) {
            // The opinion_tab string array supplies the tab titles, and its length sets the size
            // of the fragment array and the page count the adapter reports.
            tabTitles = getResources().getStringArray(R.array.opinion_tab);

            fragments = new BaseFragment[tabTitles.length];
            fragments[0] = CommonProblemFragment.newInstance();
            fragments[1] = ServiceHelperFragment.newInstance();

            final FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

                @Override
                public Fragment getItem(int position) {
                    // Returns the prebuilt fragment at that position.
                    return fragments[position];
                }

                @Override
                public int getCount() {
                    return fragments.length;
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return tabTitles[position];
                }
            };
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(0);

            // Runs after setAdapter, so the tab layout can read the page count and titles from the
            // adapter.
            mTabLayout.setViewPager(mViewPager);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks have to pass; every other result and request code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                if (data == null) {
                    finish();
                } else {
                    // initView never reads the bundle, so null is accepted. The login check runs
                    // again, and on success a new adapter replaces the old one.
                    initView(null);
                }
            }
        }
    }

}
