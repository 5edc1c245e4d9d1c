/*
 * Names the player engines and parses them from strings, falling back to SYSTEM when nothing
 * matches.
 */
package com.ixvolix.musicplayer;

public enum PlayerEngineType {
    TENCENT,     // 腾讯播放器
    ALIYUN,      // 阿里播放器
    SYSTEM;      // 系统播放器（默认）

    /**
     * 从字符串获取枚举值
     */
    public static PlayerEngineType fromName(String name) {
        try {
            // valueOf is case-sensitive and throws NullPointerException for null, which is not
            // caught here; only unknown names fall back to SYSTEM.
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return SYSTEM; // 默认返回系统播放器
        }
    }
    
    /**
     * 从字符串获取枚举值（忽略大小写）
     */
    public static PlayerEngineType fromNameIgnoreCase(String name) {
        // A null name matches no constant and yields SYSTEM.
        for (PlayerEngineType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return SYSTEM; // 默认返回系统播放器
    }
}
