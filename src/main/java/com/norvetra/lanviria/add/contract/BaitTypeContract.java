/*
 * Pairs a bait-type presenter, which fills a list the caller supplies with FishingDataModel
 * entries, with a view that receives that same list for display.
 */
package com.norvetra.lanviria.add.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.FishingDataModel;

import java.util.List;

public class BaitTypeContract {

    public interface BaitTypePresenter {
        void loadBaitTypes(List<FishingDataModel> fishingDataModels);
    }

    public interface BaitTypeView extends MvpView {
        void showBaitTypes(List<FishingDataModel> fishingDataModels);
    }
}
