/*
 * Binds saved addresses into swipeable rows of a pick-an-address list, and handles selecting,
 * editing and deleting them. bindAddress fills each row from its bean and wires the checkbox, the
 * edit icon, the row body and the swipe menu's right-hand button. Selecting an address returns its
 * bean to the hosting activity as the result and finishes that activity. The adapter mutates the
 * list it was built with, and it keeps every row's SwipeMenuLayout so that a touch on one row can
 * close the menus on the others. The context must be an Activity, and an AddressListActivity for
 * editing.
 */
package com.norvetra.lanviria.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.AddressListModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressListModel.AddressListBean, BaseViewHolder> {

    private Context context;
    /**
     * This is the same list object handed to the base class. Selection flags are flipped on its
     * beans, and deleted entries are removed from it directly.
     */
    private List<AddressListModel.AddressListBean> addressList;
    /**
     * Holds each distinct SwipeMenuLayout seen during binding, added once even when a row is bound
     * again, so that closeOthers and closeAll can reach every bound row.
     */
    private List<SwipeMenuLayout> swipeLayouts = new ArrayList<>();
    private String tag;
    /**
     * A value of 1 hides the selection checkbox in each row bound.
     */
    private int mode;

    @Override
    protected void convert(BaseViewHolder holder, AddressListModel.AddressListBean address) {
        // All binding goes through bindAddress, so a subclass can change row binding by overriding
        // that one method.
        bindAddress(holder, address);
    }


    public AddressListAdapter(Context context, int layoutResId, List<AddressListModel.AddressListBean> data, String tag, int mode) {
        super(layoutResId, data);
        this.context = context;
        this.addressList = data;
        this.tag = tag;
        this.mode = mode;
    }

    protected void bindAddress(final BaseViewHolder holder, final AddressListModel.AddressListBean address) {
        holder.setText(R.id.add_name_tv, address.getTrue_name());
        holder.setText(R.id.add_contact_tv, address.getMob_phone());
        holder.setText(R.id.add_address_tv, address.getArea_info() + " " + address.getAddress());
        if (mode == 1) {
            holder.setVisible(R.id.add_cb,false);
        }
        // is_default is compared with the string "1". Any other value, null included, hides the
        // default tag.
        if ("1".equals(address.getIs_default())) {
            holder.setVisible(R.id.add_default_tv, true);
        } else {
            holder.setVisible(R.id.add_default_tv, false);
        }
        if (address.getIsSelected()) {
            holder.setChecked(R.id.add_cb, true);
        } else {
            holder.setChecked(R.id.add_cb, false);
        }
        holder.setOnClickListener(R.id.add_cb, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enforces single selection: every other selected bean is cleared before the
                // tapped one is toggled, so at most one stays selected. Example: with row 2
                // selected, tapping row 0 clears row 2 and selects row 0, while tapping row 2
                // again turns it off.
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).getIsSelected() && i != holder.getAdapterPosition()) {
                        addressList.get(i).setIsSelected(false);
                    }
                }
                AddressListModel.AddressListBean selectedAddress = addressList.get(holder.getAdapterPosition());
                selectedAddress.setIsSelected(selectedAddress.getIsSelected() ? false : true);
                CheckBox checkBox = holder.getView(R.id.add_cb);
                // Redraws all rows so that the cleared checkboxes update along with the tapped
                // one.
                notifyDataSetChanged();
                // Only a newly selected address ends the screen: it is returned under ADDRESS_INFO
                // with RESULT_OK and the activity finishes. Deselecting only redraws the rows.
                if (selectedAddress.getIsSelected()) {
                    Intent intent = new Intent();
                    intent.putExtra("ADDRESS_INFO", selectedAddress);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                }
            }
        });
        final SwipeMenuLayout layout = holder.getView(R.id.swipe_layout);
        // The same row view is rebound as the list scrolls, so the contains check keeps one entry
        // per layout.
        if (!swipeLayouts.contains(layout)) {
            swipeLayouts.add(layout);
        }
        holder.getView(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor for this bean, passed under ADDRESS_BEAN, with request code
                // 204. The cast requires the context to be an AddressListActivity, which then
                // receives the result.
                Intent intent = new Intent(context, AddNewAddressActivity.class);
                intent.putExtra("ADDRESS_BEAN", address);
                ((AddressListActivity) context).startActivityForResult(intent, 204);

            }
        });
        // A press or drag inside the row closes the menus of all other rows. Returning false
        // leaves the event unconsumed, so the row's click listener below still fires.
        holder.getView(R.id.address_rl).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        closeOthers(layout);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        holder.getView(R.id.address_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row acts like tapping its checkbox and goes through the
                // same selection and finish path.
                holder.getView(R.id.add_cb).performClick();
            }
        });
        holder.getView(R.id.address_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menus are closed first, whether or not the delete goes ahead. The size guard
                // keeps at least one address: with one item left, a toast is shown and no request
                // is sent.
                closeAll();
                if (addressList.size() <=1) {
                    CommonUtils.showToast("请保留一个地址");
                } else {
                    deleteAddress(holder, address);
                }
            }
        });
    }

    /**
     * Sends the removal request by address id. The list and the view change only after the server
     * answers with code 200; any other code shows the server's message as a toast.
     */
    private void deleteAddress(final BaseViewHolder holder, final AddressListModel.AddressListBean address) {
        ApiRequests.removeAddress(address.getAddress_id()).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                handleResult((HttpResult) o);
            }

            public void handleResult(@NonNull HttpResult model) {
                if (model.getCode() == 200) {
                    // Removal is by object. The view is notified with the address's current
                    // index in the list.
                    int index = addressList.indexOf(address);
                    // indexOf gives -1 when the bean is no longer in the list, so a bean that is
                    // already gone changes nothing.
                    if (index >= 0) {
                        addressList.remove(index);
                        // Adapter positions count header views before the data, so the list index
                        // is shifted by the header count. With one header, list index 2 is adapter
                        // position 3.
                        notifyItemRemoved(index + getHeaderLayoutCount());
                    }
                } else {
                    CommonUtils.showToast(model.getMsg());
                }
            }
        });
    }

    /**
     * The given layout is skipped by equals, so only the other listed rows get smoothCloseMenu().
     */
    public void closeOthers(SwipeMenuLayout layout) {
        for (SwipeMenuLayout item : swipeLayouts) {
            if (!item.equals(layout)) {
                item.smoothCloseMenu();
            }
        }
    }

    /**
     * Closes every tracked swipe menu, the tapped row's included. It runs before any delete is
     * attempted.
     */
    public void closeAll() {
        for (SwipeMenuLayout item : swipeLayouts) {
            item.smoothCloseMenu();
        }
    }


}
