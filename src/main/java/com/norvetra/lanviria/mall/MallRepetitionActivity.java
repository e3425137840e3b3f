/*
 * Lets the user look up a duplicate tackle shop or fishing spot, chosen by the ISSHOPFLAG extra,
 * through a keyword search scoped to a city. initViews reads the extras, sets up ShopListAdapter
 * over the items list with shopId, and wires the search box and buttons; if a shop name was
 * passed, it fills the box and searches at once. searchKeyword calls the search endpoint for the
 * chosen kind, and the response flows through showResult into items, which the adapter shares. The
 * button label set by the text watcher is the state that onClick reads to decide between searching
 * and closing.
 */
package com.norvetra.lanviria.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.City;
import com.norvetra.lanviria.model.NewMallModel;
import com.norvetra.lanviria.model.PortalModel;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.ListUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallRepetitionActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Shared with ShopListAdapter: showResult clears and refills this same list and then notifies
     * the adapter, so the field must not be reassigned.
     */
    private List<PortalModel> items = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ShopListAdapter adapter;
    @BindView(R.id.title_bar_return1)
    View mIvReturn;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    private boolean shopFlag = false;
    /**
     * Holds the name passed in the intent until a manual search replaces it with the trimmed box
     * text.
     */
    private String keyword;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    /**
     * Handed to the adapter through setErrorInfo; it is 0 when the extra is absent.
     */
    private long shopId;
    @BindView(R.id.iv_clear)
    View mIvClear;


    /**
     * These extra keys must match the ones read in initViews.
     */
    public static void start(Context context, boolean isShopFlag, String shopName, long shopId) {
        Intent intent = new Intent(context, MallRepetitionActivity.class);
        intent.putExtra("ISSHOPFLAG", isShopFlag);
        intent.putExtra("SHOP_NAME", shopName);
        intent.putExtra("SHOP_ID", shopId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_repetition;
        
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(false, "");
        initViews();
        
    }


    private void initViews() {
        // The loading state stays until a search response arrives.
        mMultipleStatusView.showLoading();
        shopFlag = getIntent().getBooleanExtra("ISSHOPFLAG", false);
        keyword = getIntent().getStringExtra("SHOP_NAME");
        shopId = getIntent().getLongExtra("SHOP_ID", 0);
        if (shopFlag) {
            mEtSearch.setHint("请输入关键字搜索重复渔具店");
        } else {
            mEtSearch.setHint("请输入关键字搜索重复钓场");
        }
        // Starts with the "enter a keyword" prompt; showResult switches to the "choose one" prompt
        // once there are results.
        updateTips(false);
        adapter = new ShopListAdapter(this, items, false);
        // The adapter is given true and shopId through setErrorInfo, and the shop flag through
        // setShop, before it is attached to the list.
        adapter.setErrorInfo(true, shopId);
        adapter.setShop(shopFlag);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mIvReturn.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        //清除关键字
        mIvClear.setOnClickListener(this);
        adapter.setItemClickListener(new ShopListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // The text decides the right-hand button. Non-empty text labels it as search and shows the
        // clear icon; empty text labels it as cancel and hides the icon.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtSearch.getText().length() > 0) {
                    mTvSure.setText("搜索");
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mTvSure.setText("取消");
                    mIvClear.setVisibility(View.GONE);
                }
            }
        });
        // Setting the text fires the watcher registered above, so the button already reads as
        // search. The automatic search skips the two-character minimum that manual searches
        // enforce.
        if (!TextUtils.isEmpty(keyword)) {
            mEtSearch.setText(keyword);
            searchKeyword(true);
        }
        
    }

    /**
     * Picks one of four prompts: shopFlag selects shops or fishing spots, and show selects between
     * the "choose from results" and "enter a keyword" wording.
     */
    private void updateTips(boolean show) {
        if (shopFlag) {
            if (show) {
                mTvTips.setText("请选择您要报错重复的渔具店");
            } else {
                mTvTips.setText("请输入关键字搜索重复的渔具店");
            }
        } else {
            if (show) {
                mTvTips.setText("请选择您要报错重复的钓场");
            } else {
                mTvTips.setText("请输入关键字搜索重复的钓场");
            }
        }
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The label set by the text watcher is the only state consulted: with text in the
                // box the button searches, and with an empty box it closes the screen.
                if ("搜索".equals(mTvSure.getText().toString())) {
                    searchKeyword(false);
                } else
                    finish();
                break;
            case R.id.title_bar_return1:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the text fires the watcher, which hides this icon and relabels the
                // button as cancel; the current result list stays as it is.
                mEtSearch.setText("");
                break;
            default:
                break;
        }
        
    }

    private void searchKeyword(boolean isAuto) {
        if (!isAuto) {
            // Manual searches use the trimmed box text. For example, " a " trims to "a", length 1,
            // so a toast appears and no request is sent, while "ab" goes through.
            keyword = mEtSearch.getText().toString().trim();
            if (keyword == null || keyword.length() <= 1) {
                CommonUtils.showToast("搜索关键字不能少于两个字");
                return;
            }
        }
        // The name is always sent, and the city fields only when a city is known. shopFlag then
        // picks the shop search or the fishing-spot search endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("name", keyword);
        // A city set through getOtherCity takes priority over the current city. With neither, the
        // request carries no city code or coordinates.
        City tempCity = DataModel.getInstance().getOtherCity();
        City city = DataModel.getInstance().getCity();
        city = tempCity != null ? tempCity : city;
        if (city != null) {
            params.put("city_code", city.code);//城市code
            params.put("latitude", city.lat);
            params.put("longitude", city.lng);
        }

        (shopFlag ? ApiRequests.searchFishShops(params) : ApiRequests.searchFishings(params)).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object newMallModel) {
                showResponse((NewMallModel) newMallModel);
                
            }

            public void showResponse(@NonNull NewMallModel newMallModel) {
                // The untyped response is cast to NewMallModel. Code 200 shows the content and the
                // list; any other code shows the error state and a toast with the server's
                // message.
                if (newMallModel.getCode() == 200) {
                    mMultipleStatusView.showContent();
                    showResult(newMallModel.getData());
                } else {
                    mMultipleStatusView.showError();
                    CommonUtils.showToast(newMallModel.getMsg());
                }
                
            }

            @Override
            public void onError(Throwable t) {
                // The base subscriber handles the error first, then the status view switches to
                // its error state.
                super.onError(t);
                mMultipleStatusView.showError();
                
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                // Keeps the subscription in the inherited disposables collection alongside the
                // activity's other subscriptions.
                disposables.add(disposable);
                
            }
        });
        
    }

    /**
     * 显示搜索结果
     */
    private void showResult(NewMallModel.DataBean data) {
        // Clearing first means a new search never appends to old rows. A null data object or an
        // empty fish_list shows the empty state and restores the keyword prompt, and the adapter
        // is notified in both cases.
        items.clear();
        if (data == null || ListUtils.isEmpty(data.getFish_list())) {
            mMultipleStatusView.showEmpty();
            updateTips(false);
        } else {
            items.addAll(data.getFish_list());
            updateTips(true);
        }
        adapter.notifyDataSetChanged();
        
    }
}
