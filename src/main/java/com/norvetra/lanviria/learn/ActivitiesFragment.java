/*
 * Shows a feed screen: a header with section shortcuts, topic and forum rows, a notification bar,
 * an activity list and a skill pager, above a paged list of posts with pull-to-refresh, load-more
 * and a back-to-top button. setupViews builds the list and header once, then loadData asks the
 * presenter for pageNo. Results come back through the View2 callbacks, where showActivities binds
 * the header only for page 1 and appends posts. Refresh, retry, load-more and the callbacks all
 * share pageNo and hasMore, and each response sets both from its next-page flag.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.adapter.ActivitiesAdapter;
import com.norvetra.lanviria.adapter.ForumSkipAdapter;
import com.norvetra.lanviria.adapter.TopicAdapter;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.Skipable;
import com.norvetra.lanviria.home.SkillViewPager;
import com.norvetra.lanviria.home.TopicForumDetailActivity;
import com.norvetra.lanviria.learn.contract.ActivitiesContract;
import com.norvetra.lanviria.learn.presenter.ActivitiesPresenter;
import com.norvetra.lanviria.model.ActivitiesModel;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.lanviria.user.NewMyMessageActivity;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.widget.DividerItemDecoration2;
import com.norvetra.widget.FlycoPageIndicaor;
import android.support.v7.widget.PagerSnapHelper;
import com.norvetra.widget.WrapperLinearLayoutManager;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the View2 contract so ActivitiesPresenter can push page data, no-network and error
 * states back into this screen.
 */
public class ActivitiesFragment extends BaseFragment implements ActivitiesContract.View2 {

    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_top)
    ImageView mIvTop;

    /**
     * Created and attached in setupViews and detached in onDestroy; every data request goes
     * through onPositionChanged with the current pageNo.
     */
    ActivitiesPresenter presenter;

    /**
     * Next page to request, counted from 1; refresh and retry reset it to 1, and showActivities
     * advances it by one only when the response reports a next page.
     */
    int pageNo = 1;
    /**
     * Gate for load-more: false while a page request is pending or after the last page, so
     * reaching the footer again cannot fire a duplicate request.
     */
    boolean hasMore = true;

    private LoadMoreWrapper loadMoreWrapper;

    private PortalPostAdapter postAdapter;
    /**
     * Backing list for postAdapter; cleared on a page-1 response and appended to for later pages,
     * then shown through loadMoreWrapper.
     */
    List<PortalModel> postList = new ArrayList<>();

    private FlexboxLayout flexActivities;
    private TextView allTopicTv;

    TopicAdapter topicAdapter;
    ForumSkipAdapter forumSkipAdapter;

    private View notificationLayout;
    private TextView notificationMsgTv;

    private View activityLayout;
    private TextView allActivityTv, activityNameTv;

    /**
     * 当前滑动位置所在的最大item高度
     * 这个高度用来计算rv滑动的距离（由于item高度不一，模拟canScrollVertically方法获取滑动距离）
     */
    private int maxItemHeight;

    private ActivitiesAdapter activitiesAdapter;

    private View skillLayout;
    private TextView skillTitleTv, skillMoreTv;
    private SkillViewPager skillViewPager;
    private FlycoPageIndicaor skillIndicator;
    /**
     * The page-1 response, kept so the header binders and the all-topics click handler can read
     * it; later pages do not replace it.
     */
    ActivitiesModel activitiesModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activities;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // Views must be set up before loadData, since the presenter is created and attached in
        // setupViews.
        setupViews();
        loadData();
    }

    private void setupViews() {
        // Starts in the full-screen loading state until the first callback switches to content,
        // no-network or error.
        mMultipleStatusView.showLoading();
        presenter = new ActivitiesPresenter();
        presenter.attachView(this);
        // Retry restarts from page 1 in the loading state, the same reset that pull-to-refresh
        // does.
        mMultipleStatusView.setOnRetryClickListener(v -> {
            mMultipleStatusView.showLoading();
            pageNo = 1;
            hasMore = true;
            presenter.onPositionChanged(pageNo);
        });
        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration
                .VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_divider_line);
        itemDecoration.setDrawable(drawable);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 解决SwipeRefreshLayout和RecyclerView滑动冲突问题
                return mRefreshLayout.isRefreshing();
            }
        });
        // Estimates the scroll offset as maxItemHeight times the first visible position minus that
        // row's top, because rows differ in height; for example maxItemHeight 400, position 20 and
        // top -100 give 8000 + 100 = 8100, which passes 8000 and shows the back-to-top button,
        // while position 19 with top -50 gives 7650 and hides it.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取当前位置所在的item位置
                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                //获取当前位置所在的item的整个View
                View itemView = recyclerView.getLayoutManager().findViewByPosition(lastPosition);
                // Keeps the tallest first-visible row seen so far; the value only grows, never
                // shrinks, while this list lives.
                maxItemHeight = maxItemHeight < itemView.getHeight() ? itemView.getHeight() : maxItemHeight;
                //根据滑动的距离去控制“回到顶部”提示是否显示
                if (maxItemHeight * lastPosition - itemView.getTop() > 8000) {
                    mIvTop.setVisibility(View.VISIBLE);
                } else {
                    mIvTop.setVisibility(View.GONE);
                }
                LogUtil.e(dx + "'''" + dy);
            }
        });
        // Jumps straight to the first row without an animated scroll.
        mIvTop.setOnClickListener(v -> mRecyclerView.scrollToPosition(0));
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark
                , R.color.primary_default);
        mRefreshLayout.setOnRefreshListener(() -> {
            pageNo = 1;
            hasMore = true;
            presenter.onPositionChanged(pageNo);
        });
        // The header holding all sections sits above the thread list; a tap on a post opens the
        // thread by its tid.
        postAdapter = new PortalPostAdapter(R.layout.item_home_post_article, postList, context);
        postAdapter.addHeaderView(createHeaderView());
        postAdapter.setOnRecyclerViewItemClickListener((view, position) ->
                SkipHelper.openThreadHtml(context, postList.get(position).getTid()));
        // Wraps postAdapter to add the footView footer and the load-more callback; notifications
        // go to the wrapper so the footer row updates along with the posts.
        loadMoreWrapper = new LoadMoreWrapper(postAdapter);
        loadMoreWrapper.setLoadMoreView(footView);
        loadMoreWrapper.setOnLoadMoreListener(() -> {
            // 上一页加载完成且还有下一页时才继续请求
            if (hasMore) {
                // Cleared before the request so further footer callbacks are ignored until
                // showActivities or showNoNetwork sets it back.
                hasMore = false;
                showContent();
                presenter.onPositionChanged(pageNo);
            }
        });
        // The wrapper, not postAdapter, is the list's adapter.
        mRecyclerView.setAdapter(loadMoreWrapper);
    }

    private void loadData() {
        // Requests the first page; pageNo is still 1 here.
        presenter.onPositionChanged(pageNo);
    }

    @Override
    public void showActivities(ActivitiesModel model) {
        mRefreshLayout.setRefreshing(false);
        mMultipleStatusView.showContent();
        // pageNo is still the number of the page just returned, since it is advanced only further
        // down.
        if (pageNo == 1) {
            postList.clear();
            activitiesModel = model;
            // Sections are bound only with a non-empty section list and a forum object, since
            // bindSections reads both.
            if (activitiesModel.getSection() != null && activitiesModel.getSection().size() != 0) {
                if (activitiesModel.getForum() != null) {
                    bindSections();
                }
            }
            bindActivityList();
            bindSkillCollect();
        }
        // Any non-zero nextpage counts as more pages.
        boolean hasNextPage = model.getNextpage() != 0;
        if (hasNextPage) {
            showLoading();
            hasMore = true;
            pageNo += 1;
        } else {
            showEmpty();
            hasMore = false;
        }
        // A missing or empty thread list still notifies the wrapper so the footer reflects the new
        // paging state; on page 1 postList has already been cleared.
        if (model.getThread_list() == null || model.getThread_list().size() == 0) {
            loadMoreWrapper.notifyDataSetChanged();
            return;
        }
        postList.addAll(model.getThread_list());
        loadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * Inflates the header once and keeps its views in fields for the bind methods; sets up the
     * horizontal topic and forum rows, the vertical activity list and their click handlers, with
     * adapters that start empty until bindSections and bindActivityList fill them.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_activities_header, null);
        flexActivities = (FlexboxLayout) view.findViewById(R.id.flex_activities);
        allTopicTv = (TextView) view.findViewById(R.id.tv_all_topic);
        allActivityTv = (TextView) view.findViewById(R.id.tv_all_activity);
        activityNameTv = (TextView) view.findViewById(R.id.tv_name_activity);
        RecyclerView rvTopic = (RecyclerView) view.findViewById(R.id.rv_topic);
        RecyclerView rvForum = (RecyclerView) view.findViewById(R.id.rv_forum);
        RecyclerView rvActivity = (RecyclerView) view.findViewById(R.id.rv_activity);
        notificationLayout = view.findViewById(R.id.notification_ll);
        notificationMsgTv = (TextView) view.findViewById(R.id.notification_msg_tv);
        activityLayout = view.findViewById(R.id.ll_activity);
        skillLayout = view.findViewById(R.id.skill_ll);
        skillTitleTv = (TextView) view.findViewById(R.id.skill_title_tv);
        skillMoreTv = (TextView) view.findViewById(R.id.skill_more_tv);
        skillViewPager = (SkillViewPager) view.findViewById(R.id.skill_vp);
        skillIndicator = (FlycoPageIndicaor) view.findViewById(R.id.skill_fpi);
        rvTopic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvTopic.addItemDecoration(new DividerItemDecoration2(context, LinearLayoutManager.HORIZONTAL, R.drawable.item_hor_divider_white));
        rvForum.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvForum.addItemDecoration(new DividerItemDecoration2(context, LinearLayoutManager.HORIZONTAL, R.drawable.item_hor_divider_white));
        // Snaps the forum row so it settles on one item after a fling.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(rvForum);
        allTopicTv.setOnClickListener(v -> {
            // Guarded because the header exists before any response has set activitiesModel.
            if (activitiesModel != null && activitiesModel.getForum() != null) {
                SkipHelper.skipBySkipable(activitiesModel.getForum().getMore(), context);
            }
        });
        topicAdapter = new TopicAdapter(R.layout.item_discover_topic, null);
        rvTopic.setAdapter(topicAdapter);
        // Opens the topic detail by the tapped topic's id, passed as a string.
        topicAdapter.setOnRecyclerViewItemClickListener((itemView, position) ->
                TopicForumDetailActivity.start(context,
                        String.valueOf(topicAdapter.getData().get(position).getId())));
        forumSkipAdapter = new ForumSkipAdapter(R.layout.item_forum_category, null);
        rvForum.setAdapter(forumSkipAdapter);
        forumSkipAdapter.setOnRecyclerViewItemClickListener((itemView, position) ->
                SkipHelper.skipByForumModel(context, forumSkipAdapter.getData().get(position)));
        rvActivity.setLayoutManager(new WrapperLinearLayoutManager(context));
        DividerItemDecoration itemDecoration1 = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable1 = getResources().getDrawable(R.drawable.shape_divider_line);
        itemDecoration1.setDrawable(drawable1);
        rvActivity.addItemDecoration(itemDecoration1);
        activitiesAdapter = new ActivitiesAdapter(R.layout.item_activities_list, null);
        rvActivity.setAdapter(activitiesAdapter);
        activitiesAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Items are cast to Skipable so SkipHelper can route the tap to its target.
                Skipable portalModel = (Skipable) activitiesAdapter.getData().get(i);
                SkipHelper.skipBySkipable(portalModel, context);
            }
        });
        return view;
    }

    /**
     * Hides the activity block when there is no activity data or its list is empty, but returns
     * early only on null; with an empty list it still sets the title, the more link and the empty
     * data.
     */
    private void bindActivityList() {
        if (activitiesModel != null) {
            ActivitiesModel.ActivityBean activity = activitiesModel.getActivity_list();
            if (activity == null || ListUtils.isEmpty(activity.getList())) {
                activityLayout.setVisibility(View.GONE);
            }
            if (activity == null) {
                return;
            }
            if (!TextUtils.isEmpty(activity.getTitle())) {
                activityNameTv.setText(activity.getTitle());
            }
            // The more link shows only when a more target exists and takes its label from that
            // target's name.
            if (activity.getMore() != null) {
                allActivityTv.setText(activity.getMore().getName());
                allActivityTv.setOnClickListener(v -> SkipHelper.skipBySkipable(activity.getMore(), context));
                allActivityTv.setVisibility(View.VISIBLE);
            } else {
                allActivityTv.setVisibility(View.GONE);
            }
            activitiesAdapter.setNewData(activity.getList());
        }
    }

    /**
     * Runs only with a non-null forum and non-empty sections; rebuilds the shortcut chips, fills
     * the topic and forum rows and sets up the notification bar.
     */
    private void bindSections() {
        List<ActivitiesModel.SectionBean> list = activitiesModel.getSection();

        // Old chips are removed first, because a refresh binds page 1 again and would otherwise
        // add them twice.
        flexActivities.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_forum_act_item, null);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.iv);
            TextView tvName = (TextView) view.findViewById(R.id.tv);
            ImageLoaderProxy.getInstance().display(ivIcon, list.get(i).getIcon(), new Context[]{AppContext.application});
            tvName.setText(list.get(i).getTitle());
            // Copied into a final local so the click lambda keeps this chip's index.
            final int position = i;
            view.setOnClickListener(v -> SkipHelper.skipBySkipable((Skipable) list.get(position), context));
            flexActivities.addView(view);
        }
        if (activitiesModel.getForum().getMore() != null) {
            allTopicTv.setText(activitiesModel.getForum().getMore().getTitle());
        }
        topicAdapter.setNewData(activitiesModel.getForum().getTopic());
        forumSkipAdapter.setNewData(activitiesModel.getForum().getCategory());

        // With notify text the bar opens the message screen, but only when AppUpdater.requireLogin
        // returns true.
        if (!TextUtils.isEmpty(activitiesModel.getNotify_info())) {
            notificationMsgTv.setText(activitiesModel.getNotify_info());
            notificationLayout.setOnClickListener(v -> {
                if (AppUpdater.requireLogin(context, true)) {
                    startActivity(new Intent(context, NewMyMessageActivity.class));
                }
            });
        } else {
            notificationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the skill block when there is no skill data; otherwise the title is always set, the
     * more link only when present, and the pager with its indicator only for a non-empty list.
     */
    private void bindSkillCollect() {
        if (activitiesModel != null && activitiesModel.getSkill_collect() != null) {
            ActivitiesModel.SkillBean skillCollect = activitiesModel.getSkill_collect();
            skillTitleTv.setText(skillCollect.getTitle());
            if (skillCollect.getMore() != null) {
                skillMoreTv.setText(skillCollect.getMore().getName());
                skillMoreTv.setOnClickListener(v -> SkipHelper.skipBySkipable(skillCollect.getMore(), context));
            }
            if (!ListUtils.isEmpty(skillCollect.getList())) {
                skillViewPager.setData(skillCollect.getList(), context, skillIndicator);
            }
        } else {
            skillLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoNetwork() {
        // pageNo was not advanced, so restoring hasMore lets load-more ask for the same page
        // again.
        hasMore = true;
        mRefreshLayout.setRefreshing(false);
        mMultipleStatusView.showNoNetwork();
    }

    @Override
    public void showError() {
        // Stops the refresh spinner and switches to the full-screen error state.
        mRefreshLayout.setRefreshing(false);
        mMultipleStatusView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null only if setupViews never ran; otherwise this view is detached from it
        // when the fragment is destroyed.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
