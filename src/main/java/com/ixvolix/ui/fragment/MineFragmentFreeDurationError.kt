/*
 * Handles a failed free-duration request by recording that no free time exists, showing a zero
 * expiry time and requesting the user info again.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.MyApplication
import me.hgj.jetpackmvvm.network.AppException

class MineFragmentFreeDurationError(private val mineFragment: MineFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        MyApplication.hasDuration = false
        // The label is written only while the binding is non-null, but getUserInfo runs either
        // way.
        if (mineFragment.mDatabind != null) {
            mineFragment.mDatabind.vipTime.text =
                "到期时间：00:00"
        }
        mineFragment.userRequest.getUserInfo()
    }
}
