/*
 * Splits the equity text list by textType and shows the part that matches the fragment's type,
 * along with its count.
 */
package com.ixvolix.ui.user

import com.ixvolix.bean.EquityTextListBean

internal class VipBuyEquityListChanged(
    private val fragment: VipBuyFragment
) : (List<EquityTextListBean>) -> Unit {
    override fun invoke(it: List<EquityTextListBean>) {
        val vipList = mutableListOf<EquityTextListBean>()
        val svipList = mutableListOf<EquityTextListBean>()
        // textType 0 goes to vipList; every other value, not only 1, goes to svipList.
        it.forEach { bean ->
            if (bean.textType == 0) vipList.add(bean) else svipList.add(bean)
        }

        // Any type other than exactly "VIP" picks the svip list.
        fragment.vipQyAdapter.setList(if (fragment.type == "VIP") vipList else svipList)
        fragment.mDatabind.tvVipQyCount.text =
            if (fragment.type == "VIP") "VIP会员尊享${vipList.size}+项权益" else "SVIP会员尊享${svipList.size}+项权益"
    }
}
