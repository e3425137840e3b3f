/*
 * Emptiness checks that treat null as empty, and a helper that gives a ListView a fixed height
 * large enough for all its rows, so it does not scroll inside a scrolling parent.
 */
package com.norvetra.util.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Collection;

/**
 * Checks on lists, and sizing a ListView nested in a scrolling parent to the height of all its rows.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /** Sets the list's height to the sum of its rows and dividers, so a scrolling parent shows all. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new view is built and measured for every row, so the cost grows with the adapter
            // size; each row's width is capped at the list's width, so wrapped text adds its extra
            // lines.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows only, e.g. three rows of 100 px with 2 px dividers give 300 +
        // 2 * 2 = 304; Math.max keeps an empty adapter at 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void fixListViewHeight(ListView listView) {
        setListViewHeight(listView);
    }
}
