/*
 * Binds PoiInfo search results into list rows. A row whose name equals the choice_map_location
 * string is drawn as an action row, with green text, a location icon and no detail or check mark.
 * Every other row shows its name, its address when present, and a check mark when its position
 * equals selectedPosition.
 */
package com.norvetra.lanviria.add;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ResourceUtils;

import java.util.List;

class PoiSearchAdapter extends BaseQuickAdapter {

    /**
     * Defaults to 0, so the first row is marked checked until setSelectedPosition changes it,
     * unless that row is the special map-location entry.
     */
    private int selectedPosition;

    public PoiSearchAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a PoiInfo, or this cast throws ClassCastException.
        bindPoiItem(helper, (PoiInfo) item);
    }

    protected void bindPoiItem(BaseViewHolder helper, PoiInfo item) {
        if (ResourceUtils.getString(R.string.choice_map_location).equals(item.name)) {
            helper.setVisible(R.id.iv_checked, false);
            helper.setVisible(R.id.tv_location_detail, false);
            ((TextView) helper.getView(R.id.tv_location_name)).setTextColor(0xFF9BD28A);
            Drawable drawable = ResourceUtils.getResources().getDrawable(R.drawable.location_green);
            // setCompoundDrawables draws nothing without explicit bounds, so the icon is sized to
            // 16 x 22 dp here.
            drawable.setBounds(0, 0, CommonUtils.dp2px(mContext, 16.0F), CommonUtils.dp2px(mContext, 22.0F));
            ((TextView) helper.getView(R.id.tv_location_name)).setCompoundDrawables(drawable, null, null, null);
            // The leading space separates the name from the icon.
            helper.setText(R.id.tv_location_name, " " + item.name);
        } else {
            // Colour and drawable are reset because recycled holders may still carry the
            // map-location row styling.
            helper.setText(R.id.tv_location_name, item.name);
            ((TextView) helper.getView(R.id.tv_location_name)).setTextColor(ResourceUtils.getColor(R.color.ff111111));
            ((TextView) helper.getView(R.id.tv_location_name)).setCompoundDrawables(null, null, null, null);

            if (helper.getLayoutPosition() == selectedPosition) {
                helper.setVisible(R.id.iv_checked, true);
            } else {
                helper.setVisible(R.id.iv_checked, false);
            }
            // A null or empty address hides the detail line.
            if (!TextUtils.isEmpty(item.address)) {
                helper.setVisible(R.id.tv_location_detail, true);
                helper.setText(R.id.tv_location_detail, item.address);
            } else {
                helper.setVisible(R.id.tv_location_detail, false);
            }
        }
    }

    /**
     * Only stores the index; rows reflect it the next time they are bound, for example after the
     * adapter is notified of a change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
