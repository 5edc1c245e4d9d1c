/*
 * Loads the received image address into ivVipBg with GlideUtils.loadImageRound, passing ic_vip_bg.
 * The address is not stored on the fragment.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.R
import com.ixvolix.utils.GlideUtils

internal class HomeRadioVipBgObserver(private val fragment: HomeRadioFragment) : Function1<String,Unit> {
    override fun invoke(it: String) {
        fragment.apply {
            GlideUtils.loadImageRound(mActivity, mDatabind.ivVipBg,it,0,R.mipmap.ic_vip_bg)
        }
    }
}
