/*
 * Takes received subject lists, marks the first one chosen, stores its subjectId and fills
 * bdAdapter with its rows.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.bean.RadioSubjectListBean

internal class HomeRadioSubjectListObserver(private val fragment: HomeRadioFragment) : Function1<ArrayList<RadioSubjectListBean>,Unit> {
    override fun invoke(it: ArrayList<RadioSubjectListBean>) {
        fragment.apply {
            if (it.isNotEmpty()){
                it[0].isChoose = true
                subjectId = it[0].subjectId
                bdAdapter.setList(it[0].rows)
            }
            // This runs even when the list is empty, so bdClassAdapter still receives it.
            bdClassAdapter.setList(it)
        }
    }
}
