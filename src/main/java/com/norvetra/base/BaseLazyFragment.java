/*
 * Defers a fragment's data loading until both its activity is created and it first becomes visible
 * to the user. After that, it turns resume, pause and visibility-hint changes into onVisible,
 * onHidden and onFirstHide callbacks that subclasses override.
 */
package com.norvetra.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Fragment基类
 *
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private static final String TAG = BaseLazyFragment.class.getSimpleName();

    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstHide = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    protected void onInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The first resume is skipped because first visibility is already handled through lazyLoad.
     * Later resumes report onVisible only while the user-visible hint is set, so pages that are
     * off screen in a pager stay quiet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onHidden();
        }
    }

    /**
     * The first true hint goes to lazyLoad and the first false hint goes to onFirstHide. Each flag
     * flips only once, so every later hint simply alternates between onVisible and onHidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                lazyLoad();
            } else {
                onVisible();
            }
        } else {
            if (isFirstHide) {
                isFirstHide = false;
                onFirstHide();
            } else {
                onHidden();
            }
        }
    }

    /**
     * The first lazyLoad call only sets this flag, and every later call runs loadData. With the
     * two call sites, data therefore loads only once onActivityCreated and the first visible hint
     * have both happened, in either order.
     */
    private boolean isLoaded;
    public synchronized void lazyLoad() {
        if (isLoaded) {
            loadData();
        } else {
            isLoaded = true;
        }
    }

    public void loadData() {
    }

    public void onVisible() {
    }

    public void onFirstHide() {
    }

    public void onHidden() {
    }
}
