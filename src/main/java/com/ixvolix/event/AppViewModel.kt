/*
 * Holds two observable values, the user's info and the play queue, that any holder of this view
 * model can set and observe, with null allowed.
 */
package com.ixvolix.event

import com.ixvolix.bean.Music
import com.ixvolix.bean.UserInfoBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AppViewModel : BaseViewModel() {
    //用户信息
    var userInfo =
        UnPeekLiveData.Builder<UserInfoBean>().setAllowNullValue(true).create()

    //播放队列
    var playQueue =
        UnPeekLiveData.Builder<List<Music>>().setAllowNullValue(true).create()
}
