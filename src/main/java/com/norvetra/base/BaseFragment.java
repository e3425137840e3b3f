/*
 * Supplies a fragment base that inflates and binds its layout once and keeps reusing it, hosts a
 * shared load-more footer, and reports lifecycle changes to RxJava subscribers and to
 * MobclickAgent analytics. Subclasses give getLayoutId and onInitView, and may override onInitArgs
 * and onViewReused. The footer is built in onCreate and toggled by showLoading, showContent and
 * showEmpty. Subscriptions placed in disposables are disposed in onDestroy, together with the
 * ButterKnife unbinder.
 */
package com.norvetra.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvetra.lanviria.R;
import com.norvetra.event.bus.LifecycleEvent;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment implements MvpView {
    protected View contentView;
    private Unbinder unbinder;
    /**
     * The simple class name is the analytics page name in onResume and onPause, so each subclass
     * is tracked separately.
     */
    private String tag = this.getClass().getSimpleName();
    /**
     * Built in onCreate from the hosting activity, so it is null before onCreate runs.
     */
    public RxPermissions networkMonitor;

    /**
     * Set in onAttach, which the framework calls before onCreate, so it can be used from onCreate
     * onward.
     */
    public Context context;//上下文
    protected View footView;
    protected TextView loadMoreText;
    protected ProgressBar loadMoreProgress;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Each overridden callback emits its event before calling super; a PublishSubject replays
     * nothing, so a subscriber sees only the events after it subscribes.
     */
    public final io.reactivex.subjects.PublishSubject<LifecycleEvent> lifecycleSubject = io.reactivex.subjects.PublishSubject.create();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.lifecycleSubject.onNext(LifecycleEvent.CREATE);
        networkMonitor = new RxPermissions(getActivity());

        // Inflated with no parent so a list can attach it later as its footer; getLoadMoreView
        // hands out this same instance.
        footView = LayoutInflater.from(ContextUnwrapper.unwrapContext(getActivity())).inflate(R.layout.item_load_more_layout, null);
        loadMoreProgress = ButterKnife.findById(footView, R.id.foot_view_pb);
        loadMoreText = ButterKnife.findById(footView, R.id.foot_view_item_tv);

        // Runs before super.onCreate and before any view exists, so subclasses should read
        // arguments here and must not touch views.
        onInitArgs();

        super.onCreate(savedInstanceState);
    }

    protected void onInitArgs() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound only on the first call; later calls, such as a return
        // from the back stack, keep the same view tree and call onViewReused instead of
        // onInitView.
        if (null == contentView) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, contentView);
            onInitView(savedInstanceState);
        } else {
            onViewReused();
        }

        // A view can have only one parent, and the kept contentView may still sit in its old
        // container, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (null != parent) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    protected void onViewReused() {

    }

    protected abstract void onInitView(@Nullable Bundle savedInstanceState);

    protected abstract int getLayoutId();

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return null;
    }

    public View getLoadMoreView() {
        return footView;
    }

    @Override
    public void showLoading() {
        // Loading and content both show the spinner and differ only in text; showEmpty hides the
        // spinner.
        footView.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadMoreText.setText(R.string.up_loadmore);
    }

    @Override
    public void showContent() {
        footView.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadMoreText.setText(R.string.on_the_loadmore);
    }

    @Override
    public void showEmpty() {
        footView.setVisibility(View.VISIBLE);
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreText.setText(R.string.no_more_data);
    }

    @Override
    public void onResume() {
        this.lifecycleSubject.onNext(LifecycleEvent.RESUME);
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        this.lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onDetach() {
        this.lifecycleSubject.onNext(LifecycleEvent.DETACH);
        super.onDetach();
        // 通过反射清空子 FragmentManager
        try {
            // Clears the support Fragment's private child manager field after detach; if that
            // field is absent, the NoSuchFieldException is rethrown as a RuntimeException from
            // onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroyView() {
        this.lifecycleSubject.onNext(LifecycleEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    /**
     * Subclasses add their subscriptions here; once disposed in onDestroy, anything added later is
     * disposed at once.
     */
    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    @Override
    public void onDestroy() {
        this.lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
        // The unbinder is null when onCreateView never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (!disposables.isDisposed()) {
            disposables.dispose();
            disposables.clear();
        }
    }

}
