package com.ixvolix.ui.fragment

import com.ixvolix.utils.FormatUtil

/**
 * Callback receiving a time value in Int form; it writes the formatted text into the VIP expiry
 * label.
 */
internal class VipTimeHandler(
    private val fragment: MineFragment,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Clears isUserCanale before any UI update, so the flag is reset even when no binding is
        // set.
        fragment.isUserCanale = false
        val vipTime = FormatUtil.formatTime1(it)
        if (fragment.mDatabind != null) {
            fragment.mDatabind.vipTime.setText(vipTime)
        }
    }
}
