// Stand-in for the Aliyun short-video list module's list view (the module is not served by any
// registry): the layouts of the video screens hold it; members come with the screens that call them.
package com.alivc.player.videolist.auivideolistcommon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AUIVideoListView extends FrameLayout {
    public AUIVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
