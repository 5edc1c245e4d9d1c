package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean

private object OnSeriesSelected : (RadioDramaSeriesBean) -> Unit {
    /**
     * Selecting an episode here has no effect.
     */
    override fun invoke(it: RadioDramaSeriesBean) {
    }
}
