// Stand-in for the Easemob customer-service (kefu) SDK's VisitorInfo (com.hyphenate.helpdesk.model), which no registry serves: who
// the visitor is, sent to the service as "weichat" -> "visitor".
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class VisitorInfo extends Content {
    VisitorInfo(JSONObject from) {
        super("weichat", "visitor", from);
    }

    public VisitorInfo nickName(String nickName) {
        set("userNickname", nickName);
        return this;
    }

    public VisitorInfo qq(String qq) {
        set("qq", qq);
        return this;
    }

    public VisitorInfo phone(String phone) {
        set("phone", phone);
        return this;
    }
}
