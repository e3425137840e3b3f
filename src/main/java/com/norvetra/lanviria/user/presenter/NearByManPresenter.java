/*
 * Fills a RecyclerView with nearby users, one server page at a time, behind a load-more footer.
 * initView wires the status view, wraps the shared recommendList in a LoadMoreWrapper, and starts
 * the first load. Each later load-more event loads again while hasMore is true. loadNearbyUsers
 * sends a "portal" request with location and page, parses the reply with Gson, and hands it to
 * onDataReceived. onDataReceived appends the rows, advances page and decides whether more pages
 * remain. The context must be a NearbyManActivity, because the pending HTTP call is stored on it.
 */
package com.norvetra.lanviria.user.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.NearByManBean;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.model.NearbyModel;
import com.norvetra.lanviria.user.NearbyUserAdapter;
import com.norvetra.lanviria.user.NearbyManActivity;
import com.norvetra.lanviria.user.contract.NearByContract;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NearByManPresenter extends BasePresenter<NearByContract.NearByView> implements NearByContract.NearByPresenter{

    private NearByContract.NearByView view;
    private MultipleStatusView statusView;
    private RecyclerView recyclerView;
    private LoadMoreWrapper adapter;
    /**
     * Owned here and shared with the adapter, so appending in place and notifying is enough to
     * show new rows.
     */
    private List<NearbyModel.RecommendsBean> recommendList;
    private boolean hasMore = true;
    /**
     * Next page to request. It starts at 1 and goes up by one after each batch is received.
     */
    private double page = 1;
    private Context context;

    public NearByManPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void initView(){
        view = getView();
        statusView = view.getMultipleStatusView();
        statusView.showLoading();
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reruns the whole setup. The list is kept, so rows already loaded stay,
                // but a new adapter is built over them.
                initView();
            }
        });
        recyclerView = view.getRecyclerView();
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        }
        adapter = new LoadMoreWrapper<>(new NearbyUserAdapter(R.layout.item_friend, recommendList));
        adapter.setLoadMoreView(view.getLoadMoreView());
        adapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    view.showContent();
                    loadNearbyUsers();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loadNearbyUsers();
    }

    @Override
    public void loadNearbyUsers() {
        // Stays 0,0 when no located city is known, and that pair is still sent.
        double latitude = 0;
        double longitude = 0;

        ApiRequest request = new ApiRequest();
        request.setPath("portal");
        City city = AppSession.getInstance().getLocatedCity();

        if(city != null){
            latitude = city.lat;
            longitude = city.lng;
        }

        request.addParam("action", "nearby_user", true);
        // The city code comes from the selected city, which can differ from the located city used
        // for coordinates.
        request.addParam("city_code", AppSession.getInstance().getSelectedCity().code + "",true);
        request.addParam("longitude",longitude+"",true);
        request.addParam("latitude",latitude+"",true);
        request.addParam("page", page, false);
        if (page > 1) {
            request.addParam("page", page, true);
        }
        request.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Content is shown first, then replaced by the empty view if the list is still
                // empty after the batch is appended.
                statusView.showContent();
                if (response.getStatus().equals("SUCCESS")) {
                    JSONObject data = response.getData();
                    NearByManBean bean = new Gson().fromJson(data.toString(), NearByManBean.class);
                    onDataReceived(bean);
                    if (recommendList == null || recommendList.size() == 0) {
                        statusView.showEmpty();
                    }
                } else {
                    CommonUtils.showText(response.getMessage());
                }
            }

            @Override
            public void onProgress(long l, long l1) { }

            @Override
            public void onFailure(String message) {
                CommonUtils.showText(message);
                // Shows the error view, whose retry listener from initView runs initView again.
                statusView.showError();
            }
        });
        ((NearbyManActivity)context).pendingCall = HttpClient.get(request);
    }

    @Override
    public void onDataReceived(NearByManBean bean) {
        // 将新数据追加到集合中, 并刷新列表
        List<NearByManBean.DataBean.RecommendBean> data = bean.getData().getRecommend();
        if (recommendList != null) {
            recommendList.addAll(data);
            adapter.notifyDataSetChanged();
            // Incremented before the pager check, so page now names the next page to fetch.
            page++;
            NearByManBean.DataBean.PagerBean pager = bean.getData().getPager();
            // With total_page "3", after the first batch page is 2 and 3 < 2 is false, so paging
            // continues. After the third batch page is 4, so hasMore becomes false. A non-numeric
            // total_page throws NumberFormatException.
            if (pager == null || Integer.parseInt(pager.getTotal_page()) < page) {
                hasMore = false;
                view.showEmpty();
            }
        } else {
            hasMore = false;
        }
    }
}
