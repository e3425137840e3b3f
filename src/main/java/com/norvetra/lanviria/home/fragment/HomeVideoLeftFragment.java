/*
 * Builds a home video page: a timed image carousel with a title and dot indicator, a block of live
 * entries, a list of section rows, and two tabs of video lists. Loading starts lazily on the first
 * loadData call, which sets up the status view and pull-to-refresh, creates a HomeVideoPresenter
 * and asks it for videos. The presenter answers through showVideo. That call stores the carousel,
 * live and section lists in fields, rebuilds those views, creates the tab fragments once and
 * passes the data to the first tab. showLoadedContent and showRetry stop the refresh spinner and
 * switch the status view between content and error.
 */
package com.norvetra.lanviria.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvetra.base.BaseFragment;
import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.HomeVideoBean;
import com.norvetra.lanviria.db.bean.SectionBean;
import com.norvetra.lanviria.home.contract.HomeVideoContract;
import com.norvetra.lanviria.home.presenter.HomeVideoPresenter;
import com.norvetra.lanviria.learn.ArticleDetailHtmlActivity;
import com.norvetra.lanviria.learn.NewVideoDetailHtmlActivity;
import com.norvetra.lanviria.model.ArticleListModel;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.ui.view.HorizontalSectionVideoItem;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.log.LogUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeVideoLeftFragment extends BaseLazyFragment implements HomeVideoContract.HomeVideoView {
    @BindView(R.id.item_carousel_tv)
    TextView itemCarouselTv;
    @BindView(R.id.item_carousel_viewgroup)
    LinearLayout itemCarouselViewgroup;
    @BindView(R.id.item_carousel)
    ViewPager itemCarousel;
    @BindView(R.id.item_carousel_rl)
    RelativeLayout itemCarouselRl;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.video_multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.video_section_item)
    LinearLayout videoSectionItem;
    @BindView(R.id.video_section_more)
    TextView videoSectionMore;
    @BindView(R.id.live_root)
    ViewGroup liveRoot;
    @BindView(R.id.item_relative_layout)
    ViewGroup carouselRoot;

    /**
     * Set in onAttach and used to inflate views, build image views and start activities. It is
     * null before attachment.
     */
    Context context;

    private HomeVideoPresenter presenter;
    /**
     * Guards initViews so that repeated lazy loadData calls set up the listeners and the presenter
     * only once.
     */
    private boolean hasLoaded;
    private String[] tabTitles = new String[]{"最新", "最热"};
    /**
     * Same length as tabTitles. Slots stay null until the first showVideo builds them. Slot 0 must
     * be a VideoRecentFragment, because showVideo casts it.
     */
    private BaseFragment[] tabFragments = new BaseFragment[tabTitles.length];
    /**
     * Number of section rows currently in videoSectionItem. It is compared with each new list size
     * to decide whether to rebuild.
     */
    private int sectionsAdded = 0;
    List<HomeVideoBean.DataBean.CarouselListBean> carouselList;
    private List<HomeVideoBean.DataBean.SectionListBean> sectionList;
    private List<HomeVideoBean.DataBean.LiveListBean> liveList;
    private SectionBean sectionBean;

    /**
     * One ImageView per carousel entry, at the same index as in carouselList. showCarousel
     * rebuilds it, and the pager adapter reads it.
     */
    private ImageView[] carouselImages;

    public static HomeVideoLeftFragment newInstance() {
        return new HomeVideoLeftFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!hasLoaded) {
            hasLoaded = true;
            initViews();
        }
    }

    private void initViews() {
        mMultipleStatusView.showLoading();

        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry and pull-to-refresh both reuse the one presenter created at the end of
                // this method. Both can only fire after it exists.
                presenter.loadVideos();
            }
        });

        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadVideos();
            }
        });

        // Pull-to-refresh is only enabled while the app bar is fully expanded
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when the bar is fully expanded and negative as it collapses. The
            // enabled state is left alone while a refresh is running.
            if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });

        // attachView comes before loadVideos so the presenter has a view to report back to.
        presenter = new HomeVideoPresenter();
        presenter.attachView(this);
        presenter.loadVideos();
    }

    /**
     * Tab 0 gets the video list of the first response, and tab 1 gets only its index. The pager
     * adapter hands out these stored instances, so their order must match tabTitles.
     */
    private void setupTabs(List<ArticleListModel.ArticleListBean> videoList) {

        tabFragments[0] = VideoRecentFragment.newInstance(0, videoList);

        tabFragments[1] = VideoHottestFragment.newInstance(1);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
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
        };

        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // Bound after the pager has its adapter, since the tab strip takes its titles and count
        // from it.
        mTabLayout.setViewPager(mViewPager);
    }

    //适配数据
    @Override
    public void showVideo(HomeVideoBean videoBean) {
        //设置轮播图数据适配
        loadData(videoBean.getData());
        // Tabs are built only on the first response. Later refreshes reuse them and push only the
        // new data into tab 0.
        if (tabFragments[0] == null) {
            setupTabs(videoBean.getData().getVideo_list());
        }
        ((VideoRecentFragment) tabFragments[0]).refreshData(videoBean.getData());
    }

    /**
     * Overloads the lazy loadData hook with a parameter. It copies the lists of one response and
     * redraws. section_list is optional: when it is absent, sectionList and sectionBean keep the
     * values from the previous response.
     */
    private void loadData(HomeVideoBean.DataBean videoBeans) {

        this.carouselList = videoBeans.getCarousel_list();

        this.liveList = videoBeans.getLive_List();

        if(videoBeans.getSection_list() != null) {
            this.sectionList = videoBeans.getSection_list().getList();
            this.sectionBean = videoBeans.getSection_list();
        }
        // showCarousel must run before startCarousel, because the pager adapter reads the
        // carouselImages that showCarousel fills.
        showCarousel();
        startCarousel();
        showLiveAndSections();
    }

    private void showCarousel() {
        // A missing or empty carousel hides the whole block. startCarousel returns early in the
        // same case.
        if(carouselList == null || carouselList.size() == 0) {
            carouselRoot.setVisibility(View.GONE);
            return;
        }
        carouselRoot.setVisibility(View.VISIBLE);
        carouselImages = new ImageView[carouselList.size()];
        for (int i = 0; i < carouselList.size(); i++) {
            ImageView itemImageView = new ImageView(context);
            itemImageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // getLayoutParams returns null for a view not yet added to a parent, so this branch is
            // skipped for a new view and the pager supplies the sizing.
            ViewGroup.LayoutParams layoutParams = itemImageView.getLayoutParams();
            if (null != layoutParams) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemImageView.setLayoutParams(layoutParams);
            }
            // Uses the application context, so the Glide request follows the application's
            // lifecycle rather than this fragment's.
            Glide.with(AppContext.context)
                    .load(carouselList.get(i).getThumb())
                    .placeholder(ImageLoaderHelper.getPlaceholderResId(2))
                    .crossFade(500)
                    .into(itemImageView);

            carouselImages[i] = itemImageView;
        }

    }


    /**
     * Created once per fragment instance and added to disposables. Later responses only replace
     * the adapter and the dots while the same timer keeps ticking.
     */
    private io.reactivex.disposables.Disposable carouselTimer;

    private void startCarousel() {
        if(carouselList == null || carouselList.size() == 0) {
            return;
        }
        CarouselPagerAdapter homeCarouPagerAdapter = new CarouselPagerAdapter();
        itemCarousel.setAdapter(homeCarouPagerAdapter);
        itemCarouselTv.setText(carouselList.get(0).getTitle());
        // Clears the old listener so each refresh leaves exactly one PageChangeListener. Its
        // lastPosition starts at 0, like the freshly drawn dots.
        itemCarousel.clearOnPageChangeListeners();
        itemCarousel.addOnPageChangeListener(new PageChangeListener());
        addDots(itemCarouselViewgroup, carouselList.size());

        if(carouselTimer == null) {
            // Ticks every 3 seconds after a first 3-second delay, on a new thread, and delivers
            // each tick on the main thread so the pager can be touched.
            carouselTimer = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (!ListUtils.isEmpty(carouselList) && itemCarousel != null
                                && !getActivity().isFinishing()) {
                            // Wraps back to the first page. For example, with 4 images, page 3
                            // gives (3 + 1) % 4 = 0.
                            int next = (itemCarousel.getCurrentItem() + 1) % carouselList.size();
                            // Jump back to the first page without animation
                            if (next == 0) {
                                itemCarousel.setCurrentItem(next, false);
                            } else {
                                itemCarousel.setCurrentItem(next, true);
                            }
                        }
                    });
            disposables.add(carouselTimer);
        }
    }

    private void showLiveAndSections() {
        if(!ListUtils.isEmpty(liveList) && liveRoot != null) {
            // Removes the old live rows so a refresh does not add the same entries again.
            if(liveRoot.getChildCount() > 0) {
                liveRoot.removeAllViews();
            }

            for(HomeVideoBean.DataBean.LiveListBean live : liveList) {
                if(live != null) {
                    View rootView = LayoutInflater.from(context).inflate(R.layout.item_video_live,null);
                    TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_live_title);
                    TextView tvContent = (TextView) rootView.findViewById(R.id.tv_live_content);
                    ImageView civLive = (ImageView) rootView.findViewById(R.id.civ_live);

                    tvTitle.setText(live.getName());
                    tvContent.setText(live.getInfo());
                    Glide.with(AppContext.context)
                            .load(live.getIcon())
                            .error(R.drawable.img_loading)
                            .dontAnimate()
                            .into(civLive);
                    // throttleFirst ignores further clicks within 2 seconds of a handled one, so a
                    // double tap opens the target only once.
                    RxView.clicks(rootView).throttleFirst(2, TimeUnit.SECONDS)
                            .subscribe(click -> SkipHelper.skipBySkipable(live, context));
                    liveRoot.addView(rootView);
                }
            }
        }
        // The listener reads the sectionBean field at click time, so it follows the latest
        // response. When a response has no "more" entry, the old text and listener stay.
        if(sectionBean != null && sectionBean.getMore() != null) {
            videoSectionMore.setText(sectionBean.getMore().getName());
            videoSectionMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkipHelper.skipBySkipable(sectionBean.getMore(), context);
                }
            });
        }
        if(sectionList != null) {
            int count = sectionList.size();
            // This is true only while fewer sections have been added than the list holds, and each
            // pass replaces the rows with the whole list. For example, a first response of 3 sections sets the
            // count to 3, and a later response with 3 adds nothing.
            if(sectionsAdded <= count && sectionsAdded != count && count > 0) {
                videoSectionItem.removeAllViews();
                // Reset before the loop so that the counter ends equal to count.
                sectionsAdded = 0;
                for(int i = 0; i < count; i ++) {
                    HorizontalSectionVideoItem videoItem = createSectionItem(sectionList.get(i));
                    videoSectionItem.addView(videoItem);
                    sectionsAdded ++ ;
                }
            }
        }

    }

    /**
     * 创建分栏布局
     * @param sectionItem
     */
    private HorizontalSectionVideoItem createSectionItem(HomeVideoBean.DataBean.SectionListBean sectionItem) {
        HorizontalSectionVideoItem sectionItemView = new HorizontalSectionVideoItem(context);
            sectionItemView.setVideoSectionIv(sectionItem.getIcon());
            sectionItemView.setVideoSectiontv(sectionItem.getName());
            sectionItemView.setVideoSectionUpdated(sectionItem.getInfo());
        // fid is turned into text by string concatenation. It is handed to the row's click setup
        // together with the target, the url and the context.
        sectionItemView.setItemClickListener(sectionItem.getTarget(),
                sectionItem.getFid() + "", sectionItem.getUrl(), context);
        return sectionItemView;
    }

    /**
     * Draws one 5 dp square dot per carousel image, with 5 px side margins, and marks the first
     * dot selected to match page 0. With a null layout or fewer than 1 dot, the layout is left
     * untouched.
     */
    private void addDots(LinearLayout linearLayout, int dots) {
        if (linearLayout == null || dots < 1) return;
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dp2px(AppContext.application, 5), CommonUtils.dp2px(AppContext.application, 5));
        layoutParams.leftMargin = 5;
        layoutParams.rightMargin = 5;
        for (int i = 0; i < dots; i++) {
            ImageView imageView = new ImageView(linearLayout.getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(0 == i ? R.drawable.vp_dot_selected : R.drawable.vp_dot_nomal);
            linearLayout.addView(imageView);
        }
    }

    /**
     * Its pages are the prebuilt views in carouselImages, so a new adapter is needed whenever that
     * array is rebuilt. startCarousel does this.
     */
    class CarouselPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return carouselList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A click opens the matching carousel entry through SkipHelper, at most once every 2
            // seconds.
            RxView.clicks(carouselImages[position]).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(click -> SkipHelper.skipBySkipable(carouselList.get(position), context));
            container.addView(carouselImages[position]);
            return carouselImages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in carouselImages, so instantiateItem can add it
            // again later.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so an identity check is enough.
            return view == object;
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Index of the dot last marked selected. It starts at 0, matching addDots.
         */
        private int lastPosition;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            itemCarouselTv.setText(carouselList.get(position).getTitle());
            // Dots share their index with pages, so position picks the dot to light and
            // lastPosition the one to dim.
            itemCarouselViewgroup.getChildAt(position).setBackgroundResource(R.drawable.vp_dot_selected);
            itemCarouselViewgroup.getChildAt(lastPosition).setBackgroundResource(R.drawable.vp_dot_nomal);
            lastPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 进入详情
     * @param skin 类型
     * @param id 文章ID
     */
    public void openDetail(final String skin, final String id, final String origin, final String poster) {
        LogUtil.log("Video", "skin:" + skin + ", id:" + id);

        Intent tointent = null;
        // skin "1" opens the video detail page. Any other value, including null, opens the article
        // page.
        if ("1".equals(skin)) {
            tointent = new Intent(context, NewVideoDetailHtmlActivity.class);
        } else {
            tointent = new Intent(context, ArticleDetailHtmlActivity.class);
        }
        // Both targets receive the same three extras: ARTICLE_ID, origin and thumb.
        tointent.putExtra("ARTICLE_ID", id);
        tointent.putExtra("origin", origin);
        tointent.putExtra("thumb", poster);
        startActivity(tointent);
    }

    @Override
    public void showLoadedContent() {
        // Both outcomes stop the pull-to-refresh spinner, whether the request came from the first
        // load, a retry or a pull.
        mRefreshLayout.setRefreshing(false);
        mMultipleStatusView.showContent();
    }

    @Override
    public void showRetry() {
        mRefreshLayout.setRefreshing(false);
        mMultipleStatusView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter stays null until the first lazy load runs initViews, so detaching happens
        // only after that.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
