package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaClassListAdapter

/**
 * Supplies a new DramaClassListAdapter on each call, never a shared instance.
 */
internal object HomeRadioClassListAdapterFactory : Function0<DramaClassListAdapter> {
    override fun invoke() = DramaClassListAdapter()
}
