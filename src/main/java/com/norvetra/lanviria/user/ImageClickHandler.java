/*
 * Turns a nine-grid image tap into a BreastAdapter.openPictures call with the tapped index and the
 * grid's whole URL list. The index already picks out the tapped image, so the url argument is not
 * passed on.
 */
package com.norvetra.lanviria.user;

import com.norvetra.ui.customview.NineGridLayout.CustomNineGridLayout;

import java.util.List;

final class ImageClickHandler implements CustomNineGridLayout.OnNineGridItemClickListener {

    private final BreastAdapter adapter;

    private ImageClickHandler(BreastAdapter adapter) {
        this.adapter = adapter;
    }

    public static CustomNineGridLayout.OnNineGridItemClickListener create(BreastAdapter adapter) {
        return new ImageClickHandler(adapter);
    }

    @Override
    public void onImageClick(int index, String url, List urlList) {
        adapter.openPictures(index, urlList);
    }
}
