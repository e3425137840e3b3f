/*
 * Lets the user pick a charge type for a mall entry and returns the choice to the caller. It reads
 * a FishingDataModel from the "data" extra, asks the presenter to select fishing for it, and
 * builds the title bar and list only when the presenter calls showFishingList. Submitting, or the
 * adapter's price-set callback, sends the adapter's selected model back under "data" with
 * RESULT_OK and closes the screen.
 */
package com.norvetra.lanviria.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.contract.FishingContract;
import com.norvetra.lanviria.add.presenter.FishingPresenterImpl;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.model.FishingModel;

import java.util.List;

public class AddMallChargeActivity extends BaseMvpActivity implements FishingContract.FishingView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private FishingPresenterImpl presenter;
    private FishingDataModel fishingData;
    private FishingCategoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_mall_charge;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // getSerializableExtra returns null when the caller set no "data" extra, and that null is
        // passed on to the presenter and adapter as is.
        fishingData = (FishingDataModel) getIntent().getSerializableExtra("data");

        presenter = new FishingPresenterImpl(this);
        // The view is attached before selectFishing so the presenter has a view to report the list
        // to.
        presenter.attachView(this);
        presenter.selectFishing(fishingData);
    }

    @Override
    public void showFishingList(List<FishingModel> list) {
        showTitleBar(true, R.string.sel_charge_type);
        setRightTextRes(R.string.submit, ContextCompat.getColor(this, R.color.primary_default_dark));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FishingCategoryAdapter(this, list, fishingData);
        adapter.setPriceSetListener(new FishingCategoryAdapter.PriceSetListener() {
            @Override
            public void onClick() {
                returnSelection();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRightClick() {
        returnSelection();
    }

    /**
     * Shared by the submit button and the adapter's price callback; it reads the adapter's current
     * selection, so showFishingList must have run first.
     */
    private void returnSelection() {
        Intent intent = new Intent();
        intent.putExtra("data", adapter.getSelectedModel());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if the activity is destroyed before initView runs.
        if (null != presenter) {
            presenter.detachView();
        }
    }

}
