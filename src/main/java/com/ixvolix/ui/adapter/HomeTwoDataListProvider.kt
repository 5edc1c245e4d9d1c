/*
 * Binds one ranking row of a multi-type home list: a horizontal strip of rank tabs above a
 * vertical list of dramas for the chosen tab. Both adapters are created fresh on every bind, and
 * the drama list starts from whichever rank the data already marks as chosen. Tapping a tab moves
 * the chosen flag onto that rank and swaps the dramas in place. Tapping a drama or the More button
 * starts a detail or ranking screen.
 */
package com.ixvolix.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.NewHomeListDataBean
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.drama.WaQuPhbActivity
import androidx.recyclerview.widget.RecyclerView

class HomeTwoDataListProvider : BaseItemProvider<NewHomeListDataBean>() {
    /**
     * The host adapter routes rows whose type is 1 to this provider.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_new_home_phb_layout

    private var rankId = "1"

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(helper: BaseViewHolder, item: NewHomeListDataBean) {
        // Opens the ranking screen on this row's chosen rank, read at click time rather than at
        // bind time.
        helper.getView<SuperTextView>(R.id.tv_more).setOnClickListener {
            val rowRankId = item.ranksVos?.firstOrNull { it.isChoose }?.rankId ?: ""
            context.startActivity(Intent(context, WaQuPhbActivity::class.java).putExtra("id", rowRankId))
        }
        val typeAdapter = HomePhbListTextAdapter()
        val rvTypeList: RecyclerView = helper.getView(R.id.rv_type_list)
        val rvList: RecyclerView = helper.getView(R.id.rv_list)
        rvTypeList.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), typeAdapter)
        typeAdapter.setList(item.ranksVos)
        val dramaAdapter = DramaVerticalAdapter1()
        // Switching tabs keeps the whole state in the beans' isChoose flags, which the More button
        // reads later.
        typeAdapter.setOnItemClickListener { _, view, position ->
            val bean = typeAdapter.data[position]
            typeAdapter.data.forEach {
                // The flag follows rankId, not position: tabs with ids 1, 2, 3 and a tap on id 2
                // leave only the second one true.
                it.isChoose = it.rankId == bean.rankId
                val linearLayoutManager = rvTypeList.layoutManager as LinearLayoutManager
                linearLayoutManager.scrollToPositionWithOffset(position, 0)
                linearLayoutManager.stackFromEnd = false
            }
            rankId = bean.rankId
            // A full refresh is used because the flag can change on every tab, not only on the
            // tapped one.
            typeAdapter.notifyDataSetChanged()
            dramaAdapter.setList(bean.dramaInfoVos)
        }
        // If no rank is marked chosen, the drama list gets null.
        val chooseBean = item.ranksVos?.firstOrNull { it.isChoose }
        rankId = chooseBean?.rankId ?: ""
        rvList.init(LinearLayoutManager(context), dramaAdapter)
        dramaAdapter.setList(chooseBean?.dramaInfoVos)
        // Positions index the drama adapter's current data, so they follow the last tab switch.
        dramaAdapter.setNbOnItemClickListener { _, _, position ->
            val bean = dramaAdapter.data[position]
            context.startActivity(Intent(context, DramaDetailActivity::class.java).putExtra("dramaId", bean.dramaId))
        }
    }
}
