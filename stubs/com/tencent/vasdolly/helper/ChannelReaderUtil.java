// Stand-in for vasdolly's ChannelReaderUtil (com.tencent.vasdolly:helper, not served): the app
// here is not run from a channel-signed apk, so there is no channel to read.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
