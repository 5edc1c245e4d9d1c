/*
 * Maps a PlayerEngineType to its engine; SYSTEM and any other value get the MediaPlayer-based
 * engine.
 */
package com.ixvolix.musicplayer;

public class PlayerEngineFactory {

    /**
     * A null type throws NullPointerException at the switch.
     */
    public static IPlayerEngine createPlayerEngine(MusicPlayerService service, PlayerEngineType type) {
        switch (type) {
            case TENCENT:
                return new TencentPlayerEngine(service);
            case ALIYUN:
                return  new MusicPlayerByAliyunEngine(service);
            default:
                return new MusicPlayerEngine(service);
        }
    }
}
