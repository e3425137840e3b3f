/*
 * Hosts one forum thread list whose loading is delegated to a presenter. The factory stores three
 * strings as fragment arguments, onInitArgs reads them back, and the first loadData creates the
 * presenter with them, attaches this fragment as its view and starts loading. The presenter then
 * reaches the fragment's widgets through the getters and sets the host's title via showTitle.
 */
package com.norvetra.lanviria.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvetra.base.BaseLazyFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.misc.ForumContract;
import com.norvetra.lanviria.persenter.ThreadSubListPresenter;
import com.norvetra.ui.customview.MultipleStatusView;

public class ThreadSubListFragment extends BaseLazyFragment implements ForumContract.ForumView {
    /**
     * Bundle keys shared by newInstance and onInitArgs; both must use the same constant.
     */
    private static final String FM_TYPE_KEY = "FM_TYPE";
    private static final String SKIP_TYPE_KEY = "SKIP_TYPE";
    private static final String FID_KEY = "FID";
    @BindView(R.id.iv_top)
    ImageView ivTop;
    private String fmType;
    private String skipType;
    @BindView(R.id.thread_sub_multiplestatusview)
    MultipleStatusView multipleStatusView;
    private String fid;
    private ThreadSubListPresenter presenter;
    @BindView(R.id.post)
    ImageButton post;
    @BindView(R.id.thread_sub_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.content_view)
    SwipeRefreshLayout sRfreshLayout;
    /**
     * Stays true for the fragment's lifetime; nothing here resets it.
     */
    private boolean isDataLoaded = false;

    /**
     * Pass-through factory; any of the three values may be null and is stored as such.
     */
    public static ThreadSubListFragment newInstance(String fm_type, String skip_type, String fid) {
        ThreadSubListFragment fragment = new ThreadSubListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FM_TYPE_KEY, fm_type);
        bundle.putString(SKIP_TYPE_KEY, skip_type);
        bundle.putString(FID_KEY, fid);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thread_sub_list;
    }

    @Override
    protected void onInitArgs() {
        // Without arguments the three fields stay null and the presenter receives nulls.
        if (getArguments() != null) {
            fmType = getArguments().getString(FM_TYPE_KEY);
            skipType = getArguments().getString(SKIP_TYPE_KEY);
            fid = getArguments().getString(FID_KEY);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // the presenter is created only on the first load
        if (!isDataLoaded) {
            isDataLoaded = true;
            initPresenter();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    private void initPresenter() {
        presenter = new ThreadSubListPresenter(getActivity(), fid, skipType, fmType);
        // The view is attached before loadForum so the presenter has its widgets when the load
        // starts.
        presenter.attachView(this);
        presenter.loadForum();
    }

    @Override
    public void onDestroy() {
        // The presenter is null if loadData never ran.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public View getEmptyView() {
        return contentView;
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return multipleStatusView;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return sRfreshLayout;
    }

    @Override
    public ImageButton getBackButton() {
        return post;
    }

    @Override
    public ImageView getIconView() {
        return ivTop;
    }

    /**
     * The cast requires the hosting activity to be a ThreadSubListActivity; any other host throws
     * ClassCastException.
     */
    @Override
    public void showTitle(String name) {
        ((ThreadSubListActivity) getActivity()).setTitle(name);
    }
}
