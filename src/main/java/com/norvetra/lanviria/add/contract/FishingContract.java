/*
 * Pairs a presenter that marks a chosen FishingDataModel inside grouped FishingModel lists with a
 * view that is handed those groups to display.
 */
package com.norvetra.lanviria.add.contract;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.model.FishingModel;

import java.util.List;

public class FishingContract {

    public interface FishingPresenter {
        void selectFishing(FishingDataModel fishingDataModel);
    }

    public interface FishingView extends MvpView {
        void showFishingList(List<FishingModel> fishingModels);
    }
}
