/*
 * Hosts an article list screen whose loading and list logic live in NewArticleListPresenter; the
 * activity binds views and hands them out through the NewArticleContract.View2 getters. The
 * presenter is attached in initView before it loads and detached in onDestroy. A right-side drawer
 * holds a second RecyclerView, and drawerOpened records whether it is open so onRightClick can
 * toggle it.
 */
package com.norvetra.lanviria.learn;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.learn.contract.NewArticleContract;
import com.norvetra.lanviria.learn.presenter.NewArticleListPresenter;
import com.norvetra.ui.customview.MultipleStatusView;

public class NewArticleListActivity extends BaseMvpActivity implements NewArticleContract.View2 {

    public static final String ACTION = "action";
    public static final String TYPE_JIQIAO = "jiqiao";
    public static final String TYPE_ERLIAO = "erliao";

    @BindView(R.id.article_content_rv)
    RecyclerView articleContentRv;
    @BindView(R.id.article_right_rv)
    RecyclerView articleRightRv;
    @BindView(R.id.id_framelayout)
    RelativeLayout idFramelayout;
    @BindView(R.id.id_drawer)
    LinearLayout idDrawer;
    @BindView(R.id.content_view)
    DrawerLayout contentView;
    @BindView(R.id.article_list_multiplestatusview)
    MultipleStatusView articleListMultiplestatusview;
    @BindView(R.id.article_list_srl)
    SwipeRefreshLayout articleListSrl;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    private NewArticleListPresenter presenter;
    private boolean drawerOpened;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        articleListSrl.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        // attachView comes before loadData so the presenter already has this view when the load
        // starts.
        presenter = new NewArticleListPresenter(this);
        presenter.attachView(this);
        presenter.loadData();
        contentView.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Updated only when the drawer settles open or closed, so during the slide
                // drawerOpened still holds the last settled state.
                drawerOpened = true;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerOpened = false;

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return articleListMultiplestatusview;
    }

    @Override
    public void showTitle(String s) {
        showTitleBar(true, s);
		setRefreshIcon(R.drawable.ic_article_type);
	}

	@Override
    public void onRightClick() {
        // A tap while the drawer is still sliding acts on the last settled state; a second tap
        // during opening calls openDrawer again.
        if (!drawerOpened) {
            contentView.openDrawer(Gravity.RIGHT);
        }else{
            contentView.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Returns the drawer's RecyclerView; getRecyclerView returns the main list.
     */
    @Override
    public RecyclerView getCategoryView() {
        return articleRightRv;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return articleListSrl;
    }

    @Override
    public RecyclerView getRecyclerView() { return articleContentRv; }

	@Override
	public ImageView getFab() { return ivTop; }

	/**
	 * Returns the inherited loadMoreView rather than a view bound in this class.
	 */
	@Override
	public View getEmptyView() { return loadMoreView; }

	@Override
	protected void onDestroy() {
		// Detached before super.onDestroy so the presenter stops holding this activity.
		presenter.detachView();
		super.onDestroy();
	}
}
