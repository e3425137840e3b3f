/*
 * Feeds a list of Intro entries to a grid, one cell per entry, each with a title and an icon that
 * Universal Image Loader loads asynchronously. setItems replaces the list and redraws, and with no
 * list set the adapter reports zero cells.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Intro;
import com.norvetra.util.ImageDisplayListener;
import com.norvetra.util.DisplayOptions;
import com.norvetra.util.common.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class IntroAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    private ArrayList<Intro> items;
    /**
     * These two fields hold whichever cell was bound last. getView overwrites them for every
     * position, so they are not per-row state.
     */
    private TextView titleView;
    private ImageView iconView;

    public IntroAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<Intro> items) {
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
            // Inflating with a null root means the layout parameters of the cell's XML root are
            // not applied.
            view = inflater.inflate(R.layout.item_grid_intro, null);
        }
        // Applied only while CommonUtils reports no background set yet; once one is set, later rows
        // skip this.
        if (!CommonUtils.isBackgroundSet()) {
            CommonUtils.setBackground(context, view, R.drawable.bg_material_button_white);
        }
        titleView = (TextView) view.findViewById(R.id.item_tv);
        titleView.setText(items.get(position).title);
        iconView = (ImageView) view.findViewById(R.id.item_iv);
        // The icon_hd image loads in the background, so getView returns at once. The display
        // options and the listener come from the project's helpers.
        ImageLoader.getInstance().displayImage(items.get(position).icon_hd, iconView, DisplayOptions.create(2).build(), new ImageDisplayListener());
        return view;
    }

}
