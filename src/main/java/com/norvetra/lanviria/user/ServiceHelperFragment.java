/*
 * Shows a list of feedback entries in a fragment whose work starts on the first loadData call and
 * not on creation. That first call shows the loading state, makes a FeedBackPresenter and attaches
 * this fragment as its view, puts an OpinionAdapter on the RecyclerView and asks the presenter for
 * data. The presenter answers through showFeedBack, which appends entries and shows the content,
 * or through showSubmitted, which shows the error state. onDestroy detaches the presenter if one
 * was made.
 */
package com.norvetra.lanviria.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.OpinionAdapter;
import com.norvetra.lanviria.model.FeedBackModel;
import com.norvetra.lanviria.user.contract.FeedBackContract;
import com.norvetra.lanviria.user.presenter.FeedBackPresenter;
import com.norvetra.ui.customview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class ServiceHelperFragment extends BaseLazyFragment implements FeedBackContract.View2 {

    public static ServiceHelperFragment newInstance() {
        ServiceHelperFragment fragment = new ServiceHelperFragment();
        return fragment;
    }

    @BindView(R.id.msv)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    RecyclerView mRecyclerView;

    private FeedBackPresenter presenter;
    private OpinionAdapter adapter;
    /**
     * This same list instance is handed to the adapter, and showFeedBack appends to it before
     * notifying the adapter.
     */
    private List<FeedBackModel.ListBean> feedBacks = new ArrayList<>();
    /**
     * Guards against running setup and the request again on later loadData calls, which would make
     * a second presenter and adapter.
     */
    private boolean loaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_helper;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Initialise and load only on the first call
        if (!loaded) {
            loaded = true;
            initView();
            requestData();
        }
    }

    private void initView() {
        // The loading state shows before the presenter exists, so it stays up until a callback
        // replaces it.
        mMultipleStatusView.showLoading();
        presenter = new FeedBackPresenter();
        presenter.attachView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OpinionAdapter(context, R.layout.item_opinion, feedBacks);
        mRecyclerView.setAdapter(adapter);
    }

    private void requestData() {
        presenter.submitFeedBack();
    }

    @Override
    public void showFeedBack(FeedBackModel model) {
        // A null list adds nothing, but the content state is still shown, so an empty answer
        // leaves an empty list rather than the loading state.
        if (model.getList() != null) {
            // Entries are appended, never cleared; with only one request per fragment there is
            // nothing older to replace.
            feedBacks.addAll(model.getList());
            adapter.notifyDataSetChanged();
        }
        mMultipleStatusView.showContent();
    }

    @Override
    public void showSubmitted() {
        mMultipleStatusView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null when loadData never ran, so the check avoids detaching something
        // that was never made.
        if (presenter != null) {
            presenter.detachView();
        }
    }


}
