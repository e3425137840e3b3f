/*
 * Full-screen video screen with two tabs, a short-video feed and a video list, held in a ViewPager
 * linked to a TabLayout. initView reads aid, the video id and type from the Intent. initViewPager
 * then makes the status bar transparent, builds both fragments, installs the adapter and page
 * listener, and selects the first page. Each page change records currentPosition and repaints the
 * tab bar, back button and status-bar strips. searchVideo lets a caller jump back to the feed and
 * load a given video. onDestroy releases players through GSYVideoManager.
 */
package com.norvetra.lanviria.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.fragment.ShortVideoActivityFragment;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.StatusBarUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;

public class NewShortVideoActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in initView. EXTRA_AID is optional, and aid stays empty when it is
     * absent.
     */
    public static final String EXTRA_AID = "aid";
    public static final String EXTRA_SV_ID = "EXTRA_SV_ID";
    public static final String EXTRA_TYPE = "type";

    @BindView(R.id.video_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.video_vp)
    ViewPager mViewPager;
    @BindView(R.id.title_bar_video_return)
    ImageView mTitleBarVideoReturn;
    @BindView(R.id.title_bar_status_top)
    ImageView mTitleBarStatusTop;
    @BindView(R.id.title_bar_status_top_vp)
    ImageView mTitleBarStatusTopVp;

    private String aid = "";
    private String[] titles = new String[]{"推荐", "全部"};
    private String svId;
    /**
     * Sized from titles, so a new title needs a matching fragment filled in initViewPager.
     */
    private Fragment[] fragments = new Fragment[titles.length];
    private ShortVideoActivityFragment videoFragment;
    /**
     * 当前参选Fragment
     */
    private int currentPosition;
    /**
     * Measured on the first updateStatusBar call. Zero means it has not been measured yet.
     */
    private int statusBarHeight;
    /**
     * Page indices: 0 is the feed fragment and 1 the list fragment, the same order as titles and
     * fragments.
     */
    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_ALL = 1;
    private int type;
    /**
     * Status bar height plus tab height, used as top padding for the strip shown on the list page.
     */
    private int tabTopOffset;
    @Override
    protected int getLayoutId() {
        return R.layout.short_video_main;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        if (getIntent().hasExtra(EXTRA_AID)) {
            aid = getIntent().getStringExtra(EXTRA_AID);
        }
        svId = getIntent().getStringExtra(EXTRA_SV_ID);
        // type falls back to 0 when the extra is missing.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        showTitleBar(false, R.string.title_viewpoint);
        initViewPager();
    }

    private void initViewPager() {
        StatusBarUtils.setTransparent(this);

        // The feed gets an empty first argument and the video id from the Intent. That id is null
        // when EXTRA_SV_ID was not sent.
        fragments[0] = ShortVideoFragment.newInstance("", svId);
        fragments[1] = ShortVideoListFragment.newInstance();

        // getItem and getPageTitle index the two parallel arrays, and getCount uses titles.length,
        // so titles and fragments must stay the same length.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Order matters here. updateStatusBar runs after these colors and, on KitKat and
                // later, sets the tab bar and back button transparent for page 0, so its color is
                // the one that stays.
                currentPosition = position;
                if (position == 0) {
                    mTabLayout.setBackgroundColor(0xFF000000);
                    mTitleBarVideoReturn.setBackgroundColor(0xFF000000);
                } else {
                    mTabLayout.setBackgroundColor(0x00000000);
                    mTitleBarVideoReturn.setBackgroundColor(0x00000000);
                }
                LogUtil.debug("--", "onPageSelected position" + position);
                updateStatusBar(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager builds the tabs from getPageTitle, so it must come after the adapter
        // is set.
        mTabLayout.setupWithViewPager(mViewPager);
        mTitleBarVideoReturn.setOnClickListener(this);
        // Selecting page 0 while it is already current does not call onPageSelected, so selectPage
        // also calls updateStatusBar itself.
        selectPage(0);
    }

    private void selectPage(int index) {
        try {
            mViewPager.setCurrentItem(index);
            updateStatusBar(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the feed and asks it to load the given video. The cast expects fragments[0] to
     * be a ShortVideoFragment, and any exception, including a failed cast, is printed and dropped.
     */
    public void searchVideo(String sv_id) {
        try {
            selectPage(0);
            ((ShortVideoFragment) fragments[0]).requestNewData(sv_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateStatusBar(int position) {
        LogUtil.e("suitStatus" + position);
        // Below KitKat nothing in this method changes, and tabTopOffset keeps its last value.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (statusBarHeight <= 0) {
                statusBarHeight = CommonUtils.getStatusBarHeight();
            }
            tabTopOffset = statusBarHeight + ResourceUtils.getDimensionPixelSize(R.dimen.video_tab_height);

            // Example: a 24 px status bar and a 48 px tab height give a tabTopOffset of 72, which
            // pushes the list page's strip below the tabs.
            if (position == 1) {
                mTitleBarStatusTop.setPadding(0, statusBarHeight, 0, 0);
                mTitleBarStatusTop.setBackgroundColor(0xFF000000);
                mTitleBarStatusTopVp.setVisibility(View.VISIBLE);
                mTitleBarStatusTopVp.setPadding(0, tabTopOffset, 0, 0);
            } else {
                mTitleBarStatusTopVp.setVisibility(View.GONE);
                mTitleBarStatusTop.setPadding(0, statusBarHeight, 0, 0);
                mTitleBarStatusTop.setBackgroundColor(0x00000000);
                mTabLayout.setBackgroundColor(0x00000000);
                mTitleBarVideoReturn.setBackgroundColor(0x00000000);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.debug("--", "onPause");
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of using the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases video players through GSYVideoManager once the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from this screen get
        // their callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_video_return:
                finish();
                break;
        }
    }
}
