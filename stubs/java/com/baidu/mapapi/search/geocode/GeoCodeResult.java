// Stand-in for the Baidu Map SDK's GeoCodeResult (com.baidu.mapapi.search.geocode), which no registry serves. The app never asks
// for a forward geocode, so it only appears in the listener.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
