// Stand-in for the Baidu Map SDK's SearchResult (com.baidu.mapapi.search.core), which no registry serves: a search answer and its
// error number.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    /**
     * The SDK's ERRORNO has many more values than these three.
     */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }
}
