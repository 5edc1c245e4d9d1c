/*
 * Binds one subject card per item in a load-more list: title, synopsis, optional collect count,
 * the number of dramas it holds and a rounded cover.
 */
package com.ixvolix.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.utils.GlideUtils

class DramaSubjectAdapter : BaseQuickAdapter<RadioSubjectBean, BaseViewHolder>(R.layout.item_drama_subject) , LoadMoreModule{
  override fun convert(holder: BaseViewHolder, item: RadioSubjectBean) {
    holder.setText(R.id.tv_subject_title , item.subjectName)
    holder.setText(R.id.tv_desc , item.synopsis)
    // A null collectNum hides both the count text and its icon.
    holder.setGone(R.id.tv_collect , item.collectNum == null)
    holder.setGone(R.id.iv_tag2 , item.collectNum == null)
    holder.setText(R.id.tv_collect , item.collectNum)
    // dramaInfoVoList must be non-null, or the !! throws. Only its size is shown, for example "3"
    // for three dramas.
    val dramaInfoVoList = item.dramaInfoVoList!!
    holder.setText(R.id.tv_count1 ,dramaInfoVoList.size.toString())
    // The cover is loaded with a corner radius of 8.
    GlideUtils.loadImageRound(context , holder.getView<ImageView>(R.id.iv_cover) , item.firstCoverImgUrl ,8)
  }

}
