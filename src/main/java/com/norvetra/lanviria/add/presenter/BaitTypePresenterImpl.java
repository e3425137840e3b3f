/*
 * Fills a caller's list with bait types and passes that same list to the view. The types come from
 * the loaded config when one exists; otherwise they are built from a string-array resource.
 */
package com.norvetra.lanviria.add.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.contract.BaitTypeContract;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.FishingDataModel;

import java.util.List;

public class BaitTypePresenterImpl extends BasePresenter<BaitTypeContract.BaitTypeView> implements BaitTypeContract.BaitTypePresenter {

    private Activity activity;

    public BaitTypePresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadBaitTypes(List<FishingDataModel> fishingDataModels) {
        // With config present, the bait types are the data of the fishing group at index 1.
        if (DataModel.getInstance().getConfig() != null) {
            fishingDataModels.addAll(DataModel.getInstance().getConfig().getFishing().get(1).getData());
        } else {
            // In the fallback, each resource string becomes an entry whose id is its array index;
            // for example, the third string gets id "2".
            String[] types = activity.getResources().getStringArray(R.array.bait_type);
            for (int i = 0; i < types.length; i++) {
                FishingDataModel dataModel = new FishingDataModel();
                dataModel.setId(String.valueOf(i));
                dataModel.setName(types[i]);
                fishingDataModels.add(dataModel);
            }
        }
        // Entries are only appended and the list is never cleared, so any items already in the
        // list stay ahead of the new ones.
        getView().showBaitTypes(fishingDataModels);
    }
}
