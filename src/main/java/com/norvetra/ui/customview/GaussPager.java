/*
 * Couples a collapsible header with a ViewPager: the layout scrolls its own content between 0 and
 * the header height, so dragging or flinging up slides the header away until indicator and pager
 * fill the view. onInterceptTouchEvent takes vertical drags while the header still shows, or when
 * it is collapsed, the current page's inner ScrollView or ListView is at its top and the finger
 * moves down; onTouchEvent then scrolls and flings through an OverScroller. Every position passes
 * through scrollTo, which clamps it and cross-fades the background image with a blurred copy made
 * off the main thread by BlurTask and applied through blurHandler.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.norvetra.lanviria.R;
import com.norvetra.ui.BitmapBlur;

/**
 * 2级联动
 */
public class GaussPager extends LinearLayout {

    private View                        indicatorView;
    private ViewPager                   viewPager;
    private ViewGroup                   topView;
    
    private OverScroller                scroller;
    private VelocityTracker             velocityTracker;
    private float                       lastTouchY;
    private int                         touchSlop;
    private int                         maxFlingVelocity;
    private int                         minFlingVelocity;

    private boolean                     dragging;
    private int                         topHeight;
    /**
     * Scroll container of the current page, refreshed from the adapter on each intercepted move.
     */
    private ViewGroup                   innerScrollView;

    private ImageView                   backgroundImage, blurOverlay;
    /**
     * True when scrolled exactly to topHeight, i.e. the header is fully collapsed; set in scrollTo
     * and read by the interception rules.
     */
    private boolean                     flagScrolled = false;
    private boolean                     flagConsumed = false;
    
    private Bitmap sourceBitmap, blurredBitmap;
    /**
     * Overlay opacity derived from the scroll position in scrollTo.
     */
    private float overlayAlpha = 0;
    
    /**
     * Bound to the looper of the thread that builds the view, so the bitmap produced on the worker
     * thread is applied to views on that thread.
     */
    private Handler blurHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            blurOverlay.setImageBitmap(blurredBitmap);
            // The blurred bitmap also becomes the header's background, beneath the overlay.
            topView.setBackgroundDrawable(new BitmapDrawable(blurredBitmap));
        }
    };

    public GaussPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

    }

    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = (ViewGroup) findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        
        View vpView = findViewById(R.id.id_stickynavlayout_viewpager);
        // Fails fast when the pager id is bound to some other view type.
        if (!(vpView instanceof ViewPager)) {
            throw new RuntimeException("id_stickynavlayout_viewpager show used by ViewPager !");
            
        }
        viewPager = (ViewPager) vpView;
        backgroundImage = (ImageView) findViewById(R.id.bgLayer);
        // The bgLayer view's background must be a BitmapDrawable, or this cast throws.
        sourceBitmap = ((BitmapDrawable) backgroundImage.getBackground()).getBitmap();
        new BlurTask().execute();
        // A full-size, initially transparent overlay added last to the header so it draws above
        // the header's other children; FIT_XY stretches the blur to its bounds.
        blurOverlay = new ImageView(getContext());
        blurOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blurOverlay.setAlpha(0f);
        blurOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
        topView.addView(blurOverlay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams pagerLayoutParams = viewPager.getLayoutParams();
        // Gives the pager the layout's height minus the indicator, so once the header is scrolled
        // off, indicator and pager exactly fill the layout.
        pagerLayoutParams.height = getMeasuredHeight() - indicatorView.getMeasuredHeight();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Header height is the scroll range used for clamping and for flings.
        topHeight = topView.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Down only records the position and is never intercepted, so children still
                // receive the start of the gesture.
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:

                float dy = y - lastTouchY;

                getCurrentScrollView();
                if (Math.abs(dy) > touchSlop) {
                    dragging = true;
                    if (innerScrollView instanceof ScrollView) {
                        // With the header still visible any vertical drag past the slop is taken;
                        // once collapsed, only a downward drag while the ScrollView sits at scroll
                        // 0 is taken, so the header can be pulled back.
                        if (!flagScrolled || (innerScrollView.getScrollY() == 0 && flagScrolled && dy > 0)) {
                            ensureVelocityTracker();
                            velocityTracker.addMovement(event);
                            lastTouchY = y;
                            // Returning true routes the rest of the gesture to onTouchEvent.
                            return true;
                            
                        }
                    } else if (innerScrollView instanceof ListView) {
                        ListView lv = (ListView) innerScrollView;
                        
                        View firstChild = lv.getChildAt(lv.getFirstVisiblePosition());
                        
                        // Same rule for a list: once collapsed, only a downward drag with that
                        // child's top at 0 is taken from the list.
                        if (!flagScrolled || (firstChild != null && firstChild.getTop() == 0 && flagScrolled && dy > 0)) {
                            ensureVelocityTracker();
                            velocityTracker.addMovement(event);
                            lastTouchY = y;
                            return true;
                            
                        }
                        
                    }
                    
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                recycleVelocityTracker();
                
                break;
            
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Gets the current page's fragment through instantiateItem and looks up the inner scroll
     * container by id; for any other adapter type innerScrollView keeps its previous value.
     */
    private void getCurrentScrollView() {
        int currentItem = viewPager.getCurrentItem();
        
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof FragmentPagerAdapter) {
            FragmentPagerAdapter fadapter = (FragmentPagerAdapter) adapter;
            Fragment item = (Fragment) fadapter.instantiateItem(viewPager, currentItem);
            innerScrollView = (ViewGroup) (item.getView().findViewById(R.id.id_stickynavlayout_innerscrollview));
            
        } else if (adapter instanceof FragmentStatePagerAdapter) {
            FragmentStatePagerAdapter fsAdapter = (FragmentStatePagerAdapter) adapter;
            Fragment item = (Fragment) fsAdapter.instantiateItem(viewPager, currentItem);
            innerScrollView = (ViewGroup) (item.getView().findViewById(R.id.id_stickynavlayout_innerscrollview));
            
        }
        
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureVelocityTracker();
        velocityTracker.addMovement(event);
        
        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a fling stops it so the finger takes over.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    
                }
                lastTouchY = y;
                // Claiming the down keeps later moves coming here when no child took the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastTouchY;
                
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
				}
				if (dragging) {
					// Scrolls opposite to finger motion: moving up 20 px gives dy -20 and scrolls
					// content up by 20, collapsing the header further.
					scrollBy(0, (int) -dy);
                    if (getScrollY() == topHeight) {
                        if (dy < 0) {
                            // Once fully collapsed while still moving up, the move is resent as a
                            // down, restarting the touch sequence so that, with flagScrolled now
                            // true, following upward moves are not intercepted and reach the
                            // page's content.
                            event.setAction(MotionEvent.ACTION_DOWN);
                            dispatchTouchEvent(event);
                            flagConsumed = false;
                            
                        }
                    }
                    
                }
                
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // Velocity in pixels per second, capped at the system maximum; only speeds above
                // the system minimum start a fling.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // Negated because an upward finger fling has negative velocity but must
                    // increase scrollY.
                    fling(-velocityY);
                    
                }
                recycleVelocityTracker();
                break;
            
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;

        }
        return super.onTouchEvent(event);
    }

    public void fling(int velocityY) {
        // Vertical fling bounded to 0..topHeight; computeScroll then steps it frame by frame.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, topHeight);
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > topHeight) {
            y = topHeight;
        }

        // Skips the base call when the clamped position is unchanged.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        
        if (topHeight - getScaleY() < topHeight / 2) {
            return;
        }

        // Overlay opacity reaches 1 at half the header height: with topHeight 600, scrollY 150
        // gives 0.5, so blur and sharp image are each half visible.
        overlayAlpha = (float) getScrollY() / (topHeight - topHeight / 2);
        flagScrolled = (getScrollY() == topHeight);

        blurOverlay.setAlpha(overlayAlpha);
        backgroundImage.setAlpha(1 - overlayAlpha);
    }

    @Override
    public void computeScroll() {
        // Each frame while the scroller runs feeds its position through scrollTo, so clamping and
        // fading apply to flings too.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Trackers come from a pool; recycleVelocityTracker returns one and clears the field so the
     * next call obtains a fresh one.
     */
    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
    
    /**
     * Blurs sourceBitmap on a worker thread with BitmapBlur, passing 30 and the overlay view, then
     * signals blurHandler, which is where blurredBitmap is read.
     */
    class BlurTask extends AsyncTask<Void, Void, Void> {
        
        @Override
        protected Void doInBackground(Void... params) {
            
            if (blurOverlay == null) {
                return null;
            }
            
            blurredBitmap = new BitmapBlur().blur(sourceBitmap, 30, blurOverlay);
            
            blurHandler.sendEmptyMessage(1);
            return null;
        }
    }

}
