/*
 * Binds map search results as rows that show a name and an address, with a marker on the row whose
 * layout position equals selectedPosition. The row at layout position 0 never shows its address.
 * setSelectedPosition only stores the index and triggers no refresh, so callers must notify the
 * adapter for the marker to move.
 */
package com.norvetra.lanviria.home.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;

import java.util.List;

public class PoiInfoAdapter extends BaseQuickAdapter<PoiInfo,BaseViewHolder> {

    /**
     * Defaults to 0, so the first row shows the marker until another position is set.
     */
    private int selectedPosition;

    public PoiInfoAdapter(int layoutResId, List<PoiInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        bindPoi(helper,item);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    protected void bindPoi( BaseViewHolder helper, PoiInfo poiInfo){
        helper.setText(R.id.tv_name, poiInfo.name);
        helper.setText(R.id.tv_location,poiInfo.address);
        // The address is hidden only at layout position 0. Every other row makes it visible again,
        // which also clears the hidden state left on a recycled view.
        if (helper.getLayoutPosition()==0 ){
            helper.setVisible(R.id.tv_location,false);
        }else {
            helper.setVisible(R.id.tv_location,true);
        }
        if (helper.getLayoutPosition()==selectedPosition ){
            helper.setVisible(R.id.iv_marker,true);
        }else {
            helper.setVisible(R.id.iv_marker,false);
        }
    }

}
