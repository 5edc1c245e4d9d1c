/*
 * Bottom popup that offers two fixed route entries, each a LimitBean whose valueF is compared with
 * the speed passed in. onCreate builds the list, marks the entry that matches speed, binds the
 * list to SpeedAdapter and wires a tap to hand the chosen bean to positiveCallBack and then close.
 * The caller must assign positiveCallBack before any item is tapped. SpeedAdapter draws each row's
 * text color, background and check icon from the bean's choose flag.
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

class PlayPathPopup(
    context: AppCompatActivity,
    var speed: Float = 1f
) : BaseDialogViewModel<BaseViewModel>(context) {

    val rv_list by lazy {
        findViewById<RecyclerView>(
            R.id.rv_list
        )
    }

    val tv_title by lazy {
        findViewById<TextView>(
            R.id.tv_title
        )
    }

    val iv_cancel by lazy {
        findViewById<ImageView>(
            R.id.iv_cancel
        )
    }

    val speedAdapter by lazy {
        SpeedAdapter()
    }

    /**
     * Half the screen height, truncated to an Int: a 2400 px screen caps the popup at 1200 px.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.5).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.series_list_bottom_pop
    }

    override fun onCreate() {
        super.onCreate()

        iv_cancel.setOnClickListener {
            dismiss()
        }

        tv_title.text="线路切换"

        val pathList = mutableListOf<LimitBean>()

        pathList.add(LimitBean("线路1", valueF = 1f))
        pathList.add(LimitBean("线路2", valueF = 2f))

        // Exact float equality: the default speed 1f marks only the first entry, and a speed such
        // as 1.5f leaves both entries unmarked.
        pathList.forEach {
            it.choose=it.valueF==speed
        }

        rv_list.init(
            LinearLayoutManager(context),
            speedAdapter
        )

        // The bean is read back from the adapter's data by position, so the callback gets the same
        // object that was rendered.
        speedAdapter.setOnItemClickListener { adapter, view, position ->
            positiveCallBack(speedAdapter.data[position])
            dismiss()
        }

        speedAdapter.setList(pathList)
    }

    /**
     * Lateinit: a tap before this is assigned throws instead of being ignored.
     */
    lateinit var positiveCallBack: (limitBean: LimitBean) -> Unit

    class SpeedAdapter : BaseQuickAdapter<LimitBean, BaseViewHolder>(
        R.layout.item_speed_layout
    ) {

        /**
         * choose is force-unwrapped, so every bean given to this adapter must have choose set, as
         * onCreate does; unselected rows hide iv_choose.
         */
        override fun convert(holder: BaseViewHolder, item: LimitBean) {

            holder.setText(R.id.item_tv, item.name)
                .setTextColor(
                    R.id.item_tv,
                    if (item.choose!!) ContextCompat.getColor(
                        context,
                        R.color.color_ee696e
                    ) else ContextCompat.getColor(context, R.color.color_0b1526)
                )

                .setBackgroundResource(
                    R.id.item_root,
                    if (item.choose!!) R.drawable.shape_pop_list_choose_bg else R.drawable.shape_vip_tag_bg
                )
                .setGone(
                    R.id.iv_choose,
                    !item.choose!!
                )
        }
    }
}
