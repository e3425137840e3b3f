/*
 * Reads the serializable "data" extra from the hosting activity's intent as a list of
 * FishingDataModel and hands it straight to the view.
 */
package com.norvetra.lanviria.add.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.add.contract.IntentDataContract;
import com.norvetra.lanviria.model.FishingDataModel;

import java.util.ArrayList;

public class IntentDataPresenterImpl extends BasePresenter<IntentDataContract.IntentDataView> implements IntentDataContract.IntentDataPresenter {

    private Activity activity;

    public IntentDataPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadFromIntent() {
        // The cast is unchecked, and when the intent has no "data" extra, getSerializableExtra
        // returns null and the view receives null.
        ArrayList<FishingDataModel> dataModels = (ArrayList<FishingDataModel>) activity.getIntent().getSerializableExtra("data");
        getView().showDataList(dataModels);
    }
}
