/*
 * Base for bottom popups. In onCreate it gets its view model from the host activity's
 * ViewModelProvider, so it shares the activity's instance of that class, and then calls
 * createObserver.
 */
package com.ixvolix.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

open class BaseDialogViewModel<VM : BaseViewModel> constructor(val context: AppCompatActivity) :
    BottomPopupView(context) {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM

    override fun onCreate() {
        super.onCreate()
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
