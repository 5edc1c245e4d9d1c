/*
 * Feeds the vipNotice view with either the vip or the svip tip entries, chosen by whether the
 * fragment's type is exactly "VIP".
 */
package com.ixvolix.ui.user

import com.ixvolix.bean.VipTipsBean1

internal class VipBuyTipsChanged(
    private val fragment: VipBuyFragment
) : (VipTipsBean1) -> Unit {
    override fun invoke(it: VipTipsBean1) {
        if (fragment.type == "VIP") {
            // An empty list keeps the previous notice data, and a null list throws.
            if (it.vip!!.isNotEmpty()) fragment.mDatabind.vipNotice.setData(it.vip)
        } else {
            if (it.svip!!.isNotEmpty()) fragment.mDatabind.vipNotice.setData(it.svip)
        }
    }
}
