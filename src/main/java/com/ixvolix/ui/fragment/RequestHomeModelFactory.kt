package com.ixvolix.ui.fragment

import com.ixvolix.viewmodel.request.RequestHomeModel

/**
 * This builds a plain instance outside any ViewModelStore, so it does not survive configuration
 * changes.
 */
internal val requestHomeModelFactory: () -> RequestHomeModel = { RequestHomeModel() }
