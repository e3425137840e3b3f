/*
 * Scrolling picker: the items sit between blank rows in a vertical layout inside the ScrollView.
 * The view is sized to show exactly 2 × offset + 1 rows, so scrollY divided by the row height is
 * the index of the middle item. Scrolling recolours rows as it passes items. Lifting the finger
 * starts settleCheck, which polls until scrolling stops; then settle snaps to the nearest item and
 * calls the listener. setOffset must come before setItems, since the blank rows are built only
 * there.
 */
package com.norvetra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel of text items: shows the selected item in the middle, dark, with `offset` items
 * above and below it in grey. When a scroll comes to rest the wheel settles on the nearest item
 * and tells the listener which one it is.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout container;
    /**
     * Fixed at 40 dp in pixels; every row uses it, and every resting scroll position is a multiple
     * of it.
     */
    private final int itemHeight;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    /**
     * True while a finger is down or moving; settleCheck gives up while it holds, and the next
     * lift starts it again.
     */
    private boolean touching;
    private OnWheelViewListener listener;

    private final Runnable settleCheck = new Runnable() {
        // -1 marks "no sample yet", so the first run never counts as stopped.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (touching) {
                lastY = -1;
                return;
            }
            // Scrolling counts as stopped when two samples 50 ms apart show the same scrollY; a
            // fling keeps rescheduling the check until it ends.
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            settle();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        // Blank rows at both ends let the first and last items reach the middle.
        for (int i = 0; i < offset; i++) {
            container.addView(createRow(""));
        }
        for (String item : items) {
            container.addView(createRow(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createRow(""));
        }
        requestLayout();
        updateColors();
    }

    public void setSeletion(final int position) {
        // The position is clamped into the list; with an empty list it becomes 0.
        selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        updateColors();
        // Posted so the scroll runs after the pending layout, when the rows have their heights,
        // because ScrollView limits scrollTo to the content it has measured.
        post(new Runnable() {
            @Override
            public void run() {
                // No blank-row term is needed: at scrollY 0 the blank rows fill the top and item 0
                // sits in the middle. The listener is not called on this path.
                scrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        return row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With offset 1 and 80 px rows the view is 240 px high: one row above, the selected one,
        // and one below.
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // UP, CANCEL and any other action clear the flag.
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            postDelayed(settleCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row: with 80 px rows, scrollY 130 gives 1.625, so index 2.
        // Positions outside the list are ignored, which keeps the last valid index.
        int index = Math.round((float) t / itemHeight);
        if (index != selectedIndex && index >= 0 && index < items.size()) {
            selectedIndex = index;
            updateColors();
        }
    }

    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // Same rounding as onScrollChanged, but clamped to the list, so an overscroll lands on the
        // first or last item.
        int index = Math.max(0, Math.min(Math.round((float) getScrollY() / itemHeight), items.size() - 1));
        // The snap animation fires onScrollChanged, but every position it passes rounds to the
        // index already set here, so colours stay put during the snap.
        smoothScrollTo(0, index * itemHeight);
        selectedIndex = index;
        updateColors();
        if (listener != null) {
            // Called once per settle, even when the index did not change.
            listener.onSelected(index, items.get(index));
        }
    }

    private void updateColors() {
        // Child i shows item i - offset; blank rows get the grey colour too. Items line up only if
        // offset has not changed since setItems.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i - offset == selectedIndex ? 0xff333333 : 0xffbbbbbb);
        }
    }
}
