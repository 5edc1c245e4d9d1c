/*
 * Ignores the SignBean contents and, on each call, asks requestWelfareModel to reload the sign
 * list.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.bean.SignBean

class SignObserver(private val fragment: MineFragment) : (SignBean) -> Unit {
    override fun invoke(it: SignBean) {
        fragment.requestWelfareModel.signList()

    }

}
