/*
 * Supplies pages to a banner view: every page inflates item_banner_photo and loads the item's
 * bannerImg into its image view through GlideUtils with a corner value of 0.
 */
package com.ixvolix.ui.adapter

import android.content.Context
import android.widget.ImageView

import com.ixvolix.R
import com.ixvolix.bean.ProductBannerBean
import com.ixvolix.utils.GlideUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ProductBannerImageAdapter : BaseBannerAdapter<ProductBannerBean>() {

    override fun bindData(holder: BaseViewHolder<ProductBannerBean>, data: ProductBannerBean?, position: Int, pageSize: Int) {

        val imageView: ImageView = holder.findViewById(R.id.iv_img)

        val context:Context = holder.itemView.context
        // data is force-unwrapped, so a null page item throws a NullPointerException here.
        GlideUtils.loadImageRound(context,imageView,data!!.bannerImg,0)
    }

    override fun getLayoutId( viewType: Int): Int {
        return R.layout.item_banner_photo
    }
}
