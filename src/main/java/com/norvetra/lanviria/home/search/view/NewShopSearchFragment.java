/*
 * Shows a paged list of shop goods found for a keyword and opens a goods detail screen when a row
 * is tapped. onInitView attaches a SearchPresenter to this view and requests the page and keyword
 * taken from the arguments, and the results come back through showGoods. showGoods builds the
 * adapter once, then replaces or appends rows according to the page field, which
 * onLoadMoreRequested advances and refresh resets.
 */
package com.norvetra.lanviria.home.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.home.search.a.StoreRecommendAdapter;
import com.norvetra.lanviria.home.search.b.SearchContract;
import com.norvetra.lanviria.home.search.bean.SimilarBean;
import com.norvetra.lanviria.home.search.presenter.SearchPresenter;
import com.norvetra.lanviria.store.NewCommodityDetailActivity;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewShopSearchFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SearchContract.SearchView {

    private int requestCode = 4005;
    private SearchPresenter presenter;


    @BindView(R.id.rcyStoreSearch)
    FamiliarRecyclerView mRcyStoreSearch;

    private String keyword;
    private int page = 1;
    private String cachedKey;


    /**
     * Packs page and key into the arguments Bundle, where onInitArgs reads them back under the
     * same literal keys.
     */
    public static NewShopSearchFragment newInstance(int page, String key) {
        Bundle args = new Bundle();
        NewShopSearchFragment fragment = new NewShopSearchFragment();
        args.putInt("page", page);
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_store_search_list;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            page = getArguments().getInt("page");
            keyword = getArguments().getString("key");
        }
        LogUtil.e("init");
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        mRcyStoreSearch.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(context, 1.5f)));
        presenter = new SearchPresenter(context);
        presenter.attachView(this);
        presenter.attachView();
        loadData();

    }

    private void loadData() {
        presenter.searchGoods(page, keyword);
    }

    @Override
    public void showSimilar(List<SimilarBean.Similar> similar) {

    }

    @Override
    public void showMessage(String s) {

    }

    private StoreRecommendAdapter adapter;
    @Override
    public void showGoods(List<GoodsAddOnBean.ShopGoodBean> goods) {
        // The first result builds the adapter, the click and load-more listeners and the empty
        // view, and its goods become the initial rows whatever the page value is.
        if (adapter == null) {
            adapter = new StoreRecommendAdapter(goods);
            adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    MobclickAgent.onEvent(getActivity(), "short20");
                    getActivity().startActivity(new Intent(getActivity(), NewCommodityDetailActivity.class).putExtra("goods_id", adapter.getData().get(position).getGoods_id()));
                }
            });
            // Enables load-more with 20 passed as the page size; onLoadMoreRequested is the
            // callback.
            adapter.openLoadMore(20, true);
            adapter.setOnLoadMoreListener(this);
            View emptyView =
                    LayoutInflater.
                            from(context).
                            inflate(R.layout.pager_empty, (ViewGroup) mRcyStoreSearch.getParent(), false);
            // Inflating against the list's parent without attaching gives the empty view layout
            // params, which are copied into margin params so that a 200 dp top margin pushes the
            // empty message down.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(emptyView.getLayoutParams());
            lp.setMargins(0, CommonUtils.dp2px(context, 200), 0, 0);
            emptyView.setLayoutParams(lp);
            adapter.setEmptyView(emptyView);
            mRcyStoreSearch.setAdapter(adapter);
            LogUtil.e("null == adapter");
        } else {
            LogUtil.e("setNewData" + page);
            // Page 1 means a new search or a refresh, so the rows are replaced; any later page is
            // appended and load-more stays enabled.
            if (page == 1) {
                adapter.setNewData(goods);
            } else
                adapter.notifyDataChangedAfterLoadMore(goods, true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRcyStoreSearch.post(new Runnable() {
            @Override
            public void run() {
                // Reads the presenter's last response. A positive next page advances page by one
                // and requests it, so page 2 becomes 3. Zero or less ends paging, disables
                // load-more and swaps in a single stop-loading footer.
                if (presenter.getLastResult().getData().getNextpage() > 0) {
                    page++;
                    loadData();
                } else {
                    adapter.notifyDataChangedAfterLoadMore(false);
                    View footerView = getActivity().getLayoutInflater().inflate(R.layout.stop_loading, (ViewGroup) mRcyStoreSearch.getParent(), false);
                    adapter.removeAllFooterView();
                    adapter.addFooterView(footerView);
                }
            }
        });

    }

    /**
     * Lets the host start a new search; passing page 1 makes the next showGoods replace the list
     * rather than append to it.
     */
    public void refresh(int page, String keyword) {
        this.page = page;
        this.keyword = keyword;
        loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set only in onInitView, so it is null if the view was never initialised.
        if (null != presenter) {
            presenter.detachView();
        }
    }
}
