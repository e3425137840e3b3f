/*
 * Shows the combined search results for one keyword as a paged list with pull-to-refresh and
 * load-more. newInstance stores the keyword and category in the arguments, onInitArgs reads them
 * back, and the first loadData builds the views and starts the first request; later loadData calls
 * do nothing. requestSearchData sends keyword, page and coordinates through ApiRequests.searchAll,
 * and the subscriber's handleResult passes the data to handleSearchData, which replaces the list
 * on page 1 and appends on later pages. pageNumber and requestFinished are shared by refresh,
 * load-more and the response handlers to choose the next page and to decide whether another
 * request may start.
 */
package com.norvetra.lanviria.home.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.home.search.view.NewSearchActivity;
import com.norvetra.lanviria.model.SearchAllModel;
import com.norvetra.lanviria.model.VideoMatchesModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.ScrollListView;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAllFragment extends BaseLazyFragment {
    @BindView(R.id.mall_multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.list)
    FamiliarRecyclerView mRecyclerView;
    private LoadMoreWrapper wrapperAdapter;
    private SearchAllAdapter searchAdapter;
    /**
     * Next page to request, counting from 1. Refresh resets it to 1, and it grows only after a
     * response that reports a next page, so a failed request leaves it unchanged and the same page
     * is asked for again.
     */
    private int pageNumber = 1;//页数
    /**
     * Built from the CATE_ID and CATE_TYPE arguments; stays null when the fragment has no
     * arguments.
     */
    private Cate cate;
    /**
     * Set in onAttach; serves as the context for the adapters and analytics, and is cast to
     * NewSearchActivity for tab switching.
     */
    private Activity activity;
    /**
     * Sent as the keyword request parameter; null when no arguments were set.
     */
    private String keyword;
    /**
     * Starts as the empty list handed to SearchAllAdapter; handleSearchData reassigns it to each
     * response's page, so after the first response it holds only the latest page.
     */
    private List<SearchAllModel.DataBean.SearchDataBean> searchData = new ArrayList<>();
    //视频匹配
    ScrollListView matchesListView;
    VideoMatchesAdapter matchesAdapter;
    /**
     * Gate for load-more: false while a request is pending and after the last page, true after an
     * error, a non-200 code, or a response that has a next page.
     */
    private boolean requestFinished;
    /**
     * Makes loadData run setup only once, so repeated lazy-load calls don't add listeners again or
     * restart the search.
     */
    private boolean initialized = false;

    /**
     * The three values go into the arguments Bundle under the same keys onInitArgs reads back.
     */
    public static SearchAllFragment newInstance(String type, String cateId, String keyword) {
        SearchAllFragment simpleFragment = new SearchAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CATE_ID", cateId);
        bundle.putString("CATE_TYPE", type);
        bundle.putString("KEYWORD",keyword);
        simpleFragment.setArguments(bundle);
        return simpleFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void onInitArgs() {
        Bundle bundle = getArguments();
        // Without arguments, cate and keyword stay null and the request map then carries a null
        // keyword.
        if (bundle != null) {
            cate = new Cate();
            cate.cate_id = bundle.getString("CATE_ID");
            cate.type = bundle.getString("CATE_TYPE");
            keyword = bundle.getString("KEYWORD");
        }
    }

    @Override
    public void loadData() {
        if (!initialized){
            initViews();
            startSearch();
            initialized = true;
        }
    }

    private void initViews(){
        //设置SwipeRefreshLayout
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        // A refresh restarts at page 1, so handleSearchData replaces the list instead of appending
        // to it.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                requestSearchData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchAdapter = new SearchAllAdapter(activity, searchData);
        wrapperAdapter = new LoadMoreWrapper<>(searchAdapter);
        searchAdapter.setOnSearchTypeClickListener(new SearchAllAdapter.OnSearchTypeClickListener() {
            @Override
            public void onTypeClick(String type) {
                // Maps the result type to the host's tab index: article 1, video 2, thread 3,
                // diaoyou 4, diaochang 5, dianpu 6, and any other type 4; diaoyou and unknown
                // types log no analytics event. The host must be a NewSearchActivity, or the cast
                // after the switch throws ClassCastException.
                int currentTab = 1;
                switch (type){
                    case "video":
                        MobclickAgent.onEvent(activity, "search015");
                        currentTab = 2;
                        break;
                    case "article":
                        MobclickAgent.onEvent(activity, "search014");
                        currentTab = 1;
                        break;
                    case "thread":
                        MobclickAgent.onEvent(activity, "search013");
                        currentTab = 3;
                        break;
                    case "diaoyou":
                        currentTab = 4;
                        break;
                    case "dianpu":
                        MobclickAgent.onEvent(activity, "search012");
                        currentTab = 6;
                        break;
                    case "diaochang":
                        MobclickAgent.onEvent(activity, "search011");
                        currentTab = 5;
                        break;
                    default:
                        currentTab = 4;
                        break;
                }
                ((NewSearchActivity)activity).setCurrentTab(currentTab);
            }
        });
        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skipped while a request is pending or after the last page; because an error also
                // sets the flag, scrolling to the end after a failure retries the same page.
                if (requestFinished) {
                    showContent();
                    requestSearchData();
                }

            }
        });
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * 开始搜索
     */
    private void startSearch(){
        // The full-screen loading state is shown only for the first search; refresh and load-more
        // show their own indicators.
        mMultipleStatusView.showLoading();
        requestSearchData();
    }

    private void requestSearchData() {
        // Cleared before sending, so load-more cannot start a second request for the same page
        // while this one is pending.
        requestFinished = false;
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", pageNumber);

        // Coordinates come from the separately selected city when it is set, otherwise from the
        // current city; when both are null, no location is sent.
        City selcity = DataModel.getInstance().getOtherCity();
        City city = DataModel.getInstance().getCity();
        if (selcity != null) {
            params.put("latitude", selcity.lat);
            params.put("longitude", selcity.lng);
        } else if (city != null) {
            params.put("latitude", city.lat);
            params.put("longitude", city.lng);
        }

        ApiRequests.searchAll(params).subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object t) {
                handleResult((SearchAllModel) t);
            }
            public void handleResult(@NonNull SearchAllModel bean) {
                // Set before the code is checked, so a non-200 response also reopens load-more;
                // handleSearchData may set it back to false on the last page.
                requestFinished = true;
                mRefreshLayout.setRefreshing(false);
                // Only code 200 counts as success; any other code shows the error view and a toast
                // with the server's message.
                if (bean.getCode() == 200) {
                    mMultipleStatusView.showContent();

                    handleSearchData(bean.getData());
                } else {
                    mMultipleStatusView.showError();
                    CommonUtils.showToast(bean.getMsg());
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mMultipleStatusView.showError();
                // On failure pageNumber is not advanced, so the next attempt asks for the same
                // page.
                requestFinished = true;
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Each subscription is added to disposables along with the others.
                disposables.add(disposable);
            }
        });

    }

    private void handleSearchData(SearchAllModel.DataBean nearbyData) {
        // Matches are updated from every page's response, not only page 1, so a later page with a
        // null matches list removes the header.
        updateVideoMatches(nearbyData.getMatches());
        searchData = nearbyData.getSearch_data();
        if (pageNumber == 1) {
            // Page 1 replaces the adapter data and passes the form hash; later pages only append.
            searchAdapter.updateData(nearbyData.getFormhash(), searchData);
        } else {
            searchAdapter.appendData(searchData);
        }

        // A nextpage of 0 marks the last page and closes load-more. Example: page 1 with nextpage
        // 1 moves pageNumber to 2 and reopens load-more; page 2 with nextpage 0 leaves pageNumber
        // at 2 and closes it.
        if (nearbyData.getNextpage() == 0) {
            requestFinished = false;
            showEmpty();
        } else {
            pageNumber++;
            requestFinished = true;
            showLoading();
        }

        // The empty state appears only when there are no matches and the adapter holds no items at
        // all, so an empty later page after earlier results keeps the list visible.
        if(ListUtils.isEmpty(nearbyData.getMatches()) && ListUtils.isEmpty(searchAdapter.getDataList())) {
            mMultipleStatusView.showEmpty();
            setupEmptyView();
        }
    }

    /**
     * A null list removes the header and drops both the list view and the adapter, so the next
     * non-null list builds them fresh; a non-null list, even an empty one, creates or updates the
     * adapter and adds the header.
     */
    private void updateVideoMatches(final List<VideoMatchesModel> videoMatches) {
        if (videoMatches != null) {
            if (matchesListView == null) {
                matchesListView = (ScrollListView) View.inflate(activity, R.layout.layout_search_video_matches, null);
            }
            if (matchesAdapter == null) {
                matchesAdapter = new VideoMatchesAdapter(activity, videoMatches);
                matchesListView.setAdapter(matchesAdapter);
                matchesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Reads the clicked row from the adapter's current list rather than the
                        // list captured here, so positions stay right after setVideos.
                        SkipHelper.skipByTarget("freelist", matchesAdapter.getVideos().get(i).getTid(), null, activity);
                    }
                });
            } else {
                matchesAdapter.setVideos(videoMatches);
            }
            mRecyclerView.addHeaderView(matchesListView);
        } else {
            if (matchesListView != null) {
                mRecyclerView.removeHeaderView(matchesListView);
                matchesListView = null;
                matchesAdapter = null;
            }
        }
    }

    /**
     * The empty view must contain iv_empty and tv_empty; if either is missing, findViewById
     * returns null and the next lines throw.
     */
    private void setupEmptyView() {
        View emptyView = mMultipleStatusView.getEmptyView();
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.drawable.view_empty_search);
        tvEmpty.setText(ResourceUtils.getString(R.string.view_empty_search));
    }

    /**
     * List adapter for matching videos that shows only each video's title; each row's id is its
     * position.
     */
    public static class VideoMatchesAdapter extends BaseAdapter {
        private final Context context;
        private final LayoutInflater inflater;
        private List<VideoMatchesModel> videos;

        public VideoMatchesAdapter(Context context, List<VideoMatchesModel> videos) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.videos = videos;
        }

        public List<VideoMatchesModel> getVideos() {
            return videos;
        }

        public void setVideos(List<VideoMatchesModel> videos) {
            // notifyDataSetChanged makes the attached list view redraw from the new list.
            this.videos = videos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows; getItem and getView don't check for null, since the
            // list view asks only for positions below getCount.
            return videos == null ? 0 : videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VideoMatchesViewHolder holder;
            // A new row is inflated and its title view cached in a holder on the tag; recycled
            // rows reuse that holder and skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_video_matches, null, false);
                holder = new VideoMatchesViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tvVideoName);
                convertView.setTag(holder);
            } else {
                holder = (VideoMatchesViewHolder) convertView.getTag();
            }

            holder.titleView.setText(videos.get(position).getTitle());

            return convertView;
        }

        static class VideoMatchesViewHolder {
            public TextView titleView;
        }
    }

}
