/*
 * Shows and hides one shared loading dialog, binding it to one FragmentActivity at a time. Each
 * show call binds first, so a new screen discards the old dialog, and the bound screen's destroy
 * event clears both globals.
 */
package com.ixvolix.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvolix.R
import com.ixvolix.view.CustomizeProgressDialog

/**
 * One dialog shared by every Activity and Fragment; it holds the Context it was built with until a
 * dismiss call clears it or that screen is destroyed.
 */
private var loadingDialog: CustomizeProgressDialog? = null

/**
 * Dismiss calls leave this set, so showing again on the same screen skips rebinding.
 */
private var loadingOwner: FragmentActivity? = null

private fun bindLoading(owner: FragmentActivity) {
    if (loadingOwner === owner) return
    loadingDialog?.dismiss()
    loadingDialog = null
    loadingOwner = owner
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The identity check makes observers of screens already replaced do nothing.
            if (event == Lifecycle.Event.ON_DESTROY && loadingOwner === owner) {
                loadingDialog?.dismiss()
                loadingDialog = null
                loadingOwner = null
            }
        }
    })
}

/**
 * 显示Loading
 */
fun AppCompatActivity.showLoadingExt(message: String = this.getString(R.string.loading_txt)) {
    if (!this.isFinishing) {
        bindLoading(this)
        // The message is applied only when the dialog is created; showing again with another
        // message keeps the first one.
        if (loadingDialog == null) {
            loadingDialog = CustomizeProgressDialog(this)
            loadingDialog?.setMessage(message)
        }
        loadingDialog?.show()
    }
}

/**
 * Uses the host activity; does nothing while the fragment is detached.
 */
fun Fragment.showLoadingExt(message: String = this.getString(R.string.loading_txt)) {
    this.activity?.let {
        if (!it.isFinishing) {
            bindLoading(it)
            if (loadingDialog == null) {
                loadingDialog = CustomizeProgressDialog(it)
                loadingDialog?.setMessage(message)
            }
            loadingDialog?.show()
        }
    }
}
/**
 * 隐藏Loading
 */
fun Activity.dismissLoadingExt() {
    // Clears whichever dialog is shared, regardless of the receiver.
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}
