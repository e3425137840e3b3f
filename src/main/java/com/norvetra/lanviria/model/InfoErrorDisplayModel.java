/*
 * Wraps a code, a msg string and a DataBean, which in turn holds a formhash string and a
 * DetailBean of record details. DetailBean stores everything as strings, including latitude,
 * longitude and charge amounts, so callers must parse and null-check numbers themselves. Its
 * photos come as a list of FishingPhotoModel. All three levels expose getters only, so values are
 * set from outside; unset fields stay null, or 0 for code.
 */
package com.norvetra.lanviria.model;

import java.util.List;

public class InfoErrorDisplayModel {
    /**
     * Primitive int: a missing code reads as 0.
     */
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private DetailBean detail;
        private String formhash;

        public DetailBean getDetail() {
            return detail;
        }

        public String getFormhash() {
            return formhash;
        }

        public static class DetailBean {
            private String business;
            /**
             * Money, sum and type are all strings; no arithmetic or validation happens in this
             * class.
             */
            private String charge_money;
            private String charge_sum;
            private String charge_type;
            private String city_code;
            private String desc;
            private String fish;
            private String id;
            private String identity;
            /**
             * Coordinates are strings here, unlike LatLngModel, which keeps them as doubles.
             * Converting between the two needs parsing, for example "30.5" to 30.5, and that
             * parsing fails on null or non-numeric text.
             */
            private String latitude;
            private String location;
            private String longitude;
            private String name;
            private String phone;
            /**
             * pic_id is a single string kept apart from pic_list; nothing here keeps the two
             * consistent.
             */
            private String pic_id;
            private List<FishingPhotoModel> pic_list;
            private String player;
            private String thum;
            private String type;
            private String vod_attachid;

            public String getBusiness() {
                return business;
            }

            public String getCharge_money() {
                return charge_money;
            }

            public String getCharge_sum() {
                return charge_sum;
            }

            public String getCharge_type() {
                return charge_type;
            }

            public String getCity_code() {
                return city_code;
            }

            public String getDesc() {
                return desc;
            }

            public String getFish() {
                return fish;
            }

            public String getId() {
                return id;
            }

            public String getIdentity() {
                return identity;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLocation() {
                return location;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getPic_id() {
                return pic_id;
            }

            public List<FishingPhotoModel> getPic_list() {
                return pic_list;
            }

            public String getPlayer() {
                return player;
            }

            public String getThum() {
                return thum;
            }

            public String getType() {
                return type;
            }

            public String getVod_attachid() {
                return vod_attachid;
            }
        }
    }
}
