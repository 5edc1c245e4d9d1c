/*
 * Keeps one shared progress dialog in a file-level variable for activities and fragments. Show
 * creates it only when none exists, then shows it. Dismiss closes it and clears the variable.
 */
package com.ixvolix.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixvolix.R
import com.ixvolix.view.CustomizeProgressDialog

private var loadingDialog: CustomizeProgressDialog? = null

/**
 * 显示Loading
 */
fun AppCompatActivity.showLoadingExt(message: String = this.getString(R.string.loading_txt)) {
    if (!this.isFinishing) {
        // The message is set only on creation, so a later call with different text keeps the old
        // message until dismissed.
        if (loadingDialog == null) {
            loadingDialog = CustomizeProgressDialog(this)
            loadingDialog?.setMessage(message)
        }
        loadingDialog?.show()
    }
}

fun Fragment.showLoadingExt(message: String = this.getString(R.string.loading_txt)) {
    // A detached fragment has no activity and shows nothing.
    this.activity?.let {
        if (!it.isFinishing) {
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
    loadingDialog?.dismiss()
    // Clearing the variable lets the next show build a fresh dialog.
    loadingDialog = null
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}
