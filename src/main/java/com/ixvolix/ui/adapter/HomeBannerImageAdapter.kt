/*
 * Supplies banner pages by inflating one photo layout per page. Each page loads the subject's
 * cover URL with a corner radius of 6, using a loading placeholder image.
 */
package com.ixvolix.ui.adapter

import android.widget.ImageView
import com.ixvolix.R
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.utils.GlideUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerImageAdapter : BaseBannerAdapter<RadioSubjectBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_photo
    }

    override fun bindData(
        holder: BaseViewHolder<RadioSubjectBean>,
        data: RadioSubjectBean?,
        position: Int,
        pageSize: Int
    ) {
        val imageView: ImageView = holder.findViewById(R.id.iv_img)
        // When data is null, a null URL reaches GlideUtils.
        GlideUtils.loadImageRound(holder.itemView.context, imageView, data?.coverImgUrl,6,R.mipmap.loading_long_pg)
    }
}
