/*
 * Shows either a list of fans or a list of followed users in a ViewPager, chosen by the boolean
 * ISFANS extra, which is false when absent. The fans case sets the fans title and creates
 * ThreadFriendFragment with argument 0x01. The default case sets the followed title and passes
 * 0x00. initView builds the fragment list, hands it to the pager adapter and attaches a page
 * listener.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseMvpActivity {

    @BindView(R.id.list_viewpager)
    ViewPager listViewpager;
    private List<ThreadFriendFragment> fragments;
    private boolean showFans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The order matters: the fragment list must exist before setupViewPager hands it to the
        // adapter.
        showFans = getIntent().getBooleanExtra("ISFANS", false);
        initFragments();
        setupViewPager();
        initPageListener();
    }

    /**
     * Always yields exactly one fragment, so the pager has a single page; the title bar is set
     * here as well.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        if (showFans) {
            showTitleBar(true, R.string.my_fans);
            ThreadFriendFragment threadFriendFragment = ThreadFriendFragment.newInstance(0x01);
            fragments.add(threadFriendFragment);
        } else {
            showTitleBar(true, R.string.my_followed);
            ThreadFriendFragment threadFriendFragment = ThreadFriendFragment.newInstance(0x00);
            fragments.add(threadFriendFragment);
        }
    }


    private void setupViewPager() {
        listViewpager.setAdapter(new FriendPagerAdapter(getSupportFragmentManager(), fragments));
    }


    /**
     * All three callbacks are empty, so page changes trigger nothing.
     */
    private void initPageListener() {
        listViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Serves fragments from the given list by position. Only the two-argument constructor supplies
     * the list that getItem and getCount read.
     */
    class FriendPagerAdapter extends FragmentPagerAdapter {
        private List<ThreadFriendFragment> fragments;

        public FriendPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public FriendPagerAdapter(FragmentManager fm, List<ThreadFriendFragment> fragments1) {
            super(fm);
            fragments = fragments1;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
