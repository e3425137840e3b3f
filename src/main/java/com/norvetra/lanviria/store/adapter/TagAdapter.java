package com.norvetra.lanviria.store.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.d_2;
import com.norvetra.lanviria.R;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter {

    /**
     * Defaults to 0, so the first tag is highlighted until another index is set.
     */
    private int selectedIndex;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public TagAdapter(int resId, List data) {
        super(resId, data);
    }

    protected void bindTag(d_2 helper, String item) {
        helper.a(R.id.tv, item);
        //选中后变换背景和颜色
        if (selectedIndex == helper.getLayoutPosition()) {
            helper.d(R.id.tv, ContextCompat.getColor(mContext, R.color.white));
            helper.c(R.id.tv, R.drawable.shape_btn_stroke_green);
        } else {
            helper.d(R.id.tv, ContextCompat.getColor(mContext, R.color.ff888888));
            helper.c(R.id.tv, R.drawable.shape_btn_fill_grey);
        }
    }

    @Override
    protected void convert(d_2 helper, Object item) {
        bindTag(helper, (String) item);
    }

}
