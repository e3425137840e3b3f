/*
 * Lists area names as text rows and highlights at most one of them. setAreas and setSelectedIndex
 * each call notifyDataSetChanged, so the list redraws with the new names or the new highlight.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvetra.lanviria.R;

public class MallAreaAdapter extends BaseAdapter {
    private String[] areas;//分区
    /**
     * Starts at -1, which matches no row because positions start at 0, so nothing is highlighted
     * until an index is set.
     */
    private int selectedIndex = -1;

    private final Context context;
    private final LayoutInflater inflater;

    public MallAreaAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setAreas(String[] areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so no row is drawn before setAreas.
        return areas != null ? areas.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return areas != null ? areas[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convert = convertView;
        if (convert == null) {
            // Passing parent with false applies the parent's layout params without attaching the
            // row, which the list does itself.
            convert = inflater.inflate(R.layout.item_tab_mall, parent, false);
        }
        // The cast requires item_tab_mall's root view to be a TextView.
        TextView textView = (TextView) convert;
        textView.setText(areas[position]);

        /**设置具体位置的文本颜色*/
        if (position == selectedIndex) {
            textView.setTextColor(context.getResources().getColor(R.color.primary));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.secondary_text_dark));
        }

        return convert;
    }

}
