/*
 * Runs two address requests for the form view, each with a loading dialog. loadAddress shows the
 * dialog before it sends removeAddress with the given id. submitAddress first checks login, then
 * builds the field map and chooses editAddress or addAddress by whether the id is valid;
 * ShowLoadingConsumer shows the dialog when that request is subscribed. Both reply handlers
 * dismiss the dialog before checking the code, then either call onAddressSaved or show the reply's
 * msg. Errors only dismiss the dialog after the base handling.
 */
package com.norvetra.lanviria.persenter;

import android.app.Activity;

import com.norvetra.lanviria.misc.AddressFormContract;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.base.BasePresenter;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.AppUpdater;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads, creates or updates an address. Success on every path calls onAddressSaved on the view.
 */
public class AddressPresenter extends BasePresenter<AddressFormContract.AddressFormView> implements AddressFormContract.AddressFormPresenter {
    /**
     * Package-private so that ShowLoadingConsumer, in the same package, can read it to show the
     * dialog.
     */
    Activity activity;

    public AddressPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAddress(String address_id) {
        DialogHelper.showLoading(ContextUnwrapper.unwrapContext(activity));
        // The request sent here is removeAddress with the given id. A 200 reply is reported
        // through onAddressSaved.
        ApiRequests.removeAddress(address_id).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object observer) {
                handleResult((HttpResult) observer);
            }


            public void handleResult(@NonNull HttpResult result) {
                // Dismissed before the code check, so the dialog closes on both outcomes.
                DialogHelper.dismissLoading();
                if (result.getCode() == 200) {
                    getView().onAddressSaved();
                } else {
                    CommonUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                disposables.add(d);
            }
        });
    }

    @Override
    public void submitAddress(String true_name, String mob_phone, String area_info, String address, String city_id, String area_id, String address_id, String is_default) {
        // When requireLogin returns false, nothing is sent and no dialog appears.
        if (AppUpdater.requireLogin(activity, true)) {
            Map<String, Object> params = new HashMap<>();
            params.put("address", address);
            params.put("true_name", true_name);
            params.put("area_info", area_info);
            params.put("area_id", area_id);
            params.put("is_default", is_default);
            params.put("mob_phone", mob_phone);
            params.put("city_id", city_id);
            Observable<HttpResult> api;
            // A valid id sends editAddress with eight fields, including address_id. Otherwise
            // addAddress is sent with the seven form fields only.
            if (CommonUtils.isValidId(address_id)) {
                params.put("address_id", address_id);
                api = ApiRequests.editAddress(params);
            } else {
                api = ApiRequests.addAddress(params);
            }
            // doOnSubscribe shows the dialog at the moment of subscription. This onSubscribe does
            // not call super, unlike loadAddress.
            api.doOnSubscribe(ShowLoadingConsumer.create(this)).subscribe(new ErrorHandlingSubscriber() {

                @Override
                public void onNext(@NonNull Object observer) {
                    handleResult((HttpResult) observer);
                }

                public void handleResult(@NonNull HttpResult result) {
                    DialogHelper.dismissLoading();
                    if (result.getCode() == 200) {
                        getView().onAddressSaved();
                    } else {
                        CommonUtils.showToast(result.getMsg());
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // A failure leaves only the base subscriber's handling, with no toast added
                    // here.
                    DialogHelper.dismissLoading();
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposables.add(d);
                }
            });
        }
    }
}
