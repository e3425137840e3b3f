/*
 * Runs a paged feed screen with a header that holds an image banner and four category shortcuts.
 * onLoadMore must run first. It stores the view's widgets in fields, builds HomePortalAdapter with
 * the header inside a LoadMoreWrapper, attaches the scroll, touch and click listeners, and starts
 * the first request. Each onRefresh request fetches the current page and passes its data to
 * onItemClick, which appends feeds, advances page and sets hasMore. hasMore also acts as a guard:
 * it is false while a request is pending, and the static helpers reach the shared fields through
 * an explicit presenter argument.
 */
package com.norvetra.lanviria.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.db.bean.Skipable;
import com.norvetra.lanviria.home.HomePortalAdapter;
import com.norvetra.lanviria.home.ThreadSubListActivity;
import com.norvetra.lanviria.home.contract.LuyaContract;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.IntroActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.LuyaModel;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * page and hasMore are package-private and are changed both by the instance methods and by the
 * static helpers.
 */
public class LuyaPresenter extends BasePresenter<LuyaContract.LuyaView> implements
        LuyaContract.LuyaPresenter2 {

    Context context;
    LuyaContract.LuyaView luyaView;

    /**
     * Built from a response's navbar URL by swapping the literal scheme prefix for
     * AppConstants.appH5Url. It stays null until a response includes a navbar and then keeps the
     * value from the last such response.
     */
    private String navUrl;
    RecyclerView recyclerView;
    private MultipleStatusView statusView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * 默认第一页
     */
    int page = 1;
    /**
     * 是否可以加载更多
     */
    boolean hasMore = true;

    private HomePortalAdapter adapter;
    private LoadMoreWrapper wrapperAdapter;
    /**
     * The same list instance backs HomePortalAdapter, so it is changed in place and the wrapper is
     * notified; the list is never replaced.
     */
    private List<PortalModel> feeds = new ArrayList<>();
    /**
     * Inflated once in onLoadMore; each time recommendations arrive, bindRecommend looks up the
     * banner and category views inside it.
     */
    private View headerView;

    public LuyaPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadMore() {
        // The view and its widgets are cached in fields here. onRefresh and its callbacks use
        // refreshLayout and statusView, so they depend on this method having run.
        luyaView = getView();
        recyclerView = luyaView.getRecyclerView();
        statusView = luyaView.getMultipleStatusView();
        statusView.showLoading();

        refreshLayout = luyaView.getRefreshLayout();
        refreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        refreshLayout.setOnRefreshListener(LuyaRefreshListener.create(LuyaPresenter.this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                //滚动距离超过5000时显示
                View firstView = layoutManager.findViewByPosition(firstVisibleItem);
                int height = firstView.getHeight();
                // Estimates the scroll offset by assuming every row is as tall as the first
                // visible one. Example: first visible position 20, row height 300 and top at -100
                // give 20*300+100 = 6100, which is above 5000, so the background image is shown.
                int visiItemTotal = firstVisibleItem * height - firstView.getTop();

                if (visiItemTotal > 5000) {
                    luyaView.getBackgroundImage().setVisibility(View.VISIBLE);
                } else {
                    luyaView.getBackgroundImage().setVisibility(View.GONE);
                }

                // Only moves larger than 5 pixels count. Content scrolling down passes false,
                // scrolling up passes true, and smaller moves leave the close button as it is.
                if (dy > 5) {
                    CommonUtils.toggleView(luyaView.getCloseButton(), false, false);
                } else if (dy < -5) {
                    CommonUtils.toggleView(luyaView.getCloseButton(), true, false);
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while the refresh spinner is active, so the
                // list cannot be dragged during a refresh.
                return refreshLayout.isRefreshing();
            }
        });
        adapter = new HomePortalAdapter(R.layout.layout_item_thread, feeds);
        headerView = View.inflate(context, R.layout.layout_header_luya, null);
        adapter.addHeaderView(headerView);
        wrapperAdapter = new LoadMoreWrapper(adapter);
        wrapperAdapter.setLoadMoreView(luyaView.getLoadMoreView());
        wrapperAdapter.setOnLoadMoreListener(LuyaLoadListener.create(LuyaPresenter.this));
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(context));
        recyclerView.setAdapter(wrapperAdapter);

        luyaView.getCloseButton().setOnClickListener(LuyaItemClickListener.create(LuyaPresenter.this));
        luyaView.getBackgroundImage().setOnClickListener(LuyaTabClickListener.create(LuyaPresenter.this));
        // The first load uses page 1, so onItemClick also clears any old feed rows.
        onRefresh();
    }

    // 下拉刷新，从第一页重新加载
    static void refreshData(LuyaPresenter presenter) {
        // Resetting page to 1 makes the next response clear the feed before adding rows, so a
        // pull-down refresh replaces the list instead of appending to it.
        presenter.page = 1;
        presenter.hasMore = true;
        presenter.onRefresh();
    }

    // 加载下一页
    static void loadMoreData(LuyaPresenter presenter) {
        // hasMore is cleared before the request, so repeated load-more triggers are ignored until
        // a response sets it again; onRefresh clears it as well.
        if (presenter.hasMore) {
            Log.d("NEWARTICLE_LOG", "loadingmore");
            presenter.hasMore = false;
            presenter.luyaView.showContent();
            presenter.onRefresh();
        }
    }

    static void openAddThread(LuyaPresenter presenter, View view) {
        Intent intent = new Intent(ContextUnwrapper.unwrapContext(presenter.context), NewAddThreadActivity.class);
        intent.putExtra("TYPE", 48);
        presenter.context.startActivity(intent);
    }

    static void scrollToTop(LuyaPresenter presenter, View view) {
        presenter.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh() {
        // Paging stays disabled while this request runs; onItemClick or either failure path sets
        // it again.
        hasMore = false;
        ApiRequests.getLuya(page)
                .subscribe(new ErrorHandlingSubscriber<LuyaModel>() {
                    @Override
                    public void onNext(@NonNull LuyaModel luyaModel) {
                        handleResult(luyaModel);
                    }

                    public void handleResult(@NonNull LuyaModel luyaModel) {
                        // The spinner stops for any response code, before the code is checked.
                        refreshLayout.setRefreshing(false);
                        if (luyaModel.getCode() == 200) {
                            statusView.showContent();
                            onItemClick(luyaModel.getData());
                        } else {
                            statusView.showError();
                            // page was not advanced, so setting hasMore again lets the next
                            // load-more request the same page.
                            hasMore = true;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        refreshLayout.setRefreshing(false);
                        statusView.showError();
                        // As with a non-200 code, the next load-more can retry the same page.
                        hasMore = true;
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription joins the presenter's disposables along with the other
                        // requests.
                        disposables.add(d);
                    }
                });
    }

    /**
     * Consumes one page of response data. page still holds the number just requested, so the
     * page-1 check detects a first or refreshed load.
     */
    @Override
    public void onItemClick(LuyaModel.DataBean dataBean) {
        if (dataBean.getNavbar() != null) {
            navUrl = dataBean.getNavbar().getUrl().replace("haodiaoyu://h5/", AppConstants.appH5Url);
        }
        if (page == 1) {
            feeds.clear();
            wrapperAdapter.notifyDataSetChanged();
        }
        // nextpage 0 marks the last page: paging stops and page stays where it is. Otherwise page
        // advances. For example, a page-1 response with a non-zero nextpage leaves page at 2 and
        // hasMore true for the next load.
        if (dataBean.getNextpage() == 0) {
            luyaView.showEmpty();
            hasMore = false;
        } else {
            luyaView.showLoading();
            hasMore = true;
            page++;
        }
        List<PortalModel> feeds1 = dataBean.getFeeds();
        // Besides the notify after a page 1 clear, the adapter is notified when rows are added.
        if (feeds1 != null && feeds1.size() >0) {
            feeds.addAll(feeds1);
            wrapperAdapter.notifyDataSetChanged();
        }
        List<LuyaModel.DataBean.RecommendBean> recommend = dataBean.getRecommend();
        // The banner and categories are bound again whenever a page carries recommendations, not
        // only on page 1.
        if (recommend != null && recommend.size() != 0) {
            bindRecommend(recommend, dataBean.getCategory());
        }
    }

    public String getNavUrl() {
        return navUrl;
    }

    /**
     * Thumbs and titles are collected in the same order, so entry i of both lists comes from the
     * same recommendation.
     */
    private void bindRecommend(final List<LuyaModel.DataBean.RecommendBean> recommends,
                               List<LuyaModel.DataBean.CategoryBean> categorys) {
        //设置图片集合
        ArrayList<Object> imageList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        for (LuyaModel.DataBean.RecommendBean recommend : recommends) {
            imageList.add(recommend.getThumb());
            titleList.add(recommend.getTitle());
        }
        Banner banner = headerView.findViewById(R.id.banner_luya);
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR_TITLE);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageList);
        banner.setBannerTitles(titleList);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Click positions are treated as 1-based. Position 1 opens recommends.get(0), a
                // position equal to the size opens the last entry, and position 0 or anything
                // above the size is ignored. With three recommendations, positions 1 to 3 open
                // entries 0 to 2.
                if (position != 0 && position <= recommends.size()) {
                    LuyaModel.DataBean.RecommendBean myBean = recommends.get(position -1);
                    startArticleDetail(myBean.getSkin(),myBean.getId());
                }
            }
        });
        banner.start();

        //设置分类数据
        if (categorys != null && categorys.size() != 0) {
            ((TextView) headerView.findViewById(R.id.tv_luya_haidiao)).setText(categorys.get(0).getTitle());
            ((TextView) headerView.findViewById(R.id.tv_luya_jiqiao)).setText(categorys.get(1).getTitle());
            ((TextView) headerView.findViewById(R.id.tv_luya_video)).setText(categorys.get(2).getTitle());
            ((TextView) headerView.findViewById(R.id.tv_luya_luntan)).setText(categorys.get(3).getTitle());

            // Each shortcut row gets a listener that holds the whole category list; the static
            // open...Category helpers below read indexes 0 to 3 of such a list, matching the four
            // titles set above.
            headerView.findViewById(R.id.ll_luya_haidiao).setOnClickListener(LuyaListClickListener.create(LuyaPresenter.this, categorys));
            headerView.findViewById(R.id.ll_luya_jiqiao).setOnClickListener(LuyaListItemClickListener.create(LuyaPresenter.this, categorys));
            headerView.findViewById(R.id.ll_luya_video).setOnClickListener(LuyaSecondListClickListener.create(LuyaPresenter.this, categorys));
            headerView.findViewById(R.id.ll_luya_luntan).setOnClickListener(LuyaThirdListClickListener.create(LuyaPresenter.this, categorys));
        }
    }

    /**
     * Each entry is cast to Skipable, so the list must hold Skipable objects; SkipHelper picks the
     * target screen from the entry.
     */
    static void openFirstCategory(LuyaPresenter presenter, List list, View view) {
        SkipHelper.skipBySkipable((Skipable) list.get(0), presenter.context);
    }

    static void openSecondCategory(LuyaPresenter presenter, List list, View view) {
        SkipHelper.skipBySkipable((Skipable) list.get(1), presenter.context);
    }

    static void openThirdCategory(LuyaPresenter presenter, List list, View view) {
        SkipHelper.skipBySkipable((Skipable) list.get(2), presenter.context);
    }

    static void openFourthCategory(LuyaPresenter presenter, List list, View view) {
        SkipHelper.skipBySkipable((Skipable) list.get(3), presenter.context);
    }

    /**
     * 跳转至帖子详情
     * @param skin 文章类型
     * @param articleId 文章id
     */
    private void startArticleDetail(String skin,String articleId){
        Intent intent ;
        // A skin of "1" opens the video detail screen. Any other value, including null, opens the
        // article screen. Both screens receive ARTICLE_ID and SKIN.
        if("1".equals(skin)){
            intent = new Intent(context,NewVideoDetailHtmlActivity.class);
        }else {
            intent = new Intent(context,ArticleDetailHtmlActivity.class);
        }
        // FLAG_ACTIVITY_NEW_TASK allows the screen to start from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ARTICLE_ID",articleId);
        intent.putExtra("SKIN",skin);
        context.startActivity(intent);
    }

    /**
     * 跳转至介绍页
     * @param cateId 分类id
     * @param url 链接
     * @param titleName 标题
     */
    private void startIntroActivity(String cateId, String url, String titleName) {
        com.norvetra.util.log.LogUtil.d("cid:" + cateId);
        Intent introIntent = new Intent(context, IntroActivity.class);
        introIntent.putExtra("CATE_ID", cateId);
        introIntent.putExtra("URL", url);
        introIntent.putExtra("TITLE_NAME", titleName);
        introIntent.putExtra("type", "luya");
        context.startActivity(introIntent);
    }

    private void startThreadSubList(String id) {
        Intent intent = new Intent(context, ThreadSubListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }
    private void startVideoDetail(String url) {
        Intent intent = new Intent(context, ArticleDetailVideoSkipActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", "路亚视频");
        intent.putExtra("is_show_right", false);
        context.startActivity(intent);

    }

    /**
     * Connects the banner to Glide. The banner passes each entry of its image list as path, which
     * here are the thumb values collected in bindRecommend.
     */
    public static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            // The banner is expected to supply ImageViews; any other view type fails this cast.
            loadImage(context, path, (ImageView) imageView);
        }

        public void loadImage(Context context, Object path, ImageView imageView) {
            // Center crop fills the slide and trims any overflow before Glide loads the path into
            // the view.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }


}
