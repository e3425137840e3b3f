/*
 * Opens the share detail screen for a fishing spot when its row is clicked, passing the spot's
 * sid.
 */
package com.norvetra.lanviria.adapter;

import android.content.Intent;
import android.view.View;

import com.norvetra.lanviria.learn.ShareDetailActivity;
import com.norvetra.lanviria.model.MallDetailModel;

final class HideoutClickListener implements View.OnClickListener {
    private final HideoutAdapter adapter;
    private final MallDetailModel.FishSpotBean spot;

    private HideoutClickListener(HideoutAdapter adapter, MallDetailModel.FishSpotBean spot) {
        this.adapter = adapter;
        this.spot = spot;
    }

    public static View.OnClickListener create(HideoutAdapter adapter, MallDetailModel.FishSpotBean spot) {
        return new HideoutClickListener(adapter, spot);
    }

    @Override
    public void onClick(View v) {
        // The adapter's context starts the screen, and the spot's sid goes in the "TYPE_ID" extra.
        Intent intent = new Intent(adapter.context, ShareDetailActivity.class);
        intent.putExtra("TYPE_ID", spot.getSid());
        adapter.context.startActivity(intent);
    }
}
