/*
 * A stateless singleton function object taking a RadioDramaSeriesBean and an Int index, returning
 * Unit.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean

internal object SeriesPopSelectListener : (RadioDramaSeriesBean, Int) -> Unit {
    override fun invoke(radioDramaSeriesBean: RadioDramaSeriesBean, index: Int) {

    }
}
