/*
 * Binds label chips for a sort screen. An entry with labelId -1 acts as the toggle chip with an
 * arrow icon. Real labels use isChoose to switch between a coloured and a transparent fill. The
 * arrow is fetched for every row but attached only to the toggle entry.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.LabelInfoBean

class SortFragmentLabelListAdapter:BaseQuickAdapter<LabelInfoBean,BaseViewHolder>(R.layout.item_drama_state_layout) {
    override fun convert(holder: BaseViewHolder, data: LabelInfoBean) {
        holder.setText(R.id.tv_tag,data.labelName)
        val view=holder.getView<SuperTextView>(R.id.tv_tag)

        // The arrow direction depends on labelName matching that exact literal. It gives the down
        // icon on a match and the up icon for any other name.
        val drawable=context.resources.getDrawable(if (data.labelName=="展开") R.mipmap.classification_down_icon else R.mipmap.classification_up_icon)

        // Only labelId -1 gets the dark fill, white text and arrow. All other ids take the branch
        // below.
        if (data.labelId==-1L){
            view.setSolid(ContextCompat.getColor(context,R.color.color_191919))
            view.setTextColor(ContextCompat.getColor(context,R.color.white))
            view.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null)
        }else{
            view.setSolid(if (data.isChoose) ContextCompat.getColor(context,R.color.color_E88B8B) else ContextCompat.getColor(context,R.color.transparent))
            // The arrow is cleared explicitly because a reused view may still carry it from a
            // toggle entry.
            view.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            view.setTextColor(if (data.isChoose) ContextCompat.getColor(context,R.color.white) else ContextCompat.getColor(context,R.color.color_5c5c5c))
        }

    }
}
