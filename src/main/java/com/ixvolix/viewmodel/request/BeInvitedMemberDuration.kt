package com.ixvolix.viewmodel.request

import com.ixvolix.network.getApiService

/**
 * Suspends, so it must be called from a coroutine.
 */
suspend fun beInvitedMemberDuration() = getApiService().beInvitedMemberDuration()
