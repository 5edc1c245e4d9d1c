/*
 * Starts payment once the pay URL arrives.
 */
package com.ixvolix.ui.user

internal class PayUrlObserver(
    private val fragment: VipBuyFragment,
) : (String) -> Unit {
    /**
     * urlStr is ignored, and the fragment's codeUrl from OrderCreatedObserver is used instead.
     */
    override fun invoke(urlStr: String) {
        // A WeChat channel ID of "0" goes to createWxImg, and anything else goes to selectBrowser.
        if (fragment.wxpayChannelId == "0") {
            fragment.createWxImg(fragment.codeUrl)
        } else {
            fragment.selectBrowser(fragment.codeUrl)
        }
    }
}
