package com.ixvolix.ui.fragment

import com.ixvolix.bean.RadioSubjectBean

/**
 * Walks every subject and compares its id with 1, 2, 4 and 6.
 */
internal object HomeRadioSubjectIdObserver : Function1<ArrayList<RadioSubjectBean>,Unit> {
    override fun invoke(it: ArrayList<RadioSubjectBean>) {
        // Size is read once, before the loop starts.
        val size = it.size
        for (i in 0 until size) {
            // The known subject ids are matched, but none of them triggers an action
            when(it[i].subjectId){
                "1"->{

                }
                "2"->{

                }
                "4"->{

                }
                "6"->{

                }
            }
        }
    }
}
