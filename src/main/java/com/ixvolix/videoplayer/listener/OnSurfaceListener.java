package com.ixvolix.videoplayer.listener;

import android.view.Surface;

/**
 * A page's drawing surface becoming ready or going away, by adapter position.
 */
public interface OnSurfaceListener {
    void onSurfaceCreate(int position, Surface surface);

    void onSurfaceDestroyed(int position);
}
