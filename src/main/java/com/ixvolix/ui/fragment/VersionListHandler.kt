/*
 * Takes only the first entry of a version list and compares its versionCode with the installed
 * app's version code. It then sets the update label to "update available" or "latest" with the
 * matching colour. An empty list leaves the label untouched.
 */
package com.ixvolix.ui.fragment

import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.ixvolix.R
import com.ixvolix.bean.VersionBean

internal class VersionListHandler(
    private val fragment: MineFragment,
) : (List<VersionBean>) -> Unit {
    override fun invoke(it: List<VersionBean>) {
        if (it.isNotEmpty()) {
            val versionBean = it[0]
            // Example: installed 10 and first entry 12 shows the update prompt. Installed 12
            // against 12 falls through to "latest".
            if (AppUtils.getAppVersionCode() < versionBean.versionCode) {
                fragment.mDatabind.tvUpdate.text = "更新至最新版本"
                fragment.mDatabind.tvUpdate.setTextColor(fragment.mActivity.resources.getColor(R.color.color_9CC569))
                fragment.mDatabind.tvNewVersion.text = versionBean.versionNumber
                fragment.mDatabind.tvNewVersion.visibility = View.GONE
            }else{
                fragment.mDatabind.tvUpdate.text = "已最新"
                fragment.mDatabind.tvUpdate.setTextColor(fragment.mActivity.resources.getColor(R.color.color_737373))
                fragment.mDatabind.tvNewVersion.visibility = View.GONE
            }
        }
    }
}
