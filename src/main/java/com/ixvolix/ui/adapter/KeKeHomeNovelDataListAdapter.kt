/*
 * Home novel feed adapter that chooses between two row providers by whether an item carries rank
 * data, and forwards tv_more taps to the owning screen.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.ixvolix.R
import com.ixvolix.bean.NewHomeNovelListDataBean

class KeKeHomeNovelDataListAdapter : BaseProviderMultiAdapter<NewHomeNovelListDataBean>(){
    //布局种类（使用的时候只需要继承我这个布局，在addItemProvider按顺序添加进来，然后顺序就和里面type对应起来）
    init {
        addItemProvider(HomeNovelOneDataListProvider()) //第一个不算如果的是type0
        addItemProvider(HomeNovelTwoDataListProvider()) //第一个不算如果的是type1
        addChildClickViewIds(R.id.tv_more)
    }

    override fun getItemType(data: List<NewHomeNovelListDataBean>, position: Int): Int {
        val newHomeListDataBean = data[position]
        val ranksVos = newHomeListDataBean.ranksVos
        // Rank-bearing items (non-null, non-empty ranksVos) get type 1; all others, including an
        // empty list, get type 0.
        return if (ranksVos!=null && ranksVos.isNotEmpty()) {
            1
        }else{
            0
        }
    }
}
