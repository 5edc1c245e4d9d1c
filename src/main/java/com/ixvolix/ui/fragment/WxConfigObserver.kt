/*
 * Stores the received string in fragment.wx before calling queryConfigWxEwm, so the wx value is
 * set before that request starts.
 */
package com.ixvolix.ui.fragment

class WxConfigObserver(private val fragment: MineFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.wx =  it
        fragment.requestHomeModel.queryConfigWxEwm()

    }

}
