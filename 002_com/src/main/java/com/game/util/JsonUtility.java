package com.game.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Converts between the JSON text that JS sends or receives and Java maps.
 */
public class JsonUtility {
    private static final String TAG = "JsonUtility";

    /**
     * Each value of a JSON object as text; text that is not a JSON object gives an empty map.
     */
    public static Map<String, String> jsonToStringMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.getString(key));
            }
        } catch (JSONException | NullPointerException e) {
            Log.w(TAG, "not a JSON object: " + json);
        }
        return map;
    }

    public static String mapToJson(HashMap<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
