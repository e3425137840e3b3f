/*
 * Binds week labels into a BaseQuickAdapter list. The row whose layout position equals
 * selectedIndex is drawn in opaque white with its indicator visible; every other row uses
 * half-transparent white and hides the indicator.
 */
package com.norvetra.lanviria.home.weather;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.WeekModel;

import java.util.List;

public class WeekAdapter extends BaseQuickAdapter<WeekModel, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until a different index is set.
     */
    private int selectedIndex;

    public WeekAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the index. Rows restyle when they are rebound, so callers must trigger a
     * refresh, such as notifyDataSetChanged, to see the change.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WeekModel weekModel) {
        bindWeekItem(baseViewHolder, weekModel);
    }

    /**
     * 绑定
     */
    protected void bindWeekItem(BaseViewHolder helper, WeekModel item) {
        helper.setText(R.id.tv_week, item.getWeek());
        helper.setText(R.id.tv_weekday, item.getWeekday());
        if (helper.getLayoutPosition() == selectedIndex) {
            helper.setTextColor(R.id.tv_week, 0XFFFFFFFF);
            helper.setTextColor(R.id.tv_weekday, 0XFFFFFFFF);
            helper.setVisible(R.id.view_indicator, true);
        } else {
            helper.setTextColor(R.id.tv_week, ContextCompat.getColor(mContext, R.color.alpha_white_50));
            helper.setTextColor(R.id.tv_weekday, ContextCompat.getColor(mContext, R.color.alpha_white_50));
            helper.setVisible(R.id.view_indicator, false);
        }
    }
}
