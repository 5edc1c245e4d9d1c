/*
 * Shows a dialog, capped at half the screen height, listing six playback-rate choices, and
 * highlights the row whose value equals speed. Tapping a row passes that LimitBean to
 * positiveCallBack and then closes the dialog. positiveCallBack is lateinit, so it must be set
 * before any row is tapped.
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
import com.ixvolix.ext.init
import com.ixvolix.utils.ScreenUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class SpeedPopup(context: AppCompatActivity,var speed: Float = 1F) : BaseDialogViewModel<BaseViewModel>(context) {

    val rv_list by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    val tv_title by lazy { findViewById<TextView>(R.id.tv_text) }
    val iv_cancel by lazy { findViewById<ImageView>(R.id.iv_cancel) }
    val speedAdapter by lazy { SpeedAdapter() }
    lateinit var positiveCallBack: (LimitBean) -> Unit
    override fun onCreate() {
        super.onCreate()
        iv_cancel.setOnClickListener { dismiss() }
        tv_title.text="倍数设置"
        val list = arrayListOf(
            LimitBean("x0.5", valueF = 0.5F),
            LimitBean("x1.0", valueF = 1F),
            LimitBean("x1.25", valueF = 1.25F),
            LimitBean("x1.5", valueF = 1.5F),
            LimitBean("x1.75", valueF = 1.75F),
            LimitBean("x2.0", valueF = 2F)
        )
        list.forEach {
            // Exact float equality is used here, so speed 1.25F highlights the x1.25 row but 1.3F
            // highlights none. Every item gets a non-null choose here, which the adapter's !!
            // relies on.
            it.choose = it.valueF==speed
        }
        rv_list.init(LinearLayoutManager(context), speedAdapter)

        // The position indexes the adapter's data, which is the list passed to setList below. The
        // callback runs before dismiss, so the caller sees the choice while the dialog is still
        // showing.
        speedAdapter.setOnItemClickListener { _, _, position ->
            positiveCallBack(speedAdapter.data[position])
            dismiss()
        }
        speedAdapter.setList(list)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.speed_list_pop
    }

    override fun getMaxHeight(): Int {
        // Half the screen height, truncated, as the dialog's height cap; for example, 2001 px
        // gives 1000.
        return (ScreenUtil.getScreenHeight(context) * 0.5).toInt()
    }


    class SpeedAdapter :
        BaseQuickAdapter<LimitBean, BaseViewHolder>(R.layout.item_speed_layout) {

        /**
         * Each row's choose flag drives three things: the text colour, the row background and the
         * check icon. It expects choose to be non-null, as onCreate sets it for every item.
         */
        override fun convert(holder: BaseViewHolder, item: LimitBean) {
            holder.setText(R.id.item_tv, item.name)
            holder.setTextColor(
                R.id.item_tv,
                if (item.choose!!) ContextCompat.getColor(context, R.color.color_ee696e) else ContextCompat.getColor(context, R.color.color_0b1526)
            )
            holder.setBackgroundResource(
                R.id.item_root,
                if (item.choose!!) R.drawable.shape_pop_list_choose_bg else R.drawable.shape_vip_tag_bg
            )
            // The check icon is gone for unselected rows and shown for the selected one.
            holder.setGone(R.id.iv_choose, !item.choose!!)

        }
    }


}
