/*
 * Shows fish types in a grid for multiple choice and returns the adapter's models as the result.
 * initView reads the CHECKED_ARR extra, then the presenter loads the list from the intent and
 * calls back showDataList, which builds the adapter with that checked string. The title-bar submit
 * button sends the data back with RESULT_OK and closes the screen.
 */
package com.norvetra.lanviria.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.GridView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.contract.IntentDataContract;
import com.norvetra.lanviria.add.presenter.IntentDataPresenterImpl;
import com.norvetra.lanviria.model.FishingDataModel;

import java.util.ArrayList;

public class AddMallFishActivity extends BaseMvpActivity implements IntentDataContract.IntentDataView {
    private IntentDataPresenterImpl presenter;

    @BindView(R.id.grid_view)
    GridView grid_view;
    private ClassifyAdapter gridAdapter;
    private String checkedArr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_mall_fish;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must be read before loadFromIntent, since showDataList passes checkedArr to the adapter.
        checkedArr = getIntent().getStringExtra("CHECKED_ARR");
        presenter = new IntentDataPresenterImpl(this);
        presenter.attachView(this);
        presenter.loadFromIntent();
    }

    @Override
    public void showDataList(ArrayList<FishingDataModel> list) {
        showTitleBar(true, R.string.sel_fish_type);
        setRightTextRes(R.string.submit, ContextCompat.getColor(this, R.color.primary_default_dark));

        gridAdapter = new ClassifyAdapter(this, list, checkedArr);
        grid_view.setAdapter(gridAdapter);
    }

    @Override
    public void onRightClick() {
        returnSelection();
    }

    private void returnSelection() {
        Intent intent = new Intent();
        // The result carries whatever getModels returns under the key "data"; gridAdapter exists
        // only once showDataList has run.
        intent.putExtra("data", gridAdapter.getModels());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter!= null) {
            presenter.detachView();
        }
    }
}
