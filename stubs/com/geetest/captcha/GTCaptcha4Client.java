// Stand-in for Geetest's GTCaptcha4Client (com.geetest.captcha:captcha-android, not served): the
// captcha service is not here, so every verification reports failure, never success.
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GTCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    /**
     * The id and config are ignored here; the library uses them to set up the captcha.
     */
    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        handler.post(() -> {
            for (OnFailureListener l : new ArrayList<>(failureListeners)) {
                l.onFailure("{\"code\":\"-1\",\"msg\":\"captcha service not available\"}");
            }
        });
        return this;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        successListeners.clear();
        failureListeners.clear();
    }
}
