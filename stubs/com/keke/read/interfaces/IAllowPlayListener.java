// Stand-in for the app's text reader module com.keke.read (not served by any registry): false when the
// reader reaches a chapter that is not allowed (locked).
package com.keke.read.interfaces;

public interface IAllowPlayListener {
    void onAllowPlay(boolean allow);
}
