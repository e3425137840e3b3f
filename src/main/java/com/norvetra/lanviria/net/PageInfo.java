/*
 * Gson fills these by field name from a data.page object; all three stay strings, so callers
 * convert them.
 */
package com.norvetra.lanviria.net;

/**
 * The paging block of a list response, as its callers read it: the page sent, the page size or
 * cursor of the next page, and the number of pages.
 */
public class PageInfo {
    public String curPage;
    public String perPage;
    public String pageCount;
}
