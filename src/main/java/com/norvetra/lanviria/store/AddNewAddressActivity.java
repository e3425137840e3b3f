/*
 * Shows a form for a consignee, phone, region and detailed address, used both to create an address
 * (no ADDRESS_BEAN extra) and to edit the parcelled address passed in. initView attaches the
 * presenter and the default switch, then showAddressInfo copies an edited address into the views
 * and into the cityId, areaId, addressId and isDefault fields that save later sends. The region
 * picker writes the chosen names into the area view and the ids into cityId and areaId. save
 * checks the four text fields and hands everything to the presenter, and onAddressSaved closes the
 * screen with RESULT_OK. Back presses ask for confirmation when there is unsaved input.
 */
package com.norvetra.lanviria.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.misc.AddressFormContract;
import com.norvetra.lanviria.model.AddressListModel;
import com.norvetra.lanviria.persenter.AddressPresenter;
import com.norvetra.ui.customview.SlipButton;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;

public class AddNewAddressActivity extends BaseMvpActivity implements View.OnClickListener, OnAddressSelectedListener, AddressFormContract.AddressFormView {

    @BindView(R.id.add_consignee_et)
    EditText addConsigneeEt;
    @BindView(R.id.add_ll1)
    LinearLayout addLl1;
    @BindView(R.id.add_phone_et)
    EditText addPhoneEt;
    @BindView(R.id.add_ll2)
    LinearLayout addLl2;
    @BindView(R.id.add_area_et)
    TextView addAreaEt;
    @BindView(R.id.add_ll3)
    LinearLayout addLl3;
    @BindView(R.id.add_address_et)
    EditText addAddressEt;
    @BindView(R.id.add_ll4)
    LinearLayout addLl4;
    @BindView(R.id.add_ll5)
    RelativeLayout addLl5;
    @BindView(R.id.save_address_tv)
    TextView saveAddressTv;
    @BindView(R.id.del_address_tv)
    TextView delAddressTv;
    @BindView(R.id.add_splitbutton)
    SlipButton addSplitbutton;

    /**
     * Created and attached in initView, detached in onDestroy; it receives save and delete
     * requests and calls back through the AddressFormView methods.
     */
    private AddressPresenter presenter;

    /**
     * Sent with every save; they stay empty until copied from an edited address or set by the
     * region picker.
     */
    private String cityId = "";
    private String areaId = "";
    /**
     * Null means the screen is creating a new address; this drives the default switch, the delete
     * button and the change check on return.
     */
    private AddressListModel.AddressListBean address;
    private String addressId = "";
    /**
     * Holds "1" or "0" once initView has run: a new address starts at "1", an edited one copies
     * getIs_default, and the switch listener overwrites it.
     */
    private String isDefault = "";
    private BottomDialog bottomDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.edit_receiver_address);
        // The title-bar action is hidden but still calls save, so showing it is enough to give a
        // second save entry point.
        titleBarActionText.setVisibility(View.GONE);
        titleBarActionText.setText(R.string.save_submit);
        titleBarActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 save();
            }
        });
        presenter = new AddressPresenter(this);
        presenter.attachView(this);
        address = getIntent().getParcelableExtra("ADDRESS_BEAN");


        // A new address starts with the switch on, so it is saved as default unless the user turns
        // it off.
        if (address == null) {
            isDefault = "1";
            addSplitbutton.setCheck(true);
        }
        // Keeps isDefault in step with the switch, so save and isAddressChanged read the current
        // choice.
        addSplitbutton.setListener(new SlipButton.CheckListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                if (checked) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
            }
        });
        showAddressInfo();
    }

    // Fills the form from the address being edited, if any
    private void showAddressInfo() {
        if (address != null) {
            addConsigneeEt.setText(address.getTrue_name());
            addPhoneEt.setText(address.getMob_phone());
            addAreaEt.setText(address.getArea_info());
            cityId = address.getCity_id();
            areaId = address.getArea_id();
            addressId = address.getAddress_id();
            addAddressEt.setText(address.getAddress());
            isDefault = address.getIs_default();
            // The default address gets no delete button, so only a non-default edited address can
            // be deleted from this screen.
            if ("1".equals(address.getIs_default())) {
                addSplitbutton.setCheck(true);
                delAddressTv.setVisibility(View.GONE);
            } else {
                addSplitbutton.setCheck(false);
                delAddressTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAddressSaved() {
        // RESULT_OK is what makes AddressListActivity reload its list when it started this screen
        // with request code 204.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Clicks on the region row, save text and delete text all arrive here and are told apart by
     * view id.
     */
    @OnClick({R.id.add_ll3, R.id.save_address_tv, R.id.del_address_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_ll3:
                showAddressSelector();
                break;
            case R.id.save_address_tv:
                save();
                break;
            case R.id.del_address_tv:
                DialogHelper.showConfirmDialog(ContextUnwrapper.unwrapContext(this), "温馨提示", "您确认要删除当前地址吗？", new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Sends the shown address's id to presenter.loadAddress; address is set
                        // here because the button is made visible only inside the non-null branch
                        // of showAddressInfo.
                        presenter.loadAddress(address.getAddress_id());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * Stops at the first empty field, checked in the order consignee, phone, region, detail, and
     * shows a toast for it. Only when all four are filled does it submit, along with the ids and
     * default flag. For a new address addressId is still empty at that point.
     */
    private void save() {

        String consigneeEt = addConsigneeEt.getText().toString();
        String phoneEt = addPhoneEt.getText().toString();
        String areaEt = addAreaEt.getText().toString();
        String addressEt = addAddressEt.getText().toString();


        if (!CommonUtils.isNotEmpty(consigneeEt)) {
            CommonUtils.showToast("请填写收货人");
            return;
        }
        if (!CommonUtils.isNotEmpty(phoneEt)) {
            CommonUtils.showToast("请填写手机号");
            return;
        }

        if (!CommonUtils.isNotEmpty(areaEt)) {
            CommonUtils.showToast("请选择地区");
            return;
        }
        if (!CommonUtils.isNotEmpty(addressEt)) {
            CommonUtils.showToast("请填写详细地址");
            return;
        }

        presenter.submitAddress(consigneeEt, phoneEt, areaEt, addressEt, cityId, areaId, addressId, isDefault);
    }

    /**
     * Builds a new selector and bottom dialog on every tap; bottomDialog keeps the latest one so
     * onAddressSelected can dismiss it.
     */
    private void showAddressSelector() {
        AddressSelector addressSelector = new AddressSelector(this);
        addressSelector.setAddressProvider(new DefaultAddressListener());
        addressSelector.setOnAddressSelectedListener(this);
        bottomDialog = new BottomDialog(ContextUnwrapper.unwrapContext(this));
        bottomDialog.setOnAddressSelectedListener(this);
        bottomDialog.setContentView(addressSelector.getView());
        bottomDialog.show();
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Each non-null name is followed by a space and null parts are skipped, so province "A",
        // city "B" and a null county give "A B ". The street is not used.
        String address = (province == null ? "" : province.name + " ")
                + (city == null ? "" : city.name + " ")
                + (county == null ? "" : county.name + " ");
        Log.d("Address_selector", address);
        addAreaEt.setText(address);

        // Appending "" turns the numeric id into a string; a null city or county clears the
        // matching id instead of keeping the old one.
        cityId = city == null ? "" : city.id + "";
        areaId = county == null ? "" : county.id + "";
        if (bottomDialog != null) bottomDialog.dismiss();
    }

    /**
     * True only when every field is empty; one filled field makes it false, so the return check
     * treats the form as having input.
     */
    private boolean isInputEmpty() {
        return !CommonUtils.isNotEmpty(addConsigneeEt.getText().toString()) &&
                !CommonUtils.isNotEmpty(addPhoneEt.getText().toString()) &&
                !CommonUtils.isNotEmpty(addPhoneEt.getText().toString()) &&
                !CommonUtils.isNotEmpty(addAreaEt.getText().toString()) &&
                !CommonUtils.isNotEmpty(addAddressEt.getText().toString());
    }

    /**
     * A new address always counts as changed. An edited one counts as changed when the name,
     * phone, region text, detail or default flag differs from the copy passed in.
     */
    private boolean isAddressChanged() {
        return address == null || !(address.getTrue_name().equals(addConsigneeEt.getText().toString()) &&
                address.getMob_phone().equals(addPhoneEt.getText().toString()) &&
                address.getArea_info().equals(addAreaEt.getText().toString()) &&
                address.getAddress().equals(addAddressEt.getText().toString()) && address.getIs_default().equals(isDefault));
    }

    @Override
    protected void onReturnClick() {
        // Asks before leaving only when something is typed and it differs from the loaded address;
        // otherwise it finishes at once.
        if (!isInputEmpty() && isAddressChanged()) {
            DialogHelper.showConfirmDialog(ContextUnwrapper.unwrapContext(this), "温馨提示", "您的信息还未保存\n确认现在返回吗？", new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {

                }
            });
            return;
        }
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key event of a back press is handled, so holding the key does not open
        // several dialogs. Returning true stops the default back handling from also closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onReturnClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if the activity is destroyed before initView ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
