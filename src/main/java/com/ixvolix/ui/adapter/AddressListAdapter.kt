/*
 * Binds each address record into one list row showing the region, the street detail and the
 * contact. It restyles the row by whether the record is the default address. Taps on the choose,
 * edit and delete icons and on the row itself are reported as child clicks, and load-more paging
 * is enabled, so the host screen handles clicks and page fetching.
 */
package com.ixvolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.AddressBean

class AddressListAdapter :
    BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address_list_layout), LoadMoreModule {
    /**
     * These views are sent to the host's item-child click listener, not its item click listener,
     * and the row root is one of them.
     */
    init {
        addChildClickViewIds(
            R.id.iv_choose,
            R.id.iv_edit,
            R.id.iv_del,
            R.id.item_root
        )
    }

    override fun convert(holder: BaseViewHolder, item: AddressBean) {
        holder.setText(R.id.tv_city, item.province + item.city + item.area)
        holder.setText(R.id.tv_address_detail, item.detailAddr)
        holder.setText(R.id.tv_name, item.fullName + " " + item.phonenumber)

        // Only the exact string "1" counts as default; any other value gives the "set as default"
        // label, the grey tint, the unchecked icons and the white background. Each style is set in
        // both branches, so a recycled row never keeps the previous item's look.
        holder.setText(
            R.id.tv_choose, if (item.isDefault == "1") {
                "已设默认"
            } else {
                "设为默认"
            }
        )


        holder.setBackgroundResource(
            R.id.item_root, if (item.isDefault == "1") {
                R.drawable.shape_3e9_8dp_bg
            } else {
                R.drawable.shape_white_8dp_bg
            }
        )

        holder.setImageResource(
            R.id.iv_tag, if (item.isDefault == "1") {
                R.drawable.ic_address_list_tag
            } else {
                R.drawable.ic_address_list_tag1
            }
        )


        holder.setImageResource(
            R.id.iv_choose, if (item.isDefault == "1") {
                R.drawable.ic_check_box1
            } else {
                R.drawable.ic_check_box
            }
        )


        holder.setTextColor(
            R.id.tv_choose, if (item.isDefault == "1") {
                ContextCompat.getColor(context, R.color.color_ff4374)
            } else {
                ContextCompat.getColor(context, R.color.color_text_gray)

            }
        )
    }
}
