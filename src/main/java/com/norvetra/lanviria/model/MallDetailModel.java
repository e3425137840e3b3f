/*
 * Holds one detail record as a root object of strings, lists and nested beans. Every field has
 * only a getter, so an instance is read-only once it is filled. The same kind of data appears
 * twice, once on the root and again inside DetailBean, and the two copies use different nested
 * types. The root's advertising is an AdvertisingBean and its nearby list holds the Parcelable
 * NearbyBean with a String id, while DetailBean uses a SkipBean and its own NearbyBean with a long
 * id. AdvertisingBean, FishSpotBean and NearbyBean can go through a Parcel, each writing and
 * reading its fields in one fixed order.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvetra.lanviria.db.bean.SkipBean;
import com.norvetra.lanviria.db.bean.Skipable;

import java.util.List;

/**
 * Nothing in this class declares a constructor or assigns a field, so an instance made with new
 * returns null from every getter. Numbers such as charge_money, comment_count, score, latitude and
 * longitude are kept as text, so readers must parse them, and a null or empty value makes
 * Integer.parseInt or Double.parseDouble throw.
 */
public class MallDetailModel {
    /**
     * Typed as AdvertisingBean, unlike DetailBean.advertising, which is a SkipBean, so a value
     * read from one cannot be assigned to the other without converting it.
     */
    private AdvertisingBean advertising;
    private String charge_money;
    private String comment_count;
    private String contacts;
    private String desc;
    private DetailBean detail;
    private String fish;
    /**
     * A plain list of strings that is null, not empty, on an instance that was never filled, so
     * check for null before iterating.
     */
    private List<String> fish_tips;
    private List<FishSpotBean> fishspot;
    private String follow;
    private String formhash;
    private String id;
    private String identify;
    /**
     * Refers to MallDetailModel.ImgsBean, which carries both the big/small pair and the
     * big_url/small_url pair.
     */
    private List<ImgsBean> imgs;
    private String latitude;
    private String location;
    private String longitude;
    private String name;
    /**
     * Resolves to MallDetailModel.NearbyBean, which is Parcelable and has a String id. It is not
     * DetailBean.NearbyBean, because that nested type is only in scope inside DetailBean.
     */
    private List<NearbyBean> nearby;
    private String news_count;
    private String phone;
    private String play_url;
    private String public_avatar;
    private String public_name;
    private String score;
    private String thum;
    private String type;

    public AdvertisingBean getAdvertising() {
        return advertising;
    }

    public String getCharge_money() {
        return charge_money;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getContacts() {
        return contacts;
    }

    public String getDesc() {
        return desc;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public String getFish() {
        return fish;
    }

    public List<String> getFish_tips() {
        return fish_tips;
    }

    public List<FishSpotBean> getFishspot() {
        return fishspot;
    }

    public String getFollow() {
        return follow;
    }

    public String getFormhash() {
        return formhash;
    }

    public String getId() {
        return id;
    }

    public String getIdentify() {
        return identify;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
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

    public List<NearbyBean> getNearby() {
        return nearby;
    }

    public String getNews_count() {
        return news_count;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getPublic_avatar() {
        return public_avatar;
    }

    public String getPublic_name() {
        return public_name;
    }

    public String getScore() {
        return score;
    }

    public String getThum() {
        return thum;
    }

    public String getType() {
        return type;
    }

    /**
     * Carries eight strings. The no-argument constructor leaves them all null, and the Parcel
     * constructor restores them in the same order that writeToParcel emits them.
     */
    public static class AdvertisingBean implements Parcelable, Skipable {
        private String describe;
        private String extra;
        private String id;
        private String idtype;
        private String origin;
        private String style;
        private String thumb;
        private String url;

        public AdvertisingBean() {
        }

        /**
         * Reads by position, because a Parcel has no field names: describe comes first and url
         * last, exactly as writeToParcel writes them. Adding a field to only one of the two
         * methods shifts every later value into the wrong field.
         */
        protected AdvertisingBean(Parcel in) {
            this.describe = in.readString();
            this.extra = in.readString();
            this.id = in.readString();
            this.idtype = in.readString();
            this.origin = in.readString();
            this.style = in.readString();
            this.thumb = in.readString();
            this.url = in.readString();
        }

        /**
         * The Android framework looks up this static field by the name CREATOR to rebuild
         * instances, for example from an Intent extra or a Bundle, so renaming it breaks
         * unparceling.
         */
        public static final Creator<AdvertisingBean> CREATOR = new Creator<AdvertisingBean>() {
            @Override
            public AdvertisingBean createFromParcel(Parcel in) {
                return new AdvertisingBean(in);
            }

            @Override
            public AdvertisingBean[] newArray(int size) {
                // Allocates a typed array of nulls for the framework to fill; a size of 3 gives
                // three empty slots.
                return new AdvertisingBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero declares that no file descriptors are held, which matches the fact that only
            // strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and the matching readString returns null, so an absent
            // value comes back as null rather than as an empty string.
            dest.writeString(describe);
            dest.writeString(extra);
            dest.writeString(id);
            dest.writeString(idtype);
            dest.writeString(origin);
            dest.writeString(style);
            dest.writeString(thumb);
            dest.writeString(url);
        }

        public String getDescribe() {
            return describe;
        }

        public String getExtra() {
            return extra;
        }

        public String getId() {
            return id;
        }

        public String getIdtype() {
            return idtype;
        }

        public String getOrigin() {
            return origin;
        }

        public String getStyle() {
            return style;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A second, richer copy of the record that adds comments, fishing threads and report_count. It
     * does not implement Parcelable, so unlike the root's nested beans it cannot be placed in a
     * Bundle as a Parcelable.
     */
    public static class DetailBean {
        /**
         * A SkipBean here, whereas the root's advertising field is an AdvertisingBean.
         */
        private SkipBean advertising;
        private String charge_money;
        private String comment_count;
        private List<CommentsBean> comments;
        private String contacts;
        private String desc;
        private String fish;
        private List<ThreadModel> fishing;
        private String follow;
        private String id;
        private String identify;
        /**
         * Inside DetailBean this name still means MallDetailModel.ImgsBean, because
         * CommentsBean.ImgsBean is nested one level deeper and is not in scope here.
         */
        private List<ImgsBean> imgs;
        private String latitude;
        private String location;
        private String longitude;
        private String name;
        /**
         * Means DetailBean.NearbyBean, the nested class below with a long id, which shadows the
         * root's Parcelable NearbyBean for all code inside DetailBean.
         */
        private List<NearbyBean> nearby;
        private String phone;
        private String play_url;
        private String public_avatar;
        private String public_name;
        private String report_count;
        private String score;
        private String thum;
        private String type;

        public SkipBean getAdvertising() {
            return advertising;
        }

        public String getCharge_money() {
            return charge_money;
        }

        public String getComment_count() {
            return comment_count;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public String getContacts() {
            return contacts;
        }

        public String getDesc() {
            return desc;
        }

        public String getFish() {
            return fish;
        }

        public List<ThreadModel> getFishing() {
            return fishing;
        }

        public String getFollow() {
            return follow;
        }

        public String getId() {
            return id;
        }

        public String getIdentify() {
            return identify;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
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

        public List<NearbyBean> getNearby() {
            return nearby;
        }

        public String getPhone() {
            return phone;
        }

        public String getPlay_url() {
            return play_url;
        }

        public String getPublic_avatar() {
            return public_avatar;
        }

        public String getPublic_name() {
            return public_name;
        }

        public String getReport_count() {
            return report_count;
        }

        public String getScore() {
            return score;
        }

        public String getThum() {
            return thum;
        }

        public String getType() {
            return type;
        }

        /**
         * One comment, with d_id, id and m_id stored as ints and score and support stored as text.
         * The ints read 0 when never set, which cannot be told apart from a real 0.
         */
        public static class CommentsBean {
            private String addtime;
            private String avatar;
            private String comment;
            private int d_id;
            private int id;
            /**
             * Refers to CommentsBean.ImgsBean, which has only big_url and small_url, so a comment
             * image has no big or small fields like the root's ImgsBean.
             */
            private List<ImgsBean> imgs;
            private int m_id;
            private String score;
            private String support;
            private String user_level;
            private String username;

            public String getAddtime() {
                return addtime;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getComment() {
                return comment;
            }

            public int getD_id() {
                return d_id;
            }

            public int getId() {
                return id;
            }

            public List<ImgsBean> getImgs() {
                return imgs;
            }

            public int getM_id() {
                return m_id;
            }

            public String getScore() {
                return score;
            }

            public String getSupport() {
                return support;
            }

            public String getUser_level() {
                return user_level;
            }

            public String getUsername() {
                return username;
            }

            /**
             * A second class with the simple name ImgsBean; outside CommentsBean it must be
             * written as DetailBean.CommentsBean.ImgsBean, or the root class is picked instead.
             */
            public static class ImgsBean {
                private String big_url;
                private String small_url;

                public String getBig_url() {
                    return big_url;
                }

                public String getSmall_url() {
                    return small_url;
                }
            }
        }

        /**
         * Differs from the root NearbyBean in two ways: it stores id as a long and it is not
         * Parcelable.
         */
        public static class NearbyBean {
            private String charge_money;
            private String distance;
            /**
             * A long defaults to 0 when never set, so 0 stands both for an absent id and for a
             * possible real value; the root NearbyBean keeps the same id as a String.
             */
            private long id;
            private String location;
            private String name;
            private String score;
            private String thum;

            public String getCharge_money() {
                return charge_money;
            }

            public String getDistance() {
                return distance;
            }

            public long getId() {
                return id;
            }

            public String getLocation() {
                return location;
            }

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }

            public String getThum() {
                return thum;
            }
        }
    }

    /**
     * Four strings that survive a Parcel round trip; the no-argument constructor leaves them all
     * null.
     */
    public static class FishSpotBean implements Parcelable {
        private String distance;
        private String message;
        private String sid;
        private String thumb;

        public FishSpotBean() {
        }

        /**
         * Must read distance, message, sid and thumb in this order, which is the order
         * writeToParcel writes them.
         */
        protected FishSpotBean(Parcel in) {
            this.distance = in.readString();
            this.message = in.readString();
            this.sid = in.readString();
            this.thumb = in.readString();
        }

        /**
         * The framework hook for rebuilding FishSpotBean instances; without it, a list of fish
         * spots placed in a Parcel cannot be read back.
         */
        public static final Creator<FishSpotBean> CREATOR = new Creator<FishSpotBean>() {
            @Override
            public FishSpotBean createFromParcel(Parcel in) {
                return new FishSpotBean(in);
            }

            @Override
            public FishSpotBean[] newArray(int size) {
                return new FishSpotBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(distance);
            dest.writeString(message);
            dest.writeString(sid);
            dest.writeString(thumb);
        }

        public String getDistance() {
            return distance;
        }

        public String getMessage() {
            return message;
        }

        public String getSid() {
            return sid;
        }

        public String getThumb() {
            return thumb;
        }
    }

    /**
     * Holds two size variants under two key styles, big/small and big_url/small_url. Nothing here
     * prefers one pair over the other, so callers choose which to read and must handle either one
     * being null.
     */
    public static class ImgsBean {
        private String big;
        private String big_url;
        private String small;
        private String small_url;

        public String getBig() {
            return big;
        }

        public String getBig_url() {
            return big_url;
        }

        public String getSmall() {
            return small;
        }

        public String getSmall_url() {
            return small_url;
        }
    }

    /**
     * The Parcelable version with a String id, used by the root's nearby list.
     * DetailBean.NearbyBean is a different class that shares this simple name.
     */
    public static class NearbyBean implements Parcelable {
        private String charge_money;
        private String distance;
        private String id;
        private String location;
        private String name;
        private String score;
        private String thum;

        public NearbyBean() {
        }

        /**
         * Reads seven strings, starting with charge_money and ending with thum. The order is fixed
         * by writeToParcel below, so both methods must change together.
         */
        protected NearbyBean(Parcel in) {
            this.charge_money = in.readString();
            this.distance = in.readString();
            this.id = in.readString();
            this.location = in.readString();
            this.name = in.readString();
            this.score = in.readString();
            this.thum = in.readString();
        }

        public static final Creator<NearbyBean> CREATOR = new Creator<NearbyBean>() {
            @Override
            public NearbyBean createFromParcel(Parcel in) {
                return new NearbyBean(in);
            }

            @Override
            public NearbyBean[] newArray(int size) {
                return new NearbyBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in exactly the order the Parcel constructor reads, and a null string is
            // restored as null.
            dest.writeString(charge_money);
            dest.writeString(distance);
            dest.writeString(id);
            dest.writeString(location);
            dest.writeString(name);
            dest.writeString(score);
            dest.writeString(thum);
        }

        public String getCharge_money() {
            return charge_money;
        }

        public String getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getThum() {
            return thum;
        }
    }
}
