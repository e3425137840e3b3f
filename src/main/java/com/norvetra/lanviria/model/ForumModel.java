/*
 * Holds a forum's name and a nested tips object with an icon and an info string. tips may be null,
 * so check it before reading its fields.
 */
package com.norvetra.lanviria.model;

public class ForumModel {
    private String name;
    private TipsBean tips;

    public String getName() {
        return name;
    }

    public TipsBean getTips() {
        return tips;
    }

    public static class TipsBean {
        private String icon;
        private String info;

        public String getIcon() {
            return icon;
        }

        public String getInfo() {
            return info;
        }
    }
}
