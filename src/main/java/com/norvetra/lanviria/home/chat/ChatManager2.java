/*
 * Acts as the lazily created singleton entry point for group chat on the Hyphenate client. It
 * covers login, initialization, sending, muting, read marking and listener registration. Most SDK
 * calls are wrapped in the small Runnable classes and queued on the primary thread pool, so their
 * results and errors never reach the caller. Every send method builds an EMMessage, sets its
 * type-specific attributes, then passes it through addBaseInfo. addBaseInfo stamps sender data and
 * compares the message with the previous one, and a message judged to be a repeat is returned
 * without being sent.
 */
package com.norvetra.lanviria.home.chat;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.system.ThreadPools;
import com.norvetra.util.ui.ListUtils;

import java.util.List;

import org.json.JSONArray;

public class ChatManager2 {
    /**
     * Not final, and read by the Runnable classes in this package for their log output.
     */
    static String LOG_TAG = "ChatManger";
    /**
     * The last message passed through addBaseInfo, whether or not it was sent. This is the only
     * state the duplicate check keeps between sends.
     */
    private EMMessage lastMessage = null;
    private static volatile ChatManager2 INSTANCE;

    /**
     * Double-checked locking on the volatile INSTANCE field, so that concurrent first calls create
     * only one instance.
     */
    public static ChatManager2 getInstance() {
        if (INSTANCE == null) {
            synchronized (ChatManager2.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChatManager2();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 是否连接上环信,true：是 ，false：没有
     */
    public boolean isConnected() {
        return EMClient.getInstance().isConnected();
    }

    /**
     * 登录环信聊天
     */
    public void login(final String uid, String pwd) {
        // A successful login starts initChat with no callback. A failed login is only logged.
        EMClient.getInstance().login(uid, pwd, new EaseCallBack() {
            @Override
            public void onSuccess() {
                initChat(null);
                Log.e(LOG_TAG, "登录聊天服务器成功！");
            }

            @Override
            public void onError(int code, String error) {
                Log.e(LOG_TAG, "登录聊天服务器失败！");
            }
        });
    }

    /**
     * 环信的登录
     */
    public void login(String uid, String pwd, EMCallBack callback) {
        // Leaves success and failure handling to the caller and does not start initChat.
        EMClient.getInstance().login(uid, pwd, callback);
    }

    /**
     * 初始化聊天
     */
    public void initChat(@Nullable SimpleCallback simpleCallback) {
        // Returns at once. The load of groups and conversations and any callback run later on the
        // pool thread.
        ThreadPools.getPrimaryExecutor().execute(InitChatRunnable.create(simpleCallback));
    }

    /**
     * 聊天-添加消息的基本数据
     *
     * @param message
     */
    private boolean addBaseInfo(EMMessage message) {
        //原始页面
        message.setAttribute(ChatConstant.MSG_SOURCE, ChatConstant.CURRENT_CHAT_TARGET);
        //聊天室ID---是发往谁的Id的
        message.setAttribute(ChatConstant.CHAT_GROUP_ID, ChatTool.getGroupId());
        // Sender fields are added only when a user is loaded. Otherwise the message carries only
        // the source and group ID.
        if (DataModel.getInstance().getUser() != null) {
            message.setAttribute(ChatConstant.USER_ID_KEY, DataModel.getInstance().getUser().userId);
            message.setAttribute(ChatConstant.USER_NAME_KEY, DataModel.getInstance().getUser().userName);
            message.setAttribute(ChatConstant.USER_HEAD_KEY, DataModel.getInstance().getUser().headPhotoUrl);
        }
        // The coordinates are converted to strings by concatenation, for example 31.2 becomes
        // "31.2".
        if (DataModel.getInstance().getOtherCity() != null) {
            message.setAttribute(ChatConstant.USER_LAT, DataModel.getInstance().getOtherCity().lat + "");
            message.setAttribute(ChatConstant.USER_LNG, DataModel.getInstance().getOtherCity().lng + "");
        }
        // This log line calls isSameMessage a second time, before the result that is actually used
        // is computed.
        Log.e(LOG_TAG, "addBaseInfo: " + ChatTool.isSameMessage(message, lastMessage));
        boolean isSameMessage = ChatTool.isSameMessage(message, lastMessage); //判断消息是否是重复的
        if (isSameMessage) {
            // The repeat flag is set on the message before it is returned, so a caller holding a
            // skipped message can see why it was skipped.
            message.setAttribute(ChatConstant.ATTRIBUTE_MESSAGE_REPEAT, true);
        }
        // lastMessage is updated even for a repeat, so the next send is compared with this message
        // and not with the last one actually sent.
        lastMessage = message;
        return isSameMessage;
    }

    /**
     * 加入群组
     */
    public void joinGroup(String groupId, boolean... showErrors) {
        // showErrors stays a varargs array, and JoinGroupRunnable reports a failure only when
        // exactly one true flag is passed.
        ThreadPools.getPrimaryExecutor().execute(JoinGroupRunnable.create(groupId, showErrors));
    }

    /**
     * 请求最新群公告
     */
    public void requestAnnouncement(String groupId) {
        ApiRequests.getAnnouncement(groupId).subscribe(new ErrorHandlingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The result is cast to HttpResult without a check, so a different payload type
                // throws a ClassCastException here.
                showMessage((HttpResult) o);
            }

            public void showMessage(HttpResult result) {
                CommonUtils.showToast(result.getMessage());
            }
        });
    }

    /**
     * 发送文字类型消息
     *
     * @param msg
     * @param groupId
     */
    public EMMessage sendGroupTextMessage(String msg, String groupId) {
        EMMessage message = EMMessage.createTxtSendMessage(msg, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        // true from addBaseInfo means a repeat, so sending is skipped but the message object is
        // still returned.
        if (!addBaseInfo(message)) {
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        return message;
    }

    //发送一条文本消息
    public EMMessage sendGroupTextWithAt(String text, String toChatUsername, List<String> at_uids) {
        // 创建一条文本消息,text为消息文字内容，toChatUsername为对方用户或者群聊的id
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        message.setChatType(EMMessage.ChatType.GroupChat);
        // The user ID list is stored as a JSONArray attribute under AT_LIST_KEY. The list is
        // copied in before the duplicate check sees the message.
        JSONArray at = new JSONArray(at_uids);
        message.setAttribute(ChatConstant.AT_LIST_KEY, at);
        if (!addBaseInfo(message)) {
            //发送消息
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        return message;
    }

    //发送一条图片消息
    public EMMessage sendImageMessage(String imagePath, String toChatUsername) {
        //imagePath为图片本地路径,false代表不发送原图
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        message.setChatType(EMMessage.ChatType.GroupChat);
        if (!addBaseInfo(message)) {
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        return message;
    }

    //发送位置消息
    public EMMessage sendLocationMessage(String toChatUsername, double latitude, double longitude, String locationAddress, String snapshotPath) {
        // A location is sent as an image message of the map snapshot. Readers tell it apart by the
        // MSG_TYPE_KEY value MSG_TYPE_14.
        EMMessage message = EMMessage.createImageSendMessage(snapshotPath, false, toChatUsername);
        // The address and coordinate attributes are set before addBaseInfo, so the duplicate
        // comparison is made on the fully built message.
        message.setAttribute(ChatConstant.LOCATION_ADDRESS_KEY, locationAddress); //添加书面地址
        message.setAttribute(ChatConstant.LOCATION_LAT_KEY, String.valueOf(latitude)); //添加纬度
        message.setAttribute(ChatConstant.LOCATION_LNG_KEY, String.valueOf(longitude)); //添加经度
        message.setAttribute(ChatConstant.MSG_TYPE_KEY, ChatConstant.MSG_TYPE_14);
        message.setChatType(EMMessage.ChatType.GroupChat);
        if (!addBaseInfo(message)) {
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        return message;
    }

    //发送语音消息
    public EMMessage sendVoiceMessage(String filePath, int length, String toChatUsername) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
        message.setChatType(EMMessage.ChatType.GroupChat);
        if (!addBaseInfo(message)) {
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        return message;
    }

    //发送一条分享消息
    public EMMessage sendShareMessage(String title, String content, String desc, String shareImageUrl, String shareUrl, String toChatUsername) {

        // Empty or null content becomes a single space before the text message is created.
        if (TextUtils.isEmpty(content)) {
            content = " ";
        }
        // 创建一条文本消息,content为消息文字内容，toChatUsername为对方用户或者群聊的id
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // When creation fails, null is returned, so callers of this method must handle null,
        // unlike the other send methods.
        if (message == null) {
            Log.e(LOG_TAG, "sendShareMessage: message == null");
            return null;
        } else {
            // MSG_TYPE_19 marks a share message. Its title, description, image URL and link travel
            // as attributes, while content is the visible text body.
            message.setAttribute(ChatConstant.MSG_TYPE_KEY, ChatConstant.MSG_TYPE_19);
            message.setAttribute(ChatConstant.SHARE_TITLE_KEY, title);
            message.setAttribute(ChatConstant.SHARE_DESC_KEY, desc);
            message.setAttribute(ChatConstant.SHARE_IMAGE_URL, shareImageUrl);
            message.setAttribute(ChatConstant.SHARE_LINK_URL, shareUrl);
            message.setChatType(EMMessage.ChatType.GroupChat);
            if (!addBaseInfo(message)) {
                EMClient.getInstance().chatManager().sendMessage(message);
            }

            return message;
        }
    }

    // 发送一条视频消息
    public EMMessage sendVideoMessage(String videoPath, String thumbPath, boolean videoFlag, int videoLength, String toChatUsername) {

        // 创建一条视频消息
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
        message.setChatType(EMMessage.ChatType.GroupChat);
        // The flag is stored as a boolean attribute, not as a string.
        message.setAttribute(ChatConstant.VIDEO_FLAG_KEY, videoFlag);
        if (!addBaseInfo(message)) {
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        return message;
    }

    /**
     * 禁言群成员
     */
    public void muteGroupMembers(String groupId, List<String> members, long muteDuration) {
        // The duration is passed through unchanged to the group manager call in
        // MuteGroupMembersRunnable.
        ThreadPools.getPrimaryExecutor().execute(MuteGroupMembersRunnable.create(groupId, members, muteDuration));
    }

    /**
     * 取消禁言
     */
    public void unMuteGroupMembers(String groupId, List<String> members) {
        ThreadPools.getPrimaryExecutor().execute(UnMuteGroupMembersRunnable.create(groupId, members));
    }

    /**
     * 获取禁言列表
     */
    public void fetchGroupMuteList(String groupId, int pageNum, int pageSize) {
        ThreadPools.getPrimaryExecutor().execute(FetchGroupMuteListRunnable.create(groupId, pageNum, pageSize));
    }

    /**
     * 标记此消息列表为已读状态
     *
     * @param conversation
     */
    public void markConversationRead(EMConversation conversation) {
        // A null conversation is dropped here, because MarkConversationReadRunnable calls it
        // without a check.
        if (conversation != null)
            ThreadPools.getPrimaryExecutor().execute(MarkConversationReadRunnable.create(conversation));
    }

    /**
     * 标记此消息为已读状态
     *
     * @param unreadMessages
     */
    public void markMessagesRead(EMConversation conversation, List<EMMessage> unreadMessages) {
        // Runs on the calling thread, unlike markConversationRead, and marks each listed message
        // by its ID. A null conversation or an empty list does nothing.
        if (conversation != null && !ListUtils.isEmpty(unreadMessages)) {
            for (EMMessage emMessage : unreadMessages) {
                conversation.markMessageAsRead(emMessage.getMsgId());
            }
        }
    }

    /**
     * 发送群组修改信息指令
     */
    public void sendGroupAnnouncementCmd() {
        // A command message carries its action as the body string, here CMD_GROUP_ANNOUNCEMENT. It
        // skips addBaseInfo, so it gets no sender attributes and no duplicate check.
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(ChatConstant.CMD_GROUP_ANNOUNCEMENT);
        cmdMsg.setTo(ChatTool.getGroupId());
        cmdMsg.addBody(cmdBody);
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
        cmdMsg.setMessageStatusCallback(new EaseCallBack() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                Log.e(LOG_TAG, "sendCmdGroupAnnouncement onSuccess");
            }

            @Override
            public void onError(int i, String s) {
                Log.e(LOG_TAG, "sendCmdGroupAnnouncement onError" + s);
            }
        });

        Log.e(LOG_TAG, "sendCmdGroupAnnouncement");

    }

    /**
     * 导入消息到数据库
     *
     * @param messages
     */
    public void importMessages(List<EMMessage> messages) {
        // Runs synchronously on the calling thread.
        EMClient.getInstance().chatManager().importMessages(messages);
    }

    /**
     * 注册消息监听
     */
    public void addMessageListener(EMMessageListener messageListener) {
        // Null listeners are ignored. The try/catch only covers handing the task to the executor,
        // not the later registration.
        if (messageListener != null) {
            try {
                ThreadPools.getPrimaryExecutor().execute(AddMessageListenerRunnable.create(messageListener));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注销消息监听
     */
    public void removeMessageListener(EMMessageListener messageListener) {
        if (messageListener != null) {
            // Unlike addMessageListener, this queues the task without a try/catch around execute.
            ThreadPools.getPrimaryExecutor().execute(RemoveMessageListenerRunnable.create(messageListener));
        }
    }

    /**
     * 注销群信息监听
     */
    public void removeGroupChangeListener(EMGroupChangeListener groupChangeListener) {
        // A null listener is ignored. The executor call is wrapped so that a failure to queue the
        // task is only printed.
        if (groupChangeListener != null) {
            try {
                ThreadPools.getPrimaryExecutor().execute(RemoveGroupChangeListenerRunnable.create(groupChangeListener));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
