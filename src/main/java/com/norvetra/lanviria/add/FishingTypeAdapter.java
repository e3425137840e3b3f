/*
 * Sets up a checkbox list of fishing types from a text of names that are already chosen, and gives
 * the choice back as text. The constructor marks each model from that text. bindItem draws each
 * row's checkbox from the model's flag. The two getters walk the same shared mData in list order,
 * so the names and ids they return line up item for item.
 */
package com.norvetra.lanviria.add;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.FishingDataModel;

import java.util.Arrays;
import java.util.List;

/**
 * FishingTypeAdapter2 that starts from the names already chosen (the CHECKED_ARR text, split on
 * commas, or on spaces when it has none) and hands the choice back as comma-joined names and ids.
 */
public class FishingTypeAdapter extends FishingTypeAdapter2 {

    public FishingTypeAdapter(int layoutResId, List<FishingDataModel> data, String checkedNames) {
        super(layoutResId, data);
        // When checkedNames is null or empty, the models keep the checked flags they already had.
        // Otherwise every model's flag is overwritten, so a model whose name is not listed is
        // unchecked.
        if (data != null && !TextUtils.isEmpty(checkedNames)) {
            // "a,b" splits on commas into ["a", "b"]. "a b" has no comma, so it splits on spaces.
            // A single name with neither character becomes a one-element list.
            List<String> names = Arrays.asList(checkedNames.split(checkedNames.contains(",") ? "," : " "));
            for (FishingDataModel model : data) {
                model.setChecked(names.contains(model.getName()));
            }
        }
    }

    @Override
    protected void bindItem(BaseViewHolder helper, FishingDataModel model) {
        helper.setChecked(R.id.cb, model.isChecked());
        super.bindItem(helper, model);
    }

    /**
     * Joins the names of the checked items with commas and no spaces, for example "a,c" when the
     * first and third of three items are checked. It returns "" when none are checked.
     */
    public String getCheckedNames() {
        StringBuilder names = new StringBuilder();
        for (Object item : mData) {
            FishingDataModel model = (FishingDataModel) item;
            if (model.isChecked()) {
                if (names.length() > 0) names.append(",");
                names.append(model.getName());
            }
        }
        return names.toString();
    }

    /**
     * Built the same way as getCheckedNames, so the n-th id here belongs to the n-th name there.
     */
    public String getCheckedIds() {
        StringBuilder ids = new StringBuilder();
        for (Object item : mData) {
            FishingDataModel model = (FishingDataModel) item;
            if (model.isChecked()) {
                if (ids.length() > 0) ids.append(",");
                ids.append(model.getId());
            }
        }
        return ids.toString();
    }
}
