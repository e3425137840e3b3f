/*
 * Shows one topic's detail: a collapsible header with the topic's title and counts, and three
 * tabbed post lists that differ only in sort order. The topic id comes from the launch intent;
 * refresh and retry ask the presenter for page 1 of the current tab's order, remember that tab in
 * loadingTab, and showTopic later hands the result to that tab's fragment. App bar offset changes
 * gate pull-to-refresh and fade the toolbar in as the header collapses. The join buttons open the
 * new-thread screen with the forum id, topic id and title stored by bindTopicHeader.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.NewAddThreadActivity;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.TopicForumBean;
import com.norvetra.lanviria.home.contract.TopicDetailContract;
import com.norvetra.lanviria.home.fragment.TopicForumListFragment;
import com.norvetra.lanviria.home.presenter.TopicForumPresenter;
import com.norvetra.util.log.LogUtil;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.common.ScrollRatioCalculator;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.system.StatusBarUtils;
import com.norvetra.util.ui.ResourceUtils;

public class TopicForumDetailActivity extends BaseMvpActivity
        implements View.OnClickListener, TopicDetailContract.TopicDetailView {
    /**
     * Intent extra key for the topic id, read in initView.
     */
    public static final String EXTRA_TF_ID = "TF_ID";

    public static void start(Context context, String tf_id) {
        Intent i = new Intent(context, TopicForumDetailActivity.class);
        i.putExtra(EXTRA_TF_ID, tf_id);
        context.startActivity(i);
    }

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.title_bar_status_top)
    ImageView titleBarStatusTop;
    @BindView(R.id.iv_topic_top_bg)
    ImageView ivTopicTopBg;
    @BindView(R.id.tv_topic_top_title)
    TextView tvTopicTopTitle;
    @BindView(R.id.tv_topic_top_discussion)
    TextView tvTopicTopDiscussion;
    @BindView(R.id.tv_topic_top_popularity)
    TextView tvTopicTopPopularity;
    @BindView(R.id.tv_topic_top_join)
    TextView tvTopicTopJoin;
    @BindView(R.id.rl_topic_top)
    RelativeLayout rlTopicTop;
    @BindView(R.id.topic_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_join_topic)
    TextView tvJoinTopic;
    @BindView(R.id.topic_vp)
    ViewPager mViewPager;
    @BindView(R.id.title_bar_topic_return)
    ImageView titleBarTopicReturn;
    @BindView(R.id.topic_toolbar_divider)
    View topicToolbarDivider;
    @BindView(R.id.topic_toolbar_title)
    TextView topicToolbarTitle;
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mMultiplestatusview;
    @BindView(R.id.content_view)
    SwipeRefreshLayout swipeRefreshLayout;
    private TopicForumListFragment[] fragments;
    /**
     * Index i in tabTitles, tabOrders and fragments always names the same tab.
     */
    private String[] tabTitles = new String[]{"最新发表", "最新回复", "精华帖子"};
    String[] tabOrders = new String[]{"newest", "lastpost", "digest"};
    TopicForumPresenter presenter;
    String tfId;
    /**
     * Starts at 0, matching the first page selected in setupViews.
     */
    int currentTab;
    /**
     * Remembered at request time so a reply still reaches its tab after the user has switched
     * tabs.
     */
    private int loadingTab;
    private String fid, topicId, topicTitle;
    private int statusBarHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(false, "");
        StatusBarUtils.setTranslucentStatus(this);
        tfId = getIntent().getStringExtra(EXTRA_TF_ID);
        presenter = new TopicForumPresenter();
        // The presenter exists before setupViews installs the refresh and retry listeners that
        // call it.
        presenter.attachView(this);
        setupViews();
    }

    private void setupViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // statusBarHeight starts at 0, so it is measured once and then reused.
            if (statusBarHeight <= 0) {
                statusBarHeight = CommonUtils.getStatusBarHeight();
            }
            titleBarStatusTop.setPadding(0, statusBarHeight, 0, 0);
            ViewGroup.LayoutParams layoutParams = topicToolbar.getLayoutParams();
            // The toolbar grows by the status bar height because the status bar is translucent and
            // drawn over it; for example a 168 px toolbar with a 72 px status bar becomes 240 px
            // tall.
            layoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.normal_toolbar_height) + statusBarHeight;
            topicToolbar.setLayoutParams(layoutParams);
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadingTab = currentTab;
            presenter.loadTopic(tfId, tabOrders[currentTab], 1);
            swipeRefreshLayout.setRefreshing(true);
        });
        mMultiplestatusview.setOnRetryClickListener(view -> {
            loadingTab = currentTab;
            presenter.loadTopic(tfId, tabOrders[currentTab], 1);
        });
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            // pull-to-refresh only while the app bar is fully expanded
            if (!swipeRefreshLayout.isRefreshing()) {
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
            updateToolbarAlpha(layout.getTotalScrollRange(), verticalOffset);
        });
        // One fragment per tab, each given its sort order and the topic id.
        fragments = new TopicForumListFragment[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            fragments[i] = TopicForumListFragment.newInstance(tabOrders[i], tfId);
        }
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance rather than creating a new one.
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                fragments[position] = (TopicForumListFragment) item;
                return item;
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
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentTab selects the sort order and the result fragment for the next refresh
                // or retry.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setupWithViewPager(mViewPager);
        // The two join views and the return icon share onClick, which tells them apart by id.
        tvJoinTopic.setOnClickListener(this);
        tvTopicTopJoin.setOnClickListener(this);
        titleBarTopicReturn.setOnClickListener(this);
    }

    @Override
    public void showTopic(TopicForumBean topic) {
        // Results go to the fragment of the tab selected when they were requested.
        fragments[loadingTab].updateFragment(topic);
    }

    @Override
    public void onLoadSucceeded() {
        // A successful load hides the base title bar, which onLoadFailed shows while the error
        // view is up.
        showTitleBar(false, "");
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        if (mMultiplestatusview != null) mMultiplestatusview.showContent();
    }

    @Override
    public void onLoadFailed() {
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        if (mMultiplestatusview != null) mMultiplestatusview.showError();
        showTitleBar(true, "");
    }

    /**
     * A null theme leaves the header and the stored ids unchanged; the counts are shown after
     * fixed prefixes.
     */
    public void bindTopicHeader(TopicForumBean.ForumThemeBean theme) {
        if (theme != null) {
            tvTopicTopTitle.setText(theme.getTitle());
            tvTopicTopDiscussion.setText("讨论" + theme.getDiscussions());
            tvTopicTopPopularity.setText("人气" + theme.getPopularity());
            ImageLoaderProxy.getInstance().display(ivTopicTopBg, theme.getBackgroup_pic(), new Context[]{this});
            topicToolbarTitle.setText(theme.getTitle());
            // These three values are what openNewThread passes on, so joining before a header was
            // bound sends no TYPE and a null id and keyword.
            fid = theme.getFid();
            topicId = theme.getTopic_id();
            topicTitle = theme.getTitle();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both join buttons fall through to the same action; other ids are ignored.
            case R.id.tv_topic_top_join:
            case R.id.tv_join_topic:
                openNewThread();
                break;
            case R.id.title_bar_topic_return:
                finish();
                break;
        }
    }

    private void openNewThread() {
        try {
            Intent intent = new Intent(ContextUnwrapper.unwrapContext(this), NewAddThreadActivity.class);
            // An empty or never-set fid leaves TYPE out; a non-numeric one throws
            // NumberFormatException before startActivity, so the screen is not opened and only the
            // stack trace is printed.
            if (!TextUtils.isEmpty(fid))
                intent.putExtra("TYPE", Integer.parseInt(fid));
            intent.putExtra(NewAddThreadActivity.tagIdKey, topicId);
            intent.putExtra("KEYWORD", topicTitle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opacity follows the header collapse: the offset top is passed with two negative bounds, 84dp
     * in pixels and the full scroll range, and the resulting alpha is applied to the title,
     * divider and status strip together.
     */
    final void updateToolbarAlpha(int scrollRange, int top) {
        float alpha = ScrollRatioCalculator.computeScrollRatio(-CommonUtils.dip2px(AppContext.application, 84.0F),
                -scrollRange, top);
        topicToolbarTitle.setAlpha(alpha);
        topicToolbarDivider.setAlpha(alpha);
        titleBarStatusTop.setAlpha(alpha);
        LogUtil.log("appBarLayout", "range: " + scrollRange + "marginTop" + top + "calcAlphaWithin" + alpha);
    }
}
