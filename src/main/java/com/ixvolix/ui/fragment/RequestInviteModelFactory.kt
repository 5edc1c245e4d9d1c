package com.ixvolix.ui.fragment

import com.ixvolix.viewmodel.request.RequestInviteModel

/**
 * The instance is created directly and is not scoped to a lifecycle owner.
 */
internal val requestInviteModelFactory: () -> RequestInviteModel = { RequestInviteModel() }
