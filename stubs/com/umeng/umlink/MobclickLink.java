// Stand-in for umlink's MobclickLink (com.umeng.umsdk:link, not served): there is no attribution
// service here, so an install carries no params and no link, and a link is not resolved.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MobclickLink {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void getInstallParams(Context context, boolean clipBoardEnabled, UMLinkListener listener) {
        MAIN.post(() -> listener.onInstall(new HashMap<>(), Uri.EMPTY));
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        MAIN.post(() -> listener.onError("link service not available"));
    }
}
