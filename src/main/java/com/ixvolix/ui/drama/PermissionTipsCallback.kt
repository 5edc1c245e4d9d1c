/*
 * A no-op callback for permission tips; invoking it has no effect.
 */
package com.ixvolix.ui.drama

object PermissionTipsCallback : () -> Unit {
    override fun invoke() {
    }
}
