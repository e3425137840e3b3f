/*
 * Shows the usable and unusable coupon tabs in a ViewPager driven by a custom indicator. The
 * red-packet list and a count come from the intent and are written into the tab titles before the
 * indicator is bound. One DiscountCouPonFragment is built per title, with type i + 1, and scroll
 * offsets are forwarded to the indicator so it tracks dragging.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.PayStepOneBean;
import com.norvetra.ui.customview.NewViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DiscountCouPonActivity extends BaseMvpActivity {


    @BindView(R.id.newmall_svpi)
    NewViewPagerIndicator newmallSvpi;
    @BindView(R.id.newmall_vp)
    ViewPager newmallVp;

    /**
     * Both titles start with a count of 0. initTabs replaces the first title only when the list is
     * non-empty, and always replaces the second with rptCount.
     */
    private String[] tabTitles = new String[]{"可用优惠卷(0)", "不可用优惠卷(0)"};

    /**
     * The array is sized from tabTitles, which gives one fragment per tab, and getCount returns
     * the same length.
     */
    private DiscountCouPonFragment[] fragments = new DiscountCouPonFragment[tabTitles.length];
    private FragmentPagerAdapter pagerAdapter;
    private List<PayStepOneBean.DatasBean.RptInfoBean> rptList = new ArrayList<>();
    private String rptCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_usermall;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showTitleBar(true, "使用优惠卷");
        // Expects RPT_LIST to be present, since initTabs calls size() on it.
        rptList = (List<PayStepOneBean.DatasBean.RptInfoBean>) getIntent().getSerializableExtra("RPT_LIST");
        // The RP_COUNT string is placed into the second title exactly as received.
        rptCount = getIntent().getStringExtra("RP_COUNT");

        initTabs();

        initPageListener();
    }

    private void initTabs() {
        if (rptList.size() > 0) {
            tabTitles[0] = "可用优惠卷(" + rptList.size() + ")";
        }
        tabTitles[1] = "不可用优惠卷(" + rptCount + ")";
        // The titles must be final before binding, because the indicator receives the array at
        // this point.
        newmallSvpi.bindViewPager(tabTitles, newmallVp);

        // 设置fragments
        for (int i = 0; i < tabTitles.length; i++) {
            // Both tabs get the same rptList; type 1 (the first, usable tab) lists it, type 2 pages
            // the server coupons.
            fragments[i] = DiscountCouPonFragment.newInstance(i + 1, rptList);
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // The prebuilt instances are returned, and FragmentPagerAdapter asks for an item
                // only when the manager holds no fragment for that position.
                return fragments[position];
            }
        };
        newmallVp.setAdapter(pagerAdapter);
    }

    private void initPageListener() {
        newmallVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only scroll progress is forwarded; selection and state changes are ignored.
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
