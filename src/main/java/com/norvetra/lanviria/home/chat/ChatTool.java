/*
 * Static helpers for the chat screen. They keep the current group id in a process-wide cache
 * backed by shared preferences, trim incoming message lists down to that group, and compare or
 * classify single messages. getGroupId fills the cache on its first call, falling back first to
 * the stored city group id and then to a fixed default id, and setGroupId overwrites both the
 * cache and the stored values. filterMessages calls getGroupId, so whichever group is set before
 * filtering decides which messages survive. Every preference access needs AppContext.application;
 * before it exists the getters return "" and the setter does nothing.
 */
package com.norvetra.lanviria.home.chat;

import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.log.LogUtil;
import com.norvetra.util.log.PrefsUtil;

import java.util.Iterator;
import java.util.List;

/**
 * @desc 该类提供聊天时的工具类
 */
public class ChatTool {
    /**
     * Only used as a suffix of the log tag in getGroupId.
     */
    public static String groupIdTag = "";
    /**
     * In-memory copy of the active group id; while it is empty, the next getGroupId call reads
     * preferences again.
     */
    private static String groupIdCache = "";

    //过滤消息
    public static void filterMessages(List<EMMessage> list) {
        if (list != null) {
            // Removing through the iterator, not the list, avoids ConcurrentModificationException
            // while walking it.
            Iterator<EMMessage> iterator = list.iterator();
            while (iterator.hasNext()) {
                EMMessage next = iterator.next();
                // A message without attribute "29" yields "-1", so it is dropped unless the
                // current group id is itself "-1".
                String s = next.getStringAttribute("29", "-1");
                if (!s.equals(getGroupId())) {
                    iterator.remove();
                    LogUtil.print("ChatTool", "filterMessages: 正在过滤消息--来自群：" + next.getStringAttribute("29", "-1"));
                }
            }
        }
    }

    //判断是否是同一条
    public static boolean isSameMessage(EMMessage message1, EMMessage message2) {
        if (message1 == null || message2 == null)
            return false;
        // Type, recipient and sender are cheap to compare, so a mismatch there rules out a match
        // before any body is inspected.
        if (message1.getType() != message2.getType() ||
                !message1.getTo().equals(message2.getTo()) ||
                !message1.getFrom().equals(message2.getFrom())) {
            return false;
        }
        // Exact runtime class comparison, which guarantees the casts below match the second body
        // too.
        if (message1.getBody().getClass() != message2.getBody().getClass())
            return false;
        EMMessageBody body1 = message1.getBody();
        EMMessageBody body2 = message2.getBody();

        // Any body class not listed below falls through and stays false, so such messages never
        // count as the same.
        boolean isSame = false;
        // Text bodies compare their content, while image, voice and video bodies compare the local
        // file path, so two messages carrying the same local file count as one.
        if (message1.getBody() instanceof EMTextMessageBody) {
            isSame = ((EMTextMessageBody) body1).getMessage().equals(((EMTextMessageBody) body2).getMessage());
        } else if (message1.getBody() instanceof EMImageMessageBody) {
            isSame = ((EMImageMessageBody) body1).getLocalUrl().equals(((EMImageMessageBody) body2).getLocalUrl());
        } else if (message1.getBody() instanceof EMVoiceMessageBody) {
            isSame = ((EMVoiceMessageBody) body1).getLocalUrl().equals(((EMVoiceMessageBody) body2).getLocalUrl());
        } else if (message1.getBody() instanceof EMVideoMessageBody) {
            isSame = ((EMVideoMessageBody) body1).getLocalUrl().equals(((EMVideoMessageBody) body2).getLocalUrl());
        }
        return isSame;
    }

    //判断是否是自己发送的
    public static boolean isSend(EMMessage message) {
        if (message == null)
            return false;
        EMMessage.Direct direct = message.direct();
        // Only outgoing messages (Direct.SEND) count as sent by the user; received ones return
        // false.
        if (direct == EMMessage.Direct.SEND)
            return true;
        return false;
    }

    //获取群ID
    public static String getGroupId() {
        if (AppContext.application == null)
            return "";

        // Example: the cache is empty, "groupid_period" is unset and "CityGroupId" is unset, so
        // the cache becomes the fixed default id; from then on the cache is non-empty and later
        // calls skip preferences.
        if (TextUtils.isEmpty(groupIdCache)) {
            LogUtil.e("getGroupId:GroupId" + groupIdTag, "groupIdCache: isEmpty");
            String groupId = PrefsUtil.getString(ContextUnwrapper.unwrapContext(AppContext.application), "hdy_config_sp", "groupid_period", "");
            if (TextUtils.isEmpty(groupId)) {
                groupId = ChatTool.getCityGroupId();
                LogUtil.e("getGroupId", "getGroupId: 切换的ID已过期   " + groupId);
            }
            groupIdCache = TextUtils.isEmpty(groupId) ? "35567207251969" : groupId;
        }
        Log.d("getGroupId", "groupIdCache: " + groupIdCache);
        return groupIdCache;
    }

    /**
     * 设置群ID
     *
     * @param groupId 群ID
     */
    public static void setGroupId(String groupId, boolean... isCityId) {
        if (AppContext.application == null)
            return;

        // The cache is updated first so that getGroupId returns the new id at once, without
        // re-reading preferences.
        groupIdCache = groupId;
        Log.e("setGroupId", "setGroupId: " + groupId);
        PrefsUtil.setString(ContextUnwrapper.unwrapContext(AppContext.application), "hdy_config_sp", "groupid_period", groupId);
        // Passing true as the first flag stops here and leaves "CityGroupId" as it was; with no
        // flag or false, the city id is overwritten as well.
        if (isCityId.length > 0 && isCityId[0])
            return;
        // Setting the fixed default id stores "" as the city id, so hasCityGroupId then reports
        // false.
        PrefsUtil.setString(ContextUnwrapper.unwrapContext(AppContext.application), "hdy_config_sp", "CityGroupId", "35567207251969".equals(groupId) ? "" : groupId);
    }

    public static String getCityGroupId() {
        if (AppContext.application == null)
            return "";
        // The preference is read twice, once for this log line and once for the return value.
        LogUtil.e("getCityGroupId", "getCityGroupId: " + PrefsUtil.getString(ContextUnwrapper.unwrapContext(AppContext.application), "hdy_config_sp", "CityGroupId", ""));
        return PrefsUtil.getString(ContextUnwrapper.unwrapContext(AppContext.application), "hdy_config_sp", "CityGroupId", "");
    }

    /**
     * True only when a non-empty "CityGroupId" is stored.
     */
    public static boolean hasCityGroupId() {
        return !TextUtils.isEmpty(getCityGroupId());
    }
}
