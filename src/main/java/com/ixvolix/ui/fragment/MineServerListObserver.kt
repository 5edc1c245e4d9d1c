/*
 * Hands each received list to the fragment's mineServerListAdapter through setList, an empty list
 * included, with no filtering or checks.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.bean.MineServerListBean

class MineServerListObserver(private val fragment: MineFragment) : (ArrayList<MineServerListBean>) -> Unit {
    override fun invoke(it: ArrayList<MineServerListBean>) {
        fragment.mineServerListAdapter.setList(it)
    }

}
