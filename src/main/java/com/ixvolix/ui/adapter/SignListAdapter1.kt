/*
 * Binds a compact sign-in list row. It shows the date and one of two fixed state labels, and
 * isSign alone switches the icon and background.
 */
package com.ixvolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.SignListBean

class SignListAdapter1: BaseQuickAdapter<SignListBean, BaseViewHolder>(R.layout.item_sign_list_layout1) {
    override fun convert(holder: BaseViewHolder, data: SignListBean) {

        holder.setText(R.id.tv_day,data.date)
        holder.setText(R.id.tv_state,if (data.isSign) "已签到" else "未签到")
        holder.setImageResource(R.id.iv_state,if (data.isSign)  R.mipmap.dialog_signed_gold_icon else R.mipmap.dialog_sign_gold_icon)
        // Signed rows use the 10dp background shape and unsigned rows the white 8dp shape.
        holder.setBackgroundResource(R.id.item_root,if (data.isSign) R.drawable.shape_sign_10dp_bg else R.drawable.shape_white_8dp_bg)
    }
}
