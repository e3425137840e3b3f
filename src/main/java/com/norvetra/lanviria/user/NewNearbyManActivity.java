/*
 * A two-page ViewPager, with one NewNearbyFragment per page, and two title TextViews that act as
 * its tabs. Tapping a tab restyles both tabs and moves the pager, and swiping restyles them
 * through onPageScrolled. setTabSelected swaps the text colour and background between the two
 * tabs, and the back image closes the activity.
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

public class NewNearbyManActivity extends BaseMvpActivity {


    @BindView(R.id.newtab_return_iv)
    ImageView newtabReturnIv;
    @BindView(R.id.newtab_titleLeft_tv)
    TextView newtabTitleLeftTv;
    @BindView(R.id.newtab_titleRight_tv)
    TextView newtabTitleRightTv;
    @BindView(R.id.new_nearby_vp)
    ViewPager newNearbyVp;


    /**
     * titles[0] goes on the left tab and titles[1] on the right. The array's length sets the
     * number of fragments and pages.
     */
    private String[] titles = {"附近钓友", "明星钓友"};
    private FragmentPagerAdapter pagerAdapter;
    private NewNearbyFragment[] fragments = new NewNearbyFragment[titles.length];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_nearby;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showTitleBar(false, "");

        for (int i = 0; i < titles.length; i++) {
            // Each page index becomes that fragment's type: 0 for the left page and 1 for the
            // right. The key is null for both.
            fragments[i] = NewNearbyFragment.newInstance(i,null);
        }
        newtabTitleLeftTv.setText(titles[0]);
        newtabTitleRightTv.setText(titles[1]);

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the fragments created in initView instead of new ones on each call.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        };
        newNearbyVp.setAdapter(pagerAdapter);
        newNearbyVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page. Swiping from page 0 to 1 keeps position
                // at 0 until page 1 settles, and only then restyles. Swiping back from 1 to 0
                // reports 0 as soon as the drag begins.
                if (position == 0) {
                    setTabSelected(false);
                } else {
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
        newNearbyVp.setCurrentItem(0);
    }


    @OnClick({R.id.newtab_return_iv, R.id.newtab_titleLeft_tv, R.id.newtab_titleRight_tv})
    public void onClick(View view) {
        // Tab clicks restyle the tabs first and then move the pager, so they match before any
        // scroll callback fires.
        switch (view.getId()) {
            case R.id.newtab_titleLeft_tv:
                setTabSelected(false);
                newNearbyVp.setCurrentItem(0);
                break;
            case R.id.newtab_titleRight_tv:
                setTabSelected(true);
                newNearbyVp.setCurrentItem(1);
                break;
            case R.id.newtab_return_iv:
                finish();
                break;
        }
    }

    /**
     * Called with false for page 0 and true for page 1. The two branches swap the same colour and
     * background pair between the left and right tabs.
     */
    public void setTabSelected(boolean isShowRedLine) {
        if (isShowRedLine) {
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
