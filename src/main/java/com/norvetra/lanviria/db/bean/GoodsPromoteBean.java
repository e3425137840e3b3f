/*
 * Carries promotion data for a good in three nested levels: a GoodsPromoteBean with an icon, a
 * title and a list of PromoteListBean entries, each of which may hold a list of RptListBean
 * entries. All three levels are Parcelable. Writing the outer object writes each nested list
 * through writeTypedList, which calls every element's own writeToParcel, and reading rebuilds them
 * through each class's CREATOR. The two inner classes also implement Skipable and expose style and
 * idtype through it, plus url and id for PromoteListBean; the other Skipable getters return null.
 */
package com.norvetra.lanviria.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品营销bean
 */

public class GoodsPromoteBean implements Parcelable {

    private String icon, title;
    private List<PromoteListBean> list;

    /**
     * Reads fields in the exact order writeToParcel writes them: icon, title, then the list.
     * Changing one side without the other shifts every later read. A null list was written as a -1
     * count, so createTypedArrayList gives back null rather than an empty list.
     */
    protected GoodsPromoteBean(Parcel in) {
        icon = in.readString();
        title = in.readString();
        list = in.createTypedArrayList(PromoteListBean.CREATOR);
    }

    /**
     * The Parcel machinery looks up this field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<GoodsPromoteBean> CREATOR = new Creator<GoodsPromoteBean>() {
        @Override
        public GoodsPromoteBean createFromParcel(Parcel in) {
            return new GoodsPromoteBean(in);
        }

        @Override
        public GoodsPromoteBean[] newArray(int size) {
            return new GoodsPromoteBean[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PromoteListBean> getList() {
        return list;
    }

    public void setList(List<PromoteListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(title);
        // Each PromoteListBean is written by its own writeToParcel, so its nested rpt_list entries
        // are written too.
        dest.writeTypedList(list);
    }

    /**
     * One promotion row. Its six strings and rpt_list are parcelled in declaration order, and the
     * Skipable getters let callers read url, style, id and idtype through the interface type.
     */
    public static class PromoteListBean implements Parcelable, Skipable {

        private String icon, title, url, style, idtype, id;
        private List<RptListBean> rpt_list;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(title);
            dest.writeString(url);
            dest.writeString(style);
            dest.writeString(idtype);
            dest.writeString(id);
            // Written last, so the constructor must read it last, after the six strings.
            dest.writeTypedList(rpt_list);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with writeToParcel above. Swapping any two readString calls would
         * silently put, say, the url value into title, since all of them are strings and nothing
         * checks them.
         */
        protected PromoteListBean(Parcel in) {
            icon = in.readString();
            title = in.readString();
            url = in.readString();
            style = in.readString();
            idtype = in.readString();
            id = in.readString();
            rpt_list = in.createTypedArrayList(RptListBean.CREATOR);
        }

        public static final Creator<PromoteListBean> CREATOR = new Creator<PromoteListBean>() {
            @Override
            public PromoteListBean createFromParcel(Parcel in) {
                return new PromoteListBean(in);
            }

            @Override
            public PromoteListBean[] newArray(int size) {
                return new PromoteListBean[size];
            }
        };

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getUrl() {
            return url;
        }

        /**
         * Four Skipable getters have no backing field and return null here: origin, thumb,
         * describe and extra. Code that uses this object through Skipable must expect null from
         * them.
         */
        @Override
        public String getOrigin() {
            return null;
        }

        @Override
        public String getThumb() {
            return null;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String getStyle() {
            return style;
        }

        @Override
        public String getId() {
            return id;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        @Override
        public String getDescribe() {
            return null;
        }

        @Override
        public String getExtra() {
            return null;
        }

        @Override
        public String getIdtype() {
            return idtype;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }


        /**
         * Null when the parcel carried no list; otherwise this same list object, not a copy.
         */
        public List<RptListBean> getRpt_list() {
            return rpt_list;
        }

        public void setRpt_list(List<RptListBean> rpt_list) {
            this.rpt_list = rpt_list;
        }

        /**
         * A single entry under a promotion row. Its ten string fields are parcelled in declaration
         * order, and only style and idtype reach the Skipable interface; every other Skipable
         * getter returns null.
         */
        public static class RptListBean implements Parcelable, Skipable {

            private String rpt_name, rpt_id, rpt_price, rpt_limit, rpt_desc, rpt_start, rpt_end, rpt_title, style, idtype;

            /**
             * These ten reads must match the ten writes in writeToParcel one for one. An added
             * field needs a read and a write at the same position in both methods.
             */
            protected RptListBean(Parcel in) {
                rpt_name = in.readString();
                rpt_id = in.readString();
                rpt_price = in.readString();
                rpt_limit = in.readString();
                rpt_desc = in.readString();
                rpt_start = in.readString();
                rpt_end = in.readString();
                rpt_title = in.readString();
                style = in.readString();
                idtype = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(rpt_name);
                dest.writeString(rpt_id);
                dest.writeString(rpt_price);
                dest.writeString(rpt_limit);
                dest.writeString(rpt_desc);
                dest.writeString(rpt_start);
                dest.writeString(rpt_end);
                dest.writeString(rpt_title);
                dest.writeString(style);
                dest.writeString(idtype);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RptListBean> CREATOR = new Creator<RptListBean>() {
                @Override
                public RptListBean createFromParcel(Parcel in) {
                    return new RptListBean(in);
                }

                @Override
                public RptListBean[] newArray(int size) {
                    return new RptListBean[size];
                }
            };

            public String getRpt_name() {
                return rpt_name;
            }

            public void setRpt_name(String rpt_name) {
                this.rpt_name = rpt_name;
            }

            public String getRpt_id() {
                return rpt_id;
            }

            public void setRpt_id(String rpt_id) {
                this.rpt_id = rpt_id;
            }

            /**
             * Price, limit, start and end are all kept as strings, so any numeric or date use
             * needs parsing by the caller.
             */
            public String getRpt_price() {
                return rpt_price;
            }

            public void setRpt_price(String rpt_price) {
                this.rpt_price = rpt_price;
            }

            public String getRpt_limit() {
                return rpt_limit;
            }

            public void setRpt_limit(String rpt_limit) {
                this.rpt_limit = rpt_limit;
            }

            public String getRpt_desc() {
                return rpt_desc;
            }

            public void setRpt_desc(String rpt_desc) {
                this.rpt_desc = rpt_desc;
            }

            public String getRpt_start() {
                return rpt_start;
            }

            public void setRpt_start(String rpt_start) {
                this.rpt_start = rpt_start;
            }

            public String getRpt_end() {
                return rpt_end;
            }

            public void setRpt_end(String rpt_end) {
                this.rpt_end = rpt_end;
            }

            public String getRpt_title() {
                return rpt_title;
            }

            public void setRpt_title(String rpt_title) {
                this.rpt_title = rpt_title;
            }

            @Override
            public String getStyle() {
                return style;
            }

            /**
             * Returns null even though rpt_id is held; code that needs the id reads getRpt_id
             * directly.
             */
            @Override
            public String getId() {
                return null;
            }

            @Override
            public String getUrl() {
                return null;
            }

            @Override
            public String getOrigin() {
                return null;
            }

            @Override
            public String getThumb() {
                return null;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            @Override
            public String getDescribe() {
                return null;
            }

            @Override
            public String getExtra() {
                return null;
            }

            @Override
            public String getIdtype() {
                return idtype;
            }

            public void setIdtype(String idtype) {
                this.idtype = idtype;
            }
        }

    }
}
