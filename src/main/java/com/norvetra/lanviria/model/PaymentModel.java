/*
 * Holds the parameters returned for starting a payment, all as strings that are read only through
 * getters.
 */
package com.norvetra.lanviria.model;

import com.google.gson.annotations.SerializedName;

public class PaymentModel {
    private String appid;
    private String noncestr;
    /**
     * Gson maps the JSON key package onto packageX, because package is a reserved word in Java and
     * cannot be a field name. Renaming the field keeps the mapping, but changing the annotation
     * breaks it.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;
    private String type;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }
}
