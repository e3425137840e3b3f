/*
 * Holds one list entry, made of about forty text fields, an int isCharge, a list of ImageModel
 * images and a TopicForumBean, and it can travel through a Parcel. Two transient fields, the
 * boolean ad and the Object adView, are skipped both by writeToParcel and by Gson and Java
 * serialization. As a result, after a Parcel round trip ad is false and adView is null. Parcel
 * reading and writing walk the fields in one shared order, which must stay identical in both
 * methods.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvetra.lanviria.home.ads.AdItem;

import java.util.List;

public class PortalModel implements Parcelable, AdItem {
    /**
     * The transient modifier keeps this flag out of Gson and Java serialization, and writeToParcel
     * skips it too. It is therefore false on every parsed or unparceled instance until setAd is
     * called.
     */
    private transient boolean ad;
    /**
     * Typed as Object, so any value can be stored here; it is never parceled, so a copy received
     * through a Parcel holds null.
     */
    private transient Object adView;
    private String addtime;
    private String author;
    private String avatar;
    private String charge_money;
    private String city;
    private String click;
    private String dateline;
    private String distance;
    private String during;
    private String id;
    private String idtype;
    /**
     * The images are written with writeTypedList, which requires ImageModel to be Parcelable with
     * its own CREATOR.
     */
    private List<ImageModel> images;
    /**
     * The only int in the Parcel stream, written with writeInt between the images list and
     * is_support; reading it with any other call would shift every later field.
     */
    private int isCharge;
    private String is_support;
    private String latitude;
    private String location;
    private String longitude;
    private String message;
    private String name;
    private String origin;
    private String outside;
    private String recommend_add;
    private String recommends;
    private String replies;
    private String score;
    private String skin;
    private String status;
    private String style;
    private String subject;
    private String thum;
    private String thumb;
    private String tid;
    private String time;
    private String title;
    private TopicForumBean topic_forum;
    private String type;
    private String uid;
    private String url;
    private String username;

    public PortalModel() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, addtime first and username
     * last. A Parcel has no keys, so inserting, removing or swapping a line in only one of the two
     * methods corrupts every later field.
     */
    protected PortalModel(Parcel in) {
        this.addtime = in.readString();
        this.author = in.readString();
        this.avatar = in.readString();
        this.charge_money = in.readString();
        this.city = in.readString();
        this.click = in.readString();
        this.dateline = in.readString();
        this.distance = in.readString();
        this.during = in.readString();
        this.id = in.readString();
        this.idtype = in.readString();
        // createTypedArrayList returns null when writeTypedList wrote a null list; otherwise it
        // builds each element through ImageModel.CREATOR.
        this.images = in.createTypedArrayList(ImageModel.CREATOR);
        this.isCharge = in.readInt();
        this.is_support = in.readString();
        this.latitude = in.readString();
        this.location = in.readString();
        this.longitude = in.readString();
        this.message = in.readString();
        this.name = in.readString();
        this.origin = in.readString();
        this.outside = in.readString();
        this.recommend_add = in.readString();
        this.recommends = in.readString();
        this.replies = in.readString();
        this.score = in.readString();
        this.skin = in.readString();
        this.status = in.readString();
        this.style = in.readString();
        this.subject = in.readString();
        this.thum = in.readString();
        this.thumb = in.readString();
        this.tid = in.readString();
        this.time = in.readString();
        this.title = in.readString();
        // Passing the class loader of TopicForumBean lets readParcelable find that class from the
        // name that writeParcelable stored; a null topic_forum is written as null and read back as
        // null.
        this.topic_forum = in.readParcelable(TopicForumBean.class.getClassLoader());
        this.type = in.readString();
        this.uid = in.readString();
        this.url = in.readString();
        this.username = in.readString();
    }

    /**
     * The framework finds this field by the name CREATOR, and it is how a PortalModel, or an
     * ArrayList of them, is rebuilt from an Intent or a Bundle.
     */
    public static final Creator<PortalModel> CREATOR = new Creator<PortalModel>() {
        @Override
        public PortalModel createFromParcel(Parcel in) {
            return new PortalModel(in);
        }

        @Override
        public PortalModel[] newArray(int size) {
            return new PortalModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes addtime through username in the same sequence the Parcel constructor reads; ad
        // and adView are not written at all.
        dest.writeString(addtime);
        dest.writeString(author);
        dest.writeString(avatar);
        dest.writeString(charge_money);
        dest.writeString(city);
        dest.writeString(click);
        dest.writeString(dateline);
        dest.writeString(distance);
        dest.writeString(during);
        dest.writeString(id);
        dest.writeString(idtype);
        dest.writeTypedList(this.images);
        dest.writeInt(isCharge);
        dest.writeString(is_support);
        dest.writeString(latitude);
        dest.writeString(location);
        dest.writeString(longitude);
        dest.writeString(message);
        dest.writeString(name);
        dest.writeString(origin);
        dest.writeString(outside);
        dest.writeString(recommend_add);
        dest.writeString(recommends);
        dest.writeString(replies);
        dest.writeString(score);
        dest.writeString(skin);
        dest.writeString(status);
        dest.writeString(style);
        dest.writeString(subject);
        dest.writeString(thum);
        dest.writeString(thumb);
        dest.writeString(tid);
        dest.writeString(time);
        dest.writeString(title);
        // writeParcelable stores the class name ahead of the data so that the reader can pick the
        // right CREATOR; the flags are passed through unchanged.
        dest.writeParcelable(this.topic_forum, flags);
        dest.writeString(type);
        dest.writeString(uid);
        dest.writeString(url);
        dest.writeString(username);
    }

    public boolean isAd() {
        return ad;
    }

    /**
     * Changes only the in-memory flag, which is lost on parceling and ignored by Gson because the
     * field is transient.
     */
    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public Object getAdView() {
        return adView;
    }

    public void setAdView(Object adView) {
        this.adView = adView;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCharge_money() {
        return charge_money;
    }

    public String getCity() {
        return city;
    }

    public String getClick() {
        return click;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuring() {
        return during;
    }

    public String getId() {
        return id;
    }

    public String getIdtype() {
        return idtype;
    }

    public List<ImageModel> getImages() {
        return images;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public String getIs_support() {
        return is_support;
    }

    /**
     * Apart from setAd and setAdView, this is the only setter in the class, so is_support can be
     * updated on an existing entry without rebuilding it; any string, including null, is accepted.
     */
    public void setIs_support(String is_support) {
        this.is_support = is_support;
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

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getOutside() {
        return outside;
    }

    public String getRecommend_add() {
        return recommend_add;
    }

    public String getRecommends() {
        return recommends;
    }

    public String getReplies() {
        return replies;
    }

    public String getScore() {
        return score;
    }

    public String getSkin() {
        return skin;
    }

    public String getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * thum and thumb are separate fields, each parceled in its own slot; nothing here copies one
     * into the other, so callers choose which to read.
     */
    public String getThum() {
        return thum;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTid() {
        return tid;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public TopicForumBean getTopic_forum() {
        return topic_forum;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    /**
     * A Parcelable holder for one keyword string, which PortalModel parcels through
     * writeParcelable.
     */
    public static class TopicForumBean implements Parcelable {
        private String keyword;

        public TopicForumBean() {
        }

        /**
         * Reads the single keyword that writeToParcel wrote; a null keyword stays null.
         */
        protected TopicForumBean(Parcel in) {
            this.keyword = in.readString();
        }

        public static final Creator<TopicForumBean> CREATOR = new Creator<TopicForumBean>() {
            @Override
            public TopicForumBean createFromParcel(Parcel in) {
                return new TopicForumBean(in);
            }

            @Override
            public TopicForumBean[] newArray(int size) {
                return new TopicForumBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(keyword);
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
