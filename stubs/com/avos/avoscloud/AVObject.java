/*
 * Stand-in for the LeanCloud SDK's AVObject (com.avos.avoscloud): one row that AVQuery read from
 * its class's JSON file.
 */
package com.avos.avoscloud;

import org.json.JSONObject;

public class AVObject {
    final JSONObject data;

    AVObject(JSONObject data) {
        this.data = data;
    }

    /** The field's value, or null when the row has no such field. */
    public String getString(String key) {
        return data.optString(key, null);
    }
}
