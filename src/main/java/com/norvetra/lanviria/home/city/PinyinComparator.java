/*
 * Orders CityBean rows by their one-character section key: equal keys tie, "@" sorts before all
 * other keys, "#" sorts after all other keys, and the rest compare as strings.
 */
package com.norvetra.lanviria.home.city;

import java.util.Comparator;

public class PinyinComparator implements Comparator{


    @Override
    public int compare(Object o1, Object o2) {
        return comparePinyin((CityBean)o1,(CityBean)o2);
    }

    public int comparePinyin(CityBean o1, CityBean o2) {

        if (o1.getPinyin().equals(o2.getPinyin())) {
            return 0;
        } else if (o1.getPinyin().equals("@")
                || o2.getPinyin().equals("#")) {
            return -1;
        } else if (o1.getPinyin().equals("#")
                || o2.getPinyin().equals("@")) {
            return 1;
        } else {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }
}
