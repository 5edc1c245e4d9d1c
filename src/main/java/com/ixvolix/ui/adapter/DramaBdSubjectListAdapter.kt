/*
 * Binds subject rows with a title, two rounded covers and a nested vertical list of the subject's
 * dramas. Both covers use the first drama's image. Tapping a nested item opens DramaDetailActivity
 * and passes that drama's dramaId under the "dramaId" key.
 */
package com.ixvolix.ui.adapter

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioSubjectListBean
import com.ixvolix.ext.init
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.utils.GlideUtils

class DramaBdSubjectListAdapter : BaseQuickAdapter<RadioSubjectListBean, BaseViewHolder>(R.layout.item_drama_bd_subject){

    override fun convert(holder: BaseViewHolder, item: RadioSubjectListBean) {
        holder.setText(R.id.tv_title,item.subjectName)
        // An empty rows list clears both the covers and the nested list of a recycled holder.
        if (item.rows.size>0){
            // The first row is cast to RadioDramaBean to get its cover URL, and 12 is passed as
            // the rounding value.
            GlideUtils.loadImageRound(context,holder.getView(R.id.item_iv),(item.rows[0] as RadioDramaBean).coverImgUrl,12)
            GlideUtils.loadImageRound(context,holder.getView(R.id.item_iv1),(item.rows[0] as RadioDramaBean).coverImgUrl,12)

            // Each bind builds a new child adapter and installs it, replacing whatever the
            // recycled holder showed before.
            val listAdapter = DramaBdSubjectChildAdapter()
            holder.getView<RecyclerView>(R.id.rv_item).init(LinearLayoutManager(context),listAdapter)
            // The drama is looked up in listAdapter.data at the moment of the click, so it matches
            // the rows currently set on the list.
            listAdapter.setOnItemClickListener { adapter, view, position ->
                context.startActivity(Intent(context,DramaDetailActivity::class.java).putExtra("dramaId",listAdapter.data[position].dramaId))
            }
            listAdapter.setList(item.rows)
            listAdapter.notifyDataSetChanged()
        } else {
            holder.setImageDrawable(R.id.item_iv, null)
            holder.setImageDrawable(R.id.item_iv1, null)
            holder.getView<RecyclerView>(R.id.rv_item).adapter = null
        }

    }
}
