/*
 * Action that places an order for the fragment's selected VIP product in the given pay mode.
 */
package com.ixvolix.ui.user

internal class BambooPayPopupAction(
    private val fragment: VipBuyFragment,
    private val payMode: String,
) : () -> Unit {
    override fun invoke() {
        // vipInfo must be set before this runs, or the !! throws.
        fragment.requestUserModel.placeOrder(fragment.vipInfo!!.productId, payMode)
    }
}
