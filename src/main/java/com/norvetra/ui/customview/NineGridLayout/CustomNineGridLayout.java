/*
 * setUrlList rebuilds the child cells from scratch, each holding an ImageView whose picture it
 * starts loading. The last shown cell also gets an overlay when some pictures are left out.
 * onMeasure and onLayout then size and place the cells from the child count alone, through
 * columns() and cellSize(). setIsShowAll and setContext must be called before setUrlList, since it
 * reads both while building.
 */
package com.norvetra.ui.customview.NineGridLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.util.image.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a post: one picture shows at two thirds of the width, four as a 2x2 grid, any
 * other number in rows of three. Unless all are to be shown, at most nine show and the ninth
 * carries "+n" for the rest. A tap passes the picture's index, URL and the whole URL list on.
 */
public class CustomNineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    public interface OnNineGridItemClickListener {
        void onImageClick(int position, String url, List<String> urlList);
    }

    private final int spacing;
    private Context context;
    private boolean showAll;
    private OnNineGridItemClickListener listener;
    private final List<String> urls = new ArrayList<>();

    public CustomNineGridLayout(Context context) {
        this(context, null);
    }

    public CustomNineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The gap between cells is 3 dp truncated to whole pixels: 9 at density 3, and 4 at
        // density 1.5.
        spacing = (int) (3 * getResources().getDisplayMetrics().density);
    }

    /** The context the pictures load for, so loading follows that activity's lifecycle. */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setIsShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setImageClickLisenter(OnNineGridItemClickListener listener) {
        this.listener = listener;
    }

    public void setUrlList(List<String> urlList) {
        // A copy, since callers refill the same list for the next item.
        urls.clear();
        if (urlList != null) {
            urls.addAll(urlList);
        }
        removeAllViews();
        // For example, 12 URLs without showAll give 9 cells, the last one reading "+3". With
        // showAll, all 12 cells are built and none carries a count.
        int shown = showAll ? urls.size() : Math.min(urls.size(), MAX_COUNT);
        // A separate copy for the click callback, so the list a listener receives does not change
        // when a later call refills urls.
        final List<String> clicked = new ArrayList<>(urls);
        for (int i = 0; i < shown; i++) {
            FrameLayout cell = new FrameLayout(getContext());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Only the last shown cell gets the overlay, and only when URLs were left out. A tap
            // on it still passes index 8 and the ninth URL, not the hidden ones.
            if (i == shown - 1 && shown < urls.size()) {
                TextView more = new TextView(getContext());
                more.setText("+" + (urls.size() - shown));
                more.setTextColor(Color.WHITE);
                more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                more.setGravity(Gravity.CENTER);
                more.setBackgroundColor(0x66000000);
                cell.addView(more, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(index, clicked.get(index), clicked);
                    }
                }
            });
            addView(cell);
            ImageLoaderProxy.getInstance().displayWithPlaceholder(imageView, urls.get(i), R.drawable.img_loading, context);
        }
        // A null or empty list hides the view, so an empty grid takes no space.
        setVisibility(shown == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // The column count follows the number of cells. One cell gives one column and four give
        // two (a 2x2 grid). Any other count gives three, including counts above nine under
        // showAll.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    /**
     * A single picture takes two thirds of the width. Otherwise a cell is a third of the width
     * left after two gaps, also in the 2x2 case, so four pictures leave the right third empty.
     * With width 300 and spacing 6, cells are (300 - 12) / 3 = 96.
     */
    private int cellSize(int width) {
        if (getChildCount() == 1) {
            return width * 2 / 3;
        }
        return (width - spacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            int size = cellSize(width);
            // Rows round up, so 7 cells in three columns make 3 rows. Gaps count only between
            // rows: 3 rows of 96 with spacing 6 make 300.
            int rows = (count + columns() - 1) / columns();
            int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            height = rows * size + (rows - 1) * spacing;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same cellSize and columns as onMeasure, so cells are placed at the size they
        // were measured at. Cell i goes to column i % columns and row i / columns; cell 5 of a
        // 3-column grid sits in row 1, column 2.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int size = cellSize(width);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (size + spacing);
            int top = getPaddingTop() + (i / columns) * (size + spacing);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
