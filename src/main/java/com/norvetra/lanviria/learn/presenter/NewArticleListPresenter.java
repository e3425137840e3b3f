/*
 * Runs the article list screen with a category sidebar. loadData picks the title and endpoint from
 * the intent's action extra, then sets up pull-to-refresh, the main list with a banner and search
 * header inside a load-more wrapper, the category list, a back-to-top button and a native ad
 * loader. It then requests the first page. Successful responses reach showResult, which replaces
 * or appends articles, inserts an ad placeholder, fills the banner and categories, and advances
 * page. hasMore serves both as the "more pages exist" flag and as an in-flight guard: it is
 * cleared before every request and set again by refresh, a failed or null response, or a response
 * announcing a next page.
 */
package com.norvetra.lanviria.learn.presenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.NewArticleListBean;
import com.norvetra.lanviria.home.ads.AdListener;
import com.norvetra.lanviria.home.ads.NativeAdHelper;
import com.norvetra.lanviria.learn.ArticleAdapter;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.CategoryAdapter;
import com.norvetra.lanviria.learn.LearnSearchActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.learn.contract.NewArticleContract;
import com.norvetra.event.api.ApiRequests;
import android.support.v7.widget.DividerItemDecoration;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.RecyclerDividerDecoration;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class NewArticleListPresenter extends BasePresenter<NewArticleContract.View2> implements NewArticleContract.Presenter {
    boolean hasMore = true;
    SwipeRefreshLayout refreshLayout;
    private Context context;
    MultipleStatusView statusView;
    private NativeExpressAD adLoader;
    private LoadMoreWrapper adapter;
    RecyclerView recyclerView;
    private ViewGroup headerView;
    /**
     * Next page to request. It starts at 1 and advances only when a response announces a further
     * page.
     */
    private int page = 1;
    private ArrayList<NewArticleListBean.DataBean.ArticleListBean> articles = new ArrayList<>();

    private List<NewArticleListBean.DataBean.CategoryBean> categories = new ArrayList<>();
    private CategoryAdapter articleAdapter;
    /**
     * Index of the highlighted banner dot, updated as banner pages are selected.
     */
    private int currentDot = 0;
    private String action;

    public NewArticleListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadData() {

        contractView = getView();
        action = ((Activity) context).getIntent().getStringExtra("action");
        // action must be present. "jiqiao" selects this title and the page-number endpoint in
        // loadPage; any other value selects the other title and the offset endpoint.
        if (action.equals("jiqiao")) {
            contractView.showTitle("技巧");
        } else {
            contractView.showTitle("饵料");
        }
        statusView = contractView.getMultipleStatusView();
        statusView.showLoading();
        refreshLayout = contractView.getRefreshLayout();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. showResult clears the list when page is 1, so the
                // refreshed data replaces the old rows instead of being appended.
                page = 1;
                hasMore = true;
                loadPage();
            }
        });
        recyclerView = contractView.getRecyclerView();
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while refreshing consumes every touch, so the list cannot be
                // scrolled or tapped until the refresh ends.
                return refreshLayout.isRefreshing();
            }
        });
        RecyclerView recyclerRight = contractView.getCategoryView();
        recyclerRight.setLayoutManager(new WrapperLinearLayoutManager(context));
        articleAdapter = new CategoryAdapter(R.layout.item_article_right, categories);
        // Inflated with the application context and no parent; it becomes the first row of the
        // category list.
        View itemRightHeader = View.inflate(AppContext.application, R.layout.item_articleright_title, null);
        articleAdapter.addHeaderView(itemRightHeader);
        recyclerRight.setAdapter(articleAdapter);
        recyclerRight.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

        ArticleAdapter listAdapter = new ArticleAdapter(context, articles);
        // This header holds the banner, its dots and the search box that setupBanner fills once
        // data arrives.
        headerView = (ViewGroup) View.inflate(AppContext.application, R.layout.layout_articlelist_head, null);
        listAdapter.addHeaderView(headerView);
        adapter = new LoadMoreWrapper<>(listAdapter);

        adapter.setLoadMoreView(contractView.getEmptyView());
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hasMore is cleared before loadPage, so repeated load-more callbacks during a
                // pending request start nothing.
                if (hasMore) {
                    hasMore = false;
                    Log.d("NEWARTICLE_LOG", "loadingmore");
                    contractView.showContent();
                    loadPage();
                }
            }
        });
        recyclerView.addItemDecoration(RecyclerDividerDecoration.createVerticalSkipping(context, ResourceUtils.getColor(R.color.f5f5f5), CommonUtils.dp2px(context, 5.0F), 2));

        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll offset is estimated as the tallest first-visible row seen times its
                // position, minus that view's top. Example: height 300, position 17 and top -40
                // give 5100 + 40 = 5140, which is above 5000, so the button shows. At position 10
                // it is 3040 and the button is hidden.
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                //获得第一个可见的item的index
                int currentPosition = layoutManager.findFirstVisibleItemPosition();
                //获得当前可见的第一个item的View
                View firstVisItemView = layoutManager.findViewByPosition(currentPosition);
                // Keeps the largest height seen, so the estimate does not shrink when a shorter
                // row comes first.
                maxItemHeight = maxItemHeight < firstVisItemView.getHeight() ? firstVisItemView.getHeight() : maxItemHeight;

                int scrollY = maxItemHeight * (currentPosition) - firstVisItemView.getTop();

                if (scrollY > 5000) {
                    contractView.getFab().setVisibility(View.VISIBLE);
                } else {
                    contractView.getFab().setVisibility(View.GONE);
                }


            }
        });
        contractView.getFab().setOnClickListener(ArticleListClickListener.create(this));

        adLoader = NativeAdHelper.createNativeAd((Activity) context, new AdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                super.onADLoaded(list);
                // Hands the loaded ads, the wrapper and the shared article list to the helper;
                // closed ads are removed through the same list and wrapper.
                NativeAdHelper.bindAdsAt(list, adapter, articles, 1);
            }

            @Override
            public void onADClosed(NativeExpressADView ad) {
                super.onADClosed(ad);
                NativeAdHelper.removeAd(ad, adapter, articles);
            }
        });
        loadPage();
    }

    // Scrolls the article list back to the top when the floating button is clicked
    static void handleFabClick(NewArticleListPresenter presenter, View view) {
        presenter.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Largest first-visible row height seen so far, used by the scroll listener's estimate; starts
     * at 0.
     */
    private int maxItemHeight;

    /**
     * Clears hasMore before subscribing, so no further page request starts until this one
     * resolves. page is only read here; showResult advances it.
     */
    @Override
    public void loadPage() {
        hasMore = false;
        (action.equals("jiqiao") ? ApiRequests.getNewArticlesPage(page) : ApiRequests.getNewArticlesOffset(page))
                .subscribe(ArticleListConsumer.create(this), ArticleListErrorConsumer.create(this));
    }

    /**
     * Static with the presenter passed in, so a separate consumer object can deliver the response.
     * The refresh spinner stops on every path. code is compared as the string "200"; any other
     * code shows the empty state and leaves load-more off. A null response shows the error state
     * and re-enables load-more.
     */
    static void handleArticleListResult(NewArticleListPresenter presenter, NewArticleListBean bean) throws Exception {
        presenter.refreshLayout.setRefreshing(false);
        if (bean != null) {
            if ("200".equals(bean.getCode())) {
                presenter.showResult(bean);
            } else {
                presenter.statusView.showEmpty();
            }
        } else {
            presenter.statusView.showError();
            presenter.refreshLayout.setRefreshing(false);
            presenter.hasMore = true;
        }
    }

    /**
     * Leaves page unchanged and sets hasMore, so the next load-more request asks for the same page
     * again.
     */
    static void handleArticleListError(NewArticleListPresenter presenter, Throwable e) throws Exception {
        presenter.statusView.showError();
        presenter.refreshLayout.setRefreshing(false);
        presenter.hasMore = true;
    }

    private NewArticleContract.View2 contractView;

    /**
     * Example: page 1 with a nonzero nextpage clears the list, tells the view to show loading,
     * sets hasMore and advances page to 2. A later response with nextpage 0 appends its rows,
     * tells the view to show empty and stops load-more while page stays the same.
     */
    private void showResult(NewArticleListBean data) {
        if (page == 1) {
            articles.clear();
        }
        if (data.getData().getNextpage() == 0) {
            contractView.showEmpty();
            hasMore = false;
        } else {
            contractView.showLoading();
            hasMore = true;
            page++;
        }
        List<NewArticleListBean.DataBean.ArticleListBean> article_list = data.getData().getArticle_list();
        if (article_list != null && article_list.size() > 0) {
            // The placeholder marked as an ad goes in at index 5, becoming the sixth row, only
            // when the page has more than five articles; for example, 8 articles become 9 rows.
            // Two ads are requested whether or not a placeholder was inserted.
            if (NativeAdHelper.isAdEnabled()) {
                NewArticleListBean.DataBean.ArticleListBean bean = new NewArticleListBean.DataBean.ArticleListBean();
                bean.setAd(true);
                if (article_list.size() > 5)
                    article_list.add(5, bean);
                if (adLoader != null)
                    adLoader.loadAD(2);
            }
            articles.addAll(article_list);
            adapter.notifyDataSetChanged();
        }


        // The banner is rebuilt only when the response carries recommendations; otherwise the
        // previous banner stays.
        List<NewArticleListBean.DataBean.ArticleListBean> recommend = data.getData().getRecommend();
        if (recommend != null && recommend.size() != 0) {
            setupBanner(recommend);
        }


        setCategories(data.getData().getCategory());

        statusView.showContent();
        // Runs after the next layout pass. On API 19 and later it scrolls the list by 50dp and
        // unregisters itself, so it acts once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    recyclerView.scrollBy(0, CommonUtils.dp2px(AppContext.application, 50.0F));
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * A null or empty list leaves the sidebar unchanged. Otherwise the contents are swapped in
     * place, because the adapter holds this same list object.
     */
    public void setCategories(List<NewArticleListBean.DataBean.CategoryBean> categories) {
        if (categories == null || categories.size() == 0) {
            return;
        }
        this.categories.clear();

        this.categories.addAll(categories);


        articleAdapter.notifyDataSetChanged();
    }

    private void openArticle(String skin, String id) {
        Intent intent;
        if ("1".equals(skin)) {
            intent = new Intent(context, NewVideoDetailHtmlActivity.class);
        } else {
            intent = new Intent(context, ArticleDetailHtmlActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ARTICLE_ID", id);
        intent.putExtra("SKIN", skin);
        context.startActivity(intent);
    }

    /**
     * Builds one 5dp dot per banner item, with the first one highlighted; the margins of 5 are raw
     * pixels. Nothing happens for a null group or a count below 1.
     */
    private void addDots(LinearLayout mViewGroup, int count) {
        if (mViewGroup == null || count < 1) {
            return;
        }

        try {
            mViewGroup.removeAllViews();
            ImageView imageView;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dp2px(AppContext.application, 5.0F), CommonUtils.dp2px(AppContext.application, 5.0F));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            for (int i = 0; i < count; i++) {
                imageView = new ImageView(mViewGroup.getContext());
                imageView.setLayoutParams(layoutParams);
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.vp_dot_selected);
                } else {
                    imageView.setBackgroundResource(R.drawable.shape_dot_grey);
                }
                mViewGroup.addView(imageView);
            }
        } catch (IndexOutOfBoundsException e) {
            Log.e("OFBException", "meet a IOOBE in RecyclerView");
        }
    }


    /**
     * Releases the ad views held in the article list before the base class ends the presenter's
     * subscriptions.
     */
    @Override
    public void unsubscribe() {
        NativeAdHelper.destroyAds(articles);
        super.unsubscribe();
    }

    /**
     * Collects thumbnails and titles in item order, so banner pages line up with the items and
     * with the dots added below.
     */
    private void setupBanner(final List<NewArticleListBean.DataBean.ArticleListBean> items) {
        List<String> piclines = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (NewArticleListBean.DataBean.ArticleListBean s : items) {
            piclines.add(s.getThumb());
            titles.add(s.getTitle());
        }

        Banner mBanner = (Banner) headerView.findViewById(R.id.articlelist_banner);

        final LinearLayout dotLayout = (LinearLayout) headerView.findViewById(R.id.item_carousel_viewgroup);
        addDots(dotLayout, items.size());

//设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE);
//设置图片加载器
        mBanner.setImageLoader(new BannerImageLoader());
//设置图片集合
        mBanner.setImages(piclines);
//设置标题集合（当banner样式有显示title时）
        mBanner.setBannerTitles(titles);
//设置自动轮播
        mBanner.isAutoPlay(true);
//设置轮播时间
        mBanner.setDelayTime(3000);
//设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
//设置点击事件，下标是从1开始的
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

                // Banner positions start at 1. Position 0 and anything past the item count are
                // ignored; the rest are shifted down by one, so position 3 opens items.get(2).
                if (position == 0 || position > items.size()) {
                    return;
                }

                position--;

                SkipHelper.skipBySkipable(items.get(position), context);
            }
        });


        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Moves the highlight to the new dot and greys the previous one, using the same
            // 1-based mapping. Greying is skipped only when both indexes are 0, so the first dot
            // is not reset right after being highlighted. Example: currentDot 0 and position 2
            // give index 1, which is highlighted while dot 0 turns grey.
            @Override
            public void onPageSelected(int position) {
                try {
                    if (position == 0 || position > items.size()) {
                        return;
                    }
                    position--;
                    dotLayout.getChildAt(position).setBackgroundResource(R.drawable.vp_dot_selected);
                    if (currentDot != 0 || position != 0)
                        dotLayout.getChildAt(currentDot).setBackgroundResource(R.drawable.shape_dot_grey);
                    currentDot = position;


                } catch (IndexOutOfBoundsException e) {
                    Log.e("OFBException", "meet a IOOBE in RecyclerView");

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

//banner设置方法全部调用完毕时最后调用
        mBanner.start();


        // setCompoundDrawables uses the drawable's own bounds, so they are set to 15dp first; the
        // icon goes on the left.
        TextView tvSearch = (TextView) headerView.findViewById(R.id.articlelist_search_tv);
        int id = R.drawable.learn_search;
        int size = CommonUtils.dp2px(AppContext.application, 15.0F);
        Drawable rightDrawable = this.context.getResources().getDrawable(id);
        rightDrawable.setBounds(0, 0, size, size);
        tvSearch.setCompoundDrawables(rightDrawable, null, null, null);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, LearnSearchActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    /**
     * Banner image loader that casts each target view to ImageView, center-crops it and loads the
     * path into it with Glide using the given context.
     */
    public static class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            load(context, path, ((ImageView) imageView));
        }

        public void load(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }


}
