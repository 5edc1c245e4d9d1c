// Stand-in for the Aliyun player's InfoCode (com.aliyun.sdk.android:AliyunPlayer, not served).
package com.aliyun.player.bean;

public enum InfoCode {
    BufferedPosition(1),
    CurrentPosition(2),
    SwitchToSoftwareVideoDecoder(100);

    private final int value;

    InfoCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
