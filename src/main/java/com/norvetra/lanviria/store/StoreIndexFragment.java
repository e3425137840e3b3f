/*
 * Shows the store home screen as one paged grid of goods under a header made of a banner, a
 * horizontal menu, three featured images, an advert grid and a recommend list, all filled from a
 * single index request. loadData runs setup once: it shows the loading state and calls
 * initListeners, which builds the header and adapters and then fires the first index and
 * cart-count requests. loadStoreIndex and the swipe, retry and load-more callbacks share page,
 * hasMore and requestSeq. renderIndex redraws the header only for page 1, appends goods for every
 * page, and advances page while the server reports a next page.
 */
package com.norvetra.lanviria.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.GoodsAddOnBean;
import com.norvetra.lanviria.db.bean.MyIndentBean;
import com.norvetra.lanviria.db.bean.SkipBean;
import com.norvetra.lanviria.db.bean.StroreIndexBean;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.mall.StoreFragment;
import com.norvetra.lanviria.model.CartNumModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.StoreIndexModel;
import com.norvetra.lanviria.store.adapter.GoodsAddOnAdapter;
import com.norvetra.lanviria.store.adapter.MenuAdapter;
import com.norvetra.lanviria.store.adapter.RecommendAdapter;
import com.norvetra.lanviria.store.adapter.StoreAdvertAdapter;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.customview.SpaceItemDecoration;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ConfigUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ListUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 商城首页Fragment
 */
public class StoreIndexFragment extends BaseLazyFragment implements View.OnClickListener, MyIndentAdapter.OnItemRemovedListener {

    /**
     * Set from the "skipType" argument by onInitArgs; stays null when the fragment was created
     * without arguments.
     */
    private String skipType;
    @BindView(R.id.content_view) SwipeRefreshLayout contentView;
    @BindView(R.id.indent_multiplestatusview) MultipleStatusView indentMultiplestatusview;
    @BindView(R.id.indent_recycler) RecyclerView indentRecycler;

    private GoodsAddOnAdapter addOnAdapter;
    private LoadMoreWrapper wrapperAdapter;//添加了加载更多尾布局的 Adapter
    private Disposable pollDisposable;
    private Disposable activityTimerDisposable;
    private BGABanner bannerView;
    private TextView likeTextView;
    private ImageView recommendIv1;
    private ImageView recommendIv2;
    private ImageView recommendIv3;
    private RecyclerView newRecycler;
    private RecyclerView moduleRecycler;
    private RecyclerView firstRecycler;
    private MenuAdapter moduleAdapter;
    private StoreAdvertAdapter storeNewAdapter;
    private RecommendAdapter storeFirstAdapter;
    /**
     * Next page to request from the index API. Starts at 1, is reset to 1 by pull-to-refresh, and
     * is incremented by renderIndex only when a response reports a non-zero next page.
     */
    private int page = 1;
    /**
     * Gate for the load-more footer. It is cleared when an index request starts, and set again on
     * failure or when another page exists, so load-more does not start a second request while one
     * is pending.
     */
    boolean hasMore = true;
    /**
     * Incremented by every loadStoreIndex call. Only the response of the latest request is handled.
     */
    private int requestSeq;
    private ArrayList<MyIndentBean.DatasBean.OrderGroupListBean> orderGroupList = new ArrayList<>();
    /**
     * Set on the first loadData, so listeners, adapters and the first requests are set up only
     * once even if loadData runs again.
     */
    private boolean loaded = false;
    /**
     * Backing list handed to the goods adapter. renderIndex clears it for page 1 and appends to it
     * in place for every page.
     */
    private List<GoodsAddOnBean.ShopGoodBean> goodsList = new ArrayList<>();
    /**
     * Backing lists for the header's recommend list, menu and advert grid. Each is refilled in
     * place only when a response carries a non-empty list, so an empty section keeps its previous
     * content.
     */
    private List<StroreIndexBean.SectionBean.RecommendBean> recommendList = new ArrayList<>();
    private List<StroreIndexBean.SectionBean.MenuBean> menuList = new ArrayList<>();
    private List<StroreIndexBean.SectionBean.AdvertBean.ItemBean> itemList = new ArrayList<>();

    /**
     * Limits the promotional dialog to one showing per fragment instance, across refreshes and
     * later pages.
     */
    private boolean dialogShown;
    private long lastTimestamp;
    private int state;
    /**
     * Counts the dot-animation ticks in renderActivity; its value mod 3 picks how many dots are
     * visible.
     */
    int tickCount = 0;
    private int activeStep = 1;


    /**
     * Puts skipType into the argument bundle, which Android keeps when it recreates the fragment;
     * onInitArgs reads it back.
     */
    public static StoreIndexFragment newInstance(String skipType) {
        StoreIndexFragment storeIndexFragment = new StoreIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("skipType", skipType);
        storeIndexFragment.setArguments(bundle);
        return storeIndexFragment;
    }

    /**
     * The layout must contain content_view, indent_multiplestatusview and indent_recycler, because
     * the binding looks them up as required views.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_indent_fagment;
    }

    @Override
    protected void onInitArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            skipType = arguments.getString("skipType");
        }
    }

    /**
     * On the first call only, it shows the loading state and runs initListeners, which also starts
     * the first requests. Later calls do nothing beyond the base implementation.
     */
    @Override
    public void loadData() {
        super.loadData();
        if (!loaded) {
            // Keeps the load-more footer from starting a request before the first page has
            // arrived.
            hasMore = false;
            indentMultiplestatusview.showLoading();
            loaded = true;
            initListeners();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    /**
     * Wires refresh and retry, builds the goods grid with its header and load-more footer, and
     * only then fires the first requests, because renderIndex notifies adapters that must already
     * exist.
     */
    private void initListeners() {

        indentRecycler.addOnScrollListener(scrollListener);
        indentMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error state reloads the index at the current page and also
                // reloads the cart count.
                indentMultiplestatusview.showLoading();
                loadStoreIndex();
                loadCartNum();
            }
        });

        contentView.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so renderIndex clears the goods and redraws
                // the header. The cart count is not reloaded here.
                page = 1;
                hasMore = true;
                loadStoreIndex();

            }
        });
        indentRecycler.setLayoutManager(new GridLayoutManager(AppContext.application, 2));
        addOnAdapter = new GoodsAddOnAdapter(R.layout.item_shop_add_on, goodsList);
        indentRecycler.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(context, 1.5f)));
        // The header is inflated without a parent. bindHeaderViews must run before any response
        // arrives, because every render method writes into these header views.
        headerView = View.inflate(AppContext.application, R.layout.title_store_recommend, null);
        // Stub for the activity strip. renderActivity inflates it on demand.
        grouponStub = (ViewStub) headerView.findViewById(R.id.stub_groupon);
        addOnAdapter.addHeaderView(headerView);
        bindHeaderViews(headerView);
        // The wrapper around the header-bearing adapter is what the RecyclerView shows, so it is
        // the adapter that renderIndex notifies.
        wrapperAdapter = new LoadMoreWrapper(addOnAdapter);
        wrapperAdapter.setLoadMoreView(footView);//设置尾布局
        //加载更多的监听
        wrapperAdapter.setOnLoadMoreListener(() -> {
            // Load-more only fires while hasMore is set. loadStoreIndex clears it at once, so repeated
            // footer callbacks during a request start no duplicate.
            if (hasMore) {
                showContent();
                loadStoreIndex();
            }
        });
        indentRecycler.setAdapter(wrapperAdapter);
        loadStoreIndex();
        loadCartNum();
    }

    /**
     * Looks up the header's views and attaches an adapter to each nested list. Each adapter gets
     * the field list that the matching render method later refills in place.
     */
    private void bindHeaderViews(View view) {
        bannerView = ButterKnife.findById(view, R.id.banner);
        moduleRecycler = ButterKnife.findById(view, R.id.store_module_rv);
        moduleRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        moduleAdapter = new MenuAdapter(getActivity(),R.layout.item_store_module, menuList);
        moduleRecycler.setAdapter(moduleAdapter);
        recommendIv1 = ButterKnife.findById(view, R.id.store_recommend_iv1);
        recommendIv2 = ButterKnife.findById(view, R.id.store_recommend_iv2);
        recommendIv3 = ButterKnife.findById(view, R.id.store_recommend_iv3);
        newRecycler = ButterKnife.findById(view, R.id.store_new_rv);
        newRecycler.setLayoutManager(new GridLayoutManager(getActivity(),2));
        storeNewAdapter = new StoreAdvertAdapter(R.layout.item_store_img, itemList);
        newRecycler.addItemDecoration(new SpaceItemDecoration(CommonUtils.dp2px(context, 2.5f)));
        newRecycler.setAdapter(storeNewAdapter);
        firstRecycler = ButterKnife.findById(view, R.id.store_first_rv);
        firstRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        storeFirstAdapter = new RecommendAdapter(R.layout.item_store_list, recommendList);
        firstRecycler.setAdapter(storeFirstAdapter);
        likeTextView = ButterKnife.findById(view, R.id.store_like_tv);
    }

    //商城首页数据
    final void loadStoreIndex() {
        hasMore = false;
        // Each call takes a fresh id, and the callbacks compare it with requestSeq. Example:
        // load-more takes id 4, then a pull-to-refresh takes id 5. If response 4 arrives
        // afterwards, it sees requestSeq 5 and returns without touching page, hasMore or
        // goodsList.
        final int requestId = ++requestSeq;
        ApiRequests.getStoreIndex(page)
                .subscribe(new ErrorHandlingSubscriber() {

                    @Override
                    public void onError(Throwable e) {
                        // A stale failure is dropped entirely, so it cannot re-enable load-more or
                        // put the error screen over newer content.
                        if (requestId != requestSeq) return;
                        super.onError(e);
                        contentView.setRefreshing(false);
                        // Failure re-enables load-more, and page is unchanged, so reaching the
                        // footer again retries the same page.
                        hasMore = true;
                        // The full-screen error appears only while the advert list is still empty;
                        // otherwise the content already loaded stays visible.
                        if (itemList.size() == 0) {
                            indentMultiplestatusview.showError();
                        }
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        if (requestId != requestSeq) return;
                        // The subscriber is untyped, so the payload is cast here on the assumption
                        // that it is the index result.
                        onResult((HttpResult<StroreIndexBean>) o);
                    }


                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Tracked in disposables together with the fragment's other subscriptions.
                        disposables.add(d);
                    }

                    public void onResult(@NonNull HttpResult<StroreIndexBean> bean) {

                        // Stops the refresh spinner for any server code, success or not.
                        contentView.setRefreshing(false);

                        if (bean.getCode() == 200) {
                            indentMultiplestatusview.showContent();

                            // Copies the configured store search keywords into DataModel only when
                            // ConfigUtils.isBottomNavMissing() is false and the config holds a
                            // non-empty list; otherwise the existing keywords stay.
                            if (!ConfigUtils.isBottomNavMissing() && DataModel.getInstance().getConfig().getStore() != null && !ListUtils.isEmpty(DataModel.getInstance().getConfig().getStore().getSearchs())) {
                                DataModel.getInstance().setKeywords(DataModel.getInstance().getConfig().getStore().getSearchs());
                            }

                            // Shows the dialog only when the server marks it with status 1 and
                            // none has been shown yet. Setting the flag afterwards stops later
                            // pages or refreshes from showing it again.
                            if (!dialogShown && bean.getData().getDialog() != null && bean.getData().getDialog().getStatus() == 1) {
                                showDialog(bean.getData().getDialog());
                                dialogShown = true;
                            }

                            renderIndex(bean.getData());
                        } else {
                            // A non-200 code re-enables load-more and shows the error state, even
                            // when content is already on screen.
                            hasMore = true;
                            indentMultiplestatusview.showError();
                        }
                    }
                });
    }


    /**
     * Page 1 clears the goods and redraws every header section; later pages only append goods.
     * Example: page 1 with nextpage 2 sets page to 2 and hasMore to true. A later response with
     * nextpage 0 leaves page at 2 and turns load-more off.
     */
    private void renderIndex(StroreIndexBean indexBean) {
        if (page == 1) {
            goodsList.clear();
            renderBanner(indexBean.getSection().getCarousel());
            renderMenu(indexBean.getSection().getMenu());
            // Assumes the response always has section and advert objects; only the lists inside
            // them may be null or short.
            renderTopThree(indexBean.getSection().getAdvert().getRec());
            renderAdvert(indexBean.getSection().getAdvert().getItem());
            renderRecommend(indexBean.getSection().getRecommend());
        }
        final List<GoodsAddOnBean.ShopGoodBean> goods_list = indexBean.getGoods_list();
        final int nextPage = indexBean.getNextpage();
        // Only zero versus non-zero matters here. The next page number is computed locally as page
        // + 1, not taken from the response.
        if (nextPage != 0) {
            page = page + 1;
            hasMore = true;
            showContent();
        } else {
            hasMore = false;
            showEmpty();
        }
        // Goods from the last page are still appended. A null goods list adds nothing.
        if (goods_list != null) {
            goodsList.addAll(goods_list);
        }
        // Notifies the wrapper rather than addOnAdapter, because the wrapper is the adapter
        // attached to the RecyclerView.
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the cart count and pushes it to the parent. It requires the parent fragment to be a
     * StoreFragment, since the cast fails otherwise.
     */
    private void loadCartNum() {
        ApiRequests.getCartNum().subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(Object o) {
                onResult((HttpResult<CartNumModel>) o);
            }

            public void onResult(HttpResult<CartNumModel> bean) {
                // Only a 200 code updates the parent's cart count; errors leave the old value.
                if (bean.getCode() == 200) {
                    ((StoreFragment)getParentFragment()).updateCartCount(bean.getData().getCart_num());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Unlike loadStoreIndex, this also runs the base onSubscribe before tracking the
                // subscription.
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    /**
     * A null or empty menu leaves the current items in place; otherwise the list is replaced in
     * place and the adapter refreshed.
     */
    private void renderMenu(List<StroreIndexBean.SectionBean.MenuBean> menuBean) {
        if (!ListUtils.isEmpty(menuBean)) {
            menuList.clear();
            menuList.addAll(menuBean);
            moduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same rule as renderMenu, for the recommend list.
     */
    private void renderRecommend(List<StroreIndexBean.SectionBean.RecommendBean> recommendBean) {
        if (!ListUtils.isEmpty(recommendBean)) {
            recommendList.clear();
            recommendList.addAll(recommendBean);
            storeFirstAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same rule as renderMenu, for the advert grid.
     */
    private void renderAdvert(List<StroreIndexBean.SectionBean.AdvertBean.ItemBean> advertBean) {
        if (!ListUtils.isEmpty(advertBean)) {
            itemList.clear();
            itemList.addAll(advertBean);
            storeNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs at least three entries. With fewer, the three images keep their previous pictures and
     * click targets, and entries past the third are ignored.
     */
    private void renderTopThree(final List<SkipBean> skipBeans) {
        if (skipBeans!=null&&skipBeans.size()>=3){
            com.bumptech.glide.Glide.with(AppContext.application).load(skipBeans.get(0).getThumb()).error(R.drawable.img_loading).into(recommendIv1);
            com.bumptech.glide.Glide.with(AppContext.application).load(skipBeans.get(1).getThumb()).error(R.drawable.img_loading).into(recommendIv2);
            com.bumptech.glide.Glide.with(AppContext.application).load(skipBeans.get(2).getThumb()).error(R.drawable.img_loading).into(recommendIv3);
            // Each image opens its own entry through SkipHelper and logs its own analytics event.
            // The listeners are replaced on every page-1 render.
            recommendIv1.setOnClickListener(v -> {
                MobclickAgent.onEvent(getActivity(), "short12");
                SkipHelper.skipBySkipable(skipBeans.get(0), context);
            });
            recommendIv2.setOnClickListener(v -> {
                MobclickAgent.onEvent(getActivity(), "short13");
                SkipHelper.skipBySkipable(skipBeans.get(1), context);
            });
            recommendIv3.setOnClickListener(v -> {
                MobclickAgent.onEvent(getActivity(), "short14");
                SkipHelper.skipBySkipable(skipBeans.get(2), context);
            });
        }
    }

    private void renderBanner(final List<SkipBean> banners) {
        // A null or empty list keeps the current banner.
        if (banners == null || banners.size() == 0) {
            return;
        }
        // The banner receives only thumbnail URLs. A click maps back to the SkipBean by position,
        // which works because urls is built in the same order as banners.
        List<String> urls = new ArrayList<>();
        for (SkipBean bean : banners) {
            urls.add(bean.getThumb());
        }
        bannerView.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                com.bumptech.glide.Glide.with(AppContext.application).load(model).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).crossFade().centerCrop().into(itemView);
            }
        });
        bannerView.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                MobclickAgent.onEvent(getActivity(),"short10");
                SkipHelper.skipBySkipable(banners.get(position), context);
            }
        });
        bannerView.setData(urls, null);
    }


    /**
     * The dialog cannot be closed by back or an outside touch; only the close icon or a tap on the
     * image closes it.
     */
    private void showDialog(StroreIndexBean.DialogBean dialogBean) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.Translucent).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Set after show, so the custom layout replaces the one the AlertDialog installs when
        // shown, and the lookups below find its views.
        dialog.setContentView(R.layout.layout_dialog_coupon);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        ImageView thumb = (ImageView) dialog.findViewById(R.id.iv_image);
        cancel.setOnClickListener(v -> dialog.cancel());
        ImageLoaderProxy.getInstance().displayWithSize(thumb, dialogBean.getThumb(), R.drawable.img_loading, CommonUtils.dp2px(context, 265), 0, context);
        // Tapping the image dismisses the dialog and then follows the dialog bean's own skip
        // target.
        thumb.setOnClickListener(v -> {
            dialog.dismiss();
            SkipHelper.skipBySkipable(dialogBean, context);
        });


    }

    /**
     * Set once the groupon stub is inflated. A ViewStub can be inflated only once, so later calls
     * reuse grouponView.
     */
    private boolean activityShown;

    /**
     * For state 1, it shows the activity strip and cycles its dots every 500 ms. A call while the
     * timer is still running returns early, so no second timer starts. Example: tickCount values
     * 1, 2 and 3 show one, two and three dots; tick 4 gives 4 % 3 = 1, back to one dot.
     */
    private void renderActivity(final StoreIndexModel.ActivityBean activity) {
        if (activity != null && activity.getState() == 1) {
            if (activityShown) {
                if (activityTimerDisposable != null && !activityTimerDisposable.isDisposed()) {
                    //只有timer在dispose后才可以继续
                    return;
                }
            } else {
                grouponView = grouponStub.inflate();
                activityShown = true;
            }
            ((TextView) grouponView.findViewById(R.id.tv_active_title)).setText(activity.getName());
            grouponView.setOnClickListener(v -> {
                MobclickAgent.onEvent(getActivity(), "short23");
                GrouponListActivity.start(context);
            });
            final View pointOne = grouponView.findViewById(R.id.tv_point_one);
            final View pointTwo = grouponView.findViewById(R.id.tv_point_two);
            final View pointThree = grouponView.findViewById(R.id.tv_point_three);
            // Ticks are emitted on a new thread but observed on the main thread, because the dots
            // are views.
            activityTimerDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        tickCount++;
                        if (tickCount % 3 == 1) {
                            pointOne.setVisibility(View.VISIBLE);
                            pointTwo.setVisibility(View.GONE);
                            pointThree.setVisibility(View.GONE);
                        } else if (tickCount % 3 == 2) {
                            pointOne.setVisibility(View.VISIBLE);
                            pointTwo.setVisibility(View.VISIBLE);
                            pointThree.setVisibility(View.GONE);
                        } else {
                            pointOne.setVisibility(View.VISIBLE);
                            pointTwo.setVisibility(View.VISIBLE);
                            pointThree.setVisibility(View.VISIBLE);
                        }
                    });
            // Disposed together with the fragment's request subscriptions.
            disposables.add(activityTimerDisposable);
        }
    }

    private View headerView;
    private ViewStub grouponStub;
    private View grouponView;

    @Override
    public void onClick(View view) {
        view.getId();
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!TextUtils.isEmpty(skipType)) {
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };
    private View emptyView;

    /**
     * Passes the position straight to the wrapper. It does nothing until initListeners has built
     * the wrapper.
     */
    @Override
    public void onItemRemoved(int position) {
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * Maps a type to a screen: html and thread pass url as an intent extra, goods hands it to
     * NewCommodityDetailActivity.start, and any other type does nothing. A null type throws, since
     * a switch on a String dereferences it.
     */
    private void jumpTo(String type, String url) {
        switch (type) {
            case "html":
                startActivity(new Intent(getActivity(), ArticleDetailVideoSkipActivity.class).putExtra("URL_ADDRESS", url));
                break;
            case "goods":
                NewCommodityDetailActivity.start(context, url);
                break;
            case "thread":
                startActivity(new Intent(getActivity(), ThreadHtmlActivity.class).putExtra("ARTICLE_ID", url));
                break;
            default:
                break;
        }
    }
}
