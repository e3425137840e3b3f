/*
 * Wraps a subclass's content view in a shared layout with a title bar, binds views with
 * ButterKnife, and prepares a load-more footer and a progress dialog before handing control to
 * initData. In onCreate the steps run in this order: emit CREATE, set the base layout, add
 * createContentView's view to base_view, bind, build the footer and dialog, then call initData.
 * Each lifecycle callback pushes a LifecycleState to lifecycleSubject, and Rx subscriptions placed
 * in disposables are disposed in onDestroy. The right-side title text and the refresh icon both
 * route clicks to onBarActionClick, which subclasses override.
 */
package com.norvetra.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.BaseActivity;
import com.norvetra.util.ui.ResourceUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class NewBaseMvpActivity extends BaseActivity implements LoadMoreView {

    @BindView(R.id.base_title_bar)
    protected RelativeLayout baseTitleBar;
    @BindView(R.id.title_bar_return)
    protected ImageView titleBarReturn;
    @BindView(R.id.title_bar_title)
    protected TextView titleBarTitle;
    @BindView(R.id.title_bar_action_text)
    protected TextView titleBarActionText;
    @BindView(R.id.tv_title_right)
    protected TextView mTvTitleRight;
    @BindView(R.id.title_cart_count)
    protected TextView title_cart_count;
    @BindView(R.id.title_bar_share)
    protected ImageView titleBarShare;
    @BindView(R.id.title_bar_collecttion)
    protected ImageView titleBarCollecttion;
    @BindView(R.id.author_only)
    protected ImageView authorOnly;
    @BindView(R.id.title_Refresh)
    protected ImageView titleRefresh;
    @BindView(R.id.base_view)
    protected LinearLayout baseView;
    @BindView(R.id.base_bar_divider)
    public View baseDivider;
    private Unbinder unbinder;
    protected View footView;
    protected TextView footTextView;
    ProgressBar footProgressBar;
    protected com.norvetra.widget.NormalProgressDialog loadingDialog;

    // 管理Rxjava订阅的容器
    public CompositeDisposable disposables = new CompositeDisposable();

    // RxActivityLifecycle
    public final io.reactivex.subjects.PublishSubject<LifecycleState> lifecycleSubject = io.reactivex.subjects.PublishSubject.create();

    protected abstract View createContentView();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // PublishSubject only delivers to observers already subscribed, so an observer added
        // later, for example in initData, never sees CREATE.
        lifecycleSubject.onNext(LifecycleState.CREATE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.base_view);
        // createContentView must return a non-null view with no parent, because addView throws
        // when the child is already attached elsewhere.
        viewGroup.addView(createContentView());
        // Binding runs after the content view is added, so @BindView fields of a subclass that
        // live in its content layout can be found under base_view.
        unbinder = ButterKnife.bind(this, viewGroup);
        // Inflating with a null root yields a detached view, so the footer is not in any layout
        // until other code adds it.
        footView = LayoutInflater.from(this).inflate(R.layout.item_load_more_layout, null);
        footProgressBar = ButterKnife.findById(footView, R.id.foot_view_pb);
        footTextView = ButterKnife.findById(footView, R.id.foot_view_item_tv);
        loadingDialog = new com.norvetra.widget.NormalProgressDialog(this);
        // Runs last, so subclasses can rely on the bound views, the footer and loadingDialog
        // already existing.
        initData(savedInstanceState);
        com.norvetra.util.log.LogUtil.i("----------------Activity", "the current activity is: " + getClass().getName() + "----------------");
    }

    /**
     * 设置Titlebar Visible
     *
     * @param isVisible
     * @param title_resId
     */
    public void setTitleBar(boolean isVisible, int title_resId) {
        setTitleBar(isVisible, ResourceUtils.getString(title_resId));
    }

    /**
     * Does nothing if the title bar was not bound. When shown, the return button calls goBack, and
     * the title changes only if CommonUtils.isNotEmpty accepts it, so passing "" keeps the current
     * title. Hiding uses GONE, which makes the setTitleRight and setTitleRefreshIcon calls no-ops.
     */
    public void setTitleBar(boolean isVisible, String title_text) {
        if (baseTitleBar != null) {
            if (isVisible) {
                baseTitleBar.setVisibility(View.VISIBLE);
                titleBarReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack();
                    }
                });
                if (CommonUtils.isNotEmpty(title_text)) {
                    titleBarTitle.setText(title_text);
                }
            } else {
                baseTitleBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (baseTitleBar != null) {
            titleBarTitle.setText(title);
        }
    }

    public ImageView getTitleRefresh() {
        return titleRefresh;
    }

    public void setTitleRightText(String rightText) {
        setTitleRight(rightText, ContextCompat.getColor(this, R.color.forum_text));
    }

    public void setTitleRightText(int resId, int color) {
        setTitleRight(ResourceUtils.getString(resId), color);
    }

    /**
     * Has no effect while the bar is GONE, for example after setTitleBar(false, ...), so show the
     * bar first.
     */
    public void setTitleRight(String rightText, int color) {
        if (baseTitleBar.getVisibility() != View.GONE) {
            mTvTitleRight.setVisibility(View.VISIBLE);
            mTvTitleRight.setText(rightText);
            mTvTitleRight.setTextColor(color);
            // The text and the refresh icon share this handler, so onBarActionClick cannot tell
            // which of the two was tapped.
            mTvTitleRight.setOnClickListener(view -> onBarActionClick());
        }
    }

    public void setTitleRefreshIcon(int refreshResId) {
        if (baseTitleBar.getVisibility() != View.GONE) {
            titleRefresh.setVisibility(View.VISIBLE);
            titleRefresh.setImageResource(refreshResId);
            titleRefresh.setOnClickListener(view -> onBarActionClick());
        }
    }

    /**
     * 显示或隐藏右边按钮
     *
     * @param isRefresh 是否显示右边按钮
     */
    public void switchRightAction(boolean isRefresh) {
        // Toggles both right-side controls together, without checking whether the bar itself is
        // visible.
        mTvTitleRight.setVisibility(isRefresh ? View.VISIBLE : View.GONE);
        titleRefresh.setVisibility(isRefresh ? View.VISIBLE : View.GONE);
    }

    public void setTitleRightVisible(boolean visiable) {
        mTvTitleRight.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * 标题栏右边按钮点击事件
     */
    public void onBarActionClick() {

    }

    public void setTitleBarColor(int color) {
        if (baseTitleBar != null) {
            baseTitleBar.setBackgroundColor(color);
        }
    }

    /**
     * Called by the title bar's return button; override it to change back navigation.
     */
    protected void goBack() {
        finish();
    }


    @Override
    protected void onResume() {
        // Each state except DESTROY is emitted before the super call; DESTROY is emitted after
        // super.onDestroy.
        lifecycleSubject.onNext(LifecycleState.RESUME);
        super.onResume();
        // Reports the resume to the analytics agent, paired with the pause report in onPause.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(LifecycleState.PAUSE);
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(LifecycleState.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unbinding releases the ButterKnife-bound view fields, so title bar helpers must not be
        // used after this point.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        lifecycleSubject.onNext(LifecycleState.DESTROY);
        // Once dispose has run, the composite is disposed, and any later add disposes the added
        // subscription at once instead of keeping it.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables.clear();
        }
    }

    @Override
    public void showPullToLoadMore() {
        // The pull-up and loading states differ only in text; both keep the progress bar visible,
        // while showNoMoreData hides it.
        footView.setVisibility(View.VISIBLE);
        footProgressBar.setVisibility(View.VISIBLE);
        footTextView.setText("上拉加载更多");
    }

    @Override
    public void showLoadingMore() {
        footView.setVisibility(View.VISIBLE);
        footProgressBar.setVisibility(View.VISIBLE);
        footTextView.setText("正在加载更多");
    }

    @Override
    public void showNoMoreData() {
        footView.setVisibility(View.VISIBLE);
        footProgressBar.setVisibility(View.GONE);
        footTextView.setText("没有更多数据了");
    }
}
