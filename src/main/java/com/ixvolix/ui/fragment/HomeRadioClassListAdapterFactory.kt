/*
 * Returns a new DramaHotClassListAdapter each time this factory is invoked.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.ui.adapter.DramaHotClassListAdapter

private object HomeRadioClassListAdapterFactory : Function0<DramaHotClassListAdapter> {
    override fun invoke() = DramaHotClassListAdapter()
}
