/*
 * Sets a GridView's height from its row count so that it does not scroll inside a list, measuring
 * only the first item and taking that height for every row.
 */
package com.norvetra.util.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Sizing a GridView nested in a list: mode 0 shows every row, mode 1 only the first two.
 */
public class ListViewUtils {
    private static final int COLLAPSED_ROWS = 2;

    public static void setGridViewHeight(GridView gridView, int mode) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Guards against a column count below 1, which would otherwise divide by zero or turn
        // negative.
        int columns = Math.max(1, gridView.getNumColumns());
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, cut to 2 in mode 1.
        int rows = (adapter.getCount() + columns - 1) / columns;
        if (mode == 1) {
            rows = Math.min(rows, COLLAPSED_ROWS);
        }
        View item = adapter.getView(0, null, gridView);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int rowHeight = item.getMeasuredHeight();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // E.g. 3 rows of 100 px with 10 px spacing and no padding give 300 + 2 * 10 = 320.
        params.height = rows * rowHeight + (rows - 1) * gridView.getVerticalSpacing()
                + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }
}
