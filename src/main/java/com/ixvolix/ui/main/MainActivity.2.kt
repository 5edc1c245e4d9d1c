package com.ixvolix.ui.main

import android.net.Uri
import android.util.Log

import com.ixvolix.utils.CacheUtil
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener

val umlinkAdapter = object : UMLinkListener {
    override fun onLink(path: String?, queryParams: HashMap<String, String>?) {
        Log.e("-----onLink", "进入到onlink");
        // A null or empty map means the link carried no parameters, so nothing is cached.
        if (queryParams.isNullOrEmpty()) return
        for ((k, v) in queryParams) {
            // Only the invite_id key is kept; if it appears more than once, the last value wins.
            if (k.equals("invite_id")) {
                CacheUtil.setInviteId(v)
            }
        }
    }

    override fun onInstall(installParams: HashMap<String, String>, uri: Uri) {
        Log.e("-----onInstall", "进入到onInstall");
        // The install callback does nothing when both the parameters and the URI are empty.
        if (installParams.isEmpty() && uri.toString().isEmpty()) return
        // A non-empty URI is resolved again, with this listener receiving the result through
        // onLink.
        if (uri.toString().isNotEmpty()) {
            MobclickLink.handleUMLinkURI(UMSLEnvelopeBuild.mContext, uri, this)
        }
    }

    override fun onError(p0: String?) {
        Log.e("-----onError", "错误：${p0}");
    }

}
