/*
 * Binds the daily sign-in reward row. Signed days show a fixed label in orange and signed
 * backgrounds. Unsigned days show integralNum in white. The day caption is built from dayNum.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.SignListBean

class SignListAdapter: BaseQuickAdapter<SignListBean, BaseViewHolder>(R.layout.item_sign_list_layout) {
    override fun convert(holder: BaseViewHolder, data: SignListBean) {
        // Text and colour are both set in each branch, so reused rows never keep the other state's
        // colour.
        if (data.isSign) {
            holder.setText(R.id.tv_state,"已签到")
            holder.setTextColor(R.id.tv_state,ContextCompat.getColor(context,R.color.color_fe8424))
        }else{
            holder.setTextColor(R.id.tv_state,ContextCompat.getColor(context,R.color.white))
            holder.setText(R.id.tv_state,data.integralNum)
        }
        holder.setText(R.id.tv_day,"第${data.dayNum}天")
        holder.setBackgroundResource(R.id.item_root,if (data.isSign) R.drawable.shape_sign_list_bg1 else R.drawable.shape_sign_list_bg)
        // The state image is applied as a background drawable, with isSign choosing between the
        // success drawable and the coin image.
        holder.setBackgroundResource(R.id.iv_state,if (data.isSign)  R.drawable.ic_sign_suc else R.mipmap.ic_welfare_jb1)
    }
}
