/*
 * Hosts two video pages in a ViewPager behind two round title tabs whose colours follow the
 * selected page. The optional aid and tagId extras go to the right-hand page's fragment, and when
 * either is non-empty that page opens at start. Swipes reach selectTab through the page-change
 * listener, while tab taps call it directly after switching pages. The title bar's return and
 * search icons either finish the screen or open the learn search.
 */
package com.norvetra.lanviria.home.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.fragment.HomeVideoLeftFragment;
import com.norvetra.lanviria.home.fragment.ShortVideoActivityFragment;
import com.norvetra.util.common.SkipHelper;

public class HomeVideoActivity extends BaseMvpActivity {

    @BindView(R.id.thread_Refresh)
    ImageView mIvSearch;

    private BaseLazyFragment[] fragments;

    private String[] tabTitles;

    @BindView(R.id.title_place)
    RoundTextView mLeftTab;
    @BindView(R.id.title_shop)
    RoundTextView mRightTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * aid starts empty and tagId starts null; the start-page check treats both as absent.
     */
    private String aid = "";
    private String tagId;

    public static final String EXTRA_AID = "aid";
    public static final String EXTRA_TAG_ID = "tagId";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_video;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        if (getIntent().hasExtra(EXTRA_AID))
            aid = getIntent().getStringExtra(EXTRA_AID);

        if (getIntent().hasExtra(EXTRA_TAG_ID))
            tagId = getIntent().getStringExtra(EXTRA_TAG_ID);

        showTitleBar(false, "");
        // Entries 0 and 1 of this string array label the left and right tabs.
        tabTitles = getResources().getStringArray(R.array.home_video_tab);
        mLeftTab.setText(tabTitles[0]);
        mRightTab.setText(tabTitles[1]);
        mIvSearch.setImageResource(R.drawable.learn_search);
        fragments = new BaseLazyFragment[tabTitles.length];
        fragments[0] = HomeVideoLeftFragment.newInstance();
        // Only the right-hand fragment receives aid and tagId.
        fragments[1] = ShortVideoActivityFragment.newInstance(aid, tagId);
        // The pager adapter serves the fragments created above, index for index.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        mViewPager.setAdapter(adapter);
        // change tabs color
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        mLeftTab.setOnClickListener(v -> {
            // selectTab is also called directly, because no page-selected callback fires when the
            // tapped page is already showing.
            mViewPager.setCurrentItem(0);
            selectTab(0);
        });

        mRightTab.setOnClickListener(v -> {
            mViewPager.setCurrentItem(1);
            selectTab(1);
        });

        // TextUtils.isEmpty treats null and empty alike. With neither extra, the first page stays
        // selected without a selectTab call. Otherwise performClick runs the right tab's listener,
        // which switches to page 1 and highlights it.
        if (TextUtils.isEmpty(aid) && TextUtils.isEmpty(tagId))
            mViewPager.setCurrentItem(0);
        else
            mRightTab.performClick();
    }

    private void selectTab(int index) {
        // Index 0 highlights the left tab, and any other index highlights the right one. The text
        // colour and the colour passed to getDelegate().setBackgroundColor are swapped between the two tabs.
        if (index == 0) {
            mLeftTab.setTextColor(getResources().getColor(R.color.white));
            mLeftTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.primary));
            mRightTab.setTextColor(getResources().getColor(R.color.primary));
            mRightTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mLeftTab.setTextColor(getResources().getColor(R.color.primary));
            mLeftTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            mRightTab.setTextColor(getResources().getColor(R.color.white));
            mRightTab.getDelegate().setBackgroundColor(getResources().getColor(R.color.primary));
        }
    }

    @OnClick({R.id.thread_bar_return, R.id.thread_Refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.thread_bar_return:
                finish();
                break;
            // This id belongs to the bound mIvSearch, whose icon initView sets to the search
            // drawable.
            case R.id.thread_Refresh:
                SkipHelper.openLearnSearch(this);
                break;
        }
    }
}
