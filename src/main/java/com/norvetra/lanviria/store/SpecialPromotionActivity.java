/*
 * Shows a promotion screen whose goods are split into category tabs. initView sets up the title
 * and a loading state with a retry handler, then requestData fetches the data. A result code of
 * 200 switches the status view to content and passes the data to showData; any other code shows
 * the message as a toast and the error view, and a stream error also shows the error view.
 * showData fills the goodsFragments and categoryTitles arrays, and the pager adapter reads those
 * arrays, so they must be filled before the adapter is set.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.FullSpecialModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SpecialPromotionActivity extends BaseMvpActivity {
    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Launches this screen from any context with no extras, because the screen reads none.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SpecialPromotionActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_promotion;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initViews();
        loadData();
    }

    private void initViews() {
        showTitleBar(true, R.string.special_promotion);
        mMultipleStatusView.showLoading();
        // Retry goes back to the loading state and repeats the same request, so a failed load can
        // be retried without reopening the screen.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMultipleStatusView.showLoading();
                requestData();
            }
        });
    }

    private void loadData() {
        requestData();
    }

    /**
     * Both arrays are indexed by category position and are rebuilt together in showData, so index
     * i of each refers to the same category.
     */
    private GoodsListFragment[] goodsFragments;
    private String[] categoryTitles;
    final void requestData() {
        ApiRequests.getFullSpecial(0, 1).subscribe(new ErrorHandlingSubscriber<HttpResult<FullSpecialModel>>() {
            @Override
            public void onNext(HttpResult<FullSpecialModel> fullSpecialModelHttpResult) {
                handleResult(fullSpecialModelHttpResult);
            }

            public void handleResult(HttpResult<FullSpecialModel> result) {
                if (result.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    showData(result.getData());
                }else {
                    CommonUtils.showToast(result.getMsg());
                    mMultipleStatusView.showError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mMultipleStatusView.showError();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is added to the disposables collection inherited from the base
                // activity instead of being held here.
                SpecialPromotionActivity.this.disposables.add(disposable);
            }
        });
    }

    private void showData(FullSpecialModel model) {
        List<FullSpecialModel.CategoryBean> category = model.getCategory();
        // Both arrays take the category count as their length, so an empty category list gives a
        // pager with no pages.
        goodsFragments = new GoodsListFragment[category.size()];
        categoryTitles = new String[category.size()];
        for (int i = 0; i < category.size(); i++) {
            // only the first category comes with its goods already loaded
            if (i == 0) {
                goodsFragments[i] = GoodsListFragment.newInstance(i, category.get(i).getCate_id(), model.getGoods_list());
            }else {
                // With three categories, page 0 gets the goods list from the response and pages 1
                // and 2 each get a new empty list.
                goodsFragments[i] = GoodsListFragment.newInstance(i, category.get(i).getCate_id(), new ArrayList<>());
            }
            categoryTitles[i] = category.get(i).getName();
            TabLayout.Tab tab = mTabLayout.newTab().setText(category.get(i).getName());
            mTabLayout.addTab(tab);
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return goodsFragments[position];
            }

            @Override
            public int getCount() {
                return goodsFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categoryTitles[position];
            }
        };
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles, which is why
        // getPageTitle returns categoryTitles.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // Selects the first page, the one created with the goods from the response.
        mViewPager.setCurrentItem(0);
    }
}
