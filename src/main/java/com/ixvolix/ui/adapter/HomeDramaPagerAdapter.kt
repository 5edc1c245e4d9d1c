/*
 * Pages through groups of dramas. Each page shows one GroupDramaBean's dats in a three-column
 * grid, and tapping a drama passes its dramaId to callBack.
 */
package com.ixvolix.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.R
import com.ixvolix.param.GroupDramaBean

class HomeDramaPagerAdapter(private val itemData: List<GroupDramaBean>,private val context: Context) :
    RecyclerView.Adapter<HomeDramaPagerAdapter.ViewHolder>() {
    /**
     * Must be assigned before any drama is tapped, because the click handler invokes it without a
     * check.
     */
    lateinit var callBack: ((String) -> Unit)
    // 创建并返回一个 ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_drama_page, parent, false)
        return ViewHolder(view)
    }

    // 绑定数据到 ViewHolder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A new inner adapter and grid manager are set on every bind, so a recycled holder never
        // keeps the previous page's dramas.
        val v = DramaHorizontalAdapter()
        holder.recyclerView.adapter = v
        holder.recyclerView.layoutManager = GridLayoutManager(context,3)
        v.setList(itemData[position].dats)
        // A null dramaId makes the !! throw instead of reaching callBack.
        v.setOnItemClickListener { _, _, position ->
            callBack.invoke(v.data[position].dramaId!!)
        }
    }

    // 返回数据项的数量
    override fun getItemCount(): Int {
        return itemData.size
    }

    // ViewHolder 内部类，持有 RecyclerView 的引用
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
    }
}
