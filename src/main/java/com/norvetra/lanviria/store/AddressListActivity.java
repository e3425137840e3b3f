/*
 * Shows the user's saved addresses in a RecyclerView, loaded through AddressListPresenter, and
 * marks the entry whose id came in as ADDRESS_ID. addressList is the adapter's backing list:
 * showAddressList fills it in place and notifies the adapter. After an address is added, a reload
 * clears it first through needRefresh. Pressing back returns the selected entry, if any, as
 * ADDRESS_INFO with RESULT_OK.
 */
package com.norvetra.lanviria.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.misc.AddressListContract;
import com.norvetra.lanviria.model.AddressListModel;
import com.norvetra.lanviria.persenter.AddressListPresenter;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.ui.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseMvpActivity implements View.OnClickListener, AddressListContract.AddressListView {

    @BindView(R.id.content_view)
    RecyclerView contentView;
    @BindView(R.id.address_add_tv)
    TextView addressAddTv;
    @BindView(R.id.address_multiplestatusview)
    MultipleStatusView addressMultiplestatusview;
    private AddressListPresenter presenter;

    // 类型（地址列表点击返回，地址列表选择收货地址）
    private int skipType;
    /**
     * Intent extra and values passed on to the adapter; a missing extra means SKIP_TYPE_DEFAULT.
     */
    public static final String SKIP_TYPE = "skip_type";
    public static final int SKIP_TYPE_DEFAULT = 0;
    public static final int SKIP_TYPE_SELECT = 1;

    private AddressListAdapter adapter;
    /**
     * Null when no ADDRESS_ID extra was given, in which case no entry is marked.
     */
    private String selectedAddressId;
    /**
     * The adapter holds this same list, so it must be changed in place and never replaced.
     */
    private List<AddressListModel.AddressListBean> addressList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    /**
     * Set when the add screen returns successfully, so that the next result replaces the list
     * instead of being appended to it.
     */
    private boolean needRefresh = false;


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, "收货地址");
        selectedAddressId = getIntent().getStringExtra("ADDRESS_ID");
        skipType = getIntent().getIntExtra(SKIP_TYPE, SKIP_TYPE_DEFAULT);

        // Loading shows before the first request. A retry shows it again and repeats the request
        // with the presenter created below in this same method.
        addressMultiplestatusview.showLoading();
        addressMultiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressMultiplestatusview.showLoading();
                presenter.loadAddressList();
            }
        });
        presenter = new AddressListPresenter(this);
        presenter.attachView(this);

        contentView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new AddressListAdapter(ContextUnwrapper.unwrapContext(this), R.layout.item_address_list, addressList, selectedAddressId, skipType);
        contentView.setItemAnimator(new DefaultItemAnimator());

        contentView.setAdapter(adapter);
        presenter.loadAddressList();
    }

    @Override
    public void showAddressList(AddressListModel addressListModel) {
        // Without needRefresh, new entries are appended to those already held.
        if (needRefresh) {
            addressList.clear();
            needRefresh = false;
        }

        List<AddressListModel.AddressListBean> address_list = addressListModel.getAddress_list();

        if (address_list != null && address_list.size() > 0) {
            addressList.addAll(address_list);
        }

        // Stops at the first entry whose id matches; a null selectedAddressId skips marking
        // altogether.
        if (!ListUtils.isEmpty(addressList) && selectedAddressId != null) {
            for (AddressListModel.AddressListBean addressListBean : addressList) {
                if (selectedAddressId.equals(addressListBean.getAddress_id())) {
                    addressListBean.setIsSelected(true);
                    LogUtil.e("setIsSelected true");
                    break;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.address_add_tv})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.address_add_tv:
                // Request code 204 is the one onActivityResult matches to trigger a reload.
                startActivityForResult(new Intent(this, AddNewAddressActivity.class), 204);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful add triggers a reload; a cancelled add leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 204:
                    needRefresh = true;
                    presenter.loadAddressList();
                    break;
            }
        }
    }

    @Override
    protected void onReturnClick() {
        // Takes the first entry flagged as selected. With none flagged, the intent has no
        // ADDRESS_INFO, but the result is still RESULT_OK.
        Intent intent = new Intent();
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getIsSelected()) {
                intent.putExtra("ADDRESS_INFO", addressList.get(i));
                break;
            }
        }
        setResult(RESULT_OK, intent);
        super.onReturnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // onReturnClick sets the result before the screen finishes.
            onReturnClick();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public MultipleStatusView getMultipleStatusView() {
        return addressMultiplestatusview;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
