/*
 * Shows an AppException's errorMsg to the user through ToastUtil.customToast.
 */
package com.ixvolix.viewmodel.request

import com.ixvolix.utils.ToastUtil
import me.hgj.jetpackmvvm.network.AppException

 fun repairSignError(it:AppException){
     ToastUtil.customToast(it.errorMsg)
 }
