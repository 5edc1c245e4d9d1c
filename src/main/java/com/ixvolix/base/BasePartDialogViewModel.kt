/*
 * Base for partial-shadow popups. In onCreate it obtains its view model from the host activity's
 * ViewModelProvider, sharing the activity's instance of that class, and then calls createObserver.
 */
package com.ixvolix.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.impl.PartShadowPopupView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

open class BasePartDialogViewModel<VM : BaseViewModel> constructor(val context: AppCompatActivity) :
    PartShadowPopupView(context){


    lateinit var mViewModel: VM

    override fun onCreate() {
        super.onCreate()
        mViewModel = createViewModel()
        // Called only after mViewModel is set, so overrides can read and observe it here.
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
