// Stand-in for the Aliyun player's ErrorInfo (com.aliyun.sdk.android:AliyunPlayer, not served).
package com.aliyun.player.bean;

public class ErrorInfo {
    private final int code;
    private final String extra;

    public ErrorInfo(int code, String extra) {
        this.code = code;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public String getExtra() {
        return extra;
    }
}
