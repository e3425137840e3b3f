/*
 * Describes one playable video definition: its label, id, tag, type, a single url and a list of
 * SegsBean segments. Each segment holds a CDN address and a millisecond duration. Every field has
 * a setter, so an instance can be built and filled entirely in code as well as from data.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class VideoDefinitionModel {
    private String definition;
    /**
     * An int, so an unset id reads as 0.
     */
    private int id;
    private List<SegsBean> segs;
    private String tag;
    private String type;
    private String url;

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<SegsBean> getSegs() {
        return segs;
    }

    public void setSegs(List<SegsBean> segs) {
        this.segs = segs;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Has the same two fields as the SegsBean in YoukuVideoModel but is a separate type. Moving
     * segments between the two models therefore means copying both fields one by one.
     */
    public static class SegsBean {
        private String cdn_url;
        /**
         * Stored as a double, so fractional milliseconds are kept; an unset value reads as 0.0.
         */
        private double total_milliseconds_video;

        public String getCdn_url() {
            return cdn_url;
        }

        public void setCdn_url(String cdn_url) {
            this.cdn_url = cdn_url;
        }

        public double getTotal_milliseconds_video() {
            return total_milliseconds_video;
        }

        public void setTotal_milliseconds_video(double total_milliseconds_video) {
            this.total_milliseconds_video = total_milliseconds_video;
        }
    }
}
