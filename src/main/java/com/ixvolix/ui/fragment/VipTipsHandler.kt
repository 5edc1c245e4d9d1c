/*
 * Appends a VIP row and then an SVIP row, carrying the tips' vip and svip values, to the
 * fragment's vipTipsDatas. The adapter is then refreshed from that list, so repeated calls keep
 * growing it.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.bean.LimitBean
import com.ixvolix.bean.VipTipsBean1

internal class VipTipsHandler(
    private val fragment: MineFragment,
) : (VipTipsBean1) -> Unit {
    override fun invoke(it: VipTipsBean1) {
        fragment.vipTipsDatas.add(LimitBean("VIP会员", null, 0f, "VIP", null, it.vip))
        fragment.vipTipsDatas.add(LimitBean("SVIP会员", null, 0f, "SVIP", null, it.svip))
        fragment.vipMineTopAdapter.setList(fragment.vipTipsDatas)
        fragment.vipMineTopAdapter.notifyDataSetChanged()
    }
}
