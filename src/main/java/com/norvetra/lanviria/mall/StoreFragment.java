/*
 * Builds the store screen as a category pager: one lazily loaded fragment per category in a
 * ViewPager, a tab indicator, and a drop-down tag list that mirrors the tabs. It also provides
 * search and cart buttons and a cart count badge. onInitView sizes the status-bar spacer, then
 * runs initClickListeners (which also runs loadCategories and initBrandPopup), initFragments and
 * initViewPager. This order lets loadCategories replace the category arrays before anything is
 * built from them. Tag clicks move the pager, page changes update the tag highlight, and the cart
 * count is kept in DataModel and restored in onResume.
 */
package com.norvetra.lanviria.mall;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseFragment;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.home.search.view.NewSearchActivity;
import com.norvetra.lanviria.store.ShopCartActivity;
import com.norvetra.lanviria.store.StoreIndexFragment;
import com.norvetra.lanviria.store.StoreotherFragment;
import com.norvetra.lanviria.store.adapter.TagAdapter;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.ui.customview.StoreViewPagerIndicator;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ConfigUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.system.StatusBarUtils;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.DropDownView;
import com.norvetra.widget.FlowLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

public class StoreFragment extends BaseFragment implements DropDownView.DropDownListener {

    /**
     * Assigned by StoreFragment_ViewBinding and cleared to null again on unbind.
     */
    @BindView(R.id.tv_search)
    TextViewPlus mTvSearch;
    @BindView(R.id.fl_cart)
    FrameLayout mFlCart;
    @BindView(R.id.tv_cart_count)
    TextView mTvCartCount;
    @BindView(R.id.store_svpi)
    StoreViewPagerIndicator storeSvpi;
    @BindView(R.id.store_vp)
    ViewPager storeVp;
    @BindView(R.id.fl_more)
    FrameLayout mFlMore;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.dropDownView)
    DropDownView mDropDownView;
    @BindView(R.id.store_status_top)
    View mStoreStatusTop;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Default tabs, used when the config supplies no store categories. Names and ids are parallel
     * arrays: index i of each describes the same tab, and the ids do not follow position order
     * (position 6 has id "8").
     */
    private String[] cateNames = new String[]{"首页", "鱼竿", "鱼饵", "鱼线", "鱼钩", "浮漂", "装备", "配件", "其他"};
    private String[] cateIds = new String[]{"0", "1", "2", "3", "4", "5", "6", "8", "7"};

    private TagAdapter brandAdapter;
    /**
     * Sized to match cateNames. loadCategories reallocates it whenever it replaces the arrays, so
     * the lengths stay equal.
     */
    private BaseLazyFragment[] fragments = new BaseLazyFragment[cateNames.length];
    private int statusBarHeight;
    private String skipType;

    /**
     * Stores skipType in the arguments. initFragments reads it back and passes it on to every
     * child fragment.
     */
    public static StoreFragment newInstance(String skipType) {
        StoreFragment fragment = new StoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skipType", skipType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(getActivity());
        // The spacer takes the status bar height only when that height is positive and the device
        // runs KitKat or later. Otherwise the layout's own height stays.
        statusBarHeight = CommonUtils.getStatusBarHeight();
        if (statusBarHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = mStoreStatusTop.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mStoreStatusTop.setLayoutParams(layoutParams);
        }

        // initClickListeners must run first because it finalizes cateNames, cateIds and fragments,
        // which initFragments and initViewPager then use.
        initClickListeners();
        initFragments();
        initViewPager();
    }

    private void initClickListeners() {
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event, then opens the search screen with isForumSearch set to
                // false.
                MobclickAgent.onEvent(getActivity(), "short22");
                Intent intent = new Intent(getActivity(), NewSearchActivity.class);
                intent.putExtra("isForumSearch",false);
                getActivity().startActivity(intent);
            }
        });

        mFlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "short21");
                // The cart screen opens only when AppUpdater.requireLogin returns true for the
                // unwrapped activity context.
                if (AppUpdater.requireLogin(ContextUnwrapper.unwrapContext(getActivity()), true)) {
                    getActivity().startActivity(new Intent(getActivity(), ShopCartActivity.class));
                }
            }
        });

        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drop-down. The arrow's rotation is driven from onExpandDropDown and
                // onCollapseDropDown, not from here.
                if (mDropDownView.isExpanded()) {
                    mDropDownView.collapseDropDown();
                } else {
                    mDropDownView.expandDropDown();
                }
            }
        });

        // Categories are loaded before the popup is built, so the tag list and the pager are built
        // from the same arrays.
        loadCategories();
        initBrandPopup();
    }

    //加载潜在的分类数据
    private void loadCategories() {
        // Returns early and keeps the defaults when ConfigUtils.isBottomNavMissing is true, when
        // there is no store config, or when its category list is empty. Otherwise the config list
        // replaces the arrays, so 5 categories give 5 tabs.
        if (ConfigUtils.isBottomNavMissing()||DataModel.getInstance().getConfig().getStore() == null) {
            return;
        }
        List<Cate> cates = DataModel.getInstance().getConfig().getStore().getCates();
        if (ListUtils.isEmpty(cates)) {
            return;
        }
        int size = cates.size();
        cateNames = new String[size];
        cateIds = new String[size];
        for (int i = 0; i < size; i++) {
            cateNames[i] = cates.get(i).name;
            cateIds[i] = cates.get(i).cate_id;
        }
        // Reallocated so that fragments keeps the same length as the new names.
        fragments = new BaseLazyFragment[cateNames.length];
    }

    private void initBrandPopup() {
        // Inflates the drop-down body, hides its options row, and lays the category names out as
        // wrapping, left-aligned tags.
        View content = LayoutInflater.from(context).inflate(R.layout.layout_shop_brand_expanded, null);
        content.findViewById(R.id.ll_options).setVisibility(View.GONE);
        RecyclerView rv = (RecyclerView) content.findViewById(R.id.rv);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setCenterAligned(false);
        rv.setLayoutManager(flowLayoutManager);


        // Tag position i corresponds to pager position i because both are built from cateNames.
        List<String> brandNames = Arrays.asList(cateNames);
        brandAdapter = new TagAdapter(R.layout.item_shop_brand, brandNames);
        brandAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the tapped view's selected state, highlights the tag, closes the
                // drop-down and moves the pager. onPageSelected then sets the same index again.
                view.setSelected(!view.isSelected());
                brandAdapter.setSelectedIndex(position);
                mDropDownView.collapseDropDown();
                storeVp.setCurrentItem(position);
            }
        });
        rv.setAdapter(brandAdapter);

        mDropDownView.setExpandedView(content);
        mDropDownView.setDropDownListener(this);
        // Clicks on the header are cleared, and a tap on the mask closes the drop-down.
        mDropDownView.headerView.setOnClickListener(null);
        mDropDownView.maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownView.collapseDropDown();
            }
        });
    }

    /**
     * Turns the arrow to 180 degrees when the list opens. On collapse it animates from -180 back
     * to 0.
     */
    @Override
    public void onExpandDropDown() {
        //展开
        ObjectAnimator.ofFloat(mIvMore, View.ROTATION.getName(), 180).start();
    }

    @Override
    public void onCollapseDropDown() {
        //折叠
        ObjectAnimator.ofFloat(mIvMore, View.ROTATION.getName(), -180, 0).start();
    }

    /**
     * Does nothing while the badge view is unbound. A count above zero shows the badge; zero or
     * below hides it. The count is always saved to DataModel as a string, even when hidden, so
     * that onResume can restore it.
     */
    public void updateCartCount(int count) {
        if (mTvCartCount != null) {
            if (count > 0) {
                mTvCartCount.setVisibility(View.VISIBLE);
            } else {
                mTvCartCount.setVisibility(View.GONE);
            }
            DataModel.getInstance().setCartNum("" + count);
            mTvCartCount.setText("" + count);
        }
    }


    private void initViewPager() {
        // Scroll offsets go to the indicator. The analytics events for positions 1 to 8 fire on
        // every scroll callback for that position, not once per selection, and position 0 logs
        // nothing.
        storeVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                storeSvpi.onPageScrolled(position, positionOffset);
                switch (position) {
                    case 1:
                        MobclickAgent.onEvent(getActivity(), "short02");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getActivity(), "short03");
                        break;
                    case 3:
                        MobclickAgent.onEvent(getActivity(), "short04");
                        break;
                    case 4:
                        MobclickAgent.onEvent(getActivity(), "short05");
                        break;
                    case 5:
                        MobclickAgent.onEvent(getActivity(), "short06");
                        break;
                    case 6:
                        MobclickAgent.onEvent(getActivity(), "short07");
                        break;
                    case 7:
                        MobclickAgent.onEvent(getActivity(), "short08");
                        break;
                    case 8:
                        MobclickAgent.onEvent(getActivity(), "short09");
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tag highlight in step with swipes and closes any open drop-down.
                brandAdapter.setSelectedIndex(position);
                mDropDownView.collapseDropDown();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        storeVp.setCurrentItem(0);
    }

    private void initFragments() {
        // skipType stays null when the fragment was created without arguments.
        if (getArguments() != null) {
            skipType = getArguments().getString("skipType");
        }
        storeSvpi.setup(cateNames, storeVp);
        for (int i = 0; i < cateNames.length; i++) {
            // Position 0 holds the index fragment. Every other position gets a StoreotherFragment
            // built from its category id and name, with 110 and skipType.
            if (i == 0) {
                fragments[i] = StoreIndexFragment.newInstance(skipType);
            } else {
                fragments[i] = StoreotherFragment.newInstance(cateIds[i], cateNames[i], 110, skipType);
            }
        }
        // Built on the child fragment manager. getItem returns the fragments created above instead
        // of new ones, and getCount relies on cateNames and fragments having equal length.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return cateNames.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        };
        storeVp.setAdapter(pagerAdapter);
    }

    @Override
    public void onResume() {
        if (!TextUtils.isEmpty(DataModel.getInstance().getCartNum())) {
            // An empty or null stored count is skipped. A stored count that is not numeric throws
            // NumberFormatException from Integer.valueOf.
            updateCartCount(Integer.valueOf(DataModel.getInstance().getCartNum()));
        }
        super.onResume();
    }
}
