// Stand-in for the Easemob customer-service (kefu) SDK's Content (com.hyphenate.helpdesk.model), which no registry serves: a
// structured part of a message, stored in the message's attribute getParentName() under getName().
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.LinkedHashMap;

public abstract class Content implements Serializable {
    private final String parentName;
    private final String name;
    private final LinkedHashMap<String, String> fields = new LinkedHashMap<>();

    Content(String parentName, String name, JSONObject from) {
        this.parentName = parentName;
        this.name = name;
        if (from != null) {
            for (java.util.Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!from.isNull(key)) {
                    fields.put(key, from.optString(key));
                }
            }
        }
    }

    public String getParentName() {
        return parentName;
    }

    public String getName() {
        return name;
    }

    public JSONObject getContent() {
        return new JSONObject(fields);
    }

    String get(String key) {
        return fields.get(key);
    }

    void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }
}
