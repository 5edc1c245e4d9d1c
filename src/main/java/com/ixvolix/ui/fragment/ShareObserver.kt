/*
 * Opens the fragment's share popup with only the first string of a non-empty list; later entries
 * are unused and an empty list is ignored.
 */
package com.ixvolix.ui.fragment

class ShareObserver(private val fragment: MineFragment) : (ArrayList<String>) -> Unit {
    override fun invoke(it: ArrayList<String>) {
        if (it.isNotEmpty()){
            fragment.showSharePop(it[0])
        }

    }

}
