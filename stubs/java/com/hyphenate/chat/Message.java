// Stand-in for the Easemob customer-service (kefu) SDK's Message (com.hyphenate.chat), which no registry serves: a chat message with
// its direction, type, status, text, attributes (where the kefu contents go, e.g. "msgtype" -> "order") and status callback.
// getBody() gives the served IM SDK's EMTextMessageBody for a text message (made when first asked for).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.Content;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Message {
    public enum Direct {
        SEND, RECEIVE
    }

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final Direct direct;
    private final Type type;
    private final String from;
    private final String to;
    private final String text;
    private final JSONObject attributes = new JSONObject();
    private EMMessageBody body;
    private volatile Status status = Status.CREATE;
    private Callback statusCallback;

    private Message(Direct direct, Type type, String from, String to, String text) {
        this.direct = direct;
        this.type = type;
        this.from = from;
        this.to = to;
        this.text = text;
    }

    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Direct.SEND, Type.TXT, ChatClient.getInstance().currentUserName(), to, content);
    }

    public Direct direct() {
        return direct;
    }

    public Type getType() {
        return type;
    }

    public Status getStatus() {
        return status;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String from() {
        return from;
    }

    String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    /** The text of a text message, for the default chat row. */
    public String getText() {
        return text;
    }

    public synchronized EMMessageBody getBody() {
        if (body == null && type == Type.TXT) {
            body = new EMTextMessageBody(text);
        }
        return body;
    }

    public void addContent(Content content) {
        try {
            JSONObject parent = attributes.optJSONObject(content.getParentName());
            if (parent == null) {
                parent = new JSONObject();
                attributes.put(content.getParentName(), parent);
            }
            parent.put(content.getName(), content.getContent());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        JSONObject value = attributes.optJSONObject(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }

    public void setMessageStatusCallback(Callback callback) {
        statusCallback = callback;
    }

    void setStatus(Status status, int errorCode, String error) {
        this.status = status;
        Callback callback = statusCallback;
        if (callback == null) {
            return;
        }
        if (status == Status.SUCCESS) {
            callback.onSuccess();
        } else if (status == Status.FAIL) {
            callback.onError(errorCode, error);
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", id:" + msgId + ", type:" + type + ", direct:" + direct + ", status:" + status
                + ", text:" + text + ", attributes:" + attributes + "}";
    }
}
