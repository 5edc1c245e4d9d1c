/*
 * Base for full-screen popups. When the popup's onCreate runs, it gets its view model from the
 * host activity's ViewModelProvider, sharing the activity's instance, and then calls
 * createObserver.
 */
package com.ixvolix.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.impl.FullScreenPopupView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

open class BaseFullScreenDialogViewModel<VM : BaseViewModel> constructor(val context: AppCompatActivity) :
    FullScreenPopupView(context) {


    lateinit var mViewModel: VM

    override fun onCreate() {
        super.onCreate()
        mViewModel = createViewModel()
        createObserver()
    }

    private fun createViewModel(): VM {
        val vmClazz = getVmClazz(this)
        // The store belongs to the activity, so reopening this popup returns the same view model
        // and its earlier state.
        val viewModelStore = ViewModelProvider(context).get(vmClazz)
        return viewModelStore as VM
    }

    open fun createObserver() {

    }
}
