/*
 * Generic wrapper holding a code, a payload named datas of type T, and PagerModel paging data.
 */
package com.norvetra.lanviria.model;

public class HttpResult2<T> {
    private int code;
    private T datas;
    private PagerModel pager;

    public int getCode() {
        return code;
    }

    public T getDatas() {
        return datas;
    }

    public PagerModel getPager() {
        return pager;
    }
}
