/*
 * ExpandTextView open and close callback that only logs each state change at error level.
 */
package com.ixvolix.ui.drama

import com.azhon.appupdate.util.LogUtil
import com.ixvolix.view.ExpandTextView

internal class ExpandTextLogCallback : ExpandTextView.OpenAndCloseCallback {
    override fun onOpen() {
        LogUtil.e("---","open")
    }

    override fun onClose() {
        LogUtil.e("---","onClose")
    }
}
