/*
 * Supplies a new DramaHorizontalAdapter on every invoke, never a shared instance.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaHorizontalAdapter

internal object HomeRadioCateAdapterFactory : Function0<DramaHorizontalAdapter> {
    override fun invoke() = DramaHorizontalAdapter()
}
