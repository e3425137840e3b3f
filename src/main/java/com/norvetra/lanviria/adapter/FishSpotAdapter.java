/*
 * Fills each row of a fishing spot list from its model: the adapter's convert hands every item to
 * bindSpotItem, which hides the check mark, loads the thumbnail into the logo view with a
 * placeholder, and writes the name and the location-and-distance line.
 */
package com.norvetra.lanviria.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.model.FishSpotModel;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

public class FishSpotAdapter extends BaseQuickAdapter<FishSpotModel.ListBean, BaseViewHolder> {

    public FishSpotAdapter(int layoutResId, List<FishSpotModel.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FishSpotModel.ListBean item) {
        bindSpotItem(helper, item);
    }

    protected void bindSpotItem(BaseViewHolder holder, FishSpotModel.ListBean model) {
        holder.setVisible(R.id.iv_checked, false);
        ImageLoaderHelper.displayWithBuilder(AppContext.application, model.getThumb(),
                (ImageView) holder.getView(R.id.shop_logo),
                ImageLoaderHelper.getPlaceholderResId(5));
        holder.setText(R.id.shop_name, model.getMessage());
        // Location and distance are joined by a single space, so "Lakeside" and "2km" show as
        // "Lakeside 2km".
        holder.setText(R.id.shop_address, model.getLocation() + " " + model.getDistance());
    }
}
