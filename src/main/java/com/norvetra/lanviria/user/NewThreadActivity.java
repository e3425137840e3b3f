/*
 * Shows two tabs of a user's thread lists, each backed by a MyThreadFragment built with its tab
 * index, in a ViewPager under a pair of title text views. initView creates the fragments, labels
 * the titles, installs an adapter that serves the prebuilt fragments, and keeps the title styling
 * in step with the pager through a page listener. Clicking a title restyles the titles and moves
 * the pager, and the return icon closes the screen. setTabSelected is the one place that swaps the
 * two titles' colours and backgrounds.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;

public class NewThreadActivity extends BaseMvpActivity {

    @BindView(R.id.newtab_return_iv)
    ImageView newtabReturnIv;
    @BindView(R.id.newtab_titleLeft_tv)
    TextView newtabTitleLeftTv;
    @BindView(R.id.newtab_titleRight_tv)
    TextView newtabTitleRightTv;
    @BindView(R.id.new_nearby_vp)
    ViewPager newNearbyVp;

    private FragmentPagerAdapter pagerAdapter;
    private String[] tabTitles = new String[]{"我的帖子", "我的回贴"};
    /**
     * Sized from tabTitles so each title has exactly one fragment. initView fills it before the
     * adapter reads from it.
     */
    private MyThreadFragment[] fragments = new MyThreadFragment[tabTitles.length];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_nearby;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        showTitleBar(false,"");
        // The fragments are created before the adapter, so getItem can hand back a ready instance
        // for index 0 or 1.
        for (int i = 0; i < tabTitles.length; i++) fragments[i] = MyThreadFragment.newInstance(i);
        newtabTitleLeftTv.setText(tabTitles[0]);
        newtabTitleRightTv.setText(tabTitles[1]);
        // getCount follows tabTitles, so the pager never asks getItem for an index past the end of
        // the fragments array.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        };
        newNearbyVp.setAdapter(pagerAdapter);
        newNearbyVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the pager's left edge, so the second-tab styling applies
                // only once page 1 leads. While dragging away from page 0, the first-tab styling
                // stays.
                if (position==0){
                    setTabSelected(false);
                }else {
                    setTabSelected(true);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        // Opens on the first tab.
        newNearbyVp.setCurrentItem(0);
    }

    @OnClick({R.id.newtab_return_iv, R.id.newtab_titleLeft_tv, R.id.newtab_titleRight_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newtab_return_iv:
                finish();
                break;
            case R.id.newtab_titleLeft_tv:
                setTabSelected(false);
                newNearbyVp.setCurrentItem(0);
                break;
            case R.id.newtab_titleRight_tv:
                setTabSelected(true);
                newNearbyVp.setCurrentItem(1);
                break;
        }
    }

    /**
     * true gives the left title the primary colour and shape and the right title the light
     * secondary look; false swaps the two.
     */
    public void setTabSelected(boolean isSelected) {
        if (isSelected) {
            newtabTitleLeftTv.setTextColor(getResources().getColor(R.color.primary));
            newtabTitleLeftTv.setBackgroundResource(R.drawable.bg_shape_corner_primary);

            newtabTitleRightTv.setTextColor(getResources().getColor(R.color.secondary_text_light));
            newtabTitleRightTv.setBackgroundResource(R.drawable.bg_shape_corner_primary_white);
        } else {
            newtabTitleLeftTv.setTextColor(getResources().getColor(R.color.secondary_text_light));
            newtabTitleLeftTv.setBackgroundResource(R.drawable.bg_shape_corner_primary_white);

            newtabTitleRightTv.setTextColor(getResources().getColor(R.color.primary));
            newtabTitleRightTv.setBackgroundResource(R.drawable.bg_shape_corner_primary);
        }
    }
}
