/*
 * Shows a centered popup that lists the given coupons, with one of two fixed titles chosen by
 * isNew. The base popup inflates the layout id returned by getImplLayoutId. onCreate then fills
 * the list and wires the buttons, and onDestroy calls the adapter's clearAllDownTimer after the
 * base teardown.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.CouponBean
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.DialogCouponListAdapter
import com.ixvolix.ui.coupon.CouponMainActivity
import com.lxj.xpopup.core.CenterPopupView

class UserCouponPopup(
    context: Context,
    var datas: ArrayList<CouponBean>,
    val isNew: Boolean = false

    ) : CenterPopupView(context) {

    lateinit var positiveCallBack: (() -> Unit)

    /**
     * These views are looked up lazily on first use, so they must not be touched before onCreate,
     * when the layout from getImplLayoutId is in place.
     */
    val tv_cancel by lazy { findViewById<ImageView>(R.id.tv_cancel) }
    val btn_sure by lazy { findViewById<SuperTextView>(R.id.btn_sure) }
    val rv_list by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    val tv1 by lazy { findViewById<TextView>(R.id.tv1) }

    private val couponListAdapter: DialogCouponListAdapter by lazy { DialogCouponListAdapter() }


    override fun getImplLayoutId(): Int {
        return R.layout.user_coupon_layout
    }


    override fun onCreate() {
        super.onCreate()
        tv1.text = if (isNew) "新人专属" else "恭喜获得限时"
        rv_list.init(LinearLayoutManager(context), couponListAdapter)
        couponListAdapter.setList(datas)
        // Confirm opens the coupon screen and then closes the popup, while the cancel icon only
        // closes it.
        btn_sure.setOnClickListener {
            context.startActivity(Intent(context, CouponMainActivity::class.java))
            dismiss()
        }
        tv_cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        couponListAdapter.clearAllDownTimer()
    }

}
