/*
 * Receives WeChat SDK callbacks for the wxapi entry class. onCreate passes the launching intent to
 * IWXAPI, which calls back onReq or onResp. onResp posts the login code or a failure flag to the
 * shared eventViewModel and then closes this activity.
 */
package com.velvovo.wxapi

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.MyApplication
import com.ixvolix.utils.Contants
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import me.hgj.jetpackmvvm.util.LogUtils

class WXEntryActivity : Activity() ,IWXAPIEventHandler{
    private lateinit var wxapi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The third argument turns on signature checking.
        wxapi = WXAPIFactory.createWXAPI(this, Contants.WX_APP_ID, true)
        wxapi.handleIntent(intent, this)
    }

    override fun onReq(p0: BaseReq?) {
    }

    override fun onResp(baseResp: BaseResp) {
        // A success code is treated as a login response, and its code is posted to the shared
        // event.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            val authResp = baseResp as SendAuth.Resp
            LogUtils.debugInfo("-----微信", "code=" + authResp.code)
            // hand the login code to whoever is waiting for it
            MyApplication.eventViewModel.getWxLoginCodeEvent.value = authResp.code
        } else {
            // Any other code, such as a cancel or denial, sets the failure event and shows a
            // toast.
            MyApplication.eventViewModel.getWxLoginFailEvent.value = true
            ToastUtils.showShort("登录失败")
        }
        // Finishes in both branches, so this activity closes right after it has handled the
        // response.
        finish()

    }


}
