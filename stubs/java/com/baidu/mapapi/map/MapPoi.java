// Stand-in for the Baidu Map SDK's MapPoi (com.baidu.mapapi.map), which no registry serves: a base-map point of interest. The
// stand-in map draws none, so none is ever clicked.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
