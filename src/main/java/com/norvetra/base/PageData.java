/*
 * Paged result: the loaded items plus the number of the next page to request.
 */
package com.norvetra.base;

import java.util.List;

public interface PageData {

    int getNextPage();
    List getList();


}
