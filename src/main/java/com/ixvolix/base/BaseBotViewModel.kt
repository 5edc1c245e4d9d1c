/*
 * FrameLayout base that takes its view model from the host activity's ViewModelProvider while it
 * is being constructed, sharing the activity's instance, and then calls createObserver.
 */
package com.ixvolix.base

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

open class BaseBotViewModel<VM : BaseViewModel> constructor(val context: AppCompatActivity) :
    FrameLayout(context) {

    lateinit var mViewModel: VM

    /**
     * This block runs before any subclass constructor, so a createObserver override sees subclass
     * properties still uninitialized.
     */
    init {
        mViewModel = createViewModel()
        createObserver()
    }

    private fun createViewModel(): VM {
        val vmClazz = getVmClazz(this)
        val viewModelStore = ViewModelProvider(context).get(vmClazz)
        return viewModelStore as VM
    }

    open fun createObserver() {

    }

}
