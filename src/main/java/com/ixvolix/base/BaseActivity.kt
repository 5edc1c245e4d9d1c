/*
 * Base activity that ties each screen to the music service. onCreate sets up the immersive bar,
 * then binds through PlayManager and keeps the returned token. When the binder arrives, it is
 * wrapped as IMusicService and stored in the shared PlayManager.mService, and initData then runs,
 * so subclasses load data once the service is reachable. onDestroy unbinds with the saved token.
 */
package com.ixvolix.base

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.IMusicService
import com.ixvolix.ext.dismissLoadingExt
import com.ixvolix.ext.showLoadingExt
import com.ixvolix.musicplayer.PlayManager
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>(),
    ServiceConnection {

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun initContentBefore() {}

    open fun initImmersionBar() {
        //设置共同沉浸式样式
        val instance = ImmersionBar.with(this, false)
        instance.init()
    }

    override fun initData() {

    }

    /**
     * Null when binding gave no token; onDestroy then skips the unbind call.
     */
    private var mToken: PlayManager.ServiceToken? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        mToken = PlayManager.bindToService(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        val token = mToken
        if (token != null) {
            PlayManager.unbindFromService(token)
            mToken = null
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // This runs on every connect, including a reconnect after onServiceDisconnected, so
        // initData can run more than once per activity.
        PlayManager.mService = IMusicService.Stub.asInterface(service)
        initData()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        PlayManager.mService = null
    }


}
