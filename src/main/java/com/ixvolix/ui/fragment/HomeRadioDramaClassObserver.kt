/*
 * Takes a received drama class list, marks its first entry chosen, shows the list in
 * classListAdapter, stores that class id on the fragment and requests its dramas.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.bean.DramaClass

@Suppress("NotifyDataSetChanged")
internal class HomeRadioDramaClassObserver(private val fragment: HomeRadioFragment) : Function1<ArrayList<DramaClass>,Unit> {
    override fun invoke(it: ArrayList<DramaClass>) {
        fragment.apply {
            // An empty list leaves the adapter, classId and request untouched.
            if(it.size>0){
                it[0].isChoose = true
                classListAdapter.setList(it)
                classListAdapter.notifyDataSetChanged()
                classId = it[0].classId
                requestHomeModel.dramaAllList(true,"-1",
                     classId= classId,
                     pageSize = 9
                )
            }
        }
    }
}
