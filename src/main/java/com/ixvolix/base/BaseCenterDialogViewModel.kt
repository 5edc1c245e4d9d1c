/*
 * Base for centered popups. In onCreate it fetches its view model from the host activity's
 * ViewModelProvider, sharing the activity's instance of that class, and then calls createObserver.
 */
package com.ixvolix.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

open class BaseCenterDialogViewModel <VM : BaseViewModel> constructor(val context: AppCompatActivity) :
    CenterPopupView(context){


    lateinit var mViewModel: VM

    override fun onCreate() {
        super.onCreate()
        mViewModel = createViewModel()
        // This is called after mViewModel is assigned, so overrides can use it right away.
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
