package com.ixvolix.ui.fragment

import com.ixvolix.viewmodel.request.RequestUserModel

/**
 * Calling this bypasses viewModels(), so the caller must manage the model's lifetime itself.
 */
internal val requestUserModelFactory: () -> RequestUserModel = { RequestUserModel() }
