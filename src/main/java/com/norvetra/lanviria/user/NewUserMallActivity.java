/*
 * Shows a pager of three NewMallFragment tabs, with their titles in a NewViewPagerIndicator strip.
 * initView reads the SHOP_TYPE intent extra and uses it to pick the title bar text and the
 * isTackleShop flag. It then builds the pager and makes the indicator follow the pager's
 * scrolling. The flag is passed into every fragment, so it has to be set before setupPager runs.
 */
package com.norvetra.lanviria.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.ui.customview.NewViewPagerIndicator;

public class NewUserMallActivity extends BaseMvpActivity {

    @BindView(R.id.newmall_svpi)
    NewViewPagerIndicator newmallSvpi;
    @BindView(R.id.newmall_vp)
    ViewPager newmallVp;

    private String[] tabTitles = { "我添加", "我关注", "我点评" };
    /**
     * Holds one fragment per title, so the array length always equals the tab count the adapter
     * reports.
     */
    private NewMallFragment[] fragments = new NewMallFragment[tabTitles.length];
    private FragmentPagerAdapter pagerAdapter;
    private int shopType;
    private boolean isTackleShop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_usermall;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra defaults to 1. Values 1 and 2 clear isTackleShop, and 3 and 4 set it.
        // Any other value matches no case, so isTackleShop keeps its default false and
        // showTitleBar is never called.
        shopType = getIntent().getIntExtra("SHOP_TYPE", 1);
        switch (shopType) {
            case 1:
            case 2:
                isTackleShop = false;
                showTitleBar(true, "我的钓场");
                break;
            case 3:
            case 4:
                isTackleShop = true;
                showTitleBar(true, "我的渔具店");
                break;
        }
        setupPager();
        setupPageListener();

    }
    private void setupPager() {
        newmallSvpi.bindViewPager(tabTitles,newmallVp);
        // Each fragment gets its own tab title and the shop flag chosen in initView.
        for (int i = 0; i < tabTitles.length; i++) {
            fragments[i] = NewMallFragment.newInstance(tabTitles[i], isTackleShop);
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the fragment built above instead of creating one, so each position
                // always maps to the same instance.
                return fragments[position];
            }
        };

        newmallVp.setAdapter(pagerAdapter);
    }

    private void setupPageListener() {
        newmallVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only scroll progress is forwarded, as a position plus an offset from 0 to 1. For
                // example, position 1 with offset 0.5 puts the indicator halfway between the
                // second and third tabs.
                newmallSvpi.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
