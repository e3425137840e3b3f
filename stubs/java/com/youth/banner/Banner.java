// Stand-in for youth Banner 1.4 (com.youth.banner.Banner): an endless ViewPager of images, loaded
// by the app's ImageLoader, turning every delayTime ms, with a dot or number indicator and titles
// as the banner style says. Like the original, the pager holds a copy of the last slide before
// the first and of the first after the last, so pager positions of real slides run from 1.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    private final LinearLayout dotLayout;
    private final TextView numView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private ImageLoader imageLoader;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private OnBannerClickListener bannerClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final List<View> slideViews = new ArrayList<>();

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1 && isAutoPlay) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() % (images.size() + 1) + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom attributes in the layout XML, such as delay_time or the indicator sizes and
     * drawables, are never read from attrs here, unlike youth Banner, which takes them from there;
     * only the setters change how this banner behaves, and the dots are always ovals drawn in
     * code.
     */
    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * density);
        bottomBar.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        dotLayout = new LinearLayout(context);
        bottomBar.addView(dotLayout);
        numView = new TextView(context);
        numView.setTextColor(Color.WHITE);
        bottomBar.addView(numView);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Standing on a copy, jump to the slide it copies.
                if (state == ViewPager.SCROLL_STATE_IDLE && images.size() > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(images.size(), false);
                    } else if (current == images.size() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
        return this;
    }

    /** Told the raw pager positions (real slides from 1, the copies at 0 and count + 1). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** Builds the slides and indicator from what was set, and starts turning. */
    public Banner start() {
        handler.removeCallbacks(turnTask);
        slideViews.clear();
        int count = images.size();
        for (int i = 0; i <= count + 1 && count > 0; i++) {
            final int real = count == 1 ? 0 : (i == 0 ? count - 1 : (i == count + 1 ? 0 : i - 1));
            View view = imageLoader.createImageView(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) {
                        bannerClickListener.OnBannerClick(real + 1);
                    }
                }
            });
            imageLoader.displayImage(getContext(), images.get(real), view);
            slideViews.add(view);
        }
        buildIndicator();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size() > 1 ? slideViews.size() : Math.min(1, slideViews.size());
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = slideViews.get(images.size() > 1 ? position : 1);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (count > 1) {
            viewPager.setCurrentItem(1, false);
            updateIndicator(1);
            if (isAutoPlay) {
                handler.postDelayed(turnTask, delayTime);
            }
        } else {
            updateIndicator(1);
        }
        return this;
    }

    private void buildIndicator() {
        boolean circles = bannerStyle == BannerConfig.CIRCLE_INDICATOR || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE
                || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE;
        boolean number = bannerStyle == BannerConfig.NUM_INDICATOR || bannerStyle == BannerConfig.NUM_INDICATOR_TITLE;
        boolean title = bannerStyle == BannerConfig.NUM_INDICATOR_TITLE || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE
                || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE;
        titleView.setVisibility(title ? VISIBLE : GONE);
        numView.setVisibility(number ? VISIBLE : GONE);
        dotLayout.setVisibility(circles && images.size() > 1 ? VISIBLE : GONE);
        bottomBar.setBackgroundColor(title ? 0x44000000 : Color.TRANSPARENT);
        if (!title) {
            // Without a title the indicator alone is placed left, centre or right.
            bottomBar.setGravity(indicatorGravity == BannerConfig.LEFT ? Gravity.LEFT | Gravity.CENTER_VERTICAL
                    : indicatorGravity == BannerConfig.RIGHT ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        }
        dotLayout.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            dotLayout.addView(dot, params);
        }
    }

    private void updateIndicator(int pagerPosition) {
        int count = images.size();
        if (count == 0) {
            return;
        }
        int real = count == 1 ? 0 : (pagerPosition == 0 ? count - 1 : (pagerPosition == count + 1 ? 0 : pagerPosition - 1));
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == real ? Color.WHITE : 0x88FFFFFF);
            dotLayout.getChildAt(i).setBackground(dot);
        }
        numView.setText((real + 1) + "/" + count);
        titleView.setText(real < titles.size() ? titles.get(real) : "");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Turning pauses while the user touches the banner.
        if (isAutoPlay && images.size() > 1) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turnTask);
                handler.postDelayed(turnTask, delayTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoPlay && images.size() > 1 && viewPager.getAdapter() != null) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }
}
