/*
 * Receives a selected RadioDramaSeriesBean episode and takes no action with it.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean

internal object OnSeriesSelected : (RadioDramaSeriesBean) -> Unit {
    override fun invoke(it: RadioDramaSeriesBean) {
    }
}
