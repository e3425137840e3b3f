// Stand-in for the Easemob customer-service (kefu) SDK's ContentFactory (com.hyphenate.helpdesk.model), which no registry serves:
// makes a content, empty or read from the JSON given.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class ContentFactory {
    private ContentFactory() {
    }

    public static VisitorInfo createVisitorInfo(JSONObject from) {
        return new VisitorInfo(from);
    }

    public static OrderInfo createOrderInfo(JSONObject from) {
        return new OrderInfo(from);
    }

    public static VisitorTrack createVisitorTrack(JSONObject from) {
        return new VisitorTrack(from);
    }

    public static AgentIdentityInfo createAgentIdentityInfo(JSONObject from) {
        return new AgentIdentityInfo(from);
    }

    public static QueueIdentityInfo createQueueIdentityInfo(JSONObject from) {
        return new QueueIdentityInfo(from);
    }
}
