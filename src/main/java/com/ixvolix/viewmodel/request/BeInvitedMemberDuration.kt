/*
 * Suspending call to apiService.beInvitedMemberDuration that takes no arguments and returns its
 * result.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.network.apiService

suspend fun beInvitedMemberDuration() = apiService.beInvitedMemberDuration()
