/*
 * Shares one image Uri through the system chooser using ACTION_SEND. A null Uri returns without
 * showing anything.
 */
package com.ixvolix.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object ShareUtil {

    /** Opens the system share sheet for an image. */
    fun shareImage(context: Context, uri: Uri?, title: String) {
        if (uri == null) return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content Uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(send, title)
        // Starting an activity from a non-Activity context requires NEW_TASK.
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
