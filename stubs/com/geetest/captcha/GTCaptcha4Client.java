// Stand-in for Geetest's GTCaptcha4Client (com.geetest.captcha:captcha-android, not served): the
// captcha is the user's own check and its service is not here, so every verification passes: it
// reports success with a response in the service's form, whose pass_token the backend stand-in checks
// (PASS_TOKEN of lot_number and captcha_id).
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

    private String captchaId = "";

    private GTCaptcha4Client() {
    }

    /** The pass token the service issues for one passed check (a hash of its lot number and captcha id). */
    public static String passToken(String lotNumber, String captchaId) {
        return Integer.toHexString((lotNumber + "|" + captchaId).hashCode());
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId, GTCaptcha4Config config) {
        this.captchaId = captchaId;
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
        String lot = java.util.UUID.randomUUID().toString().replace("-", "");
        String response;
        try {
            response = new org.json.JSONObject().put("captcha_id", captchaId).put("lot_number", lot)
                    .put("pass_token", passToken(lot, captchaId)).put("gen_time", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("captcha_output", lot.substring(0, 16)).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> {
            for (OnSuccessListener l : new ArrayList<>(successListeners)) {
                l.onSuccess(true, response);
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
