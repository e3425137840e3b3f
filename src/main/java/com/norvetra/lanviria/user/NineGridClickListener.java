/*
 * Forwards taps on a CustomNineGridLayout cell to DynamicShareAdapter.onNineGridItemClicked,
 * putting the adapter captured at creation in front of the arguments.
 */
package com.norvetra.lanviria.user;

import com.norvetra.ui.customview.NineGridLayout.CustomNineGridLayout;

import java.util.List;

final class NineGridClickListener implements CustomNineGridLayout.OnNineGridItemClickListener {
    private final DynamicShareAdapter adapter;

    private NineGridClickListener(DynamicShareAdapter dynamicShareAdapter) {
        this.adapter = dynamicShareAdapter;
    }

    public static CustomNineGridLayout.OnNineGridItemClickListener create(DynamicShareAdapter dynamicShareAdapter) {
        return new NineGridClickListener(dynamicShareAdapter);
    }

    @Override
    public void onItemClick(int i, String str, List list) {
        // The index, string and raw list supplied by the grid are passed through untouched.
        DynamicShareAdapter.onNineGridItemClicked(adapter, i, str, list);
    }
}
