/*
 * Holds one forum thread as the app receives it. Ids, texts, counts and timestamps are all kept as
 * Strings, alongside two ImageModel lists, a Vote and a clickable flag. Beyond plain getters and
 * setters, the class is Parcelable, so a ThreadModel can travel inside an Intent or Bundle.
 * writeToParcel emits every field in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. A field added to the class must be written
 * and read at the same position in both methods, or every later field is read from the wrong slot.
 */
package com.norvetra.lanviria.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvetra.lanviria.db.bean.Vote;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field defaults to null except clickable, which starts true. No value is validated or
 * converted here, so count-like values such as recommends, views or replies stay raw strings and
 * must be parsed wherever a number is needed.
 */
public class ThreadModel implements Parcelable {
    private String fid;// 栏目id
    private String detail_url;// 详情页
    private String recommend_add;
    private String recommends;// 点赞数
    private String subject;// 主题
    private String dateline;// 时间戳
    private String attachment;// 附件，封面
    private String avatar;//默认avatar头像
    private String message;// 介绍
    /**
     * images_list and images are independent lists, and neither is derived from the other. Each is
     * parcelled on its own, with images_list first.
     */
    private List<ImageModel> images_list;// 图片列表
    private List<ImageModel> images;// 渔护图片列表
    private String author;// 用户名
    private String stickreply;// 是否置顶回复
    private String style;//帖子样式
    private String authorid;// 作者id
    private String views;
    private String replies;// 评论数
    private String tid;// 帖子id
    private String location;//帖子所在地
    private String is_support;
    private String type;//类型 thread
    private String skin;//皮肤
    private String reason;//标记图片依据
    private String idtype;
    /**
     * Vote comes from the db.bean package and crosses the parcel through Java serialization, not
     * as a Parcelable.
     */
    private Vote vote;//投票信息
    private String origin;//原帖
    private String displayorder;
    private String bait;//诱饵名
    /**
     * The parcel keeps this flag as a single byte, 1 for true and 0 for false.
     */
    private boolean clickable = true;//点击状态

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * model.
     */
    public List<ImageModel> getImages() {
        return images;
    }

    public void setImages(List<ImageModel> images) {
        this.images = images;
    }

    public String getRecommends() {
        return recommends;
    }

    public void setRecommends(String recommends) {
        this.recommends = recommends;
    }

    public String getBait() {
        return bait;
    }

    public void setBait(String bait) {
        this.bait = bait;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getRecommend_add() {
        return recommend_add;
    }

    public void setRecommend_add(String recommend_add) {
        this.recommend_add = recommend_add;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ImageModel> getImages_list() {
        return images_list;
    }

    public void setImages_list(List<ImageModel> images_list) {
        this.images_list = images_list;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getStickreply() {
        return stickreply;
    }

    public void setStickreply(String stickreply) {
        this.stickreply = stickreply;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIs_support() {
        return is_support;
    }

    public void setIs_support(String is_support) {
        this.is_support = is_support;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(String displayorder) {
        this.displayorder = displayorder;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public Vote getVote() {
        return vote;
    }

    public void setVote(Vote vote) {
        this.vote = vote;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Leaves all Strings, lists and vote null and clickable true; the setters fill the model in
     * afterwards.
     */
    public ThreadModel() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, from fid first to clickable last, and the Parcel
        // constructor must mirror it exactly.
        dest.writeString(this.fid);
        dest.writeString(this.detail_url);
        dest.writeString(this.recommend_add);
        dest.writeString(this.recommends);
        dest.writeString(this.subject);
        dest.writeString(this.dateline);
        dest.writeString(this.attachment);
        dest.writeString(this.avatar);
        dest.writeString(this.message);
        // Both lists are written between message and author, matching the two readList calls in
        // the constructor.
        dest.writeList(this.images_list);
        dest.writeList(this.images);
        dest.writeString(this.author);
        dest.writeString(this.stickreply);
        dest.writeString(this.style);
        dest.writeString(this.authorid);
        dest.writeString(this.views);
        dest.writeString(this.replies);
        dest.writeString(this.tid);
        dest.writeString(this.location);
        dest.writeString(this.is_support);
        dest.writeString(this.type);
        dest.writeString(this.skin);
        dest.writeString(this.reason);
        dest.writeString(this.displayorder);
        dest.writeString(this.idtype);
        // Because this uses Java serialization, Vote and every non-transient object it holds must
        // be Serializable for the write to succeed.
        dest.writeSerializable(this.vote);
        dest.writeString(this.origin);
        dest.writeString(this.bait);
        // The boolean is packed into one byte here and unpacked with a nonzero test on the reading
        // side.
        dest.writeByte(this.clickable ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reading one out of order
     * would shift every value after it.
     */
    protected ThreadModel(Parcel in) {
        this.fid = in.readString();
        this.detail_url = in.readString();
        this.recommend_add = in.readString();
        this.recommends = in.readString();
        this.subject = in.readString();
        this.dateline = in.readString();
        this.attachment = in.readString();
        this.avatar = in.readString();
        this.message = in.readString();
        // A fresh ArrayList is created before each readList, so after unparcelling both lists are
        // non-null ArrayLists. ImageModel's class loader is passed so that their elements can be
        // rebuilt.
        this.images_list = new ArrayList<ImageModel>();
        in.readList(this.images_list, ImageModel.class.getClassLoader());
        this.images = new ArrayList<ImageModel>();
        in.readList(this.images, ImageModel.class.getClassLoader());
        this.author = in.readString();
        this.stickreply = in.readString();
        this.style = in.readString();
        this.authorid = in.readString();
        this.views = in.readString();
        this.replies = in.readString();
        this.tid = in.readString();
        this.location = in.readString();
        this.is_support = in.readString();
        this.type = in.readString();
        this.skin = in.readString();
        this.reason = in.readString();
        this.displayorder = in.readString();
        this.idtype = in.readString();
        // readSerializable returns Object, so the value is cast back to Vote, the type that
        // writeToParcel put in this slot.
        this.vote = (Vote) in.readSerializable();
        this.origin = in.readString();
        this.bait = in.readString();
        this.clickable = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances through this CREATOR, whose createFromParcel delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<ThreadModel> CREATOR = new Parcelable.Creator<ThreadModel>() {
        @Override
        public ThreadModel createFromParcel(Parcel source) {
            return new ThreadModel(source);
        }

        @Override
        public ThreadModel[] newArray(int size) {
            // Only allocates the array, so every slot starts null.
            return new ThreadModel[size];
        }
    };
}
