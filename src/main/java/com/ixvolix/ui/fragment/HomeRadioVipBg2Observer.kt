/*
 * Stores the received image address in the fragment's index_img_3 field. It then loads that image
 * into ivVipBg2 with GlideUtils.loadImageRound, passing ic_vip_bg.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.R
import com.ixvolix.utils.GlideUtils

internal class HomeRadioVipBg2Observer(private val fragment: HomeRadioFragment) : Function1<String,Unit> {
    override fun invoke(it: String) {
        fragment.apply {
            index_img_3 = it
            GlideUtils.loadImageRound(mActivity, mDatabind.ivVipBg2,it,0,R.mipmap.ic_vip_bg)
        }
    }
}
