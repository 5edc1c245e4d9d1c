/*
 * An Exception whose constructor attaches user data to Bugly, stored under the message as key: a
 * JSON object holding the cached user id and the drama id.
 */
package com.ixvolix.musicplayer;

import android.content.Context;

import com.ixvolix.utils.CacheUtil;
import com.tencent.bugly.library.Bugly;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerException extends Exception {
    /**
     * The data is recorded as soon as the exception is created, even if it is never thrown; a
     * JSONException is only printed.
     */
    public PlayerException(Context context, String msg,String dramaId) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("userId", CacheUtil.INSTANCE.getUserId());
            jsonObj.put("dramaId",dramaId);
            Bugly.putUserData(context, msg, jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
