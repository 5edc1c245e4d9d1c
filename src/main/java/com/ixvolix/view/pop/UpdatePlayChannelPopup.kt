/*
 * Lets the user choose a playback line from mList and reports its lineId through xianluCallBack.
 * onCreate seeds the selection from the first item flagged isChoose and binds mList to the inner
 * adapter. Each row click moves the isChoose flags to match the clicked item and redraws the list.
 * The change button refuses to continue while nothing is selected. Otherwise it calls the callback
 * and dismisses.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.bean.CdnSelectList
import com.ixvolix.ext.init
import com.ixvolix.utils.ToastUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 切换播放线路的弹窗
 */
class UpdatePlayChannelPopup(mContext: AppCompatActivity, val mList: List<CdnSelectList>) :
    BaseDialogViewModel<BaseViewModel>(mContext) {

    val mContext = mContext
    val tv_change: SuperTextView by lazy { findViewById(R.id.tv_change) }
    val iv_cancel: ImageView by lazy { findViewById(R.id.iv_cancel) }
    val rvList: RecyclerView by lazy { findViewById(R.id.rv_list) }

    private val updatePlayChannelAdapter: UpdatePlayChannelAdapter by lazy { UpdatePlayChannelAdapter() }
    /**
     * This stays null until mList has an item flagged isChoose or the user clicks a row. The
     * change button checks it before calling back.
     */
    private var cdnSelectList: CdnSelectList? = null

    override fun getImplLayoutId(): Int {
        return R.layout.change_play_channel_list_pop
    }

    override fun onCreate() {
        super.onCreate()
        cdnSelectList = mList.firstOrNull { it.isChoose }
        rvList.init(LinearLayoutManager(mContext), updatePlayChannelAdapter)
        updatePlayChannelAdapter.setList(mList)
        updatePlayChannelAdapter.setOnItemClickListener { adapter, view, position ->
            cdnSelectList = updatePlayChannelAdapter.data[position]
            updatePlayChannelAdapter.data.forEach {
                // Flags are set by comparing lineId, not position, so every item that shares the
                // clicked lineId ends up marked.
                it.isChoose = it.lineId == cdnSelectList?.lineId
            }
            // The whole list is refreshed because the previously chosen row must also lose its
            // highlight.
            updatePlayChannelAdapter.notifyDataSetChanged()
        }

        tv_change.setOnClickListener {
            if (cdnSelectList == null) {
                ToastUtil.customToast("请选择线路")
                return@setOnClickListener
            }
            // The callback runs before dismiss. It must have been assigned by then, or the
            // lateinit read throws.
            xianluCallBack.invoke(cdnSelectList?.lineId ?: "1")
            dismiss()
        }

        iv_cancel.setOnClickListener {
            dismiss()
        }
    }

    lateinit var xianluCallBack: (String) -> Unit

    inner class UpdatePlayChannelAdapter :
        BaseQuickAdapter<CdnSelectList, BaseViewHolder>(
            R.layout.item_speed_layout, null
        ) {

        override fun convert(holder: BaseViewHolder, item: CdnSelectList) {
            holder.setText(R.id.item_tv, "线路${holder.absoluteAdapterPosition + 1}")
            // Text colour, background and check-mark visibility all follow isChoose, so flipping
            // the flag and refreshing is enough to move the highlight.
            holder.setTextColor(
                R.id.item_tv,
                if (item.isChoose) ContextCompat.getColor(context, R.color.color_ee696e) else ContextCompat.getColor(
                    context,
                    R.color.color_0b1526
                )
            )
            holder.setBackgroundResource(
                R.id.item_root,
                if (item.isChoose) R.drawable.shape_pop_list_choose_bg else R.drawable.shape_vip_tag_bg
            )

            holder.setGone(R.id.iv_choose, !item.isChoose)
        }
    }
}
