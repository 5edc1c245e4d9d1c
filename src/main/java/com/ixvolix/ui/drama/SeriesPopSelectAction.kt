/*
 * A series selection callback whose invoke ignores the chosen bean and position.
 */
package com.ixvolix.ui.drama

import com.ixvolix.bean.RadioDramaSeriesBean

object SeriesPopSelectAction : (RadioDramaSeriesBean, Int) -> Unit {
    override fun invoke(radioDramaSeriesBean: RadioDramaSeriesBean, position: Int) {

    }
}
