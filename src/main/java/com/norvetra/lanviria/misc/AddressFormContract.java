/*
 * Pairs a presenter that loads an address by id and submits the full set of address fields with a
 * view that is told when saving finishes.
 */
package com.norvetra.lanviria.misc;

import com.norvetra.base.MvpView;

public class AddressFormContract {

    public interface AddressFormPresenter {
        void submitAddress(String address_id, String user_name, String
                id_number, String province, String district, String city, String address, String phone);

        void loadAddress(String address_id);
    }

    public interface AddressFormView extends MvpView {

        void onAddressSaved();
    }
}
