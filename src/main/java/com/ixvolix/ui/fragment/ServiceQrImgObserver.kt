/*
 * Builds the image from the received string, with a label made from a fixed prefix and fragment.wx
 * as it stands at call time.
 */
package com.ixvolix.ui.fragment

class ServiceQrImgObserver(private val fragment: MineFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.createQQWxImg(it,"蛙趣服务官："+fragment.wx)
    }

}
