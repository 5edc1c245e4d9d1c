/*
 * A stateless singleton function object that accepts a RadioDramaSeriesBean and returns Unit.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean

internal object SeriesPopItemListener : (RadioDramaSeriesBean) -> Unit {
    override fun invoke(it: RadioDramaSeriesBean) {

    }
}
