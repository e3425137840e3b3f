/*
 * Drives the local tab. onInitView sizes the status-bar spacer, wires the status view, the swipe
 * refresh, the list and the pinned bar, then posts the first load to the refresh layout.
 * onDataRefresh builds the parameters in onEmitData, calls getFellowIndex and passes the reply to
 * onLoadResult. That either refills the two lists shared with ThreadListAdapter or shows an error.
 * onResume redraws the city title and the group chat badge, and onActionClick handles the ids of
 * the pinned bar and the post button.
 */
package com.norvetra.lanviria.mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseFragment;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.home.PublishBreastActivity;
import com.norvetra.lanviria.home.chat.ChatConstant;
import com.norvetra.lanviria.model.FellowIndexModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.DefaultLoginActivity;
import com.norvetra.lanviria.user.DynamicShareActivity;
import com.norvetra.ui.customview.AutoSwipeRefreshLayout;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同城: the local hub (tab 1 of MainActivity). One local/hot request fills the head grid
 * (weather, nearby anglers, spots, shops) and the local posts below it. The share/recommend/group
 * chat bar scrolls with the list and is repeated at the top once the list has scrolled past it.
 */
public class FellowFragment extends BaseFragment implements ThreadListAdapter.OnTabSelectedListener {

    @BindView(R.id.title_bar_return)
    ImageView titleBarReturn;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.status_bar_top)
    ImageView statusBar;
    @BindView(R.id.fellow_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.content_view)
    AutoSwipeRefreshLayout fellowSrl;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @BindView(R.id.title_bar_action_text)
    TextView titleBarActionText;
    @BindView(R.id.item_ll)
    LinearLayout mLlTitleShare;
    @BindView(R.id.item_top_dynamic_share)
    TextView mTvTitleDynamicShare;
    @BindView(R.id.item_top_dynamic_recommed)
    TextView mTvTitleDynamicRecommend;
    @BindView(R.id.item_top_dynamic_group_chat_msg_num)
    TextView mTvGroupChatMsgNum;
    @BindView(R.id.item_top_dynamic_group_chat_ll)
    LinearLayout mGroupChatLl;
    @BindView(R.id.item_top_dynamic_group_chat_message_iv)
    TextView mGroupChatIv;
    @BindView(R.id.iv_post)
    FrameLayout ivPost;
    @BindView(R.id.group_chat_rl)
    View groupChatRl;

    /**
     * Both lists are given to ThreadListAdapter by reference in onInitView. showIndex changes them
     * in place and then notifies, so neither may be replaced by another list.
     */
    private final List<FellowIndexModel.SectionListBean> sectionList = new ArrayList<>();
    private final List<FellowIndexModel.ThreadListBean> threadList = new ArrayList<>();
    private ThreadListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fellow;
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
        // Same spacer handling as the store tab: the status bar is translucent on API 19 and up.
        int statusBarHeight = CommonUtils.getStatusBarHeight();
        // The spacer takes the status bar's height only when a height is known and the system is
        // KitKat or later; otherwise the layout's own height stays.
        if (statusBarHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
        titleBarReturn.setVisibility(View.GONE);
        titleBarActionText.setVisibility(View.GONE);
        // The title is set here and again in onResume, so a city chosen on another screen shows
        // when the user comes back.
        showCityTitle();

        mainMultiplestatusview.showLoading();
        // Retry shows the loading state again and runs the same full reload as pull-to-refresh.
        mainMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainMultiplestatusview.showLoading();
                onDataRefresh();
            }
        });
        fellowSrl.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        fellowSrl.setOnRefreshListener(this::onDataRefresh);

        // The adapter reads the two lists above. setListener(this) lets the list's own tab row
        // call onTabSelected.
        adapter = new ThreadListAdapter(context, sectionList, threadList);
        adapter.setListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The pinned bar shows once the list's own tab row (position 1) reaches the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position 0 is the head, so the bar is hidden there and shown from position 1 on.
                // An empty list reports -1, which also hides it.
                mLlTitleShare.setVisibility(layoutManager.findFirstVisibleItemPosition() >= 1 ? View.VISIBLE : View.GONE);
            }
        });

        // Green marks the selected tab, as in the list's own tab row; recommend starts selected.
        mTvTitleDynamicRecommend.setTextColor(Color.parseColor("#6abd40"));
        mTvTitleDynamicShare.setTextColor(Color.parseColor("#303030"));
        // Each view gets its own listener from FellowActionClickListener.create, and onActionClick
        // handles exactly these four ids.
        mTvTitleDynamicShare.setOnClickListener(FellowActionClickListener.create(this));
        mTvTitleDynamicRecommend.setOnClickListener(FellowActionClickListener.create(this));
        mGroupChatLl.setOnClickListener(FellowActionClickListener.create(this));
        ivPost.setOnClickListener(FellowActionClickListener.create(this));

        // The first load goes through the refresh layout's queue instead of running here, so it
        // starts only after onInitView has returned.
        fellowSrl.post(FellowRefreshTask.create(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        showCityTitle();
        showGroupChatBadge();
    }

    private void showCityTitle() {
        City city = DataModel.getInstance().getCity();
        // Falls back to the tab's name when no city is chosen or the city's name is empty.
        titleBarTitle.setText(city != null && CommonUtils.isNotEmpty(city.name) ? city.name : getString(R.string.tab_fellow));
    }

    /**
     * The group chat entry shows only when the config enables group chat; its dot shows while
     * group messages are unread.
     */
    private void showGroupChatBadge() {
        // Both flags are read again on every resume. The message count text is always hidden, so
        // only the dot shows unread group messages.
        groupChatRl.setVisibility(ChatConstant.IS_NOTIFY_ENABLED ? View.VISIBLE : View.GONE);
        mGroupChatIv.setVisibility(ChatConstant.IS_ALL_MESSAGES_READ ? View.GONE : View.VISIBLE);
        mTvGroupChatMsgNum.setVisibility(View.GONE);
    }

    /**
     * Reloads the whole page: the request parameters come from onEmitData, the answer goes to
     * onLoadResult.
     */
    void onDataRefresh() {
        // Any failure at any step goes to showLoadError(null). That shows no toast, and it shows
        // the error page only when nothing was loaded before.
        disposables.add(Observable.create(FellowDataEmitter.create(this))
                .flatMap(params -> ApiRequests.getFellowIndex((Map<String, Object>) params))
                .subscribe(FellowLoadConsumer.create(this), throwable -> showLoadError(null)));
    }

    /**
     * Emits the local/hot parameters: the chosen city's code, and the located position when there
     * is one (as the spot list does).
     */
    void onEmitData(ObservableEmitter e) {
        Map<String, Object> params = new HashMap<>();
        City city = DataModel.getInstance().getCity();
        if (city == null) {
            city = City.getDefaultCity();
        }
        params.put("city_code", city.code);
        params.put("latitude", city.lat);
        params.put("longitude", city.lng);
        // Only the coordinates are replaced; city_code always stays the code of the chosen or
        // default city.
        City otherCity = DataModel.getInstance().getOtherCity();
        if (otherCity != null) {
            params.put("latitude", otherCity.lat);
            params.put("longitude", otherCity.lng);
        }
        // Exactly one item is emitted and then the stream completes, so flatMap makes one request
        // per refresh.
        e.onNext(params);
        e.onComplete();
    }

    static void onLoadResult(FellowFragment fragment, Object o) {
        HttpResult<FellowIndexModel> result = (HttpResult<FellowIndexModel>) o;
        // Anything but code 200 with data, for example code 500 with a message, takes the error
        // path and shows the server's message as a toast.
        if (result.getCode() == 200 && result.getData() != null) {
            fragment.showIndex(result.getData());
        } else {
            fragment.showLoadError(result.getMsg());
        }
    }

    private void showIndex(FellowIndexModel model) {
        // The spinner is stopped and the content shown before the lists are refilled and the
        // adapter notified.
        fellowSrl.setRefreshing(false);
        mainMultiplestatusview.showContent();
        sectionList.clear();
        // A null section or thread list in the reply leaves that list empty instead of keeping the
        // old rows.
        if (model.getSection_list() != null) {
            sectionList.addAll(model.getSection_list());
        }
        threadList.clear();
        if (model.getThread_list() != null) {
            threadList.addAll(model.getThread_list());
        }
        adapter.notifyDataSetChanged();
    }

    private void showLoadError(String message) {
        fellowSrl.setRefreshing(false);
        // With nothing shown yet the error page offers a retry; otherwise the old page stays.
        if (sectionList.isEmpty() && threadList.isEmpty()) {
            mainMultiplestatusview.showError();
        }
        // Network failures pass null, so they show only the error state, never an empty toast.
        if (CommonUtils.isNotEmpty(message)) {
            CommonUtils.showToast(message);
        }
    }

    void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.item_top_dynamic_share:
                // The pinned bar's ids map onto the same positions that the list's own tab row
                // passes to onTabSelected.
                onTabSelected(0);
                break;
            case R.id.item_top_dynamic_recommed:
                onTabSelected(1);
                break;
            case R.id.item_top_dynamic_group_chat_ll:
                onTabSelected(2);
                break;
            case R.id.iv_post:
                // Posting needs a signed-in user; without one the login screen opens instead.
                if (DataModel.getInstance().getUser() == null) {
                    startActivity(new Intent(context, DefaultLoginActivity.class));
                } else {
                    PublishBreastActivity.start(getActivity(), false, null, "", null, 17);
                }
                break;
        }
    }

    /**
     * 0 opens the share feed, 1 stays on the local posts, 2 opens the city group chat.
     */
    @Override
    public void onTabSelected(int position) {
        switch (position) {
            case 0:
                // Opens the share feed with every share type. The tab colours stay as they were,
                // so recommend stays marked.
                Intent shareIntent = new Intent(context, DynamicShareActivity.class);
                shareIntent.putExtra(DynamicShareActivity.EXTRA_TYPE, DynamicShareActivity.ALL_SHARE_TYPE);
                startActivity(shareIntent);
                break;
            case 1:
                // Marks recommend on the pinned bar and scrolls the list's tab row (position 1) to
                // the top, where the local posts begin.
                mTvTitleDynamicRecommend.setTextColor(Color.parseColor("#6abd40"));
                mTvTitleDynamicShare.setTextColor(Color.parseColor("#303030"));
                recyclerView.scrollToPosition(1);
                break;
            case 2:
                // The group chat has the same login gate as posting.
                if (DataModel.getInstance().getUser() == null) {
                    startActivity(new Intent(context, DefaultLoginActivity.class));
                } else {
                    SkipHelper.openGroupChat(getActivity());
                }
                break;
        }
    }
}
