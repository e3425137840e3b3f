/*
 * Shows one of three user lists in a RecyclerView, chosen by type: nearby users (0), recommended
 * users with an active-user header (1), or search results (2). loadNearby must run first, because
 * it takes the status view and RecyclerView from the attached view, wraps the list adapter in a
 * LoadMoreWrapper and starts the first request. Every result handler relies on those fields. Each
 * successful page is appended to a list owned here; then page is advanced, and hasMore is cleared
 * when the server reports no next page. FriendRefreshListener reads hasMore, type and friendView
 * directly.
 */
package com.norvetra.lanviria.user.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.home.search.bean.ForumResultBean;
import com.norvetra.lanviria.home.search.bean.SearchManBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.model.NearbyModel;
import com.norvetra.lanviria.model.StarManModel;
import com.norvetra.lanviria.user.NearbyUserAdapter;
import com.norvetra.lanviria.user.SearchManAdapter;
import com.norvetra.lanviria.user.StarRecommendAdapter;
import com.norvetra.lanviria.user.contract.NearbyContract;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class UserFriendPresenter extends BasePresenter<NearbyContract.View2> implements NearbyContract.Presenter {
    /**
     * Package-private so FriendRefreshListener can read it. It starts true so the first load-more
     * is allowed, and it is cleared once a page reports no next page or has no list.
     */
    boolean hasMore = true;
    /**
     * Next page to request, starting at 1 and shared by whichever list type this presenter shows.
     * Each appended page advances it by one.
     */
    private int page = 1;
    /**
     * Created once and passed to the adapters; results are appended to these instances with
     * addAll.
     */
    private List<NearbyModel.RecommendsBean> nearbyList = new ArrayList<>();
    private List<StarManModel.RecommendsBean> starManList = new ArrayList<>();
    private List<SearchManBean.UserListBean> searchList = new ArrayList<>();
    /**
     * Replaced wholesale by showActiveUsers instead of being appended to.
     */
    private List<StarManModel.RecommendsBean> activeUserList = new ArrayList<>();

    NearbyContract.View2 friendView;
    private MultipleStatusView statusView;
    private RecyclerView recyclerView;
    private LoadMoreWrapper adapter;
    private Context context;
    /**
     * 根据 type 分别展示三种情况的页面
     *  0 nearby
     *  1 recommend
     *  2 search
     */
    int type;
    private String keyword;
    private SearchManBean searchBean;
    private View headerView;

    public UserFriendPresenter(Context context, int type, String keyword) {
        this.context = context;
        this.type = type;
        this.keyword = keyword;
    }

    @Override
    public void loadNearby() {
        // Caches the view and the status view. Every later result handler uses these fields, so
        // they must be set before any request runs.
        friendView = getView();
        statusView = friendView.getMultipleStatusView();
        statusView.showLoading();
        // Retry reruns the whole setup, building a new adapter around the same lists and
        // requesting the current page again.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNearby();
            }
        });
        recyclerView = friendView.getRecyclerView();
        /**
         * nearby
         */
        if (type == 0) {
            adapter = new LoadMoreWrapper(new NearbyUserAdapter(R.layout.item_friend, nearbyList));
            adapter.setLoadMoreView(friendView.getLoadMoreView());
            adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // For the nearby list, load-more requests only while hasMore is set;
                    // loadSearchMen requests the next page of the nearby list.
                    if (hasMore) {
                        friendView.showContent();
                        if (type == 0) {
                            loadSearchMen();
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            loadSearchMen();
        } else if (type == 1) {
            /**
             * star recommend
             */
            StarRecommendAdapter adapter = new StarRecommendAdapter(R.layout.item_friend, starManList);
            // The header is inflated without a parent and kept in headerView, so that
            // showActiveUsers can later fill its inner RecyclerView.
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_starman_header, null);
            adapter.setLocationMode(1);
            adapter.addHeaderView(headerView);
            // The local StarRecommendAdapter shadows the field, so this.adapter is needed to store
            // the wrapper.
            this.adapter = new LoadMoreWrapper(adapter);
            this.adapter.setLoadMoreView(friendView.getLoadMoreView());
            this.adapter.setOnLoadMoreListener(FriendRefreshListener.create(this));
            recyclerView.setAdapter(this.adapter);
            refresh();
        } else {
            /**
             * search star
             */
            adapter = new LoadMoreWrapper(new SearchManAdapter(R.layout.item_friend, searchList,keyword));
            adapter.setLoadMoreView(friendView.getLoadMoreView());
            adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (hasMore) {
                        friendView.showContent();
                        if (type == 2) {
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void loadSearchMen() {
        // Coordinates default to 0,0 and the city code defaults to 0 when DataModel holds no other
        // city or no current city.
        double lng = 0, lat = 0;
        City city = DataModel.getInstance().getOtherCity();
        if (city != null) {
            lat = city.lat;
            lng = city.lng;
        }
        // Requests the nearby list for the current page. On 200 the data goes both to the view and
        // to followNearby, which appends it.
        ApiRequests.getNearbyList(DataModel.getInstance().getCity() != null ? DataModel.getInstance().getCity().code : 0, lng, lat, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object result) {
                handleNearbyResult((HttpResult<NearbyModel>) result);
            }

            public void handleNearbyResult(HttpResult<NearbyModel> result) {
                if (result.getCode() == 200) {
                    statusView.showContent();
                    friendView.showNearby(result.getData());
                    followNearby(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                    // A non-200 code shows the server message and the error state. The page number
                    // is not advanced, so retry requests the same page.
                    statusView.showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                statusView.showError();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    @Override
    @Deprecated
    public void loadStarMen() {
        // Searches users by the constructor's keyword at the current page; the code is compared as
        // the string "200".
        ApiRequests.searchMen(keyword, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object result) {
                handleSearchResult((ForumResultBean<SearchManBean>) result);
            }

            public void handleSearchResult(ForumResultBean<SearchManBean> result) {
                if ("200".equals(result.getCode())) {
                    // searchBean is stored before showSearchResults runs, because that method
                    // reads the pager from this field and not from its argument.
                    searchBean = result.getData();
                    statusView.showContent();
                    friendView.showSearchMen(searchBean);
                    showSearchResults(searchBean);
                } else {
                    CommonUtils.showToast(result.getMessage());
                    statusView.showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                statusView.showError();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    /**
     * local recommend
     */
    @Override
    public void refresh() {
        // Uses the same location fallback as loadSearchMen, but fetches the recommended-user list
        // that feeds showStarMen.
        double lng = 0, lat = 0;
        City city = DataModel.getInstance().getOtherCity();
        if (city != null) {
            lat = city.lat;
            lng = city.lng;
        }
        ApiRequests.getStarManList(DataModel.getInstance().getCity() != null ? DataModel.getInstance().getCity().code : 0, lng, lat, page).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object result) {
                handleStarManResult((HttpResult<StarManModel>) result);
            }

            public void handleStarManResult(HttpResult<StarManModel> result) {
                if (result.getCode() == 200) {
                    statusView.showContent();
                    friendView.showStarMen(result.getData());
                    showStarMen(result.getData());
                } else {
                    CommonUtils.showToast(result.getMsg());
                    statusView.showError();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                statusView.showError();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    private void showStarMen(StarManModel result) {
        // Active users go to the header list only when that list is non-empty; recommends are
        // appended to the main list.
        List<StarManModel.RecommendsBean> hotRecommendList = result.getActive_users();
        List<StarManModel.RecommendsBean> recommends = result.getRecommends();
        if (hotRecommendList != null && hotRecommendList.size() != 0) {
            showActiveUsers(hotRecommendList);
        }
        // starManList is never reassigned, so this check fails only when recommends is missing.
        if (starManList != null && recommends != null) {
            starManList.addAll(recommends);
            adapter.notifyDataSetChanged();
            // Example: on page 1, a response with 10 recommends and nextpage 0 leaves 10 items,
            // page 2, hasMore false and the view's empty footer shown. The full empty state
            // appears only if the list is still empty.
            page++;
            if (result.getNextpage() == 0) {
                hasMore = false;
                friendView.showEmpty();
            }
            if (starManList.size() == 0) {
                statusView.showEmpty();
                setSearchEmptyView();
            }
        } else {
            // A missing recommends list stops further loads without changing the display.
            hasMore = false;
        }
    }

    private void showActiveUsers(List<StarManModel.RecommendsBean> beanList) {
        activeUserList = beanList;
        // Needs headerView, which only the type 1 branch of loadNearby creates.
        RecyclerView rv = (RecyclerView) headerView.findViewById(R.id.rv);
        // Each call installs a new layout manager and a new adapter on the header list.
        rv.setLayoutManager(new LinearLayoutManager(context));
        StarRecommendAdapter adapter = new StarRecommendAdapter(R.layout.item_friend, activeUserList);
        rv.setAdapter(adapter);
    }

    public void showSearchResults(SearchManBean manBean) {
        List<SearchManBean.UserListBean> userListBeans = manBean.getUser_list();
        // Appends the results, then compares the advanced page with total_page. With total_page
        // "3", reading page 3 moves page to 4, and 3 < 4 stops further loads; a missing pager also
        // stops them.
        if (searchList != null) {
            searchList.addAll(userListBeans);
            adapter.notifyDataSetChanged();
            page++;
            SearchManBean.PagerBean pager = searchBean.getPager();
            if (pager == null || Integer.parseInt(pager.getTotal_page()) < page) {
                hasMore = false;
                friendView.showEmpty();
            }
            if (searchList == null || searchList.size() == 0) {
                statusView.showEmpty();
                setSearchEmptyView();
            }
        } else {
            hasMore = false;
        }
    }

    //加载更多 附近的好友

    /**
     * nearby
     * @param result
     */
    @Override
    public void followNearby(NearbyModel result) {
        // Follows the same paging rule as showStarMen: append, advance page, stop when nextpage is
        // 0, and show the empty state only if nothing has loaded at all.
        List<NearbyModel.RecommendsBean> resultBeanList = result.getRecommends();
        if (nearbyList != null && resultBeanList != null) {
            nearbyList.addAll(resultBeanList);
            adapter.notifyDataSetChanged();
            page++;
            if (result.getNextpage() == 0) {
                hasMore = false;
                friendView.showEmpty();
            }
            if (nearbyList == null || nearbyList.size() == 0) {
                statusView.showEmpty();
                setSearchEmptyView();
            }

        } else {
            hasMore = false;// 设置为不再更新
        }
    }

    private void setSearchEmptyView() {
        // Replaces the image and text inside the status view's empty view with the search-empty
        // resources; all three list types use this.
        View v = statusView.getEmptyView();
        ImageView ivEmpty = (ImageView) v.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) v.findViewById(R.id.tv_empty);

        ivEmpty.setImageResource(R.drawable.view_empty_search);
        tvEmpty.setText(ResourceUtils.getString(R.string.view_empty_search));
    }
}
