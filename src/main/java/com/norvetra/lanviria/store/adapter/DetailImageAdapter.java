/*
 * Shows a vertical list of image URLs for a goods detail page, loading each with a loading
 * placeholder and a target width taken from the screen.
 */
package com.norvetra.lanviria.store.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.util.image.ImageLoaderProxy;
import com.norvetra.util.ui.ResourceUtils;

import java.util.List;

/**
 * 商品详情图片adapter,解决图片大小适配屏幕
 *
 */

public class DetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * This is only a default; the constructor always replaces it with the screen width before any
     * row binds.
     */
    private int imageWidth = 1080;

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper, item);
    }

    public DetailImageAdapter(List<String> data) {
        super(R.layout.item_detail_image, data);
        imageWidth = ResourceUtils.getScreenWidth();
    }

    protected void bindImage(BaseViewHolder holder, String url) {
        // Every image gets the same width, and the height argument passed is 0.
        ImageLoaderProxy.getInstance().displayWithSize((ImageView) holder.getView(R.id.image), url, R.drawable.img_loading, imageWidth, 0, mContext);
    }
}
