/*
 * Receives the list of update records and keeps the last one whose deviceType is 0 in the
 * fragment's updateInfoBean. It then compares that record's versionCode with the installed app's
 * version code and sets the update label's text and colour. An empty list leaves both the label
 * and the stored record untouched.
 */
package com.ixvolix.ui.fragment

import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.ixvolix.R
import com.ixvolix.bean.UpdateInfoBean

internal class UpdateInfoHandler(
    private val fragment: MineFragment,
) : (ArrayList<UpdateInfoBean>) -> Unit {
    override fun invoke(it: ArrayList<UpdateInfoBean>) {
        if (it.isNotEmpty()) {
            // Later matches overwrite earlier ones. If nothing matches, the record from an earlier
            // call stays in place.
            for (updateInfoBean in it){
                if(updateInfoBean.deviceType != null && updateInfoBean.deviceType == 0){
                    fragment.updateInfoBean = updateInfoBean
                }
            }
            // A missing record counts as version 0. Example: installed 5, record 7 shows the
            // update prompt; installed 7, record 7 shows "latest".
            if (AppUtils.getAppVersionCode() < fragment.updateInfoBean?.versionCode?:0) {
                fragment.mDatabind.tvUpdate.text = "更新至最新版本"
                fragment.mDatabind.tvUpdate.setTextColor(fragment.mActivity.resources.getColor(R.color.color_9CC569))
                fragment.mDatabind.tvNewVersion.text = fragment.updateInfoBean!!.versionNumber
                // The version text is filled in, but the view stays hidden in both branches.
                fragment.mDatabind.tvNewVersion.visibility = View.GONE
            }else{
                fragment.mDatabind.tvUpdate.text = "已最新"
                fragment.mDatabind.tvUpdate.setTextColor(fragment.mActivity.resources.getColor(R.color.color_737373))
                fragment.mDatabind.tvNewVersion.visibility = View.GONE
            }
        }
    }
}
