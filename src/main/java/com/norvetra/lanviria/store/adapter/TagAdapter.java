/*
 * Shows string tags and highlights the one at selectedIndex with white text on the
 * shape_btn_stroke_green background. The other tags get lighter text on the grey fill.
 */
package com.norvetra.lanviria.store.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter {

    /**
     * Defaults to 0, so the first row is highlighted until another index is set.
     */
    private int selectedIndex;

    /**
     * Redraws all rows. For example, setSelectedIndex(2) highlights the third row and clears the
     * previous one.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public TagAdapter(int resId, List data) {
        super(resId, data);
    }

    protected void bindTag(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
        //选中后变换背景和颜色
        if (selectedIndex == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.tv, R.drawable.shape_btn_stroke_green);
        } else {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.ff888888));
            helper.setBackgroundRes(R.id.tv, R.drawable.shape_btn_fill_grey);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTag(helper, (String) item);
    }

}
