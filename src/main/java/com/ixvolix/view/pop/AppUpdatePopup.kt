/*
 * Shows a centered dialog that compares the installed version name with updateInfoBean's version,
 * then downloads and installs the new APK when asked. One button drives everything. Each click
 * first checks storage-manager access, then either installs or starts a download through
 * DownloadManager. The download listener updates the progress bar. When the download finishes or
 * fails, it re-enables the button and stores a tag on btn_detail that picks the branch for the
 * next click. done must run before an install click, because done is where apk gets assigned.
 */
package com.ixvolix.view.pop

import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.azhon.appupdate.config.Constant
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.util.ApkUtil
import com.azhon.appupdate.view.NumberProgressBar
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.UpdateInfoBean
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.utils.SdkVersionUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import java.io.File

class AppUpdatePopup(var mContext: AppCompatActivity, var updateInfoBean: UpdateInfoBean): CenterPopupView(mContext) {

    lateinit var tv_content: TextView
    lateinit var btn_detail: SuperTextView
    lateinit var progressBar: NumberProgressBar
    private var manager: DownloadManager? = null
    /**
     * Assigned only in done. The install branch runs only after done has tagged the button, so apk
     * is initialized by then.
     */
    private lateinit var apk: File
    lateinit var v_close: TextView
    lateinit var positiveCallBack: () ->Unit

    // Tags stored on btn_detail to tell what the next click should do
    private val install = 69
    /**
     * Any tag other than install, including this one, makes the next click start a fresh download.
     */
    private val error = 70

    override fun onCreate() {
        super.onCreate()
        tv_content = findViewById(R.id.tv_content)
        btn_detail = findViewById(R.id.btn_detail)
        v_close = findViewById(R.id.v_close)
        // When isForce is true the close button is gone, and no other code in this class calls
        // dismiss.
        v_close.visibility = if (!updateInfoBean.isForce) View.VISIBLE else View.GONE
        progressBar = findViewById(R.id.np_bar)
        progressBar.unreachedBarColor = ContextCompat.getColor(mContext, R.color.color_ccfdc2c2)
        progressBar.reachedBarColor = ContextCompat.getColor(mContext, R.color.color_ee696e)
        progressBar.progressTextColor = ContextCompat.getColor(mContext, R.color.color_ee696e)
        // The current version shown here is read from the installed build.
        val currentVersion = mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName
        tv_content.text = "当前版本：${currentVersion}\n最新版本：${updateInfoBean.versionNumber}"
        btn_detail.setOnClickListener {
            // While this check fails, a click only shows GetPermissionPopup, so neither install
            // nor download starts.
            if (SdkVersionUtils.isTIRAMISU() && !Environment.isExternalStorageManager()){
                showPermissionTips()
                return@setOnClickListener
            }
            if (btn_detail.tag == install) {
                ApkUtil.installApk(mContext, Constant.AUTHORITIES!!, apk)
                return@setOnClickListener
            }
            // Each click that reaches here builds a new DownloadManager, so a retry after error
            // starts the download again with the same URL and file name.
            val builder = DownloadManager.Builder(mContext)
            builder.apkUrl(updateInfoBean.downloadUrl)
            builder.apkName("FuZuFM_v${updateInfoBean.versionNumber}.apk")
            builder.smallIcon(R.mipmap.ic_launcher)
            builder.onDownloadListener(listenerAdapter)
            manager = builder.build()
            manager!!.download()
        }
        v_close.setOnClickListener {
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        // Returns 80% of the screen width; for example, 1080 px gives 864.
        return (ScreenUtil.getScreenWidth(context) * 0.8f).toInt()
    }

    private fun showPermissionTips() {
        val popup = GetPermissionPopup(mContext)
        XPopup.Builder(mContext)
            .asCustom(popup)
            .show()
        popup.clickCallBack = {

        }
    }

    private val listenerAdapter: OnDownloadListenerAdapter = object : OnDownloadListenerAdapter() {
        override fun start() {
            progressBar.visibility = View.VISIBLE
            // The button stays disabled until done or error re-enables it, so it cannot start
            // another download meanwhile.
            btn_detail.isEnabled = false
            btn_detail.text = "正在下载..."
        }

        override fun downloading(max: Int, progress: Int) {
            val curr = progress.toDouble()
            val total = max.toDouble()
            // Percent received; for example, progress 500 of max 2000 gives 25. A max of -1 hides
            // the bar instead of updating it.
            val num = (curr / total * 100).toInt()
            if (max != -1) {
                progressBar.progress = num
            } else {
                progressBar.visibility = View.GONE
            }
        }

        override fun done(apk1: File) {
            this@AppUpdatePopup.apk = apk1
            // The install tag makes the next click call installApk with this file instead of
            // downloading again.
            btn_detail.tag = install
            btn_detail.isEnabled = true
            btn_detail.text = "下载完成，点击安装"
        }

        override fun error(e: Throwable) {
            btn_detail.tag = error
            btn_detail.isEnabled = true
            btn_detail.text = "下载出差，点击重试"
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.app_update_layout
    }
}
