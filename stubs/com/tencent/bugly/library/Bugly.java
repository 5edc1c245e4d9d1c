// Stand-in for Bugly (com.tencent.bugly:bugly-pro, not served): no crash service is here, so it
// only records and logs what it is given.
package com.tencent.bugly.library;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Bugly {
    private static final String TAG = "Bugly";
    private static BuglyBuilder builder;
    private static String userId;
    private static final Map<String, String> userData = new LinkedHashMap<>();

    public static synchronized void init(Context context, BuglyBuilder b) {
        builder = b;
        userId = b.userId;
        Log.d(TAG, "init appId=" + b.appId + " userId=" + b.userId + " channel=" + b.appChannel);
    }

    public static synchronized void updateUserId(Context context, String id) {
        userId = id;
        Log.d(TAG, "userId=" + id);
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
        Log.d(TAG, "userData " + key + "=" + value);
    }
}
