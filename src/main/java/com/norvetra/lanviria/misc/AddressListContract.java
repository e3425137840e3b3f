/*
 * Pairs a presenter that loads the address list with a view that displays the resulting
 * AddressListModel.
 */
package com.norvetra.lanviria.misc;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.AddressListModel;

public class AddressListContract {

    public interface AddressListPresenter {
        void loadAddressList();
    }

    public interface AddressListView extends MvpView {
        void showAddressList(AddressListModel addressListModel);
    }
}
