/*
 * Search tab of a map search screen that finds fishing spots by keyword and lets the user pick
 * one. On the first lazy load it wires the list, the search box and the keyboard listener, then
 * fetches page 1. Each searchPortals request sends the keyword, the page and a city location, and
 * its response is dropped if the keyword or page changed meanwhile. appendPortals merges each page
 * into portals, may restore a pick passed in through ReturnInfo, and advances paging. Every
 * selection is written into the host MapSearchActivity's selected info, so the fragment must be
 * hosted by that activity.
 */
package com.norvetra.lanviria.add;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.db.bean.ReturnInfo;
import com.norvetra.lanviria.model.NewMallModel;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.system.KeyboardUtils;
import com.norvetra.util.ui.ListUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.WrapperLinearLayoutManager;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FishingSpotSearchFragment extends BaseLazyFragment implements View.OnClickListener, KeyboardUtils.OnKeyboardStateListener {

    /**
     * Key under which newInstance stores the ReturnInfo and onInitArgs reads it back.
     */
    private static final String ARG_ITEM_INFO = "ITEM_POSTION";
    ShopAdapter adapter;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_search_hint)
    LinearLayout mLlSearchHint;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_search_cancel)
    TextView mTvSearchCancel;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Selection handed in by the caller; appendPortals checks its name, position and fragment
     * index to restore an earlier pick.
     */
    private ReturnInfo info;
    /**
     * Index into portals of the highlighted item; -1 means none.
     */
    int selectedPosition = -1;

    private PortalModel selectedPortal;
    List<PortalModel> portals = new ArrayList<>();
    com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper wrapperAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on each new keyword, and advances only
     * after a response that has more pages.
     */
    private int page = 1;
    /**
     * Set on the first loadData so views are wired and page 1 is fetched once; after that,
     * onVisible only re-applies the selection.
     */
    private boolean dataLoaded;

    /** true if user has select item */
    private boolean hasUserSelection;
    /** current search keyword */
    private String keyword = "";


    public static FishingSpotSearchFragment newInstance(ReturnInfo p) {
        FishingSpotSearchFragment fragment = new FishingSpotSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM_INFO, p);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fishing_spot_search;
    }

    @Override
    protected void onInitArgs() {
        if (getArguments() != null) {
            info = getArguments().getParcelable(ARG_ITEM_INFO);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!dataLoaded) {
            dataLoaded = true;
            initViews();
            loadFirstPage();
            com.norvetra.util.log.LogUtil.d("onFirstUserVisible()");
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (dataLoaded) {
            LogUtil.debug("onUserVisible()");
            // Re-writes the remembered portal into the host's selected info each time the tab
            // becomes visible again.
            selectPortal(selectedPortal);
        }

    }


    private void initViews() {
        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(context));
        adapter = new ShopAdapter(R.layout.item_fishing_spot_search, portals, context);
        // Wraps the adapter to add a load-more footer; change notifications go to the wrapper so
        // the footer and items refresh together.
        wrapperAdapter = new com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper<>(adapter);
        wrapperAdapter.setLoadMoreView(footView);
        wrapperAdapter.setOnLoadMoreListener(() -> {
            LogUtil.e("loadingMore");
            // Prevents a second fetch while one is in flight, or any fetch after the last page.
            if (canLoadMore) {
                showContent();
                searchPortals();
            }
        });
        mRecyclerView.setAdapter(wrapperAdapter);
        adapter.setOnRecyclerViewItemClickListener((view, position) -> {
            selectedPosition = position;
            // Keeps the adapter's highlight equal to selectedPosition, then notifies the wrapper
            // so the highlight redraws.
            adapter.setSelectedPosition(selectedPosition);
            wrapperAdapter.notifyDataSetChanged();
            selectPortal(portals.get(position));
        });

        mLlSearchHint.setOnClickListener(this);
        mTvSearchCancel.setOnClickListener(this);
        keyboardListener = KeyboardUtils.addKeyboardListener(getActivity(), this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.e(s.toString());
                // Clearing the box does not search, so resetSearchState can empty the text without
                // sending a request. Any non-empty change restarts at page 1 and clears
                // hasUserSelection so restore logic may run again. Typing "ab" sends a request for
                // "a" and one for "ab", and only the "ab" response is kept.
                if (s.toString().length() > 0) {
                    keyword = s.toString();
                    page = 1;
                    hasUserSelection = false;
                    searchPortals();
                }
            }
        });
    }

    /**
     * When the portal is not null, marks a user selection and copies its name, id, list position
     * and coordinates into the host's selected info, with fragment index 1. That is the same index
     * appendPortals checks when restoring. A null portal only clears the stored one.
     */
    private void selectPortal(PortalModel p) {
        selectedPortal = p;
        if (p != null) {
            hasUserSelection = true;
            ((MapSearchActivity) getActivity()).getSelectedInfo().setName(p.getName());
            ((MapSearchActivity) getActivity()).getSelectedInfo().setId(p.getId());
            ((MapSearchActivity) getActivity()).getSelectedInfo().setPostiion(selectedPosition);
            ((MapSearchActivity) getActivity()).getSelectedInfo().setFragmentPostion(1);
            ((MapSearchActivity) getActivity()).getSelectedInfo().setLatitude(p.getLatitude());
            ((MapSearchActivity) getActivity()).getSelectedInfo().setLongitude(p.getLongitude());
        }
    }

    private void loadFirstPage() {
        searchPortals();
    }

    @Override
    public void onDestroy() {
        KeyboardUtils.removeKeyboardListener(getActivity(), keyboardListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_hint:
                // Swaps the hint row for the editable search row and opens the keyboard.
                mLlSearchHint.setVisibility(View.GONE);
                mLlSearch.setVisibility(View.VISIBLE);
                mTvSearchCancel.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(mEtSearch);
                break;
            case R.id.tv_search_cancel:
                resetSearchState();
                KeyboardUtils.hideKeyboardAndUnfocus(mEtSearch);
                break;
            default:
                break;
        }
    }

    private void resetSearchState() {
        mLlSearchHint.setVisibility(View.VISIBLE);
        mLlSearch.setVisibility(View.GONE);
        mTvSearchCancel.setVisibility(View.GONE);
        mEtSearch.setText("");
    }

    @Override
    public void onKeyboardStateChanged(boolean show) {
        LogUtil.e(show + "onKeyboardShowing");
        // Hiding the keyboard by any means returns to the hint row and clears the text, as the
        // cancel button does.
        if (!show) {
            resetSearchState();
        }
    }

    /**
     * False while a request is in flight and after the last page; the load-more listener only
     * fetches while it is true.
     */
    boolean canLoadMore;

    final void searchPortals() {
        // The full loading view is shown only for page 1; later pages rely on the load-more
        // footer.
        if (page == 1) {
            mMultipleStatusView.showLoading();
        }
        canLoadMore = false;
        Map<String, Object> ps = new HashMap<>();
        // The same keyword is sent under both parameter names.
        ps.put("keyword", keyword);
        ps.put("name", keyword);
        ps.put("page", page);
        // Snapshots of this request's keyword and page. A response whose snapshot no longer
        // matches the fields belongs to an outdated search and is ignored.
        final String requestKeyword = keyword;
        final int requestPage = page;

        City lastcity = DataModel.getInstance().getOtherCity();
        City nowCity = DataModel.getInstance().getCity();
        // The other city, when set, takes precedence over the current city; with neither set, no
        // location is sent.
        if (lastcity != null) {
            ps.put("city_code", lastcity.code);
            ps.put("latitude", lastcity.lat);
            ps.put("longitude", lastcity.lng);
        } else if (nowCity != null) {
            ps.put("city_code", nowCity.code);
            ps.put("latitude", nowCity.lat);
            ps.put("longitude", nowCity.lng);
        }

        ApiRequests.searchFishings(ps).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object value) {
                // page only changes in appendPortals or on a new keyword, so a mismatch means a
                // newer search or page replaced this one. A stale response leaves canLoadMore
                // alone, because the newer request now owns it.
                if (!requestKeyword.equals(keyword) || requestPage != page) {
                    return;
                }
                handleResult((NewMallModel) value);
            }

            public void handleResult(@NonNull NewMallModel result) {
                // Re-enabled for any current response, even an error code; appendPortals turns it
                // off again on the last page.
                canLoadMore = true;
                if (result.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    appendPortals(result.getData());
                } else {
                    mMultipleStatusView.showError();
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base error handling runs even for a stale request; only the view update is
                // skipped.
                if (!requestKeyword.equals(keyword) || requestPage != page) {
                    return;
                }
                canLoadMore = true;
                mMultipleStatusView.showError();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
        });
    }

    private void appendPortals(NewMallModel.DataBean data) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            portals.clear();
        }
        if (!ListUtils.isEmpty(data.getFish_list())) {
            portals.addAll(data.getFish_list());

            // Restores the caller's pick only if it came from this tab (fragment index 1) and the
            // item at the saved position still has the saved name. If the saved position is 2 and
            // the item at index 2 has that name, it is highlighted and selected; any other name
            // sets the highlight to -1. A saved position past the end throws inside the try and is
            // only printed, leaving the highlight as it was.
            if (!hasUserSelection) {
                try {
                    if (info != null && !TextUtils.isEmpty(info.getName()) && info.getFragmentPostion() == 1 && info.getName().equals(portals.get(info.getPostiion()).getName())) {
                        selectedPosition = info.getPostiion();
                    } else {
                        selectedPosition = -1;
                    }
                    adapter.setSelectedPosition(selectedPosition);
                    if (selectedPosition >= 0) selectPortal(portals.get(selectedPosition));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
        // A nextpage of 0 marks the last page, so load-more stays off. Otherwise page advances and
        // the next searchPortals asks for the following page.
        if (data.getNextpage() == 0) { //加载完毕
            canLoadMore = false;
            showEmpty();
        } else {
            page++;
            canLoadMore = true;
            showLoading();
            LogUtil.e("pushLoadMore");
        }
        wrapperAdapter.notifyDataSetChanged();
        // An empty merged list switches the status view to its empty state with a search-specific
        // image and text.
        if (portals.size() == 0) {
            mMultipleStatusView.showEmpty();
            showEmptyState();
        }
    }

    private void showEmptyState() {
        // The status view's empty view must contain iv_empty and tv_empty for this to work.
        View errorView = mMultipleStatusView.getEmptyView();
        ImageView ivEmpty = errorView.findViewById(R.id.iv_empty);
        TextView tvEmpty = errorView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.drawable.view_empty_search);
        tvEmpty.setText(ResourceUtils.getString(R.string.view_empty_search_spot));
    }
}
