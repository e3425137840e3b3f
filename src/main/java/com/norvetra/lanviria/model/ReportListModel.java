/*
 * Holds a page of ThreadModel entries under the name fishing, plus total and nextpage ints that
 * default to 0, and a list that stays null until set.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class ReportListModel {

  private int total;
  private int nextpage;
  private List<ThreadModel> fishing;

  public List<ThreadModel> getFishing() {
    return fishing;
  }

  public void setFishing(List<ThreadModel> fishing) {
    this.fishing = fishing;
  }

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public int getNextpage() {
    return nextpage;
  }

  public void setNextpage(int nextpage) {
    this.nextpage = nextpage;
  }
}
