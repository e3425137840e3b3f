/*
 * Lets the user tick mall types in a list and returns the ticked ids. initView sets up the list
 * and adapter first, then asks the presenter to fill fishList; showBaitTypes refreshes the adapter
 * and re-applies any ids the caller passed in under "data". On the confirm button, each checked
 * model's id is parsed to an Integer and sent back with RESULT_OK.
 */
package com.norvetra.lanviria.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.contract.BaitTypeContract;
import com.norvetra.lanviria.add.presenter.BaitTypePresenterImpl;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.RecyclerDividerDecoration;
import com.norvetra.widget.WrapperLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class AddMallTypeActivity extends BaseMvpActivity implements BaitTypeContract.BaitTypeView {
    private BaitTypePresenterImpl presenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private FishingTypeAdapter2 typeAdapter;
    private List<FishingDataModel> fishList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_mall_type;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The adapter is created here around fishList, so this has to precede loadBaitTypes, which
        // is handed that same list.
        initList();

        presenter = new BaitTypePresenterImpl(this);
        presenter.attachView(this);
        presenter.loadBaitTypes(fishList);
    }

    private void initList() {
        showTitleBar(true, R.string.title_sel_mall_type);
        setRightTextRes(R.string.sure, ContextCompat.getColor(this, R.color.primary_default_dark));

        mRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        mRecyclerView.addItemDecoration(RecyclerDividerDecoration.createVertical(this, ResourceUtils.getColor(R.color.f5f5f5), 1));
        typeAdapter = new FishingTypeAdapter2(R.layout.item_fishing_type, fishList);
        mRecyclerView.setAdapter(typeAdapter);
    }

    @Override
    public void showBaitTypes(List<FishingDataModel> mList) {
        fishList = mList;

        // Ids preselected by the caller; a missing or empty list leaves the checked flags as
        // loaded.
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("data");
        typeAdapter.notifyDataSetChanged();
        if (ids != null && ids.size() != 0) {
            typeAdapter.setSelectedIds(ids);
        }
    }

    @Override
    public void onRightClick() {
        ArrayList<Integer> ids = new ArrayList<>();
        // Reads the adapter's data rather than fishList; ids are stored as strings and must parse
        // as integers, or parseInt throws NumberFormatException.
        for (FishingDataModel dataModel : (List<FishingDataModel>) typeAdapter.getData()) {
            if (dataModel.isChecked()) {
                ids.add(Integer.parseInt(dataModel.getId()));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("data", ids);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        //大列表去掉选择
        for (FishingDataModel fishingDataModel : fishList) {
            fishingDataModel.setChecked(false);
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
