/*
 * Relays a nine-grid image tap to DynamicShareAdapter's lambda$convert$1$DynamicShareAdapter,
 * passing the tapped index, that image's URL and the raw list of all URLs as received;
 * construction goes through create.
 */
package com.norvetra.lanviria.user;

import com.norvetra.ui.customview.NineGridLayout.CustomNineGridLayout;

import java.util.List;

final class NineGridImageListener implements CustomNineGridLayout.OnNineGridItemClickListener {

    private final DynamicShareAdapter owner;

    private NineGridImageListener(DynamicShareAdapter owner) {
        this.owner = owner;
    }

    public static CustomNineGridLayout.OnNineGridItemClickListener create(DynamicShareAdapter owner) {
        return new NineGridImageListener(owner);
    }

    @Override
    public void onImageClick(int index, String imageUrl, List urlList) {
        this.owner.lambda$convert$1$DynamicShareAdapter(index, imageUrl, urlList);
    }
}
