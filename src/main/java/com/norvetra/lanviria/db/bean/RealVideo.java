/*
 * Models a video payload: an auto_player int and a list of sources, each with definition, main_url
 * and type strings. With no setters, values come only from deserialization, and a missing
 * auto_player reads as 0.
 */
package com.norvetra.lanviria.db.bean;

import java.util.List;

public class RealVideo {
    private int auto_player;
    private List<ListBean> list;

    public int getAuto_player() {
        return auto_player;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String definition;
        private String main_url;
        private String type;

        public String getDefinition() {
            return definition;
        }

        public String getMain_url() {
            return main_url;
        }

        public String getType() {
            return type;
        }
    }
}
