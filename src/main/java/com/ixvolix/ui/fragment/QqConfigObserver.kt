/*
 * Stores the received string in fragment.qq before calling queryConfigQQEwm, so the qq value is
 * set before that request starts.
 */
package com.ixvolix.ui.fragment

class QqConfigObserver(private val fragment: MineFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.qq =  it
        fragment.requestHomeModel.queryConfigQQEwm()
    }

}
