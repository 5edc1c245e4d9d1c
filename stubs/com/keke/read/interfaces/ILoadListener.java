// Stand-in for the app's text reader module com.keke.read (not served by any registry): load results.
package com.keke.read.interfaces;

import com.keke.read.bean.TxtMsg;

import java.util.List;

public interface ILoadListener {
    void onSuccess();

    void onFail(TxtMsg txtMsg);

    void onMessage(String message);

    void onChapters(List<IChapter> chapters);
}
