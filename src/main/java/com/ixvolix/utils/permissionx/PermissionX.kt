/*
 * Checks runtime permissions and requests the missing ones through a UI-less fragment. The
 * fragment is added to the activity once and found again by a fixed tag. request removes
 * already-granted permissions and answers at once if none are left. Otherwise the fragment stores
 * the callback and starts the system request. When the result arrives, it passes back whether all
 * were granted plus the denied list, then drops the callback.
 */
package com.ixvolix.utils.permissionx

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permission checks and requests through a headless fragment.
 */
object PermissionX {

    private const val TAG = "PermissionXFragment"

    /**
     * True only when every listed permission is granted. An empty list also gives true.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Asks for the missing [permissions]; [callback] gets allGranted and the denied ones. */
    fun request(activity: FragmentActivity, permissions: Array<String>, callback: (Boolean, List<String>) -> Unit) {
        val missing = permissions.filterNot { hasPermissions(activity, it) }
        if (missing.isEmpty()) {
            callback(true, emptyList())
            return
        }
        val fm = activity.supportFragmentManager
        // The existing fragment is reused. commitNowAllowingStateLoss attaches a new one
        // synchronously, so it is already attached when ask calls requestPermissions on the next
        // line.
        val fragment = fm.findFragmentByTag(TAG) as? RequestFragment ?: RequestFragment().also {
            fm.beginTransaction().add(it, TAG).commitNowAllowingStateLoss()
        }
        fragment.ask(missing.toTypedArray(), callback)
    }

    /** Invisible fragment that owns the system permission dialog. */
    class RequestFragment : Fragment() {
        private var callback: ((Boolean, List<String>) -> Unit)? = null

        fun ask(permissions: Array<String>, callback: (Boolean, List<String>) -> Unit) {
            // Only one callback is held. A second ask before the first result replaces it.
            this.callback = callback
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 0x7a)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // A permission counts as denied unless the grant result at its index is
            // PERMISSION_GRANTED, including when that result is absent.
            val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
            callback?.invoke(denied.isEmpty(), denied)
            // Cleared so that a later result cannot reach an earlier caller.
            callback = null
        }
    }
}
