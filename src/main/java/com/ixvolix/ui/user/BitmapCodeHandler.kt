/*
 * Keeps the captcha uuid on the activity, then decodes the Base64 image into the captcha view.
 */
package com.ixvolix.ui.user

import com.ixvolix.bean.GetBitmapCodeBean
import com.ixvolix.utils.StringUtils

class BitmapCodeHandler(
    private val activity: LoginActivity
) : (GetBitmapCodeBean) -> Unit {
    override fun invoke(it: GetBitmapCodeBean) {
        activity.uuid = it.uuid
        val bitmap = StringUtils.base642Bitmap(it.img)
        // A failed decode leaves the current image in place, but the new uuid is already stored.
        if (bitmap != null) {
            activity.mDatabind.ivImageCode.setImageBitmap(bitmap)
        }
    }
}
