/*
 * Shows the upgrade discount. The upgrade view is visible only when the preferential price is
 * above zero, and the tips text is coloured from its twelfth character to the end.
 */
package com.ixvolix.ui.user

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.ixvolix.bean.PreferentalPriceBean

internal class PreferentialPriceObserver(
    private val fragment: VipBuyFragment,
) : (PreferentalPriceBean) -> Unit {
    override fun invoke(it: PreferentalPriceBean) {
        fragment.mDatabind.vUpLevel.visibility = if (it.preferentialPrice > 0) View.VISIBLE else View.GONE

        val sp = SpannableString(it.preferentialPriceStr)
        // Start offset 11 needs preferentialPriceStr to be at least 11 characters long, or setSpan
        // throws.
        sp.setSpan(
            ForegroundColorSpan(Color.parseColor("#EE8A87")),
            11, it.preferentialPriceStr.length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fragment.mDatabind.tvUpLevelTips.text = sp
    }
}
