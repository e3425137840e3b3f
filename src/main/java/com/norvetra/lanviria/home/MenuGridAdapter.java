/*
 * Feeds a grid of Menu entries. Each cell shows the entry's name and icon, with the title
 * optionally colored by a color string, and a tap hands the entry to SkipHelper.skipBySkipable.
 * Cells are recycled through a ViewHolder kept in the view tag. getView rebinds the text, color,
 * icon and click listener on every call. The menus list is held by reference and read on each
 * getCount and getView, so changes to it appear after notifyDataSetChanged.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Menu;
import com.norvetra.util.common.SkipHelper;
import com.norvetra.util.ui.ListUtils;

import java.util.ArrayList;

public class MenuGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Menu> menus;
    /**
     * Color string for the titles, parsed with Color.parseColor on each bind. An empty or null
     * value leaves the layout's own text color.
     */
    private final String color;

    public MenuGridAdapter(Context context, ArrayList<Menu> menus, String color) {
        this.color = color;
        this.context = context;
        this.menus = menus;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid can be set up before any data exists.
        return menus != null ? menus.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle. The cell is inflated and its two child
        // views are cached in the tag, so later rebinds skip findViewById. Inflating with a null
        // parent ignores the layout params of the XML root.
        if (view== null) {
            view = inflater.inflate(R.layout.item_classify_home, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.item_classify_iv);
            holder.title = (TextView) view.findViewById(R.id.item_classify_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindMenu(holder, menus.get(position));

        // The listener is replaced on every bind because a recycled cell may now show a different
        // position. The position is final so the anonymous class can capture it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMenu(position);
            }
        });
        return view;
    }

    private void openMenu(int position) {
        // Does nothing for an empty list or for a null entry at that position.
        if (!ListUtils.isEmpty(menus) && menus.get(position) != null) {
            SkipHelper.skipBySkipable(menus.get(position), context);
        }
    }


    private void bindMenu(ViewHolder holder, Menu menu) {
        // An unparsable color string makes Color.parseColor throw. The exception is printed and
        // the title keeps its current color, while the name and icon are still bound.
        try {
            if (!TextUtils.isEmpty(color)) {
                holder.title.setTextColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.title.setText(menu.name);
        // Glide loads menu.icon into the cell and shows img_loading if the load fails.
        com.bumptech.glide.Glide.with(context).load(menu.icon).error(R.drawable.img_loading).dontAnimate()
                .crossFade()
                .into(holder.icon);
    }

    /**
     * Opens ThreadSubListActivity with the id under the extra key "ID". FLAG_ACTIVITY_NEW_TASK
     * lets this start from a Context that is not an Activity.
     */
    private void openSubList(String id) {
        Intent intent = new Intent(context, ThreadSubListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    /**
     * Caches the icon and title views of one inflated cell and is stored as that cell's tag.
     */
    class ViewHolder {
        ImageView icon;
        TextView title;
    }
}
