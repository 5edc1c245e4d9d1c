package com.ixvolix.base

import androidx.databinding.ViewDataBinding
import com.ixvolix.ext.dismissLoadingExt
import com.ixvolix.ext.showLoadingExt
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Base fragment of the app's screens: the framework's data-binding fragment with the app's shared
 * loading dialog.
 */
abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun lazyLoadData() {}
}
