/*
 * Returns a new DramaTagAdapter on each call; it is a nested class, built without a
 * DramaSeriesPlay2Activity instance.
 */
package com.ixvolix.ui.drama

/** Creates the DramaTagAdapter. */
internal object DramaSeriesPlay2ActivityTagAdapterFactory : Function0<DramaSeriesPlay2Activity.DramaTagAdapter> {
    override fun invoke(): DramaSeriesPlay2Activity.DramaTagAdapter = DramaSeriesPlay2Activity.DramaTagAdapter()
}
