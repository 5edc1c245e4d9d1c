package com.ixvolix.viewmodel.request

import com.google.gson.reflect.TypeToken
import com.ixvolix.bean.RadioDramaBean

/**广播剧列表的 Gson 类型*/
class RadioDramaListType : TypeToken<ArrayList<RadioDramaBean>>()
