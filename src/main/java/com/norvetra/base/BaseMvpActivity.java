/*
 * Base activity that places each screen's layout in a shared frame with a title bar, an optional
 * status-bar strip and a load-more footer. onCreate picks the floating or normal frame, adds the
 * subclass layout from getLayoutId to base_view and binds the views with ButterKnife. Only then
 * does it call initView, so subclasses can use every bound field there. The title-bar setters show
 * text or icons and send clicks to overridable hooks: onReturnClick, onRightClick, onLeftClick and
 * onTideClick. The lifecycle callbacks emit LifecycleState events, report to analytics, reapply
 * night brightness on resume, and on destroy unbind views and dispose subscriptions.
 */
package com.norvetra.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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

import com.bugtags.library.Bugtags;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.log.PrefsUtil;
import com.norvetra.util.system.StatusBarUtils;
import com.norvetra.util.ui.ResourceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * @description Activity基类
 *
 */
public abstract class BaseMvpActivity extends AppCompatActivity implements MvpView {

    /**
     * RxPermissions instance for this activity, created in onCreate; it is null before that.
     */
    public com.tbruyelle.rxpermissions2.RxPermissions statusViewHelper;
    /**
     * Subclasses add subscriptions here; onDestroy disposes all of them.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * A PublishSubject replays nothing, so a subscriber sees only the lifecycle events emitted
     * after it subscribes.
     */
    public final io.reactivex.subjects.PublishSubject<LifecycleState> lifecycleSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * floatingMode is read right after preSetContent in onCreate, so setFloatingMode must be
     * called with this flag in preSetContent to get the floating frame.
     */
    protected static final int FLAG_FLOATING = 0x10;//Activity是悬浮模式
    @BindView(R.id.title_bar_return)
    protected ImageView titleBarReturn;//左边返回
    @BindView(R.id.title_bar_title)
    public TextView titleBarTitle;//中间主标题
    @BindView(R.id.title_bar_share)
    protected ImageView titleBarShare;//分享按钮
    @BindView(R.id.title_bar_share_left)
    protected ImageView titleBarShareLeft;//左侧分享按钮
    @BindView(R.id.title_bar_collecttion)
    protected ImageView titleBarCollecttion;//收藏
    @BindView(R.id.author_only)
    protected ImageView authorOnly;//只看楼主
    @BindView(R.id.title_bar_action_text)
    protected TextView titleBarActionText;//右侧文本
    @BindView(R.id.title_Refresh)
    public ImageView titleRefresh;//刷新
    @BindView(R.id.base_view)
    protected ViewGroup baseView;//实体View
    @BindView(R.id.base_title_bar)
    protected RelativeLayout baseTitleBar;//BaseTitleBar
    @BindView(R.id.base_bar_divider)
    public View baseDivider;//标题栏分割线
    @BindView(R.id.title_cart_count)
    protected TextView title_cart_count;//购物车
    @BindView(R.id.tv_title_right)
    protected TextView mTvTitleRight;//标题栏右边文字
    @BindView(R.id.tv_title_left)
    protected TextView mTvTitleLeft;
    @BindView(R.id.ll_search_tide)
    protected LinearLayout mLlSearchTide;
    @BindView(R.id.iv_title_search)
    protected ImageView mIvSearch;
    @BindView(R.id.title_bar_tide)
    protected TextView mTvTide;
    @BindView(R.id.title_bar_title_arrow)
    protected ImageView mTitleBarTitleArrow;
    @BindView(R.id.status_top)
    protected View mStatusTop;
    /**
     * Footer inflated in onCreate with no parent; callers get it through getLoadMoreView, and
     * showLoading, showContent and showEmpty change its spinner and text.
     */
    protected View loadMoreView;//加载更多
    protected ProgressBar loadMoreProgress;
    protected TextView loadMoreText;
    private Unbinder unbinder;
    /**
     * Stays 0, which selects the normal frame, unless setFloatingMode stores another value.
     */
    private int floatingMode;
    /**
     * Brightness last applied by applyBrightness; it stays 0 until night brightness has been
     * applied once.
     */
    private int brightness;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Emitted before super.onCreate and before any views exist.
        lifecycleSubject.onNext(LifecycleState.CREATE);
        super.onCreate(savedInstanceState);
        // Runs before the frame is chosen, which makes it the place for setFloatingMode.
        preSetContent();
        if (isFloatingMode()) {//悬浮模式
            setContentView(R.layout.activity_base_layout_fl);
        } else {
            setContentView(R.layout.activity_base_layout);
        }
        ViewGroup rl = (ViewGroup) findViewById(R.id.base_view);
        rl.addView(createContentView());
        // The root here is base_view, so every bound id, including the title-bar ones, must lie in
        // its subtree, and the subclass content must already be added. A missing id throws and
        // ends onCreate.
        unbinder = ButterKnife.bind(this, rl);
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.item_load_more_layout, null);
        loadMoreProgress = ButterKnife.<ProgressBar>findById(loadMoreView, R.id.foot_view_pb);
        loadMoreText = ButterKnife.findById(loadMoreView, R.id.foot_view_item_tv);
        PushAgent.getInstance(AppContext.context).onAppStart();
        statusViewHelper = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        if (isFloatingMode()) {
            // In floating mode the title area is raised above the content, made transparent and
            // loses its divider, so the content shows beneath it.
            rl.findViewById(R.id.title_status_ll).bringToFront();
            baseTitleBar.setBackgroundColor(Color.TRANSPARENT);
            baseDivider.setVisibility(View.GONE);
        }
        // Called last, once the content, bindings, footer and permissions helper all exist.
        initView(savedInstanceState);
        com.norvetra.util.log.LogUtil.i("----------------Activity", "the current activity is: " + BaseMvpActivity.this.getClass().getName() + "----------------");
    }

    private boolean isFloatingMode() {//判断是否是悬浮模式
        return floatingMode == FLAG_FLOATING;
    }

    protected void preSetContent() {

    }

    protected View createContentView() {
        // Inflating with a null parent drops the layout params on the subclass layout's root; the
        // view is then added to base_view in onCreate.
        return View.inflate(this, getLayoutId(), null);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * BaseTitleBar的标题
     */
    public void showTitleBar(boolean showTitleBar, int title) {
        // Converts the string resource id and takes the same path as the String overload.
        showTitleBar(showTitleBar, ResourceUtils.getString(title));
    }

    protected void setFloatingMode(int mode) {
        this.floatingMode = mode;
    }

    //设置状态栏颜色
    protected void setStatusBarColor(@ColorInt int color) {
        // Makes the system bar transparent, then sizes mStatusTop to the status bar height and
        // colors it. On API levels below 19 only the transparency call runs.
        StatusBarUtils.setTransparent(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = CommonUtils.getStatusBarHeight();
            ViewGroup.LayoutParams params = mStatusTop.getLayoutParams();
            params.height = statusBarHeight;
            mStatusTop.setLayoutParams(params);
            mStatusTop.setBackgroundColor(color);
            mStatusTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The whole method does nothing if the title bar was not bound.
     */
    public void showTitleBar(boolean showTitleBar, String title) {
        if (baseTitleBar != null) {
            if (showTitleBar) {
                baseTitleBar.setVisibility(View.VISIBLE);
                // Each call replaces the return button's listener with onReturnClick; a subclass
                // that sets its own listener must do so after this call.
                titleBarReturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onReturnClick();
                    }
                });
                // An empty title leaves whatever text is already shown.
                if (CommonUtils.isNotEmpty(title)) {
                    titleBarTitle.setText(title);
                }

            } else {
                baseTitleBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * tile的title
     */
    public void setTitleText(String title) {
        // Only baseTitleBar is checked here, although titleBarTitle is the view being changed.
        if (baseTitleBar != null) {
            titleBarTitle.setText(title);
        }
    }

    /**
     * 获取标题栏刷新按钮
     */
    public ImageView getRefreshButton() {
        return titleRefresh;
    }

    /**
     * 设置标题栏返回箭头图标
     *
     * @param drawable 图片资源
     */
    public void setReturnIcon(int drawable) {
        titleBarReturn.setImageResource(drawable);
    }

    /**
     * 设置标题栏右边文字
     *
     * @param content 文字内容
     */
    public void setRightTextDefault(String content) {
        setRightText(content,ContextCompat.getColor(this, R.color.forum_text));
    }

    /**
     * 设置标题栏右边文字
     *
     * @param content 文字内容
     */
    public void setRightTextRes(int content,int textColor) {
        setRightText(ResourceUtils.getString(content),textColor);
    }

    /**
     * 设置标题栏右边文字
     *
     * @param content 文字内容
     */
    public void setRightText(String content,int textColor) {
        // These setters do nothing while the title bar is GONE, so showTitleBar(true, ...) has to
        // come first.
        if (baseTitleBar.getVisibility() == View.GONE)return;
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(content);
        mTvTitleRight.setTextColor(textColor);
        // The right text, refresh icon and search icon all call onRightClick, so one override
        // handles all three.
        mTvTitleRight.setOnClickListener(v -> onRightClick());
    }

    public void setRefreshIcon(int refreshId){//设置标题栏刷新图标
        if (baseTitleBar.getVisibility() == View.GONE) return;
        titleRefresh.setVisibility(View.VISIBLE);
        titleRefresh.setImageResource(refreshId);
        titleRefresh.setOnClickListener(v -> onRightClick());
    }

    public void setLeftText(String content){
        if (baseTitleBar.getVisibility() == View.GONE) return;
        mTvTitleLeft.setVisibility(View.VISIBLE);
        mTvTitleLeft.setText(content);
        mTvTitleLeft.setOnClickListener(v -> onLeftClick());
    }

    public void onLeftClick(){

    }

    /**
     设置右侧图标、文本是否显示
     */
    public void setRightVisible(boolean visible) {
        // Unlike the setters above, this ignores whether the title bar is visible.
        mTvTitleRight.setVisibility(visible? View.VISIBLE:View.GONE);
        titleRefresh.setVisibility(visible? View.VISIBLE:View.GONE);
    }

    public void setRightTextVisible(boolean visible) {
        mTvTitleRight.setVisibility(visible? View.VISIBLE:View.GONE);
    }

    /**
     * 显示标题栏搜索按钮
     */
    public void showSearchBar(){
        // Shows the search area without checking the title bar's visibility; the search icon goes
        // to onRightClick and the tide text to onTideClick.
        mLlSearchTide.setVisibility(View.VISIBLE);
        mIvSearch.setOnClickListener(v -> onRightClick());
        mTvTide.setOnClickListener(v-> onTideClick());
    }

    public void onTideClick(){

    }

    public void onRightClick() {//具体操作

    }

    public void setTitleBarBackground(int color) {
        if (baseTitleBar != null) {
            baseTitleBar.setBackgroundColor(color);
        }

    }

    /**
     * By default the return button closes the activity; subclasses override this to intercept it.
     */
    protected void onReturnClick() {
        finish();
    }

    @Override
    protected void onResume() {
        lifecycleSubject.onNext(LifecycleState.RESUME);
        super.onResume();
        // Every subclass reports the same fixed page name.
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);
        applyBrightness();//屏幕亮度
    }

    /**
     * 屏幕亮度
     */
    private void applyBrightness() {
        // With night mode on, the night brightness is applied on every resume. With it off, the
        // brightness is restored only if this activity changed it before. For example, if 30 was
        // applied and the system value is 120, it sets 120 and stores 120; on the next resume 120
        // equals the system value, so nothing happens.
        boolean isValue = PrefsUtil.getBoolean(ContextUnwrapper.unwrapContext(this), "system_status", "brightness_night", false);
        if (isValue){
            brightness = CommonUtils.getNightBrightness((Activity) ContextUnwrapper.unwrapContext(this));
            CommonUtils.setBrightness((Activity) ContextUnwrapper.unwrapContext(this), brightness);// 调节亮度
        } else {
            int systemBrightness = CommonUtils.getSystemBrightness((Activity) ContextUnwrapper.unwrapContext(this));
            if(brightness != 0 && brightness != systemBrightness){
                brightness = systemBrightness;
                CommonUtils.setBrightness((Activity) ContextUnwrapper.unwrapContext(this), systemBrightness);// 恢复系统亮度
                LogUtil.e("systemBrightness"+systemBrightness);

            }
        }
    }


    @Override
    protected void onPause() {
        lifecycleSubject.onNext(LifecycleState.PAUSE);
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen");
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(LifecycleState.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // unbinder stays null if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        // Unlike the other events, DESTROY is emitted after the super call.
        lifecycleSubject.onNext(LifecycleState.DESTROY);
        // After dispose, the CompositeDisposable disposes anything added to it at once, so
        // subscriptions added later are cancelled right away.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables.clear();
        }
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        // Always null here; callers must handle a missing status view.
        return null;
    }

    public View getLoadMoreView() {
        return loadMoreView;
    }

    /**
     * These three rely on onCreate having inflated the footer. Loading and content both show the
     * spinner and differ only in the text, while showEmpty hides the spinner.
     */
    @Override
    public void showLoading() {
        loadMoreView.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadMoreText.setText(R.string.up_loadmore);
    }

    @Override
    public void showContent() {
        loadMoreView.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadMoreText.setText(R.string.on_the_loadmore);
    }

    @Override
    public void showEmpty() {
        loadMoreView.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreText.setText(R.string.no_more_data);
    }
}
