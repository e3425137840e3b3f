// Stand-in for the Easemob customer-service (kefu) SDK's QueueIdentityInfo (com.hyphenate.helpdesk.model), which no registry
// serves: the skill group a message asks for, sent as "weichat" -> "queueIdentity".
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class QueueIdentityInfo extends Content {
    QueueIdentityInfo(JSONObject from) {
        super("weichat", "queueIdentity", from);
    }

    public QueueIdentityInfo queueName(String queueName) {
        set("queueName", queueName);
        return this;
    }
}
