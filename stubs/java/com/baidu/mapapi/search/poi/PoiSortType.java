// Stand-in for the Baidu Map SDK's PoiSortType (com.baidu.mapapi.search.poi), which no registry serves.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
