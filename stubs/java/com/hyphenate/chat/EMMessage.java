// Stand-in for the Easemob IM SDK (io.hyphenate:hyphenate-chat 3.9.2), which is served but cannot run on the JVM: EMClient and the
// message bodies load Android native libraries (UnsatisfiedLinkError).
// A chat message held in memory: type, direction, chat type, sender and receiver, body, attributes, status and the status callback.
// A sent message's sender is the user logged in when it was sent (empty before).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final String msgId = UUID.randomUUID().toString();
    private final Type type;
    private final Direct direct;
    private final Map<String, Object> attributes = new HashMap<>();
    private long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;
    private String from = "";
    private String to = "";
    private EMMessageBody body;
    private volatile Status status = Status.CREATE;
    private boolean unread;
    private boolean listened;
    private EMCallBack statusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.unread = direct == Direct.RECEIVE;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = createSendMessage(type);
        message.addBody(body);
        message.setTo(to);
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /** The file store keeps the image as it is, so sendOriginalImage changes nothing. */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(imagePath), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int length, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(filePath, length), to);
    }

    /** The length is not kept: nothing reads it back. */
    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int length, String to) {
        return createSendMessage(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath), to);
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The conversation this message belongs to: the group, or the other party of a one-to-one chat. */
    public String conversationId() {
        return chatType != ChatType.Chat || direct == Direct.SEND ? to : from;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isListened() {
        return listened;
    }

    void setListened(boolean listened) {
        this.listened = listened;
    }

    public synchronized void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    /** Ends a send as sent: the status becomes SUCCESS and the status callback, if any, gets onSuccess. */
    void succeed() {
        EMCallBack callback = end(Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Ends a send as failed: the status becomes FAIL and the status callback, if any, gets onError. */
    void fail(int code, String error) {
        EMCallBack callback = end(Status.FAIL);
        if (callback != null) {
            callback.onError(code, error);
        }
    }

    private synchronized EMCallBack end(Status status) {
        this.status = status;
        return statusCallback;
    }

    public void setAttribute(String key, String value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, boolean value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, JSONArray value) {
        putAttribute(key, value);
    }

    private synchronized void putAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    private synchronized <T> T attribute(String key, Class<T> valueType) {
        Object value = attributes.get(key);
        return valueType.isInstance(value) ? valueType.cast(value) : null;
    }

    private <T> T requiredAttribute(String key, Class<T> valueType) throws HyphenateException {
        T value = attribute(key, valueType);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }

    public String getStringAttribute(String key) throws HyphenateException {
        return requiredAttribute(key, String.class);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attribute(key, String.class);
        return value != null ? value : defaultValue;
    }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        return requiredAttribute(key, Boolean.class);
    }

    public JSONArray getJSONArrayAttribute(String key) throws HyphenateException {
        return requiredAttribute(key, JSONArray.class);
    }
}
