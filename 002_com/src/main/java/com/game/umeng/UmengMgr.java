/*
 * Parses one statistics message from JS and dispatches on its type field to a VigameMgr call.
 * Required values are read with get methods, which throw JSONException when a value is absent or
 * of the wrong kind. Optional score, reason and provider fall back to null through optString, and
 * params falls back to "{}". Nothing is caught here, so the caller decides what a bad message
 * does.
 */
package com.game.umeng;

import com.game.Vigame.VigameMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Statistics from JS: {"type":kind, ...values}. Each kind goes to the VigameMgr method of the
 * same meaning; an unknown kind throws, and so does a missing value.
 */
public class UmengMgr {

    public static void handle(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        VigameMgr mgr = VigameMgr.getInstance();
        String type = o.getString("type");
        switch (type) {
            case "startLevel":
                mgr.startLevelStatistics(o.getString("level"));
                break;
            case "finishLevel":
                mgr.finishLevelStatistics(o.getString("level"), o.optString("score", null));
                break;
            case "failLevel":
                mgr.failLevelStatistics(o.getString("level"), o.optString("reason", null));
                break;
            case "pay":
                // The pay kind has two shapes. With item, it is a purchase of count items at
                // price, paid by method. Without item, it is amount, unit and coin, for example
                // {"amount":6,"unit":1,"coin":60}.
                if (o.has("item")) {
                    mgr.payStatistics(o.getDouble("total"), o.getString("item"), o.getInt("count"), o.getDouble("price"), o.getInt("method"));
                } else {
                    mgr.payStatistics(o.getDouble("amount"), o.getDouble("unit"), o.getInt("coin"));
                }
                break;
            case "buy":
                mgr.buyStatitics(o.getString("item"), o.getInt("amount"), o.getDouble("price"));
                break;
            case "signIn":
                mgr.profileSignIn(o.getString("userId"), o.optString("provider", null));
                break;
            case "signOff":
                mgr.profileSignOff();
                break;
            case "playerLevel":
                mgr.setPlayerLevel(o.getInt("level"));
                break;
            case "event":
                // params is passed on as JSON text and is not parsed here.
                mgr.customStatistics(o.getString("id"), o.optString("params", "{}"));
                break;
            default:
                throw new JSONException("unknown statistics type " + type);
        }
    }
}
