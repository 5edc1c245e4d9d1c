/*
 * Callback receiving a RadioDramaSeriesBean; its body does nothing with it.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean

internal object NewDramaPlaySeriesPopListener : (RadioDramaSeriesBean) -> Unit {
    override fun invoke(it: RadioDramaSeriesBean) {
    }
}
