/*
 * Holds one account's profile, login values, linked-account ids, location, level progress and
 * notification counters as public fields that callers read and write directly. No code here ties
 * the fields together, so keeping the login values and the counters consistent is left to whoever
 * fills the object. The only behaviour is a text dump of most fields and a shallow copy through
 * clone.
 */
package com.norvetra.lanviria.db.bean;

import java.io.Serializable;

/**
 * User 信息类
 */
public class User implements Serializable, Cloneable {
    /**
     * Fixed serial id keeps stored or passed instances readable across builds; changing it makes
     * earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = -4475353386512710904L;
    /**
     * 用户Id
     */
    public String userId;

    /**
     * 用户 唯一识别码
     */
    public String authkey;

    /**
     * 用户 名称
     */
    public String userName;

    public String name;

    /**
     * 存储在 sharedpreferences | sqlite 区分 前的 token , token 是 登陆的标志
     */
    public String storeToken;
    /**
     * 用户 token
     */
    public String token;
    /**
     * 用户 formhash
     */
    public String formhash;

    /**
     * 用户 注册时的手机号
     */
    public String mobilePhone;

    public String telephone;

    /**
     * 用户 注册时的 email
     */
    public String email;

    /**
     * 用户 头像 地址组合
     */
    public String headPhotoUrl;

    /**
     * 用户 头像地址 短路径
     */
    public String headPhotoUrlShortPath;

    /**
     * Starts as an empty string, not null, so reading it before assignment gives "".
     */
    public String avaterTime = "";

    /**
     * 注册 时间
     */
    public String registerTime;

    /**
     * 注册 / 登录 类型
     */
    public String platform="0";

    public String sms_code;

    /**
     * 用户 头像 地址组合（不含日期）
     */
    public String icon = "";

    public boolean first_register = false; // 是否是第一次注册

    public boolean IsRegister = false; // 是否是注册，主要用来区分是否是注册来的登录

    /**
     * 用户性别
     */
    public String sex;

    /**
     * 注册验证码
     */
    public String code;

    /**
     * 密码
     */
    public String password;

    /**
     * 微信 ID
     */
    public String weChatId;

    /**
     * 微信 是否绑定
     */
    public String weChat_bind;


    /**
     * 用户收藏页面中 收藏的总贴数
     */
    public String follows_num;


    /**
     * 用户个人信息页面粉丝总数
     */
    public String fans;
    public String newFans;  // 最新粉丝数量
    /**
     * 单一信息中的关注状态
     */
    public String follow_status;

    /**
     * 用户个人信息页面发帖总数
     */
    public String thread_count;


    /**
     * 用户个人信息页面关注总数
     */
    public String attent_count;

    public String be_follows_num;

    /**
     * 纬度 <br>
     */
    public double lat;

    /**
     * 经度 <br>
     */
    public double lng;

    /**
     * 用户名
     */
    public String usernameS;

    /**
     * 密码
     */
    public String passwordS;

    /**
     * 用户QQ
     */
    public String qq;

    /**
     * 检查QQ是否绑定
     */
    public String qq_bind;

    /**
     * 当前用户等级
     */
    public String level;

    public String levelIcon;

    /***
     * 当前用户在当前等级的进度
     */
    public String levelPrecent;
    public String levelPre;//升级到下一级需要的经验
    public String levelNext;//下一个等级
    public String levelNow;//当前用户的经验值


    /**
     * 用户的 qq openid
     */
    public String openid; //qq 唯一标识

    public String unionid; //微信唯一识别码

    /**
     * 是否已经签到
     */
    public String is_sign;

    /**
     * 用户所在城市
     */
    public String city;

    /**
     * 用户 通知总数
     */
    public String notify_count;

    /**
     * 用户 团队组别
     */
    public String groupid;
    /**
     * 用户 管理权限
     */
    public String adminid;

    /**
     * 用户 信息
     */
    public String userTitle;

    /**
     * 用户 消息中心 id
     */
    public String pmid;


    /**
     * 用户勋章
     */
    public String medalname;


    public String medal_state;

    /**
     * 用户的等级头衔，例如：钓鱼菜鸟，钓鱼达人等
     */
    public String leveltitle;

    /**
     * 下一级, 进度
     */
    public String next_level_title;

    /**
     * 环信处的 登陆密码和 登陆名
     */
    public String huanXinPassword;
    public String huanXinUsername;

    /**
     * 用户当前的勋章
     */
    public String medalName;
    public String medalIcon;

    /**
     * Unlike the String counts above, these counters are ints, start at 0 and are never null;
     * notify_count, by contrast, stays a String.
     */
    public int credit;//积分
    public int money;//钓点

    public int diaobi;//钓币

    public int friend_notify_count;//好友申请中心

    public int pcomment_notify_count;//回帖通知

    public int post_notify_count;//发帖提醒

    /**
     * 系统消息通知数量
     */
    public int system_notify_count;

    /**
     * 群聊消息数量
     */
    public int pm_members_count;

    public String new_thread_tag;

    /**
     * Concatenates most fields in a fixed order, and null Strings print as "null". telephone,
     * avaterTime, levelIcon, is_sign, groupid, userTitle, medal_state, leveltitle,
     * next_level_title and new_thread_tag are left out, so a new field shows up here only if it is
     * added to this method.
     */
    @Override
    public String toString() {
        return "User{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", email='" + email + '\'' +
                ", headPhotoUrl='" + headPhotoUrl + '\'' +
                ", headPhotoUrlShortPath='" + headPhotoUrlShortPath + '\'' +
                ", registerTime='" + registerTime + '\'' +
                ", platform='" + platform + '\'' +
                ", sex='" + sex + '\'' +
                ", code='" + code + '\'' +
                ", password='" + password + '\'' +
                ", weChatId='" + weChatId + '\'' +
                ", weChat_bind='" + weChat_bind + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", usernameS='" + usernameS + '\'' +
                ", passwordS='" + passwordS + '\'' +
                ", qq='" + qq + '\'' +
                ", qq_bind='" + qq_bind + '\'' +
                ", level='" + level + '\'' +
                ", levelPrecent='" + levelPrecent + '\'' +
                ", levelPre='" + levelPre + '\'' +
                ", levelNext='" + levelNext + '\'' +
                ", levelNow='" + levelNow + '\'' +
                ", openid='" + openid + '\'' +
                ", unionid='" + unionid + '\'' +
                ", token='" + token + '\'' +
                ", formhash='" + formhash + '\'' +
                ", be_follows_num='" + be_follows_num + '\'' +
                ", sms_code='" + sms_code + '\'' +
                ", follows_num='" + follows_num + '\'' +
                ", city='" + city + '\'' +
                ", fans='" + fans + '\'' +
                ", newFans='" + newFans + '\'' +
                ", thread_count='" + thread_count + '\'' +
                ", attent_count='" + attent_count + '\'' +
                ", follow_status='" + follow_status + '\'' +
                ", adminid='" + adminid + '\'' +
                ", pmid='" + pmid + '\'' +
                ", medalname='" + medalname + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", storeToken='" + storeToken + '\'' +
                ", huanXinPassword='" + huanXinPassword + '\'' +
                ", huanXinUsername='" + huanXinUsername + '\'' +
                ", medalName='" + medalName + '\'' +
                ", medalIcon='" + medalIcon + '\'' +
                ", credit=" + credit +
                ", money=" + money +
                ", diaobi=" + diaobi +
                ", notify_count='" + notify_count + '\'' +
                ", system_notify_count=" + system_notify_count +
                ", post_notify_count=" + post_notify_count +
                ", pcomment_notify_count=" + pcomment_notify_count +
                ", friend_notify_count=" + friend_notify_count +
                ", pm_members_count=" + pm_members_count +
                ", first_register=" + first_register +
                ", IsRegister=" + IsRegister +
                ", authkey='" + authkey + '\'' +
                '}';
    }

    /**
     * Widens Object.clone to public. Because the class implements Cloneable, super.clone does not
     * throw. The copy is shallow: primitives are copied by value and every String reference is
     * shared, which is fine for immutable Strings.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
