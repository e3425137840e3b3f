/*
 * Holds a reply made of a code string, a message and a nested data part with an order id and
 * payment details; only getters exist, with no setters or constructor arguments.
 */
package com.norvetra.lanviria.model;

public class BuyStepTwoModel {
    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String order_id;
        private PaymentModel pay_info;

        public String getOrder_id() {
            return order_id;
        }

        public PaymentModel getPay_info() {
            return pay_info;
        }
    }
}
