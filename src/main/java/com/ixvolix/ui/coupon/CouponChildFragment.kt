/*
 * Shows a pageable, refreshable list of coupons for one type taken from the fragment arguments,
 * with a live countdown on coupons close to their end time. Pull-to-refresh, load-more and the
 * first lazy load all call RequestUserModel.couponLogList with the stored type. The observer in
 * createObserver hands each result to loadListData together with the adapter and the refresh
 * layout. The nested adapter binds each CouponBean and keeps one CountDownTimer per bound hours
 * view in a SparseArray keyed by that view's hash, cancelling it on rebind and cancelling all of
 * them in onDestroy.
 */
package com.ixvolix.ui.coupon

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.CouponBean
import com.ixvolix.databinding.WithdrawRecordChildLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.FormatUtil
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CouponChildFragment : BaseFragment<BaseViewModel, WithdrawRecordChildLayoutBinding>(),
    View.OnClickListener {

    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }

    private val couponListAdapter: CouponListAdapter by lazy { CouponListAdapter() }

    /**
     * Empty until initView copies the "type" argument written by newInstance; every list request
     * sends this value.
     */
    var incomeType: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            incomeType = it.getString("type").toString()
        }
        mDatabind.click = this
        mDatabind.rvList.init(LinearLayoutManager(mActivity), couponListAdapter)
        couponListAdapter.setEmptyView(R.layout.empty_layout)
        // Any tv_use tap opens VipBuyActivity; neither the position nor the tapped coupon is used.
        couponListAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.tv_use -> {
                    startActivity(Intent(mActivity, VipBuyActivity::class.java))
                }
            }
        }
        mDatabind.refresh.setOnRefreshListener {
            // Refresh and the initial load pass true, while load-more passes false, always with
            // the same type.
            requestUserModel.couponLogList(true, incomeType)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            requestUserModel.couponLogList(false, incomeType)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every running countdown so no timer keeps writing into row views after the
        // fragment is gone.
        couponListAdapter.clearAllDownTimer()
    }
    override fun lazyLoadData() {
        requestUserModel.couponLogList(true, incomeType)
    }

    override fun createObserver() {
        // Each emitted result goes through loadListData, which receives the refresh layout as well
        // as the adapter.
        requestUserModel.couponLogListResult.observe(this) { bankItem ->
            loadListData(bankItem, couponListAdapter, mDatabind.refresh)
        }
    }

    override fun onClick(p0: View?) {
        when(p0?.id) {

        }
    }

    companion object {
        /**
         * Use this factory rather than the constructor, because initView reads the type only from
         * the "type" argument.
         */
        fun newInstance(type: String): CouponChildFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = CouponChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * from only changes the colour of the expiry text: "coupon" keeps it state-dependent, and any
     * other value always greys it.
     */
    class CouponListAdapter(val from: String = "coupon") : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon),
        LoadMoreModule {

        /**
         * Maps the hash of a row's tv_hours view to the timer updating that row; RecyclerView
         * reuses views, so the key follows the view, not the coupon.
         */
        private val sparseArray = SparseArray<CountDownTimer>()

        init {
            addChildClickViewIds(R.id.tv_use)
        }

        override fun convert(
            holder: BaseViewHolder,
            item: CouponBean
        ) {
            // Only the part before the first dot is shown, so "12.50" gives "12"; a price without
            // a dot is shown whole.
            holder.setText(R.id.tv_price, item.price.split(".")[0])
            holder.setText(R.id.tv_remark, item.couponTypeName)
            holder.setText(R.id.tv_name, item.couponName)
            // Stops the timer left on this recycled view by its previous item before deciding how
            // to show the new one.
            sparseArray.get(holder.getView<SuperTextView>(R.id.tv_hours).hashCode())?.cancel()
            // The span is counted in whole days, so 49 hours left gives 2 and shows the date,
            // while 47 hours gives 1 and takes the countdown branch.
            if(TimeUtils.getTimeSpanByNow(item.endTime, TimeConstants.DAY) > 1) {
                holder.setVisible(R.id.tv_time, true)
                holder.setGone(R.id.ll_down, true)
                holder.setText(R.id.tv_time, "有效期：" + TimeUtils.millis2String(TimeUtils.string2Millis(item.endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"))
            } else {
                val end = TimeUtils.string2Millis(item.endTime, "yyyy-MM-dd HH:mm:ss")
                // Only a future end time gets a countdown; otherwise the coupon has passed its end
                // and falls back to the date line.
                if(end - System.currentTimeMillis() > 0L) {
                    holder.setVisible(R.id.ll_down, true)
                    holder.setGone(R.id.tv_time, true)
                    // The formatted remaining time is split on colons into hours, minutes and
                    // seconds; any part missing from the text shows as "00".
                    val list = FormatUtil.formatCouponTime(end - System.currentTimeMillis()).split(":")
                    holder.setText(R.id.tv_hours, list.let {
                        if(it.isNotEmpty()) {
                            it[0]
                        } else {
                            "00"
                        }
                    })
                    holder.setText(R.id.tv_minute, list.let {
                        if(it.size >= 2) {
                            it[1]
                        } else {
                            "00"
                        }
                    })
                    holder.setText(R.id.tv_second, list.let {
                        if(it.size >= 3) {
                            it[2]
                        } else {
                            "00"
                        }
                    })
                    holder.getView<SuperTextView>(R.id.tv_hours).apply {
                        // Ticks once a second, starting from the remaining time measured here;
                        // each tick reformats millisUntilFinished the same way as the first paint
                        // above.
                        val countDownTimer = object : CountDownTimer(end - System.currentTimeMillis(), 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                holder.setText(R.id.tv_hours, FormatUtil.formatCouponTime(millisUntilFinished).split(":").let {
                                    if(it.isNotEmpty()) {
                                        it[0]
                                    } else {
                                        "00"
                                    }
                                })
                                holder.setText(R.id.tv_minute, FormatUtil.formatCouponTime(millisUntilFinished).split(":").let {
                                    if(it.size >= 2) {
                                        it[1]
                                    } else {
                                        "00"
                                    }
                                })
                                holder.setText(R.id.tv_second, FormatUtil.formatCouponTime(millisUntilFinished).split(":").let {
                                    if(it.size >= 3) {
                                        it[2]
                                    } else {
                                        "00"
                                    }
                                })
                            }

                            // When the time runs out, the row switches back to the fixed label
                            // with the end date.
                            override fun onFinish() {
                                holder.setVisible(R.id.tv_time, true)
                                holder.setGone(R.id.ll_down, true)
                                holder.setText(R.id.tv_time, "有效期：" + TimeUtils.millis2String(TimeUtils.string2Millis(item.endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"))
                            }
                        }
                        countDownTimer.start()
                        // A rebound view must not keep an older timer running
                        sparseArray.get(hashCode())?.cancel()
                        sparseArray.put(hashCode(), countDownTimer)
                    }
                } else {
                    holder.setVisible(R.id.tv_time, true)
                    holder.setGone(R.id.ll_down, true)
                    holder.setText(R.id.tv_time, "有效期：" + TimeUtils.millis2String(TimeUtils.string2Millis(item.endTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"))
                }
            }
            // State "0" gets the coloured background and text colours; every other state is
            // greyed.
            holder.setImageResource(R.id.iv_bg, if(item.state == "0") R.mipmap.coupon_list_item_bg else R.mipmap.coupon_list_item_gray_bg)
            holder.setTextColor(R.id.tv_price, if(item.state == "0") ContextCompat.getColor(context, R.color.color_fc5450) else ContextCompat.getColor(context, R.color.color_999999))
            holder.setTextColor(R.id.tv_remark, if(item.state == "0") ContextCompat.getColor(context, R.color.color_fc5450) else ContextCompat.getColor(context, R.color.color_999999))
            holder.setTextColor(R.id.tv_fuhao, if(item.state == "0") ContextCompat.getColor(context, R.color.color_fc5450) else ContextCompat.getColor(context, R.color.color_999999))
            holder.setTextColor(R.id.tv_name, if(item.state == "0") ContextCompat.getColor(context, R.color.color_0b1526) else ContextCompat.getColor(context, R.color.color_999999))
            if (from == "coupon") {
                holder.setTextColor(R.id.tv_time, if(item.state == "0") ContextCompat.getColor(context, R.color.color_8d93a6) else ContextCompat.getColor(context, R.color.color_999999))
            } else {
                holder.setTextColor(R.id.tv_time, ContextCompat.getColor(context, R.color.color_999999))
            }

            // Unknown states reuse the state "0" icon.
            when(item.state){
                "0" -> {
                    holder.setImageResource(R.id.iv_state,  R.mipmap.coupon_state1_icon)
                }
                "1" -> {
                    holder.setImageResource(R.id.iv_state,  R.mipmap.coupon_state2_icon)
                }
                "2" -> {
                    holder.setImageResource(R.id.iv_state,  R.mipmap.coupon_state3_icon)
                }
                else -> holder.setImageResource(R.id.iv_state,  R.mipmap.coupon_state1_icon)
            }
        }

        /**
         * Only cancels the timers; the entries stay in the array.
         */
        fun clearAllDownTimer() {
            sparseArray.apply {
                if(size() != 0) {
                    repeat(size()) {
                        val hashCode = keyAt(it)
                        get(hashCode)?.cancel()
                    }
                }
            }
        }

    }

}
