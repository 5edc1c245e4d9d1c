/*
 * Home comic feed adapter that picks one of two row layouts per item from its rank data, and
 * forwards taps on tv_more to the owning screen's child-click listener.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.ixvolix.R
import com.ixvolix.bean.NewHomeComicListDataBean

class KeKeHomeComicDataListAdapter : BaseProviderMultiAdapter<NewHomeComicListDataBean>(){
    //布局种类（使用的时候只需要继承我这个布局，在addItemProvider按顺序添加进来，然后顺序就和里面type对应起来）
    init {
        addItemProvider(HomeComicOneDataListProvider()) //第一个不算如果的是type0
        addItemProvider(HomeComicTwoDataListProvider()) //第一个不算如果的是type1
        addChildClickViewIds(R.id.tv_more)
    }

    override fun getItemType(data: List<NewHomeComicListDataBean>, position: Int): Int {
        val newHomeListDataBean = data[position]
        val ranksVos = newHomeListDataBean.ranksVos
        // A non-null, non-empty ranksVos gives type 1, the ranking layout; null or an empty list
        // gives 0.
        return if (ranksVos!=null && ranksVos.isNotEmpty()) {
            1
        }else{
            0
        }
    }
}
