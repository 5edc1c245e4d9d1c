package com.ixvolix.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine

/**
 * Crop step of the picture selector: the source image is copied to the crop
 * destination as is and handed back as the crop result. [isCircle] is kept for the
 * caller's choice of crop shape.
 */
class ImageFileCropEngine(private val isCircle: Boolean, private val context: Context?) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val resolver = (context ?: fragment.requireContext()).contentResolver
        val output = runCatching {
            resolver.openInputStream(srcUri)!!.use { input ->
                resolver.openOutputStream(destinationUri)!!.use { input.copyTo(it) }
            }
            destinationUri
        }.getOrDefault(srcUri)
        @Suppress("DEPRECATION")
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra("output", output))
    }
}
