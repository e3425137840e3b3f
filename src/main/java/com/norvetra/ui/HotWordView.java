/*
 * Shows a list of short strings as a paged grid of cells, with four span units per row and twelve
 * per page, and a row of radio buttons below as a page indicator. setData is the entry point: it
 * wraps each string in a HotWordItem, works out the page count, rebuilds the indicator, reorders
 * the items so a two-span cell does not start in a row's last column, splits the list into pages
 * through pageStarts, and installs an adapter that builds each page on demand with createPageView.
 * A page change checks the matching radio button, and a click on a clickable cell passes that
 * cell's text to the registered ItemClickListener.
 */
package com.norvetra.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;

import java.util.LinkedList;
import java.util.List;

public class HotWordView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Id of the indicator button for page 0; page i uses this plus i, which onPageSelected relies
     * on to check the matching button.
     */
    private static final int ID_RADIO_BUTTON_BASE = 2131886412;
    /**
     * Span units per page: three rows of four.
     */
    private final int itemsPerPage = 12;
    private Context context;
    private List<HotWordItem> items;
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    /**
     * Item index where each page begins, plus a last entry equal to items.size(), so page p covers
     * items from pageStarts[p] up to but not including pageStarts[p + 1].
     */
    private int[] pageStarts;
    private int pageCount;
    private ItemClickListener itemClickListener;

    public HotWordView(Context context) {
        super(context);
        init(context);
    }

    public HotWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Called by every constructor; builds the pager and indicator once, and both stay empty until
     * setData.
     */
    private void init(Context context) {
        this.context = context;

        // Pager that takes over the touch stream as soon as its gesture detector reports a scroll,
        // so a swipe that starts on a clickable cell turns the page instead of staying with the
        // cell.
        viewPager = new ViewPager(context) {
            GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
            }
        };
        radioGroup = new RadioGroup(context);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(viewPager, params);

        // The indicator is centered at the bottom, 16dp above the edge, on top of the pager.
        LayoutParams rParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rParams.setMargins(0, 0, 0, dpToPx(16));

        radioGroup.setOrientation(LinearLayout.HORIZONTAL);

        addView(radioGroup, rParams);
    }

    /**
     * Each call rebuilds the items, the indicator and the adapter from scratch.
     */
    public void setData(List<String> texts) {
        if (items == null) items = new LinkedList<>();
        items.clear();
        // spanSum starts at 0, so pageCount is the total span count divided by 12, rounded up, and
        // at least 1. For example, 13 spans give 2 pages and 12 spans give 1.
        int spanSum = 0;

        for (String text : texts) {
            HotWordItem item = new HotWordItem(text);
            items.add(item);
            spanSum += item.spanCount;
        }
        pageCount = (spanSum - 1) / itemsPerPage + 1;

        // Keeps every page alive, so each page is built once per adapter instead of being rebuilt
        // while swiping.
        viewPager.setOffscreenPageLimit(pageCount);

        pageStarts = new int[pageCount + 1];

        radioGroup.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            RadioButton radioButton = new RadioButton(context);
            radioButton.setId(ID_RADIO_BUTTON_BASE + i);
            radioButton.setButtonDrawable(0);
            radioButton.setBackgroundResource(R.drawable.bg_ad_index);
            // Each dot is 8dp square, with an 8dp gap before every dot except the first.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(dpToPx(8), dpToPx(8));
            radioButton.setButtonDrawable(android.R.color.transparent);
            if (i > 0) {
                params.setMargins(dpToPx(8), 0, 0, 0);
            }
            radioGroup.addView(radioButton, params);
        }

        radioGroup.check(com.lzy.widget.R.id.radio);

        // Must run before pageStarts is filled, because page boundaries depend on the final item
        // order.
        arrangeItems();

        int pageIndex = 0;
        // A page starts at an item when the span total before it is a multiple of 12. Example:
        // twelve 1-span items followed by one 2-span item give pageStarts [0, 12, 13].
        for (int i = 0, size = items.size(), itemInPageCount = 0; i < size; ++i) {
            if (itemInPageCount % itemsPerPage == 0) pageStarts[pageIndex++] = i;
            itemInPageCount += items.get(i).spanCount;
        }
        pageStarts[pageIndex] = items.size();

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Builds a page view from the slice between this page's start and the next page's
                // start.
                View view = createPageView(items.subList(pageStarts[position], pageStarts[position + 1]));
                container.addView(view);
                return view;
            }
        });

        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 1dp gives (int)(1.5 + 0.5) = 2px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5);
    }

    // Reorders items so that a two-span item does not start in the last column of a row
    private void arrangeItems() {
        int spanSum = 0;
        for (int i = 0, size = items.size(); i < size; ++i) {
            spanSum += items.get(i).spanCount;
            // A running spanSum % 4 of 3 means one column is left in the row, and a 2-span item
            // next would not fit there.
            if (i + 1 < items.size() && spanSum % 4 == 3 && items.get(i + 1).spanCount == 2) {
                // First choice is to swap the next item with the first 1-span item after it.
                // Example: spans [1,1,1,2,1] become [1,1,1,1,2].
                int j = i + 2;
                for (; j < items.size(); ++j) {
                    if (items.get(j).spanCount == 1) {
                        HotWordItem tmp = items.get(i + 1);
                        items.set(i + 1, items.get(j));
                        items.set(j, tmp);
                        break;
                    }
                }
                // With no later 1-span item, the nearest 1-span item at or before i is swapped
                // with the last item. Example: spans [1,1,1,2,2] swap items 2 and 4, giving
                // [1,1,2,2,1], and spanSum goes from 3 to 4 to match the 2-span item now at i.
                if (j == items.size()) {
                    for (int k = i; k >= 0; --k) {
                        if (items.get(k).spanCount == 1) {
                            HotWordItem tmp = items.get(items.size() - 1);
                            items.set(items.size() - 1, items.get(k));
                            items.set(k, tmp);
                            ++spanSum;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one page as a vertical stack of rows; each row is a horizontal layout with weight sum
     * 4, and each cell is a 40dp-tall TextView whose width weight equals its span count.
     */
    private View createPageView(List<HotWordItem> subList) {
        LinearLayout pageView = new LinearLayout(context);
        pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pageView.setOrientation(LinearLayout.VERTICAL);

        pageView.setBaselineAligned(false);

        LinearLayout base = null;
        LinearLayout.LayoutParams parentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int dividerLength = dpToPx(8);
        final LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(dpToPx(1), LinearLayout.LayoutParams.MATCH_PARENT);
        dividerLp.setMargins(0, dividerLength, 0, dividerLength);
        final LinearLayout.LayoutParams subDiverLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(1));
        subDiverLp.setMargins(dividerLength, 0, dividerLength, 0);

        int spanSum = 0;
        for (HotWordItem item : subList) {
            // A new row starts whenever the span total reaches a multiple of 4; its 1dp horizontal
            // divider is added to the page right after it, so the divider sits beneath the row.
            if (spanSum % 4 == 0) {
                base = new LinearLayout(context);
                base.setOrientation(LinearLayout.HORIZONTAL);
                base.setWeightSum(4);
                pageView.addView(base, parentLp);

                View subDiver = new View(context);
                subDiver.setBackgroundResource(R.color.background_app);
                pageView.addView(subDiver, subDiverLp);
            }

            TextView textView = new TextView(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Gives each cell the theme's touch-feedback background; the TypedArray is
                // recycled once the drawable has been read.
                int[] attrs = new int[]{android.R.attr.selectableItemBackground};
                TypedArray typedArray = context.obtainStyledAttributes(attrs);
                Drawable backgroundDrawable = typedArray.getDrawable(0);
                typedArray.recycle();
                textView.setBackgroundDrawable(backgroundDrawable);
            }
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.text);
            textView.setTextColor(getResources().getColor(item.colorResId));
            textView.setTextSize(14);
            // Only clickable items get this view as their click listener, so onClick fires for
            // those cells alone.
            if (item.clickable) {
                textView.setClickable(true);
                textView.setOnClickListener(this);
            }
            base.addView(textView, new LinearLayout.LayoutParams(0, dpToPx(40), item.spanCount));
            spanSum += item.spanCount;

            // A 1dp vertical divider, inset 8dp at top and bottom, follows each cell unless that
            // cell filled its row.
            if (spanSum % 4 != 0) {
                View div = new View(context);
                div.setBackgroundResource(R.color.background_app);
                base.addView(div, dividerLp);
            }
        }
        pageView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return pageView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Matches the ids assigned in setData: page 2 checks ID_RADIO_BUTTON_BASE + 2.
        radioGroup.check(ID_RADIO_BUTTON_BASE + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // The listener receives the cell's displayed text, not a position.
        if (view instanceof TextView) {
            if (itemClickListener != null) {
                itemClickListener.onHotWordClick(((TextView) view).getText().toString());
            }
        }
    }

    public interface ItemClickListener {
        void onHotWordClick(String text);
    }
}
