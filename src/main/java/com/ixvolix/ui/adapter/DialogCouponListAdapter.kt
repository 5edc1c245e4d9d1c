/*
 * Binds coupons into list rows that show the whole-number part of the price, the coupon name and a
 * live hours, minutes and seconds countdown to the coupon's end time. When the end time is still
 * ahead, each bind starts a CountDownTimer that rewrites the three time fields every second and
 * sets them to "00" when it finishes. Timers are kept in sparseArray so that a later bind of the
 * same holder can cancel its old timer. clearAllDownTimer cancels every stored timer at once.
 */
package com.ixvolix.ui.adapter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.util.SparseArray
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.CouponBean
import com.ixvolix.utils.FormatUtil

class DialogCouponListAdapter : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_dialog_coupon_list_layout) {

    /**
     * Timers are keyed by the hashCode of the tv_hours view. A recycled holder reuses that key, so
     * its earlier timer is cancelled at the start of the next bind before put replaces it.
     */
    private val sparseArray: SparseArray<CountDownTimer> = SparseArray()

    override fun convert(holder: BaseViewHolder, item: CouponBean) {
        // The old timer must stop before the reused views are rebound, or it would keep writing
        // the previous coupon's remaining time into this row.
        sparseArray.get(holder.getView<SuperTextView>(R.id.tv_hours).hashCode())?.cancel()

        // Only the text before the first dot is shown, so "12.50" displays as "12", and a price
        // with no dot is shown unchanged.
        holder.setText(R.id.tv_price,item.price.split(".")[0])
        holder.setText(R.id.tv_name,item.couponName)
        val parseLong = TimeUtils.string2Millis(item.endTime, "yyyy-MM-dd HH:mm:ss")

        // The countdown and timer are set up only when the parsed end time is later than now. A
        // time that is now or already past goes to the else branch.
        if (parseLong - System.currentTimeMillis() > 0){
            // Each missing part falls back to "00". For example, a result of "05:03" shows hours
            // "05", minutes "03" and seconds "00".
            val duration = FormatUtil.formatCouponTime(parseLong-System.currentTimeMillis()).split(":")
            holder.setText(R.id.tv_hours,if (duration.isNotEmpty()){
                duration[0]
            }else{
                "00"
            })

            holder.setText(R.id.tv_minute,if (duration.size > 1){
                duration[1]
            }else{
                "00"
            })
            holder.setText(R.id.tv_second,if (duration.size > 2){
                duration[2]
            }else{
                "00"
            })

            // The remaining time is read again here, so the timer starts from a value slightly
            // later than the one shown above, and it ticks every 1000 ms.
            val timer = object : CountDownTimer(parseLong-System.currentTimeMillis(), 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    val duration = FormatUtil.formatCouponTime(millisUntilFinished).split(":")
                    holder.setText(R.id.tv_hours,if (duration.isNotEmpty()){
                        duration[0]
                    }else{
                        "00"
                    })

                    holder.setText(R.id.tv_minute,if (duration.size > 1){
                        duration[1]
                    }else{
                        "00"
                    })
                    holder.setText(R.id.tv_second,if (duration.size > 2){
                        duration[2]
                    }else{
                        "00"
                    })
                }

                override fun onFinish() {
                    holder.setText(R.id.tv_hours,"00")
                    holder.setText(R.id.tv_minute,"00")
                    holder.setText(R.id.tv_second,"00")
                }
            }

            timer.start()
            sparseArray.put(holder.getView<SuperTextView>(R.id.tv_hours).hashCode(),timer)
        }else{
            // An expired coupon shows 00:00:00, and no timer is created for it.
            holder.setText(R.id.tv_hours,"00")
            holder.setText(R.id.tv_minute,"00")
            holder.setText(R.id.tv_second,"00")
        }

    }

    /**
     * 清理所有 CountDownTimer
     */
    fun clearAllDownTimer() {
        if (sparseArray.size() == 0) return
        // Each timer is cancelled but its entry stays in the array, so calling this again cancels
        // the same timers again.
        for (i in 0 until sparseArray.size()) {
            val key = sparseArray.keyAt(i)
            val countDownTimer = sparseArray.get(key)
            countDownTimer?.cancel()
        }
    }
}
