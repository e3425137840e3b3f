/*
 * Routes taps on a MallPictureAdapter cell: layout position 0 opens the upload page, and any other
 * position opens the preview at that position minus one in the adapter's pictures list, so tapping
 * cell 3 previews picture 2.
 */
package com.norvetra.lanviria.mall;

import android.view.View;

final class MallPictureClickListener implements View.OnClickListener {

    private final MallPictureAdapter adapter;

    private final MallPictureAdapter.PictureViewHolder holder;

    private MallPictureClickListener(MallPictureAdapter adapter, MallPictureAdapter.PictureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(MallPictureAdapter adapter, MallPictureAdapter.PictureViewHolder holder) {
        return new MallPictureClickListener(adapter, holder);
    }

    @Override
    public void onClick(View v) {
        if (holder.getLayoutPosition() == 0) {
            adapter.openUploadPage();
        } else {
            adapter.openPicturePreview(adapter.pictures, holder.getLayoutPosition() - 1);
        }
    }
}
