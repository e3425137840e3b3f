/*
 * Shows category names as tags. A row gets green text on the shape_btn_stroke_green background
 * when its model is checked, and dark text on the grey fill otherwise.
 */
package com.norvetra.lanviria.store.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.ClassModel;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter {

    /**
     * Starts at -1. bindCategory never reads it; highlighting follows each model's isChecked()
     * instead.
     */
    private int selectedIndex = -1;

    /**
     * Stores the index and redraws every row. Which tag is highlighted still depends on the
     * models' checked flags.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public CategoryAdapter(int resId, List data) {
        super(resId, data);
    }

    protected void bindCategory(BaseViewHolder helper, ClassModel item) {
        helper.setText(R.id.tv, item.getName());
        //选中后变换背景和颜色
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.ff43bd1f));
            helper.setBackgroundRes(R.id.tv, R.drawable.shape_btn_stroke_green);
        } else {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.ff333333));
            helper.setBackgroundRes(R.id.tv, R.drawable.shape_btn_fill_grey);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCategory(helper, (ClassModel) item);
    }

}
