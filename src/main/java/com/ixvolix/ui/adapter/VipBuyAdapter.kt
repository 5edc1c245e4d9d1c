/*
 * Binds each VipProductBean into a membership card: productClass picks the theme, the chosen state
 * picks the text colours, and any coupons change the price. With coupons, the first coupon's
 * discount is applied and, until it expires, a CountDownTimer ticks an hours, minutes and seconds
 * display. Timers are stored in sparseArray under the hour view's hash code, so binding the same
 * view again cancels its earlier timer. clearAllDownTimer cancels every stored timer.
 */
package com.ixvolix.ui.adapter

import android.graphics.Paint
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.VipProductBean
import com.ixvolix.utils.FormatUtil

class VipBuyAdapter :
    BaseQuickAdapter<VipProductBean, BaseViewHolder>(R.layout.item_vip_buy_v2_layout),
    LoadMoreModule {
    /**
     * Keys are hash codes of tv_hours views, and each value is the timer last started for that
     * view; an entry is replaced when the same view is bound again.
     */
    private val sparseArray = SparseArray<CountDownTimer>()

    override fun convert(holder: BaseViewHolder, item: VipProductBean) {
        holder.setText(R.id.tv_name, item.productName)
        val jjtv = holder.getView<SuperTextView>(R.id.tv_tips)
        val stv = holder.getView<SuperTextView>(R.id.tv_down_time)
        val ll = holder.getView<LinearLayout>(R.id.ll_down)
        // Classes "0" and "1" share the background rule but use different select icons and
        // countdown backgrounds.
        if (item.productClass == "0") {
            holder.setBackgroundResource(
                R.id.ll_content,
                if (!item.isChoose) R.mipmap.shape_buy_vip_item_unselect else R.mipmap.shape_buy_vip_item_selected
            )
            holder.setImageResource(R.id.iv_select, R.mipmap.vip_item_select_icon)
            jjtv.setSolid(context.resources.getColor(R.color.color_ffec6630))
            stv.setSolid(context.resources.getColor(R.color.color_tran26_EDC674))
        } else if (item.productClass == "1") { //svip
            holder.setBackgroundResource(
                R.id.ll_content,
                if (!item.isChoose) R.mipmap.shape_buy_vip_item_unselect else R.mipmap.shape_buy_vip_item_selected
            )
            holder.setImageResource(R.id.iv_select, R.mipmap.svip_item_select_icon)

            jjtv.setSolid(context.resources.getColor(R.color.color_ffec6630))
            stv.setSolid(context.resources.getColor(R.color.color_tran26_aa8dc0))
        }
        if (item.isChoose) {
            holder.setTextColor(R.id.tv_name, context.getColor(R.color.color_795021)) //已选中
            holder.setTextColor(R.id.tv_flag, context.getColor(R.color.color_795021))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_795021))
            holder.setTextColor(R.id.tv_time1, context.getColor(R.color.color_795021))
        } else {
            holder.setTextColor(R.id.tv_name, context.getColor(R.color.color_0b1526)) //未选中
            holder.setTextColor(R.id.tv_flag, context.getColor(R.color.color_0b1526))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.color_0b1526))
            holder.setTextColor(R.id.tv_time1, context.getColor(R.color.color_0b1526))
        }
        holder.setText(R.id.tv_time1, "原价:￥${item.originalPrice}")
        holder.setVisible(R.id.iv_select, if (!item.isChoose) false else false)
        val cv = item.couponListVo //优惠券
        // A null or empty coupon list shows the raw price and the tip, hides the tip badge when
        // the tip is empty, and hides the countdown row.
        if (cv == null || cv.isEmpty()) {
            holder.setText(R.id.tv_time, item.price)
            holder.setText(R.id.tv_tips, item.tip)
            holder.setVisible(R.id.tv_tips, if (item.tip == "") false else true)
            stv.visibility = View.GONE
            ll.visibility = View.GONE
        } else {
            stv.visibility = View.GONE
            ll.visibility = View.VISIBLE
            // Only the first coupon is used, and the price shown is the product price minus the
            // coupon price to one decimal: 30 and 12.5 give "17.5". Both values must parse as
            // doubles.
            val bean = cv[0]
            val price = String.format(
                "%.1f",
                (item.price.toDouble() - bean.price.toDouble())
            )
            holder.setText(R.id.tv_time, price)
            holder.setText(R.id.tv_tips, bean.couponName)
            holder.setVisible(R.id.tv_tips, true)
            val time = TimeUtils.string2Millis(bean.endTime, "yyyy-MM-dd HH:mm:ss")
            // The time left is measured from now, and a coupon that has already ended hides both
            // the countdown text and the countdown row.
            if ((time - System.currentTimeMillis()) > 0) {
                stv.visibility = View.GONE
                ll.visibility = View.VISIBLE
                val timeT = FormatUtil.formatCouponTime(time - System.currentTimeMillis())
                // The formatted remaining time is split on colons into hours, minutes and seconds,
                // and any missing part shows "00".
                val timeTT = timeT.split(":")
                holder.setText(R.id.tv_hours, if (timeTT.isEmpty()) "00" else timeTT[0])
                holder.setText(R.id.tv_minute, if (timeTT.size < 2) "00" else timeTT[1])
                holder.setText(R.id.tv_second, if (timeTT.size < 3) "00" else timeTT[2])
                val stvHour = holder.getView<SuperTextView>(R.id.tv_hours)
                val days = TimeUtils.getTimeSpanByNow(time, TimeConstants.DAY)
                if (days > 1) {
                    stv.text = "限时:${days}天"
                } else {
                    stv.text = "限时:${FormatUtil.formatTime(time - System.currentTimeMillis())}"
                }
                // The timer counts the remaining milliseconds down in one-second ticks, rewrites
                // the three digit views on each tick and hides the countdown row on finish. It
                // holds this holder, so it goes on writing to whatever item the holder is rebound
                // to until it is cancelled.
                val countDownTimer = object :
                    CountDownTimer(time - System.currentTimeMillis(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val timeT = FormatUtil.formatCouponTime(millisUntilFinished)
                        val timeTT = timeT.split(":")
                        holder.setText(R.id.tv_hours, if (timeTT.isEmpty()) "00" else timeTT[0])
                        holder.setText(R.id.tv_minute, if (timeTT.size < 2) "00" else timeTT[1])
                        holder.setText(R.id.tv_second, if (timeTT.size < 3) "00" else timeTT[2])
                    }

                    override fun onFinish() {
                        ll.visibility = View.GONE
                    }
                }
                // 同一视图上旧的倒计时先停掉
                sparseArray.get(stvHour.hashCode())?.cancel()
                // Because the old timer is cancelled and the new one is stored under the same key,
                // each hour view has at most one running timer from this adapter.
                countDownTimer.start()
                sparseArray.put(stvHour.hashCode(), countDownTimer) //保存倒计时对象
            } else {
                stv.visibility = View.GONE
                ll.visibility = View.GONE
            }
        }

        // The original price is drawn struck through; assigning flags replaces every paint flag
        // with just these two.
        holder.getView<TextView>(R.id.tv_time1).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }


    /**
     * Walks the array by index and cancels each timer; the entries stay in the array, and
     * cancelling a timer that is already stopped has no effect.
     */
    fun clearAllDownTimer() {
        val count = sparseArray.size()
        if (count == 0) return
        for (i in 0 until count) {
            val viewId: Int = sparseArray.keyAt(i)
            val t: CountDownTimer = sparseArray.valueAt(i)
            val timer: CountDownTimer? = sparseArray.get(viewId)
            timer?.cancel()
        }
    }
}
