/*
 * Builds the QQ image from the received string, with a label made from a fixed prefix and
 * fragment.qq as it stands at call time.
 */
package com.ixvolix.ui.fragment

class QqQrImgObserver(private val fragment: MineFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.createQQWxImg(it,"QQ福利群："+fragment.qq)
    }

}
