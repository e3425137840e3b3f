/*
 * Binds a multiple-choice list of FishingDataModel rows, each with a name and a checkbox, keeping
 * each model's checked flag in step with its box. A check that lifts the total above MAX_SELECTED
 * is undone at once and a toast is shown; tapping the row container clicks the box through
 * CheckboxClickListener. setSelectedIds ticks rows whose model id matches one of the given
 * numbers.
 */
package com.norvetra.lanviria.add;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.log.LogUtil;

import java.util.List;

/**
 * 类描述：多选列表，最多选三个
 */
public class FishingTypeAdapter2 extends BaseQuickAdapter {
    private static final int MAX_SELECTED = 3;
    private List<Integer> selectedIds;

    public FishingTypeAdapter2(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        bindItem(helper, (FishingDataModel) item);
    }

    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    /**
     * 绑定数据
     *
     * @param helper
     * @param model
     */
    protected void bindItem(final BaseViewHolder helper, FishingDataModel model) {
        helper.setText(R.id.tv, model.getName());
        // Attached before the box state is set below, so that setting can already run this
        // listener when it differs from the box's current state.
        helper.setOnCheckedChangeListener(R.id.cb, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.e("onCheckedChanged" + isChecked);
                ((FishingDataModel) mData.get(helper.getLayoutPosition())).setChecked(isChecked);
                // With three checked, checking a fourth counts four, so the box is unchecked; that
                // re-enters here with false, sees three and shows no second toast.
                if (!isWithinLimit()) {
                    if (isChecked) {
                        helper.setChecked(R.id.cb, false);
                        ((FishingDataModel) mData.get(helper.getLayoutPosition())).setChecked(false);
                    }
                    CommonUtils.showToast("钓点类型，最多选三个");
                }
            }
        });
        helper.setOnClickListener(R.id.ll_fish_type, CheckboxClickListener.create(helper));
        helper.setChecked(R.id.cb, model.isChecked());
        if (selectedIds != null) {
            for (int i = 0; i < selectedIds.size(); ++i) {
                // Compares the model's string id with the decimal form of each selected number.
                if (((FishingDataModel) mData.get(helper.getLayoutPosition())).getId().equals(String.valueOf(selectedIds.get(i)))) {
                    helper.setChecked(R.id.cb, true);
                }
            }
        }
    }

    /**
     * 判断是否超过选择上限
     *
     * @return
     */
    private boolean isWithinLimit() {
        int count = 0;
        for (Object item : mData) {
            FishingDataModel model = (FishingDataModel) item;
            if (model.isChecked()) {
                count++;
            }
        }
        // Counts every checked model in mData, so exactly three are allowed.
        return count <= MAX_SELECTED;
    }
}
