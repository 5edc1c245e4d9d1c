/*
 * Opens the fragment's share popup with the first received string. If the list is empty, nothing
 * is opened.
 */
package com.ixvolix.ui.fragment

internal class HomeRadioShareObserver(private val fragment: HomeRadioFragment) : Function1<ArrayList<String>,Unit> {
    override fun invoke(it: ArrayList<String>) {
        if (it.isNotEmpty()){
            fragment.apply {
                showSharePop(it[0])
            }
        }
    }
}
