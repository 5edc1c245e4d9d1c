/*
 * Pairs a named subject with its drama rows and a selection flag.
 */
package com.ixvolix.bean

import java.util.ArrayList

data class RadioSubjectListBean(
     var subjectName:String = "",
     var subjectId:String = "",
     var isChoose:Boolean = false,
     var rows:ArrayList<RadioDramaBean> = arrayListOf()
)
