// Stand-in for the Easemob customer-service (kefu) SDK's AgentIdentityInfo (com.hyphenate.helpdesk.model), which no registry
// serves: the agent a message asks for, sent as "weichat" -> "agentIdentity".
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

public class AgentIdentityInfo extends Content {
    AgentIdentityInfo(JSONObject from) {
        super("weichat", "agentIdentity", from);
    }

    public AgentIdentityInfo agentName(String agentName) {
        set("agentUsername", agentName);
        return this;
    }
}
