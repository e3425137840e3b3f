/*
 * Shows the subcategories of one goods class as swipeable pages, with a scrolling indicator and a
 * cart button. initView reads the title from GC_NAME, the class to load from GC_ID and the
 * category to preselect from CLASSIF_ID, then asks the presenter to load the class list. The
 * presenter answers through showGoodsClass, which fills the name and fragment arrays and finds the
 * preselected index. initTabs then creates one fragment per name and the adapter, and setupPager
 * links the indicator to swipes and jumps to that index. The presenter is detached in onDestroy.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.misc.GoodsClassContract;
import com.norvetra.lanviria.model.GoodsClassModel;
import com.norvetra.lanviria.persenter.GoodsClassPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.StoreViewPagerIndicator;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.ContextUnwrapper;

import java.util.List;

public class StoreClassifyActivity extends BaseMvpActivity implements GoodsClassContract.GoodsClassView {
    private String[] categoryNames = {};
    /**
     * Both arrays start empty, so the adapter has nothing to show before showGoodsClass replaces
     * them with arrays sized to the class list.
     */
    private StoreotherFragment[] fragments = new StoreotherFragment[categoryNames.length];
    private FragmentPagerAdapter pagerAdapter;
    private String classifyId;
    /**
     * Stays 0 when no category id matches CLASSIF_ID; when several match, the last one wins.
     */
    private int selectedIndex;
    private Context context;
    private GoodsClassPresenter presenter;
    private List<GoodsClassModel.ClassListBean> classList;
    private String classId;


    @BindView(R.id.store_svpi)
    StoreViewPagerIndicator storeSvpi;
    @BindView(R.id.store_vp)
    ViewPager storeVp;
    @BindView(R.id.indent_multiplestatusview)
    MultipleStatusView indentMultiplestatusview;

    @Override
    protected int getLayoutId() {
        return R.layout.classify_store;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showTitleBar(true, getIntent().getStringExtra("GC_NAME"));
        classId = getIntent().getStringExtra("GC_ID");
        context = ContextUnwrapper.unwrapContext(this);
        classifyId = getIntent().getStringExtra("CLASSIF_ID");

        indentMultiplestatusview.showLoading();
        // The listener uses presenter, which is assigned a few lines below; this works because a
        // click can only happen after initView has returned.
        indentMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indentMultiplestatusview.showLoading();
                presenter.loadGoodsClass(classId);
            }
        });

        setRefreshIcon(R.drawable.yellow_cart);
        presenter = new GoodsClassPresenter(this);
        presenter.attachView(this);
        presenter.loadGoodsClass(classId);
    }

    @Override
    public void onRightClick() {
        if (AppUpdater.requireLogin(context, true)) {
            startActivity(new Intent(context, ShopCartActivity.class));
        }
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return indentMultiplestatusview;
    }


    /**
     * The badge is hidden for zero or negative counts, but its text is set either way, so a count
     * of 0 leaves it hidden with the text "0".
     */
    public void updateCartCount(int quantity) {
        if (quantity > 0) {
            title_cart_count.setVisibility(View.VISIBLE);
        } else {
            title_cart_count.setVisibility(View.GONE);
        }
        title_cart_count.setText("" + quantity);
    }

    @Override
    public void showGoodsClass(GoodsClassModel goodsClassModel) {
        classList = goodsClassModel.getClass_list();
        if (classList != null) {
            categoryNames = new String[classList.size()];
            fragments = new StoreotherFragment[classList.size()];
            for (int i = 0; i < classList.size(); i++) {
                // equals is called on the category's id, so a missing CLASSIF_ID extra never
                // matches and leaves selectedIndex at 0.
                if (classList.get(i).getGc_id().equals(classifyId)) {
                    selectedIndex = i;
                }
                categoryNames[i] = classList.get(i).getGc_name();
            }
        }

        initTabs();
        setupPager();
    }

    private void initTabs() {
        storeSvpi.setup(categoryNames, storeVp);
        for (int i = 0; i < categoryNames.length; i++) {
            // Each fragment receives its own gc id as a string but the same selectedIndex, not its
            // page position.
            fragments[i] = StoreotherFragment.newInstance(classList.get(i).getGc_id() + "", "", selectedIndex, "");
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return categoryNames.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        };
        storeVp.setAdapter(pagerAdapter);
    }

    private void setupPager() {
        storeVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only scroll progress is forwarded, so the indicator moves with the finger as the
                // pager is swiped.
                storeSvpi.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        storeVp.setCurrentItem(selectedIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if the activity is destroyed before initView created it.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
