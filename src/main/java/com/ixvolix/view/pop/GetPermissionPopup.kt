/*
 * Shows a centered dialog whose confirm button opens the system all-files-access settings page for
 * this app when SdkVersionUtils.isTIRAMISU() is true. The dialog then closes in every case.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.utils.SdkVersionUtils
import com.lxj.xpopup.core.CenterPopupView

class GetPermissionPopup(val mContext: Context) : CenterPopupView(mContext) {

    lateinit var clickCallBack: () -> Unit
    override fun onCreate() {
        super.onCreate()
        findViewById<SuperTextView>(R.id.tv_sure).setOnClickListener {
            // 获取文件存储权限
            if (SdkVersionUtils.isTIRAMISU()){
                //判断 TIRAMISU 及以上版本 文件读写权限
                val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION").apply {
                    // The "package:" URI points the settings screen at this app rather than the
                    // general list.
                    data = Uri.parse("package:${mContext.packageName}")
                }
                mContext.startActivity(intent)

            }
            // Dismissal happens whether or not the settings page was started.
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_permission_layout
    }
}
