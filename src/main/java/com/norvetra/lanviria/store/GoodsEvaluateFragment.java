/*
 * Shows a product's reviews as three swipeable tabs (good, medium and bad), each labelled with its
 * count and backed by its own ShopCommentFragment. newInstance packs the product id, the review
 * summary, keywords and a report count into the arguments bundle, and onInitArgs reads them back
 * into fields. The first loadData then builds the tabs and pager from those fields. The views must
 * be bound before loadData runs, since initTabs uses mTabLayout and mViewPager directly.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.CommodityModel;

@Deprecated
public class GoodsEvaluateFragment extends BaseLazyFragment {

    /**
     * Bundle keys shared by newInstance and onInitArgs; a value stored under one key and read
     * under another would come back as null or 0.
     */
    public static final String KEY_GOODS_COMMONID = "goods_commonid";
    public static final String KEY_DATA = "data";
    public static final String KEY_KEYWORDS = "keywords";
    public static final String KEY_REPORT_NUM = "report_num";

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * tab 栏标题
     */
    private String[] tabTitles;
    /**
     * tab页fragment
     */
    private ShopCommentFragment[] tabFragments;
    /**
     * 商品id
     */
    private String goodsId;
    /**
     * 评价信息
     */
    private CommodityModel.GoodsEvaluateInfoBean evaluateInfo;
    private String keywords;
    private int reportNum;
    /**
     * Set on the first loadData so that later calls do not add a second set of tabs to mTabLayout.
     */
    private boolean dataLoaded = false;

    public static GoodsEvaluateFragment newInstance(String goodsId, CommodityModel.GoodsEvaluateInfoBean evaluateInfo, String keywords, int reportNum) {
        GoodsEvaluateFragment evaluateFragment = new GoodsEvaluateFragment();
        Bundle args = new Bundle();
        args.putString(KEY_GOODS_COMMONID, goodsId);
        args.putParcelable(KEY_DATA, evaluateInfo);
        args.putString(KEY_KEYWORDS, keywords);
        args.putInt(KEY_REPORT_NUM, reportNum);
        evaluateFragment.setArguments(args);
        return evaluateFragment;
    }

    @Override
    protected void onInitArgs() {
        // Without arguments every field keeps its default, and initTabs would then fail on the
        // null evaluateInfo.
        if (getArguments() != null) {
            goodsId = getArguments().getString(KEY_GOODS_COMMONID);
            evaluateInfo = getArguments().getParcelable(KEY_DATA);
            keywords = getArguments().getString(KEY_KEYWORDS);
            reportNum = getArguments().getInt(KEY_REPORT_NUM);
        }
    }

    @Override
    public void loadData() {
        super.loadData();

        if (!dataLoaded) {
            dataLoaded = true;
            initTabs();
            onDataReady();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    private void initTabs() {
        tabTitles = new String[3];
        // A title reads for example 好评(12) for 12 good reviews; %d requires each count to be an
        // integral value.
        tabTitles[0] = String.format("好评(%d)", evaluateInfo.getGood());
        tabTitles[1] = String.format("中评(%d)", evaluateInfo.getNormal());
        tabTitles[2] = String.format("差评(%d)", evaluateInfo.getBad());

        tabFragments = new ShopCommentFragment[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i ++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(tabTitles[i]);
            mTabLayout.addTab(tab);
            // Each fragment gets its tab index i (0 good, 1 medium, 2 bad), the product id, the
            // overall review count as text and reportNum.
            tabFragments[i] = ShopCommentFragment.newInstance(i, goodsId, String.valueOf(evaluateInfo.getAll()), reportNum);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages come from the array built above, so the pager never creates fragments
                // itself and position stays within 0..2.
                return tabFragments[position];
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // Links tab taps and page swipes together, with the tab texts taken from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public void onDataReady() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_evaluate;
    }
}
