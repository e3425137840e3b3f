/*
 * Shows a two-column grid of products from a GoodsDetailModel passed as a Parcelable argument. A
 * type of 0 shows the model's recommend list, and any other value shows its hotsales list.
 * Scrolling is switched off through the inner ScrollGridLayoutManager. When the argument is
 * missing, no layout manager or adapter is set.
 */
package com.norvetra.lanviria.store;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.GoodsDetailModel;
import com.norvetra.lanviria.store.adapter.NewGoodsAdapter;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;

public class GoodsRecommendFragment extends BaseFragment {
    private GoodsDetailModel goodsDetail;

    private static final String TAG = "GoodsRecommend";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_DATA = "EXTRA_DATA";
    /**
     * 0 selects the recommend list; every other value selects hotsales.
     */
    private int type;
    private View rootView;
    @BindView(R.id.recommend_recycler)
    RecyclerView recommendRecycler;
    private NewGoodsAdapter adapter;

    public static GoodsRecommendFragment newInstance(int type, GoodsDetailModel detailModel) {
        GoodsRecommendFragment recomment = new GoodsRecommendFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putParcelable(EXTRA_DATA, detailModel);
        recomment.setArguments(args);
        return recomment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_goods_recommend;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            type = getArguments().getInt(EXTRA_TYPE);
            goodsDetail = getArguments().getParcelable(EXTRA_DATA);
        }
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        setupRecycler();
    }

    private void setupRecycler() {
        if (goodsDetail != null) {
            // Uses the application context rather than the fragment's own context, and turns grid
            // scrolling off before the manager is attached.
            final int spanCount = 2;
            ScrollGridLayoutManager manager = new ScrollGridLayoutManager(AppContext.application, spanCount);
            manager.setScrollEnabled(false);
            recommendRecycler.setLayoutManager(manager);
            if (type == 0) {
                adapter = new NewGoodsAdapter(R.layout.item_shop_add_on, goodsDetail.getGoods_list().getRecommend());
            } else {
                adapter = new NewGoodsAdapter(R.layout.item_shop_add_on, goodsDetail.getGoods_list().getHotsales());
            }
            // A 1.5dp gap is converted to pixels for the current screen density.
            recommendRecycler.addItemDecoration(new SpaceItemDecoration(CommonUtils.dpToPx(AppContext.application, 1.5f)));
            recommendRecycler.setAdapter(adapter);
            // Not focusable, so the grid does not take focus when shown.
            recommendRecycler.setFocusable(false);

        }
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to its enclosing fragment.
     */
    public class ScrollGridLayoutManager extends GridLayoutManager {
        private boolean scrollEnabled = true;

        public ScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public void setScrollEnabled(boolean canScroll) {
            scrollEnabled = canScroll;
        }

        @Override
        public boolean canScrollVertically() {
            // When disabled, both axes report false whatever the grid's orientation; when enabled,
            // the GridLayoutManager answer is used.
            return scrollEnabled && super.canScrollVertically();
        }

        @Override
        public boolean canScrollHorizontally() {
            return scrollEnabled && super.canScrollHorizontally();
        }
    }


}
