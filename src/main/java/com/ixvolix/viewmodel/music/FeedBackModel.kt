/*
 * Holds two observable feedback inputs, a number and text, each null until set.
 */
package com.ixvolix.viewmodel.music

import androidx.databinding.ObservableField
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class FeedBackModel : BaseViewModel() {
    val titleNum = ObservableField<Int>()
    val content = ObservableField<String>()
}
