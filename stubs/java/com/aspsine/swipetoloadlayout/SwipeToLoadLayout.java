// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout): a layout holding a refresh
// header, the scrolling content and an optional load-more footer. Pulling the content down past
// the header's height refreshes, pulling it up at its end loads more; the header / footer are
// told each step through SwipeTrigger and the listeners are called.
package com.aspsine.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private static final float DRAG_RATIO = 0.5f;

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private int mStatus = STATUS_DEFAULT;
    /** How far the content is moved: > 0 down (header shown), < 0 up (footer shown). */
    private int mTargetOffset;

    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are only passed on to ViewGroup, and nothing is read from them. The library reads
     * its own styling attributes from them, such as the drag ratio, the trigger offsets and the
     * enabled flags. This stub instead keeps DRAG_RATIO and takes the header height as the refresh
     * trigger.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.mLoadMoreEnabled = enabled;
    }

    /** true shows the header and starts refreshing (the listener is called); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!mRefreshEnabled || mHeaderView == null || mStatus == STATUS_REFRESHING) {
                return;
            }
            mStatus = STATUS_SWIPING_TO_REFRESH;
            headerTrigger().onPrepare();
            startRefresh(true);
        } else if (mStatus == STATUS_REFRESHING || mStatus == STATUS_SWIPING_TO_REFRESH) {
            if (mHeaderView != null) {
                headerTrigger().onComplete();
            }
            scrollBack(mHeaderView);
        }
    }

    /** true shows the footer and starts loading (the listener is called); false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!mLoadMoreEnabled || mStatus == STATUS_LOADING_MORE) {
                return;
            }
            mStatus = STATUS_SWIPING_TO_LOAD_MORE;
            if (footerTrigger() != null) {
                footerTrigger().onPrepare();
            }
            startLoadMore(true);
        } else if (mStatus == STATUS_LOADING_MORE || mStatus == STATUS_SWIPING_TO_LOAD_MORE) {
            if (footerTrigger() != null) {
                footerTrigger().onComplete();
            }
            scrollBack(mFooterView);
        }
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findChild("swipe_refresh_header");
        mTargetView = findChild("swipe_target");
        mFooterView = findChild("swipe_load_more_footer");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeaderView == null && child instanceof SwipeRefreshTrigger && child instanceof SwipeTrigger) {
                mHeaderView = child;
            } else if (mFooterView == null && child instanceof SwipeLoadMoreTrigger && child instanceof SwipeTrigger) {
                mFooterView = child;
            } else if (mTargetView == null && child != mHeaderView && child != mFooterView) {
                mTargetView = child;
            }
        }
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private SwipeTrigger headerTrigger() {
        return (SwipeTrigger) mHeaderView;
    }

    private SwipeTrigger footerTrigger() {
        return mFooterView instanceof SwipeTrigger ? (SwipeTrigger) mFooterView : null;
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView != null ? mFooterView.getMeasuredHeight() : (int) (48 * getResources().getDisplayMetrics().density);
    }

    // ---- measure / layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int wrap = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, wrap);
        }
        if (mFooterView != null) {
            measureChild(mFooterView, widthMeasureSpec, wrap);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mHeaderView != null) {
            int headerTop = top + mTargetOffset - headerHeight();
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + headerHeight());
            mHeaderView.setVisibility(mTargetOffset > 0 ? VISIBLE : GONE);
        }
        if (mTargetView != null) {
            int targetTop = top + mTargetOffset;
            mTargetView.layout(left, targetTop, left + mTargetView.getMeasuredWidth(), targetTop + mTargetView.getMeasuredHeight());
        }
        if (mFooterView != null) {
            int footerTop = bottom + mTargetOffset;
            mFooterView.layout(left, footerTop, left + mFooterView.getMeasuredWidth(), footerTop + mFooterView.getMeasuredHeight());
            mFooterView.setVisibility(mTargetOffset < 0 ? VISIBLE : GONE);
        }
    }

    private void setTargetOffset(int offset, boolean isComplete, boolean automatic) {
        mTargetOffset = offset;
        layoutChildren();
        if (offset > 0 && mHeaderView != null) {
            headerTrigger().onMove(offset, isComplete, automatic);
        } else if (offset < 0 && footerTrigger() != null) {
            footerTrigger().onMove(offset, isComplete, automatic);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (mStatus == STATUS_DEFAULT && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && mRefreshEnabled && mHeaderView != null && !canScroll(-1)) {
                        mStatus = STATUS_SWIPING_TO_REFRESH;
                        headerTrigger().onPrepare();
                    } else if (dy < 0 && mLoadMoreEnabled && mLoadMoreListener != null && !canScroll(1)) {
                        mStatus = STATUS_SWIPING_TO_LOAD_MORE;
                        if (footerTrigger() != null) {
                            footerTrigger().onPrepare();
                        }
                    }
                    if (mStatus != STATUS_DEFAULT) {
                        mDragging = true;
                        mLastY = event.getY();
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private boolean canScroll(int direction) {
        return mTargetView != null && mTargetView.canScrollVertically(direction);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return false;
                }
                int offset = mTargetOffset + (int) ((event.getY() - mLastY) * DRAG_RATIO);
                mLastY = event.getY();
                if (mStatus == STATUS_SWIPING_TO_REFRESH) {
                    setTargetOffset(Math.max(0, offset), false, false);
                } else if (mStatus == STATUS_SWIPING_TO_LOAD_MORE) {
                    setTargetOffset(Math.min(0, offset), false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                onRelease();
                return true;
            default:
                return mDragging;
        }
    }

    private void onRelease() {
        if (mStatus == STATUS_SWIPING_TO_REFRESH) {
            headerTrigger().onRelease();
            if (mTargetOffset >= headerHeight() && headerHeight() > 0) {
                startRefresh(false);
            } else {
                scrollBack(mHeaderView);
            }
        } else if (mStatus == STATUS_SWIPING_TO_LOAD_MORE) {
            if (footerTrigger() != null) {
                footerTrigger().onRelease();
            }
            if (-mTargetOffset >= footerHeight()) {
                startLoadMore(false);
            } else {
                scrollBack(mFooterView);
            }
        }
    }

    private void startRefresh(final boolean automatic) {
        animateOffsetTo(headerHeight(), automatic, new Runnable() {
            @Override
            public void run() {
                mStatus = STATUS_REFRESHING;
                ((SwipeRefreshTrigger) mHeaderView).onRefresh();
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });
    }

    private void startLoadMore(final boolean automatic) {
        animateOffsetTo(mFooterView != null ? -footerHeight() : 0, automatic, new Runnable() {
            @Override
            public void run() {
                mStatus = STATUS_LOADING_MORE;
                if (mFooterView instanceof SwipeLoadMoreTrigger) {
                    ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
                }
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    private void scrollBack(final View trigger) {
        mStatus = STATUS_DEFAULT;
        animateOffsetTo(0, false, new Runnable() {
            @Override
            public void run() {
                if (trigger instanceof SwipeTrigger) {
                    ((SwipeTrigger) trigger).onReset();
                }
            }
        });
    }

    private void animateOffsetTo(int to, final boolean automatic, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final boolean isComplete = to == 0;
        mAnimator = ValueAnimator.ofInt(mTargetOffset, to);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTargetOffset((Integer) animation.getAnimatedValue(), isComplete, automatic);
            }
        });
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }
}
