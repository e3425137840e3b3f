/*
 * Pairs a presenter that reads FishingDataModel entries from the launching intent with a view that
 * shows them as a list.
 */
package com.norvetra.lanviria.add.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.FishingDataModel;

import java.util.ArrayList;

public class IntentDataContract {

    public interface IntentDataPresenter {
        void loadFromIntent();
    }

    public interface IntentDataView extends MvpView {
        void showDataList(ArrayList<FishingDataModel> dataModels);
    }
}
