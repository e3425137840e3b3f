/*
 * Screen that shows a pull-to-refresh list with a multi-state status view, and hands those views
 * to a LuyaPresenter through the LuyaContract.LuyaView getters so the presenter can fill and
 * refresh them. initView sets up the title and search bars, creates the presenter, attaches this
 * activity and asks for the first page through onLoadMore. onDestroy detaches the presenter. The
 * search action opens LearnSearchActivity, and the tide action opens
 * ArticleDetailVideoSkipActivity with a URL taken from the presenter.
 */
package com.norvetra.lanviria.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.home.contract.LuyaContract;
import com.norvetra.lanviria.home.presenter.LuyaPresenter;
import com.norvetra.lanviria.learn.ArticleDetailVideoSkipActivity;
import com.norvetra.lanviria.learn.LearnSearchActivity;
import com.norvetra.ui.customview.MultipleStatusView;

public class LuyaActivity extends BaseMvpActivity implements LuyaContract.LuyaView {
    @BindView(R.id.rv_luya)
    RecyclerView mRecyclerView;
    @BindView(R.id.msv_luya)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.srl_luya)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ib_post)
    ImageButton mIbPost;
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    /**
     * Created and attached in initView, so onTideClick and onDestroy rely on initView having run
     * first.
     */
    private LuyaPresenter presenter;

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return mMultipleStatusView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luya;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "路亚");
        showSearchBar();
        presenter = new LuyaPresenter(this);
        presenter.attachView(this);
        // onLoadMore is called only after attachView, so the presenter already holds this view
        // when loading starts.
        presenter.onLoadMore();
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(this, LearnSearchActivity.class));
    }

    @Override
    public void onTideClick() {
        if (DataModel.getInstance().getCity() != null) {
            int id = DataModel.getInstance().getCity().code;
            double lat = DataModel.getInstance().getCity().lat;
            double lng = DataModel.getInstance().getCity().lng;
        }
        // The URL is sent under the key URL_TIDE, together with type "tide" and is_show_right
        // false. Renaming any of these keys needs the same change where the extras are read.
        String url = presenter.getNavUrl();
        Intent intent = new Intent(this, ArticleDetailVideoSkipActivity.class);
        intent.putExtra("URL_TIDE", url);
        intent.putExtra("type", "tide");
        intent.putExtra("is_show_right", false);

        startActivity(intent);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public View getEmptyView() {
        // loadMoreView is inherited from the base activity, and it serves as the contract's empty
        // view.
        return loadMoreView;
    }

    @Override
    public ImageButton getCloseButton() {
        // The post button is what the contract uses as its close button.
        return mIbPost;
    }

    @Override
    public ImageView getBackgroundImage() {
        return mIvTop;
    }

    /**
     * Pairs with attachView in initView; the presenter is created there, so it is non-null here
     * once initView has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
