/*
 * Click listener holding only the share adapter; each tap calls
 * DynamicShareAdapter.onShareActionClicked with that adapter and the tapped view.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class ShareActionClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;

    private ShareActionClickListener(DynamicShareAdapter dynamicShareAdapter) {
        this.adapter = dynamicShareAdapter;
    }

    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter) {
        return new ShareActionClickListener(dynamicShareAdapter);
    }

    @Override
    public void onClick(View view) {
        DynamicShareAdapter.onShareActionClicked(adapter, view);
    }
}
