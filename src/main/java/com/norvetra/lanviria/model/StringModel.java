/*
 * Wraps a single utid String with a getter and setter.
 */
package com.norvetra.lanviria.model;

public class StringModel {
  private String utid;

  public String getUtid() {
    return utid;
  }

  public void setUtid(String utid) {
    this.utid = utid;
  }
}
