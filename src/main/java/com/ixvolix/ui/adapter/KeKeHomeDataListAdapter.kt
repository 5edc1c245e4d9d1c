/*
 * Home drama feed adapter that picks, per item, either the plain row provider or the ranking-block
 * provider, and forwards tv_more taps to the owning screen.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.ixvolix.R
import com.ixvolix.bean.NewHomeListDataBean

class KeKeHomeDataListAdapter : BaseProviderMultiAdapter<NewHomeListDataBean>(){
    //布局种类（使用的时候只需要继承我这个布局，在addItemProvider按顺序添加进来，然后顺序就和里面type对应起来）
    init {
        addItemProvider(HomeOneDataListProvider()) //第一个不算如果的是type0
        // HomeTwoDataListProvider declares itemViewType 1, matching what getItemType returns for
        // items with ranks.
        addItemProvider(HomeTwoDataListProvider()) //第一个不算如果的是type1
        addChildClickViewIds(R.id.tv_more)
    }

    override fun getItemType(data: List<NewHomeListDataBean>, position: Int): Int {
        val newHomeListDataBean = data[position]
        val ranksVos = newHomeListDataBean.ranksVos
        // Example: ranksVos of [] gives 0 and ranksVos with two ranks gives 1.
        return if (ranksVos!=null && ranksVos.isNotEmpty()) {
            1
        }else{
            0
        }
    }
}
