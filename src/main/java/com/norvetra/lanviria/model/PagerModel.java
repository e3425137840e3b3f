/*
 * Holds paging state as three ints, cur_page, next and total_page, each of which reads 0 when
 * unset.
 */
package com.norvetra.lanviria.model;

public class PagerModel {
    private int cur_page;
    private int next;
    private int total_page;

    public int getCur_page() {
        return cur_page;
    }

    public int getNext() {
        return next;
    }

    public int getTotal_page() {
        return total_page;
    }
}
