/*
 * Feeds a list of Info entries to a list widget as one text row per entry, showing the entry's
 * name and info joined by a full-width colon. setItems replaces the whole list and redraws, and
 * the adapter reports zero rows until a list is set.
 */
package com.norvetra.lanviria.home.weather;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Info;

import java.util.ArrayList;

public class InfoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * This holds the caller's list by reference, so later changes to that list appear after the
     * next notifyDataSetChanged.
     */
    private ArrayList<Info> items;

    public InfoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<Info> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() { return items!=null ? items.size() : 0; }

    @Override
    public Object getItem(int position) {
        return items!=null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Recycled rows are reused as they are, and the cast below requires the root of
            // item_tab_city to be a TextView.
            view = inflater.inflate(R.layout.item_tab_city, parent, false);
        }
        TextView textView = (TextView) view;
        textView.setTextColor(context.getResources().getColor(R.color.secondary_text_light));
        // Html.fromHtml followed by toString removes markup tags and decodes entities in name and
        // info, so the row shows plain text.
        textView.setText(Html.fromHtml(items.get(position).name + "： " + items.get(position).info).toString());
        return view;
    }
}
