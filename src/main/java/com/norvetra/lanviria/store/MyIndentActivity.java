/*
 * Shows the order list as a row of tabs over a ViewPager, with one MyIndentFragment per order
 * status. initView sets up the title bar and its action text. setupPager then builds every
 * fragment up front and hands them to a FragmentPagerAdapter that the SmartTabLayout follows.
 * Last, setupPageListener jumps to the tab passed in the INDENT_INDEX extra. tabTitles and
 * tabTypes are parallel arrays, and the TAB_ constants are their shared indexes.
 */
package com.norvetra.lanviria.store;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.util.common.SkipHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 订单列表
 */
public class MyIndentActivity extends BaseMvpActivity implements View.OnClickListener
{
    @BindView(R.id.smartTabLayout) SmartTabLayout newmallSvpi;
    @BindView(R.id.newmall_vp) ViewPager newmallVp;

    /**
     * Indexes into both tabTitles and tabTypes; for example TAB_NEW is 1, which pairs the second
     * title with the type "new".
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_NEW = 1;
    public static final int TAB_JOIN = 2;
    public static final int TAB_PAY = 3;
    public static final int TAB_SEND = 4;
    public static final int TAB_NOEVAL = 5;
    private String[] tabTitles = new String[]{"全部", "待付款", "拼团中", "待发货", "待收货", "待评论"};

    /**
     * Type string each fragment sends with its order request, matched by position to tabTitles;
     * the empty entry at index 0 belongs to the first tab.
     */
    private String[] tabTypes = new String[]{"", "new", "join", "pay", "send", "noeval"};
    /**
     * Sized from tabTitles, so there is one slot per tab; setupPager fills every slot before the
     * adapter is created.
     */
    private MyIndentFragment[] fragments = new MyIndentFragment[tabTitles.length];
    private int initialTabIndex;
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_new_indent;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        showTitleBar(true, "我的订单");
        // Falls back to 0, the first tab, when the extra is absent.
        initialTabIndex = getIntent().getIntExtra("INDENT_INDEX", 0);
        // The action text is a link to the refund and review notes page; its clicks are handled in
        // onClick.
        titleBarActionText.setText("退款/评价说明");
        titleBarActionText.setTextColor(Color.DKGRAY);
        titleBarActionText.setVisibility(View.VISIBLE);
        titleBarActionText.setOnClickListener(this);
        // The adapter must be set before setupPageListener calls setCurrentItem, or there would be
        // no pages to select.
        setupPager();
        setupPageListener();
    }

    private void setupPager()
    {
        for (int i = 0; i < tabTitles.length; i++)
        {
            fragments[i] = MyIndentFragment.newInstance(tabTypes[i]);
        }
        // getItem returns the prebuilt instance for a position instead of creating one, so each
        // tab keeps the fragment whose type was fixed in newInstance.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount()
            {
                return tabTitles.length;
            }

            @Override
            public android.support.v4.app.Fragment getItem(int position)
            {
                return fragments[position];
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position)
            {
                return tabTitles[position];
            }
        };
        newmallVp.setAdapter(pagerAdapter);
        // The tab strip is bound after setAdapter so that it can read the page count and titles
        // from the adapter.
        newmallSvpi.setViewPager(newmallVp);
    }

    private void setupPageListener()
    {
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        };
        newmallVp.setOnPageChangeListener(onPageChangeListener);
        newmallVp.setCurrentItem(initialTabIndex);
    }

    @Override
    public void onClick(View v)
    {
        // Only the title action text is handled; a click from any other id does nothing.
        switch (v.getId())
        {
            case R.id.title_bar_action_text:
                SkipHelper.openH5Page(this, AppConstants.appH5Url + "page/refund");
                break;
        }
    }
}
