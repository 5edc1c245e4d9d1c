/*
 * Shows a short toast telling the user whether an image save succeeded or failed, with the message
 * text read through the given HomeRadioFragment.
 */
package com.ixvolix.ui.fragment

import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.utils.ImageSaveUtils

class DownloadSaveCallBack(private val fragment: HomeRadioFragment) : ImageSaveUtils.SaveCallBack {
    override fun saveSuccess(path: String?) {
        ToastUtils.showShort(fragment.getString(R.string.xpopup_saved_to_gallery))
    }

    override fun saveFail(path: String?) {
        ToastUtils.showShort(fragment.getString(R.string.xpopup_saved_fail))
    }

}
