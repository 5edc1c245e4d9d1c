/*
 * Supplies a new HomeBdClassListAdapter on every invoke, never a shared instance.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.HomeBdClassListAdapter

internal object HomeRadioBdClassAdapterFactory : Function0<HomeBdClassListAdapter> {
    override fun invoke() = HomeBdClassListAdapter()
}
