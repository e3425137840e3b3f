// Stand-in for the Easemob customer-service (kefu) SDK's MessageHelper (com.hyphenate.helpdesk.model), which no registry serves:
// reads a goods card back out of a message's attributes; null when the message holds none.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

public class MessageHelper {
    private MessageHelper() {
    }

    public static OrderInfo getOrderInfo(Message message) {
        JSONObject json = part(message, "msgtype", "order");
        return json == null ? null : ContentFactory.createOrderInfo(json);
    }

    public static VisitorTrack getVisitorTrack(Message message) {
        JSONObject json = part(message, "msgtype", "track");
        return json == null ? null : ContentFactory.createVisitorTrack(json);
    }

    private static JSONObject part(Message message, String parentName, String name) {
        try {
            return message.getJSONObjectAttribute(parentName).optJSONObject(name);
        } catch (HyphenateException e) {
            return null;
        }
    }
}
