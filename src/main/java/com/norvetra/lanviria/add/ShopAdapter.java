/*
 * Binds PortalModel shops into list rows: a thumbnail loaded through ImageLoaderHelper with a
 * placeholder, the name, the location, and a check mark on the row whose layout position equals
 * selectedPosition.
 */
package com.norvetra.lanviria.add;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.util.image.ImageLoaderHelper;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter {

    /**
     * -1 matches no layout position, so no row is checked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private Context context;

    public ShopAdapter(int layoutResId, List<PortalModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Data items must be PortalModel, or this cast throws ClassCastException.
        bindShopItem(helper, (PortalModel) item);
    }

    protected void bindShopItem(BaseViewHolder helper, PortalModel item) {
        // Both branches set visibility, so a recycled holder never keeps a stale check mark.
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setVisible(R.id.iv_checked, true);
        } else {
            helper.setVisible(R.id.iv_checked, false);
        }
        ImageLoaderHelper.displayWithBuilder(context, item.getThum(), (ImageView) helper.getView(R.id.shop_logo),
                ImageLoaderHelper.getPlaceholderResId(5));
        helper.setText(R.id.shop_name, item.getName());
        helper.setText(R.id.shop_address, item.getLocation());
    }

    /**
     * Only stores the index; the check marks move after the adapter is notified and rows rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
