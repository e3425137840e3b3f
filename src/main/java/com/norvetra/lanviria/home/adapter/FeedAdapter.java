/*
 * Fixes the row layout of HomePortalAdapter to layout_item_thread, so rows are bound by that base
 * class. It also holds an ItemChangedListener that is set from outside.
 */
package com.norvetra.lanviria.home.adapter;

import android.content.Context;

import com.norvetra.event.listener.ItemChangedListener;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.HomePortalAdapter;
import com.norvetra.lanviria.model.PortalModel;

import java.util.List;

/**
 * The portal feed of a home tab: HomePortalAdapter rows (layout_item_thread) over the tab's list.
 * The list is shown through a load-more wrapper, so the holder of this adapter passes in where row
 * changes are to be announced.
 */
public class FeedAdapter extends HomePortalAdapter {

    /**
     * Set only through setOnItemChangedListener and null until then.
     */
    private ItemChangedListener itemChangedListener;

    public FeedAdapter(Context context, List<PortalModel> data) {
        super(R.layout.layout_item_thread, data);
    }

    public void setOnItemChangedListener(ItemChangedListener itemChangedListener) {
        this.itemChangedListener = itemChangedListener;
    }
}
