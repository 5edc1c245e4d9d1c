/*
 * Converts a received HTML string with toHtml and assigns the result as the text of tvTips2.
 */
package com.ixvolix.ui.user

import me.hgj.jetpackmvvm.ext.util.toHtml

internal class VipBuyTips2HtmlChanged(
    private val fragment: VipBuyFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.mDatabind.tvTips2.text = it.toHtml()
    }
}
