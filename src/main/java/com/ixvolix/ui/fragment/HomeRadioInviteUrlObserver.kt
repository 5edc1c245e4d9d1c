/*
 * Saves each received invite address with CacheUtil.setInviteUrl and changes no fragment state.
 */
package com.ixvolix.ui.fragment

import com.ixvolix.utils.CacheUtil

internal object HomeRadioInviteUrlObserver : Function1<String,Unit> {
    override fun invoke(it: String) {
        CacheUtil.setInviteUrl(it)
    }
}
