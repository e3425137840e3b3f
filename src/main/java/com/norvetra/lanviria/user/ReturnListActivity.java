/*
 * Hosts two paged lists, ReturnListFragment instances built with types 0 and 1, in a ViewPager
 * with two tab labels. The tabs' selected state follows the page both when a tab is tapped, which
 * also moves the pager, and when the user swipes, through onPageSelected. The back image finishes
 * the activity, and an OK result for request code 206 refreshes the page at position 1.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseFragmentMvpActivity;
import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.MultipleStatusView;

public class ReturnListActivity extends BaseFragmentMvpActivity implements View.OnClickListener {
    @BindView(R.id.return_title_return)
    ImageView returnTitleReturn;
    @BindView(R.id.return_left_tv)
    TextView returnLeftTv;
    @BindView(R.id.return_right_tv)
    TextView returnRightTv;
    @BindView(R.id.content_view)
    ViewPager contentView;

    /**
     * The index equals the pager position and the type passed to newInstance, so fragments[1] is
     * the type 1 list.
     */
    private ReturnListFragment[] fragments = new ReturnListFragment[2];
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected View createView() {
        // The layout is inflated with the application context and no parent.
        return View.inflate(MainApp.getInstance(), R.layout.activity_return_list, null);
    }

    @Override
    protected void initView() {
        initTitleBar(false, "");

        returnTitleReturn.setOnClickListener(this);
        // The left tab starts selected because the pager opens on page 0.
        returnLeftTv.setSelected(true);
        returnLeftTv.setOnClickListener(this);
        returnRightTv.setOnClickListener(this);

        setupPager();
    }

    private void setupPager() {
        fragments[0] = ReturnListFragment.newInstance(0);
        fragments[1] = ReturnListFragment.newInstance(1);

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Fixed at two pages, the length of the fragments array.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The manager may hand back a restored fragment, so the array follows whatever is attached.
                ReturnListFragment fragment = (ReturnListFragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }
        };
        contentView.setAdapter(pagerAdapter);

        contentView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 selects the right tab; any other position, which here can only be 0,
                // selects the left one.
                if (1 == position) {
                    returnLeftTv.setSelected(false);
                    returnRightTv.setSelected(true);
                } else {
                    returnLeftTv.setSelected(true);
                    returnRightTv.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_title_return:
                finish();
                break;
            case R.id.return_left_tv:
                // Tapping a tab sets the page and the tab states directly; if the page actually
                // changes, onPageSelected then sets the same states again.
                contentView.setCurrentItem(0);
                returnLeftTv.setSelected(true);
                returnRightTv.setSelected(false);
                break;
            case R.id.return_right_tv:
                contentView.setCurrentItem(1);
                returnLeftTv.setSelected(false);
                returnRightTv.setSelected(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 206:
                    // Only request code 206 with RESULT_OK is handled, by calling autoRefresh on
                    // the refresh layout of the type 1 page; other codes and results do nothing.
                    fragments[1].contentView.autoRefresh();
                    break;
            }
        }
    }
}
