/*
 * Holds the string keys and values that ChatManager2 writes as message attributes and command
 * bodies, paging limits, and mutable static chat state that several classes read and write. The
 * attribute keys are short numeric strings, so the same key text must be used on both the sending
 * side and the reading side.
 */
package com.norvetra.lanviria.home.chat;

public class ChatConstant {
    // 群公告发送类型
    public static final String CMD_GROUP_ANNOUNCEMENT = "26";

    /**
     * Used as it stands; its meaning is not shown in this package's code.
     */
    public static final String MSG_FLAG_28 = "28";
    // 消息标记：群ID
    public static final String CHAT_GROUP_ID = "29";
    // 消息来源
    public static final String MSG_SOURCE = "30";

    /**
     * Used as they stand; their meaning is not shown in this package's code.
     */
    public static final String MSG_KIND_0001 = "0001";
    public static final String MSG_KIND_0002 = "0002";
    public static final String MSG_KIND_0003 = "0003";
    public static final String MSG_KIND_0004 = "0004";
    public static final String MSG_KIND_0005 = "0005";
    public static final String MSG_KIND_0006 = "0006";
    public static final String MSG_KIND_0007 = "0007";
    public static final String MSG_KIND_0008 = "0008";

    public static final String NO_DISTURBING_SP_KEY = "sp_key_no_disturbing";

    public static final String NUMERIC_APP_CODE = "35567207251969";

    /**
     * Paging starts at 1, not 0.
     */
    public static final int FIRST_PAGE = 1;

    public static final int MAX_PAGE_SIZE = 16;

    public static final String CMD_CODE_27 = "27";
    //聊天历史 重复的属性attribute
    public static final String ATTRIBUTE_MESSAGE_REPEAT = "attribute_message_repeat";


    //    消息的内容
    // 消息的内容：类型
    public static final String MSG_TYPE_KEY = "00";
    // 消息的内容：纬度
    public static final String LOCATION_LAT_KEY = "10";
    // 消息的内容：经度
    public static final String LOCATION_LNG_KEY = "11";
    // 消息的内容：地址
    public static final String LOCATION_ADDRESS_KEY = "12";
    // 消息的内容：视频标记
    public static final String VIDEO_FLAG_KEY = "13";
    // 消息的内容：类型-地理信息
    public static final String MSG_TYPE_14 = "14";

    // 消息的内容：用户昵称
    public static final String USER_NAME_KEY = "15";
    // 消息的内容：用户头像
    public static final String USER_HEAD_KEY = "16";
    // 消息的内容：用户id
    public static final String USER_ID_KEY = "17";
    // 消息的内容：at的用户列表
    public static final String AT_LIST_KEY = "18";
    // 消息的内容：类型-分享消息
    public static final String MSG_TYPE_19 = "19";
    // 消息的内容：分享消息-title
    public static final String SHARE_TITLE_KEY = "20";
    // 消息的内容：分享消息-desc
    public static final String SHARE_DESC_KEY = "21";
    // 消息的内容：分享消息-图片url
    public static final String SHARE_IMAGE_URL = "22";
    // 消息的内容：分享消息-链接url
    public static final String SHARE_LINK_URL = "23";
    // 消息的内容：用户纬度
    public static final String USER_LAT = "24";
    // 消息的内容：用户经度
    public static final String USER_LNG = "25";

    //聊天相关的
    public static boolean IS_NOTIFY_ENABLED = true;
    /**
     * addBaseInfo copies this into each outgoing message under MSG_SOURCE, so it must be set
     * before a message is built. It defaults to an empty string.
     */
    public static String CURRENT_CHAT_TARGET = "";
    /**
     * volatile makes each write visible to other threads, but it does not make read-modify-write
     * updates atomic.
     */
    public static volatile int UNREAD_TOTAL = 0;
    public static volatile int PENDING_TOTAL = 0;


    /**
     * InitChatRunnable sets this to false when the group conversation has unread messages, and to
     * true otherwise.
     */
    public static boolean IS_ALL_MESSAGES_READ = true; //是否是加载聊天消息时数据是否都已读
    public static boolean IS_CHAT_ACTIVE = false;

    public static int CHAT_STATE = 0;

}
