// Stand-in for SimpleSubtitleView (not served by any registry): the playback position (ms) the
// players publish and the subtitle view follows.
package com.avery.subtitle.model;

public class SubtitleEngineConfig {
    public static volatile long mCurrentPosition;
    public static volatile long mBufferedPosition;
}
