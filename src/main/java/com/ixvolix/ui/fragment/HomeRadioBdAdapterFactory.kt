/*
 * Supplies a new HomeBdHorizontalAdapter on every invoke, never a shared instance.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.HomeBdHorizontalAdapter

internal object HomeRadioBdAdapterFactory : Function0<HomeBdHorizontalAdapter> {
    override fun invoke() = HomeBdHorizontalAdapter()
}
