/*
 * Passes the whole list to showSignListPop when it has at least one entry; an empty list shows
 * nothing.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.bean.SignListBean

class SignListObserver(private val fragment: MineFragment) : (ArrayList<SignListBean>) -> Unit {
    override fun invoke(it: ArrayList<SignListBean>) {
        if (it.size>0){
            fragment.showSignListPop(it)
        }

    }

}
