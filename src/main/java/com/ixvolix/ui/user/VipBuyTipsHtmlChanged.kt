/*
 * Converts a received HTML string with toHtml and shows it in tvTips, the counterpart of the
 * tvTips2 handler.
 */
package com.ixvolix.ui.user

import me.hgj.jetpackmvvm.ext.util.toHtml

internal class VipBuyTipsHtmlChanged(
    private val fragment: VipBuyFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.mDatabind.tvTips.text = it.toHtml()
    }
}
