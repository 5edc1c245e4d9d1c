/*
 * Requests tokens and base URLs through apiService, wrapping each call in request so its
 * ResultState lands in a LiveData the UI observes. getToken and logoutGetToken build the same
 * parameter map, but only the logout path stores the returned token in CacheUtil itself.
 */
package com.ixvolix.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.ixvolix.bean.TokenBean
import com.ixvolix.network.apiService
import com.ixvolix.param.LoginParam
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.HttpApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Description:登录
 */
class RequestLoginModel : BaseViewModel(){
    val refreshTokenResult = MutableLiveData<ResultState<TokenBean>>()
    val getTokenResult = MutableLiveData<ResultState<TokenBean>>()
    val getBaseUrlResult = MutableLiveData<ResultState<ArrayList<String>>>()
    /**
     * 刷新token
     */
    fun refreshToken(){
        request({ apiService.refreshToken()}, refreshTokenResult)
    }

    fun getToken(deviceCode:String,channelId:String,inviteCode:String = ""){
        val map = HashMap<String,String>()
        map["deviceCode"] = deviceCode
        map["channelId"] = channelId
        map["dataSource"] = HttpApiService.dataSource
        // The invite code is added only when it is neither empty nor the literal text "null", so
        // calling with the default leaves the key out of the map.
        if(inviteCode != "" && inviteCode != "null"){
            map["inviteCode"] = inviteCode
        }
        request({ apiService.getToken(map)}, getTokenResult)
    }
    fun logoutGetToken(deviceCode:String,channelId:String,inviteCode:String = ""){
        val map = HashMap<String,String>()
        map["deviceCode"] = deviceCode
        map["channelId"] = channelId
        map["dataSource"] = HttpApiService.dataSource
        if(inviteCode != "" && inviteCode != "null"){
            map["inviteCode"] = inviteCode
        }
        // No LiveData is posted here, so getTokenResult observers never see this call's outcome.
        request({ apiService.getToken(map)}, {
            // A missing token is cached as an empty string.
            CacheUtil.setToken(it.token?:"")
        })
    }

    fun getBaseUrl(){
        request({ apiService.getBaseUrl()}, getBaseUrlResult)
    }
    fun login(loginParam: LoginParam){

    }
}
