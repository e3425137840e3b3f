/*
 * Pairs a presenter that loads an order's details by id and cancels orders with a view that shows
 * an OrderDetailModel.DatasBean.
 */
package com.norvetra.lanviria.misc;

import com.norvetra.base.MvpView;
import com.norvetra.lanviria.model.OrderDetailModel;

public class OrderDetailContract {

    public interface OrderDetailPresenter {
        void loadOrderDetail(String orderId, String extend_order_common);

        void cancelOrder(String order_id);
    }
    public interface OrderDetailView extends MvpView {
        void showOrderDetail(OrderDetailModel.DatasBean dataBean);
    }
}
