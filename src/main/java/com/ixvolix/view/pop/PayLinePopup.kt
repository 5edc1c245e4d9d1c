/*
 * Shows a height-capped list of payment channels and reports the one picked. onCreate turns each
 * PayChannelListBean into a LimitBean keyed by channelId and flags the entry whose id equals id.
 * It then hands the list to PayLineAdapter, which colours and marks flagged rows. Tapping a row
 * passes its LimitBean to positiveCallBack and then closes the dialog, so the caller must assign
 * positiveCallBack before the dialog is shown.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.bean.LimitBean
import com.ixvolix.bean.PayChannelListBean
import com.ixvolix.ext.init
import com.ixvolix.utils.ScreenUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 线路
 * */
class PayLinePopup(context: AppCompatActivity, var id: String = "", val lineList: List<PayChannelListBean>) :
    BaseDialogViewModel<BaseViewModel>(context) {
    val rv_list by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    val tv_title by lazy { findViewById<TextView>(R.id.tv_text) }
    val iv_cancel by lazy { findViewById<ImageView>(R.id.iv_cancel) }
    val payLineAdapter by lazy { PayLineAdapter() }
    /**
     * Must be set before any row is tapped, since an unset lateinit throws on invoke.
     */
    lateinit var positiveCallBack: ((LimitBean) -> Unit)

    override fun onCreate() {
        super.onCreate()
        iv_cancel.setOnClickListener {
            dismiss()
        }
        tv_title.text = "选择线路"
        val list = ArrayList<LimitBean>()
        lineList.forEach {
            list.add(LimitBean(it.channelName, id = it.channelId))
        }

        list.forEach {
            // Flags each entry whose id equals id, so duplicate channel ids would all show as
            // chosen, and an id that matches none leaves every row unflagged.
            it.choose = it.id == id
        }
        rv_list.init(LinearLayoutManager(context), payLineAdapter)
        payLineAdapter.setOnItemClickListener { _, _, position ->
            positiveCallBack.invoke(payLineAdapter.data[position])
            dismiss()
        }
        payLineAdapter.setList(list)
    }

    override fun getMaxHeight(): Int {
        // Caps the dialog at 40% of screen height; a 2000 px tall screen gives 800 px.
        return (ScreenUtil.getScreenHeight(context) * 0.4).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.speed_list_pop
    }

    class PayLineAdapter : BaseQuickAdapter<LimitBean, BaseViewHolder>(R.layout.item_speed_layout) {
        override fun convert(holder: BaseViewHolder, item: LimitBean) {
            holder.setText(R.id.item_tv, item.name)
            holder.setTextColor(
                R.id.item_tv,
                if (item.choose!!) ContextCompat.getColor(
                    context,
                    R.color.color_ee696e
                ) else ContextCompat.getColor(context, R.color.color_080808)
            )
            holder.setBackgroundResource(
                R.id.item_root,
                if (item.choose!!) R.drawable.shape_pop_list_choose_bg else R.drawable.shape_vip_tag_bg
            )
            // The check icon shows only on the chosen row.
            holder.setGone(
                R.id.iv_choose,
                !item.choose!!
            )
        }
    }
}
