/*
 * Holds one payment option as five Strings and implements Parcelable so it can be passed between
 * Android components. Its write and read sides must keep the five fields in the same order, since
 * a Parcel has no field names.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentListModel implements Parcelable {

  private String payment_code;
  private String payment_id;
  private String payment_name;
  private String payment_state;
  private String payment_state_text;

  public String getPayment_code() {
    return payment_code;
  }

  public void setPayment_code(String payment_code) {
    this.payment_code = payment_code;
  }

  public String getPayment_id() {
    return payment_id;
  }

  public void setPayment_id(String payment_id) {
    this.payment_id = payment_id;
  }

  public String getPayment_name() {
    return payment_name;
  }

  public void setPayment_name(String payment_name) {
    this.payment_name = payment_name;
  }

  public String getPayment_state() {
    return payment_state;
  }

  public void setPayment_state(String payment_state) {
    this.payment_state = payment_state;
  }

  public String getPayment_state_text() {
    return payment_state_text;
  }

  public void setPayment_state_text(String payment_state_text) {
    this.payment_state_text = payment_state_text;
  }

  /**
   * ==================================序列化反序列化===========================================
   */
  @Override public int describeContents() {
    // 0 tells Android the object carries no file descriptors.
    return 0;
  }

  /**
   * Writes payment_code, payment_id, payment_name, payment_state and payment_state_text in that
   * order; writeString also accepts null, which reads back as null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.payment_code);
    dest.writeString(this.payment_id);
    dest.writeString(this.payment_name);
    dest.writeString(this.payment_state);
    dest.writeString(this.payment_state_text);
  }

  public PaymentListModel() {
  }

  /**
   * Mirrors writeToParcel field by field; reordering only one side would put, for example, the id
   * into payment_code.
   */
  protected PaymentListModel(Parcel in) {
    this.payment_code = in.readString();
    this.payment_id = in.readString();
    this.payment_name = in.readString();
    this.payment_state = in.readString();
    this.payment_state_text = in.readString();
  }

  /**
   * Android finds this CREATOR by name when unparcelling PaymentListModel objects and arrays.
   */
  public static final Parcelable.Creator<PaymentListModel> CREATOR =
      new Parcelable.Creator<PaymentListModel>() {
        @Override public PaymentListModel createFromParcel(Parcel source) {
          return new PaymentListModel(source);
        }

        @Override public PaymentListModel[] newArray(int size) {
          return new PaymentListModel[size];
        }
      };
}
