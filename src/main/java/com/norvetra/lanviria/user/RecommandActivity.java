/*
 * Shows a list of recommended friends and a grid of nearby users whose ids can be selected and
 * added in one request. initContent creates and attaches a RecommendPresenter. When the ISNEARBY
 * extra is set, it instead starts NewNearbyManActivity and finishes. Otherwise
 * presenter.loadRecommend runs, and the data comes back through the showRecommend and showNear
 * callbacks. The add button joins the selected ids with commas for fetchFormhashAndAdd. onAdded
 * and the skip action both close the screen with RESULT_OK.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.adapter.FriendAdapter;
import com.norvetra.lanviria.adapter.RecommendNearAdapter;
import com.norvetra.lanviria.db.bean.RecommendListBean;
import com.norvetra.lanviria.user.contract.RecommendContract;
import com.norvetra.lanviria.user.presenter.RecommendPresenter;
import com.norvetra.ui.ScrollBottomScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommandActivity extends BaseMvpActivity implements RecommendContract.View2 {

    @BindView(R.id.recommand_rc_show)
    RecyclerView recommand_rc_show;

    @BindView(R.id.recommand_ll_show)
    LinearLayout recommand_ll_show;

    @BindView(R.id.recommand_rc_online)
    RecyclerView recommand_rc_online;

    @BindView(R.id.recommand_sv)
    ScrollBottomScrollView mBottomScrollView;

    @BindView(R.id.recommand_tv_showfriend)
    TextView recommand_tv_showfriend;

    @BindView(R.id.old_empty_view)
    View view_empty;

    @BindView(R.id.old_progress_view)
    View view_progress;

    @BindView(R.id.recommand_btn_attention)
    Button btnAdd;

    private RecommendPresenter presenter;

    private List<RecommendListBean.DataBean.RecommendBean> recommendList;

    private ArrayList<RecommendListBean.DataBean.NearBean> nearbyList;

    private FriendAdapter recommendAdapter;

    private RecommendNearAdapter nearbyAdapter;

    /**
     * Holds the ids picked in the nearby grid. It stays null until showNear receives data, so the
     * add button does nothing before then.
     */
    private ArrayList<String> selectedIds;

    private String idString;

    private int page = 1;

    /**
     * Set by the presenter through setLoadEnabled.
     */
    private boolean hasMore = true;

    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommand;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initViews();
        initContent();
        initAddButton();
    }

    private void initViews() {
        // Shows the progress view until a presenter callback switches to the content.
        setEmptyView(view_progress);
        mBottomScrollView.setScrollBottomListener(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                if (!hasMore || isLoading) {
                    return;
                }
            }
        });
    }

    private void initContent() {

        presenter = new RecommendPresenter(this);
        presenter.attachView(this);
        // Defaults to false, which means the recommendation screen is shown.
        boolean isNearby = getIntent().getBooleanExtra("ISNEARBY", false);

        if (isNearby) {
            Intent intent = new Intent(this, NewNearbyManActivity.class);
            intent.putExtra("ISNEARBY", true);
            startActivity(intent);
            // finish only schedules the close, so the nearby branch below still runs during this
            // call.
            finish();
        } else {
            showTitleBar(true, R.string.fish_friend_recommend);
            setRightTextRes(R.string.skip_symbol, ContextCompat.getColor(this, R.color.primary_default_dark));
        }

        if (!isNearby) {
            recommand_tv_showfriend.setVisibility(View.VISIBLE);
            // The results arrive later through showRecommend and showNear.
            presenter.loadRecommend();
        } else {
            if (recommendList == null) {
                // Starts as an empty list here, so in this branch the adapter is built with no
                // items.
                recommendList = new ArrayList<>();
            }
            recommendAdapter = new FriendAdapter(getApplicationContext(), recommendList);
            recommand_rc_online.setLayoutManager(new LinearLayoutManager(this));
            Collections.reverse(recommendList);
            recommand_rc_online.setAdapter(recommendAdapter);
        }
    }

    private void initAddButton() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no id is selected.
                if (selectedIds != null && selectedIds.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // Joins the ids with commas and no trailing comma, because the last id is
                    // appended alone: ["12","34","56"] becomes "12,34,56".
                    for (int i = 0; i < selectedIds.size(); i++) {
                        if (i == selectedIds.size() - 1) {
                            sb.append(selectedIds.get(i));
                        } else {
                            sb.append(selectedIds.get(i) + ",");
                        }
                    }
                    presenter.fetchFormhashAndAdd(sb.toString());
                }
            }
        });
    }

    @Override
    public void setLoadEnabled(boolean enable) {
        hasMore = enable;
    }

    @Override
    public void onAdded() {
        // Called by the presenter after the add request; RESULT_OK tells the caller the screen is
        // done.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRecommend(List<RecommendListBean.DataBean.RecommendBean> data) {
        // Switches from progress to the content container.
        setEmptyView(recommand_ll_show);
        // A null list leaves the current list as it is. Otherwise a new adapter replaces the
        // previous one on each call.
        if (data != null) {
            recommand_rc_online.setLayoutManager(new LinearLayoutManager(this));
            FriendAdapter friendAdapter = new FriendAdapter(getApplicationContext(), data);
            recommand_rc_online.setAdapter(friendAdapter);
        }
    }

    @Override
    public void showNear(List<RecommendListBean.DataBean.NearBean> data) {
        setEmptyView(recommand_ll_show);
        // The list must not be null. An empty list leaves the grid and the add button untouched,
        // so the button becomes visible only when there is at least one entry.
        if (data.size() != 0) {
            btnAdd.setVisibility(View.VISIBLE);
            // Three columns per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recommand_rc_show.setLayoutManager(layoutManager);
            nearbyAdapter = new RecommendNearAdapter(getApplicationContext(), data);
            recommand_rc_show.setAdapter(nearbyAdapter);
            // The selection is reset each time a new nearby list is shown, so ids from an earlier
            // list are dropped.
            selectedIds = new ArrayList<>();

            nearbyAdapter.setOnItemClickListener(new RecommendNearAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, String id) {
                    // Each tap toggles the id: an id already selected is removed, any other is
                    // added, so tapping the same user twice leaves it unselected.
                    if (RecommandActivity.this.selectedIds.contains(id)) {
                        RecommandActivity.this.selectedIds.remove(id);
                    } else {
                        RecommandActivity.this.selectedIds.add(id);
                    }
                    // The button gets the primary background with white text while at least one id
                    // is selected, and grey colors when none is.
                    if (RecommandActivity.this.selectedIds.size() > 0) {
                        RecommandActivity.this.btnAdd.setBackgroundResource(R.color.primary);
                        RecommandActivity.this.btnAdd.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        RecommandActivity.this.btnAdd.setBackgroundColor(Color.parseColor("#e9ebec"));
                        RecommandActivity.this.btnAdd.setTextColor(Color.parseColor("#b3b3b3"));
                    }
                }
            });
        }
    }

    @Override
    public void onRightClick() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Switches between three states. The progress view shows progress together with the content
     * container, the empty view shows only the empty view, and any other view shows only the
     * content container.
     */
    public void setEmptyView(View view) {
        if (view == view_progress) {
            recommand_ll_show.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            view_progress.setVisibility(View.VISIBLE);
        } else if (view == view_empty) {
            recommand_ll_show.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
            view_progress.setVisibility(View.GONE);
        } else {
            recommand_ll_show.setVisibility(View.VISIBLE);
            view_empty.setVisibility(View.GONE);
            view_progress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detached only if initContent got far enough to create the presenter.
            presenter.detachView();
        }
    }
}
