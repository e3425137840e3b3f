/*
 * Keeps one process-wide list in a static field; each reset stores the caller's list itself, not a
 * copy.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class ShopData {
    /**
     * Shops found by the last shake; reset when the map screen goes away.
     */
    private static List<Shop> shakeList;

    public static void resetShakeList(List<Shop> list) {
        shakeList = list;
    }
}
