/*
 * Holds one order's payment details: the order id, the order number, the amount, two timestamps, a
 * list of amount entries and a list of payment options, both reusing nested types from
 * BuyStepOneModel. It is a plain getter/setter bean with no logic.
 */
package com.norvetra.lanviria.db.bean;

import com.norvetra.lanviria.model.BuyStepOneModel;

import java.util.List;

@SuppressWarnings("ALL")
public class PayInfoBean {

    private String order_id;
    private String order_sn;
    /**
     * The amount is kept as text, so any arithmetic needs parsing first.
     */
    private String order_amount;
    /**
     * current_time and pay_expires_time are stored as given, with no unit conversion or check
     * here.
     */
    private long current_time;
    private long pay_expires_time;
    private List<BuyStepOneModel.AmountInfo> amount_info;
    private List<BuyStepOneModel.PayBean> pay_config;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public long getPay_expires_time() {
        return pay_expires_time;
    }

    public void setPay_expires_time(long pay_expires_time) {
        this.pay_expires_time = pay_expires_time;
    }

    public List<BuyStepOneModel.AmountInfo> getAmount_info() {
        return amount_info;
    }

    /**
     * Setters store the list reference itself, so later changes made by the caller show through
     * the bean.
     */
    public void setAmount_info(List<BuyStepOneModel.AmountInfo> amount_info) {
        this.amount_info = amount_info;
    }

    public List<BuyStepOneModel.PayBean> getPay_config() {
        return pay_config;
    }

    public void setPay_config(List<BuyStepOneModel.PayBean> pay_config) {
        this.pay_config = pay_config;
    }

}
