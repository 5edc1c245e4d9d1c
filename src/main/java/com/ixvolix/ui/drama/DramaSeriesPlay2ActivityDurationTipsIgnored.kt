package com.ixvolix.ui.drama

/** Selection in the duration tips popup is ignored. */
internal object DramaSeriesPlay2ActivityDurationTipsIgnored : Function1<Int, Unit> {
    /**
     * The chosen seconds value is discarded.
     */
    override fun invoke(seconds: Int) {

    }
}
