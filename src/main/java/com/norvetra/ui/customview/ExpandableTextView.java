/*
 * Text block that shows at most maxLines lines and a toggle, and animates between the collapsed
 * height and the full height. setText or bindText sets a flag so that the next onMeasure measures
 * the text with no line limit, records the full height, and then either hides the toggle or clamps
 * the lines and records the collapsed height and the offset outside the text. Tapping the text or
 * the toggle flips the state, stores it per list position when bindText supplied a state array,
 * and runs ExpandAnimation. That animation resizes the whole layout, caps the text height, and
 * fades the text in. Touches to children are blocked while the animation runs.
 */
package com.norvetra.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;

/**
 * 可折叠文本控件
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = ExpandableTextView.class.getSimpleName();

    /** 默认最大展示行数 */
    private static final int defaultMaxLines = 8;

    /** 默认动画展示时长 */
    private static final int defaultDuration = 300;

    /** 默认透明度 */
    private static final float defaultAlpha = 0.7f;

    /** 展示折叠开关 */
    private boolean collapsed = true;

    /** 折叠高度 */
    private int collapsedHeight;

    /** 折叠偏移 */
    private int collapseOffset;

    /** 全文高度 */
    private int fullTextHeight;

    /** 最大展示行数 */
    private int maxLines;

    /** 动画时长 */
    private int animationDuration;

    /** 折叠文字透明度 */
    private float textAlpha;

    /** 展开图标 */
    private Drawable expandDrawable;

    /** 折叠图标 */
    private Drawable collapseDrawable;

    /** 动画进行中 */
    private boolean animating;

    /** 重新计算高度 */
    private boolean needsRemeasure;

    /** 折叠对象的位置 */
    private int position;

    /** 展开折叠状态集合 */
    private SparseBooleanArray expandStates;

    /** 展开折叠状态更改监听器 */
    private OnExpandStateChangeListener expandListener;

    /** 显示折叠内容 */
    protected TextView contentView;

    /** 操作按钮 */
    protected TextView toggleView;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Only vertical stacking is allowed, because the toggle is laid out below the text.
     */
    @Override
    public void setOrientation(int orientation) {
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View view) {
        // The toggle is visible only when the text has more than maxLines lines, so taps on short
        // text do nothing.
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }

        collapsed = !collapsed;
        toggleView.setText(collapsed ? "全文" : "收起");

        if (null != expandStates) {
            expandStates.put(position, collapsed);
        }

        animating = true;

        Animation animation;

        if (collapsed) {
            if (0 == collapsedHeight) {
                collapsedHeight = getHeight() - getFullTextHeight(contentView) + getTextHeightToLine(contentView, maxLines);
                Log.e(TAG, "mCollapsed:==0 mMB" + collapsedHeight);
                collapseOffset = collapsedHeight - getTextHeightToLine(contentView, maxLines);
            }
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Target is the current height plus the text's missing part. Example: layout 300, full
            // text 400, text view 200 gives 300 + 400 - 200 = 500.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - contentView.getHeight());
        }

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                applyAlpha(contentView, textAlpha);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The height reached is already stored in the layout params by the animation, so
                // clearing the fill-after animation leaves the size in place.
                clearAnimation();
                animating = false;
                if (null != expandListener) {
                    expandListener.onExpandStateChanged(contentView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Clearing first lets a new tap replace any animation that is still attached to the view.
        clearAnimation();
        startAnimation(animation);
    }

    /** 拦截触摸事件 */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    @Override
    protected void onFinishInflate() {
        initViews();
    }

    /** 计算并设置高度 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!needsRemeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsRemeasure = false;

        // The toggle is hidden and the line limit lifted so the first measure gives the real line
        // count and full text height.
        toggleView.setVisibility(View.GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Returning here leaves the toggle GONE and the text unlimited, so short text shows in
        // full with no toggle.
        if (contentView.getLineCount() <= maxLines) {
            return;
        } else {
            fullTextHeight = getFullTextHeight(contentView);
            if (collapsed) {
                contentView.setMaxLines(maxLines);

            }
        }
        toggleView.setVisibility(View.VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            // Posted so that the offset is read after layout, when getHeight and the text view's
            // height hold the collapsed values.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    collapseOffset = getHeight() - contentView.getHeight();
                }
            });
            collapsedHeight = getMeasuredHeight();
            Log.e(TAG, "mCollapsedHeight: " + collapsedHeight);
        }
    }

    /** 设置展开折叠状态更改监听器 */
    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        this.expandListener = listener;
    }

    public void setText(@Nullable CharSequence text) {
        needsRemeasure = true;
        contentView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** 设置文本并恢复该位置保存的展开折叠状态 */
    public void bindText(@Nullable CharSequence text, @NonNull SparseBooleanArray collapseStates, final int position) {
        // The array is shared with the caller; onClick writes each new state into it under this
        // position.
        this.expandStates = collapseStates;
        this.position = position;
        // Positions not yet in the array default to collapsed.
        collapsed = collapseStates.get(position, true);

        clearAnimation();
        toggleView.setText(collapsed ? "全文" : "收起");
        setText(text);
        // The animation writes a fixed pixel height into the layout params; resetting to
        // WRAP_CONTENT keeps a reused view from keeping another item's height.
        getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    @Nullable
    public CharSequence getText() {
        return null == contentView ? "" : contentView.getText();
    }

    /**
     * Styleable entries are read by index 0 to 4: max lines, duration, alpha, expand icon and
     * collapse icon, each with a fallback default.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxLines = typedArray.getInt(0, defaultMaxLines);
        animationDuration = typedArray.getInt(1, defaultDuration);
        textAlpha = typedArray.getFloat(2, defaultAlpha);
        expandDrawable = typedArray.getDrawable(3);
        collapseDrawable = typedArray.getDrawable(4);

        if (null == expandDrawable) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_arrow_down_primary);
        }

        if (null == collapseDrawable) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_arrow_down_primary);
        }

        typedArray.recycle();

        setOrientation(VERTICAL);
        // Stays hidden until setText receives non-empty text.
        setVisibility(View.GONE);
    }

    /**
     * Requires child views with the ids expandable_text and expand_collapse in the inflated
     * layout; a missing one throws when its listener is set.
     */
    private void initViews() {
        contentView = (TextView) findViewById(R.id.expandable_text);
        contentView.setOnClickListener(this);

        toggleView = (TextView) findViewById(R.id.expand_collapse);
        toggleView.setText(collapsed ? "全文" : "收起");
        toggleView.setOnClickListener(this);
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyAlpha(View view, float alpha) {
        if (isHoneycombOrLater()) {
            view.setAlpha(alpha);
        } else {
            // Before API 11 there is no View.setAlpha, so a zero-length alpha animation that fills
            // after holds the alpha instead.
            final AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes final int resource) {
        final Resources resources = context.getResources();
        return isLollipopOrLater() ? resources.getDrawable(resource, context.getTheme()) : resources.getDrawable(resource);
    }

    /**
     * lineTop(lineCount) is the bottom of the last line; compound padding is added to get the
     * whole text view height. Needs a non-null layout, so the view must already be measured.
     */
    private static int getFullTextHeight(@NonNull TextView textView) {
        Layout layout = textView.getLayout();
        int textHeight = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textHeight + padding;
    }

    private static int getTextHeightToLine(@NonNull TextView textTV, int line) {
        if (null == textTV) {
            return 0;
        }
        Layout layout = textTV.getLayout();
        int textHeight = layout.getLineTop(line);
        int padding = textTV.getCompoundPaddingTop() + textTV.getCompoundPaddingBottom();
        return textHeight + padding;
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /** 折叠动画 */
    class ExpandAnimation extends Animation {
        private final View target;
        private final int startHeight;
        private final int endHeight;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear interpolation between the heights; example 300 to 500 at time 0.5 gives 400.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // Capping the text view by its max height while the layout params change lets the text
            // shrink or grow with the layout.
            contentView.setMaxHeight(newHeight - collapseOffset);
            // Alpha goes from textAlpha to 1 over the animation; with 0.7 at time 0.5 it is 0.85.
            // Skipped when textAlpha is exactly 1.
            if (Float.compare(textAlpha, 1f) != 0) {
                applyAlpha(contentView, textAlpha + interpolatedTime * (1 - textAlpha));
            }
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

}
