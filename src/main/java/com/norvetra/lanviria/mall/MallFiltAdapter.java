/*
 * Adapts a string array for a grid and highlights at most one selected cell; both setters trigger
 * a redraw, and the cells read the current array and selection each time they are drawn.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvetra.lanviria.R;

public class MallFiltAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;

    private String[] items;
    /**
     * A value of -1, or any index outside the array, highlights no cell.
     */
    private int selectedPosition = -1;

    public MallFiltAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(String[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports no items before setItems is called or after it is given null.
        return items != null ? items.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_grid, parent, false);
        }
        // The item_grid layout's root view must itself be a TextView, since the recycled view is
        // cast to one directly.
        TextView tv = (TextView) contentView;
        tv.setText(items[position]);

        // Both color and background are set on every path, so a recycled cell that was highlighted
        // before does not keep its highlight.
        if (position == selectedPosition) {
            tv.setTextColor(context.getResources().getColor(R.color.primary));
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_shape_corner_primary));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.secondary_text_dark));
            tv.setBackgroundDrawable(null);
        }
        return contentView;
    }
}
