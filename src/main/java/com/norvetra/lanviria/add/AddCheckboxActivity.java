/*
 * Shows a checkbox list for one option category from the loaded config and returns the chosen ids
 * to the calling activity. The "ADDTYPE" intent extra selects which entry of AppSession's config
 * fishing list feeds the FishingTypeSelectAdapter and the title. The "提交" action joins the
 * adapter's selected ids with commas and returns them with the same ADDTYPE through setResult.
 * initData must run before initViews, because the view setup reads addType and fishingModels.
 */
package com.norvetra.lanviria.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Config;
import com.norvetra.lanviria.model.FishingModel;
import com.norvetra.util.BaseActivity;

import java.util.ArrayList;

public class AddCheckboxActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private TextView titleView;
    private FishingTypeSelectAdapter adapter;
    private ListView       listView;
    private ArrayList<FishingModel> fishingModels;
    private Config config;
    private String addType;
    /**
     * Rebuilt from scratch on every submit; it holds the comma-joined selected ids sent back as
     * "checkPosition".
     */
    private String checkPosition;
    private String extraText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
    }

    private void initViews(){
        setContentView(R.layout.activity_add_mall_type);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        ((ImageView) findViewById(R.id.title_bar_return)).setOnClickListener(this);
        TextView actionText = (TextView) findViewById(R.id.title_bar_action_text);
        actionText.setText("提交");
        actionText.setVisibility(View.VISIBLE);
        actionText.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_view);
        // ADDTYPE maps "waterlocation" to index 0, "fishing" to index 1 and "length" to index 2 of
        // the config list, so the list needs at least three entries for the "length" case. Any
        // other value leaves the adapter unset.
        if (addType.equals("waterlocation")) {
            FishingModel itemModel = fishingModels.get(0);
            titleView.setText(itemModel.getName());
            adapter = new FishingTypeSelectAdapter(context,itemModel);
        } else if (addType.equals("fishing")) {
            FishingModel itemModel = fishingModels.get(1);
            titleView.setText(itemModel.getName());
            adapter = new FishingTypeSelectAdapter(context,itemModel);
        }
        else if (addType.equals("length")) {
            FishingModel itemModel = fishingModels.get(2);
            titleView.setText(itemModel.getName());
            adapter = new FishingTypeSelectAdapter(context,itemModel);
        }
        listView.setAdapter(adapter);
    }


    private void initData(){
        context = this;
        // The field is still null on the first call, so the list always comes from the session
        // config, which must already be loaded at this point.
        if(fishingModels == null){
            fishingModels = AppSession.getInstance().getConfig().fishing;
        }
        addType = getIntent().getStringExtra("ADDTYPE");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_return:
                finish();
                break;
            case R.id.title_bar_action_text:
                submitSelection();
                break;
        }
    }

    /**
     * Joins the ids with no trailing comma. For example, selected ids [2, 5, 7] give "2,5,7", one
     * id gives just that id, and an empty selection gives "". The result goes back with RESULT_OK
     * and the activity finishes.
     */
    private void submitSelection(){
        ArrayList<?> data = adapter.getSelectedIds();
        checkPosition = "";
        for (int i = 0; i < data.size(); i++) {
            if(i != data.size()-1){
                checkPosition = checkPosition + data.get(i) + ",";
            }else{
                checkPosition = checkPosition + data.get(i);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("checkPosition",checkPosition);
        intent.putExtra("ADDTYPE",addType);
        setResult(RESULT_OK, intent);
        finish();
    }
}
