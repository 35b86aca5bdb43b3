package com.game.bing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reply to JS: set() chains key and value pairs, format() gives them as JSON text. A null value
 * is written as JSON null.
 */
public class JsonData {
    private final JSONObject json = new JSONObject();

    public JsonData set(String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON value: " + key + "=" + value, e);
        }
        return this;
    }

    public String format() {
        return json.toString();
    }
}
