/*
 * Shows one parent category as a tabbed pager of ShopCategoryDetaillFragment pages. initView reads
 * the category id and name from the intent and calls loadCategories, which fetches the category's
 * sub-tags. On success bindCategories builds one page per sub-tag plus a leading page for the
 * whole category, and that leading page is given the same response directly. A failure shows the
 * error view, whose retry loads the tags again.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ShopCategoryBean;
import com.norvetra.lanviria.db.bean.StoreOtherBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.ui.ListUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCategoryDetailActivity extends BaseMvpActivity {
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.smartTabLayout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Intent extra keys the caller fills; the category id is sent as tag_id and also becomes the
     * id of the first tab.
     */
    public static final String categoryIdKey = "CATEGORY_ID";
    public static final String categoryNameKey = "CATEGORY_NAME";
    private String categoryId;
    /**
     * Parallel lists: titles.get(i) labels the page whose fragment is built from tagIds.get(i).
     */
    private List<String> titles = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();
    /**
     * Rebuilt on every successful load; loadCategories uses index 0 right after bindCategories
     * creates the array.
     */
    private ShopCategoryDetaillFragment[] fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_category_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        categoryId = getIntent().getStringExtra(categoryIdKey);
        String categoryName = getIntent().getStringExtra(categoryNameKey);
        showTitleBar(true, categoryName);
        loadCategories();
        mMultipleStatusView.setOnRetryClickListener(view -> {
            mMultipleStatusView.showLoading();
            loadCategories();
        });
    }

    /**
     * Both lists start empty, so a retry does not repeat tabs. Example: three sub-tags give four
     * titles and four fragments, with index 0 for the whole category; null or empty categories
     * give one page, and the tab strip is hidden.
     */
    private void bindCategories(List<StoreOtherBean.CateBean> categories) {
        titles.clear();
        tagIds.clear();
        if (!ListUtils.isEmpty(categories)) {
            int size = categories.size();
            for (int i = 0; i < size; i++) {
                titles.add(categories.get(i).getName());
                tagIds.add(categories.get(i).getTag_id());
            }
        }
        // The first tab covers the whole parent category
        titles.add(0, "全部");
        tagIds.add(0, categoryId);
        fragments = new ShopCategoryDetaillFragment[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            fragments[i] = ShopCategoryDetaillFragment.newInstance(tagIds.get(i));
        }
        // The first page is flagged through setSkipLoad and is handed the activity's own response
        // by showCategoryData in loadCategories.
        fragments[0].setSkipLoad(true);
        if (titles.size() == 1) {
            mSmartTabLayout.setVisibility(View.GONE);
        }
        // Pages and titles come from the fragments array and titles, which bindCategories builds
        // to the same size.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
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
        // The tab strip builds its tabs from the pager's adapter titles, so it is attached only
        // after setAdapter.
        mSmartTabLayout.setViewPager(mViewPager);
    }

    @SuppressWarnings("unchecked")
    final void loadCategories() {
        mMultipleStatusView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("tag_id", categoryId);
        ApiRequests.getShopCategory(map, 1)
                .subscribe(new ErrorHandlingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResult<ShopCategoryBean>) o);
                    }

                    public void handleResult(HttpResult<ShopCategoryBean> result) {
                        // bindCategories must run before fragments[0] is used, because it creates
                        // the array.
                        if (result.getCode() == 200) {
                            bindCategories(result.getData().getCatetags());
                            mMultipleStatusView.showContent();
                            fragments[0].showCategoryData(result.getData());
                        } else {
                            // A non-200 code and a thrown error both show the error view without
                            // rebinding any tabs.
                            mMultipleStatusView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mMultipleStatusView.showError();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }
}
