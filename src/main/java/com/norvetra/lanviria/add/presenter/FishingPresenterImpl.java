/*
 * Builds the grouped list handed to the view and marks the entries that match a given selection.
 * Groups come from the config's diaochang getChare_mode, and their entries' checked flags and
 * prices are changed in place on the objects the config returns. With no config or no groups, an
 * empty list is shown. A null selection only clears every checked flag.
 */
package com.norvetra.lanviria.add.presenter;

import android.app.Activity;

import com.norvetra.base.BasePresenter;
import com.norvetra.lanviria.add.contract.FishingContract;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.model.FishingModel;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FishingPresenterImpl extends BasePresenter<FishingContract.FishingView> implements FishingContract.FishingPresenter {


    private Activity activity;
    /**
     * Reassigned on each selectFishing call, either to the config's groups or to a new empty list.
     */
    private List<FishingModel> fishingList;

    public FishingPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void selectFishing(FishingDataModel fishingDataModel) {
        if (DataModel.getInstance().getConfig() != null) {
            if (DataModel.getInstance().getConfig().getDiaochang().getChare_mode() != null) {
                fishingList = DataModel.getInstance().getConfig().getDiaochang().getChare_mode();
                for (FishingModel fishingModel :
                        fishingList) {
                    for (FishingDataModel model :
                            fishingModel.getData()) {
                        // Every entry is unchecked first, then rechecked if its name equals the
                        // selection's name, so same-named entries in any group all end up checked.
                        model.setChecked(false);
                        if (fishingDataModel != null) {
                            if (model.getName().equals(fishingDataModel.getName())) {
                                model.setChecked(true);
                            }
                        }
                    }
                }
            } else {
                fishingList = new ArrayList<>();
            }
        } else {
            fishingList = new ArrayList<>();
        }
        // This second pass only changes groups whose type string equals the selection's type.
        if (fishingDataModel != null) {
            for (int i = 0; i < fishingList.size(); i++) {
                FishingModel fishingModel = fishingList.get(i);
                if (fishingDataModel.getType().equals(fishingModel.getType())) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric type or
                    // price. For example, type "2", price "0" and name "worm" make the group's
                    // last entry checked, with its price field set to "worm".
                    if (Integer.parseInt(fishingDataModel.getType()) > 1 && Integer.parseInt(fishingDataModel.getPrice()) == 0 && CommonUtils.isNotEmpty(fishingDataModel.getName())) {//编辑香饵 系统默认最后一个，没有价格，名字是自己输入的
                        FishingDataModel model = fishingModel.getData().get(fishingModel.getData().size() - 1);
                        model.setChecked(true);
                        model.setPrice(fishingDataModel.getName());
                        // Removing the last entry and adding it back at the new size returns the
                        // same object to the end, so the order is unchanged.
                        fishingModel.getData().remove(fishingModel.getData().size() - 1);
                        fishingModel.getData().add(fishingModel.getData().size(), model);
                    } else {
                        // Otherwise, every entry in the group whose price string equals the
                        // selection's price is checked. Removing and re-adding it at index j keeps
                        // it in place.
                        for (int j = 0; j < fishingModel.getData().size(); j++) {
                            FishingDataModel model = fishingModel.getData().get(j);
                            if (fishingDataModel.getPrice().equals(model.getPrice())) {
                                model.setChecked(true);
                                fishingModel.getData().remove(j);
                                fishingModel.getData().add(j, model);
                            }
                        }
                    }
                    // Putting group i back at index i keeps the order, and the loop goes on, so
                    // every group of that type is processed.
                    fishingList.remove(i);
                    fishingList.add(i, fishingModel);
                }
            }
        }

        // getView() is used without a null check, so this must run while a view is attached.
        getView().showFishingList(fishingList);
    }
}
