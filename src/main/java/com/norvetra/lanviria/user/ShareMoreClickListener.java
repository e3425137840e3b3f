/*
 * Click listener holding only the share adapter; each tap calls
 * DynamicShareAdapter.onShareMoreClicked with that adapter and the tapped view.
 */
package com.norvetra.lanviria.user;

import android.view.View;

final class ShareMoreClickListener implements View.OnClickListener {
    private final DynamicShareAdapter adapter;

    private ShareMoreClickListener(DynamicShareAdapter dynamicShareAdapter) {
        this.adapter = dynamicShareAdapter;
    }

    public static View.OnClickListener create(DynamicShareAdapter dynamicShareAdapter) {
        return new ShareMoreClickListener(dynamicShareAdapter);
    }

    @Override
    public void onClick(View view) {
        DynamicShareAdapter.onShareMoreClicked(adapter, view);
    }
}
