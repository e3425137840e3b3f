/*
 * Shows one group of fishing options from the app config as a checkable list and returns the
 * checked names and ids. The ADDTYPE extra is both the title and the selector of the config group.
 * CHECKED_ARR marks the options already checked, and the confirm text in the title bar sends the
 * result back.
 */
package com.norvetra.lanviria.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.FishingModel;
import com.norvetra.util.ui.ResourceUtils;
import com.norvetra.widget.RecyclerDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class NewAddCheckActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R.id.newcheck_rv)
    RecyclerView newcheckRv;

    private String addType;
    private FishingTypeAdapter adapter;
    private String checkedArr;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_check;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        addType=getIntent().getStringExtra("ADDTYPE");
        checkedArr=getIntent().getStringExtra("CHECKED_ARR");
        showTitleBar(true, addType);
        titleBarActionText.setText("确定");
        titleBarActionText.setVisibility(View.VISIBLE);
        titleBarActionText.setOnClickListener(this);

        newcheckRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts as an empty list, so a missing config leaves no adapter and the confirm text then
        // does nothing.
        List<FishingModel> datas=new ArrayList<>();
        if (DataModel.getInstance().getConfig()!=null){
            datas = DataModel.getInstance().getConfig().getFishing();
        }

       FishingModel model =new FishingModel();
        // Each of the three accepted type labels picks a fixed index in the config list: the first
        // literal 1, the second 2, the third 3; index 0 is never chosen here.
        if (datas!=null&&datas.size()!=0) {
            if ("钓场".equals(addType)) {
                model = datas.get(1);
            } else if ("钓法".equals(addType)) {
                model = datas.get(2);
            } else if ("竿长".equals(addType)) {
                model = datas.get(3);
            }

            adapter = new FishingTypeAdapter(R.layout.item_fishing_type, model.getData(), checkedArr);
            newcheckRv.setAdapter(adapter);
            newcheckRv.addItemDecoration(RecyclerDividerDecoration.createVertical(this, ResourceUtils.getColor(R.color.f5f5f5), 1));
        }
    }

    @Override
    public void onClick(View v) {
        // Results go back under checkName, checkType and ADDTYPE, so the caller can tell which
        // group the checks belong to.
        switch (v.getId()) {
            case R.id.title_bar_action_text:
                if (adapter != null){
                    Intent intent = new Intent();
                    intent.putExtra("checkName",adapter.getCheckedNames());
                    intent.putExtra("checkType",adapter.getCheckedIds());
                    intent.putExtra("ADDTYPE",addType);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }
}
