/*
 * Shows the details of one VIP purchase record passed in through the intent extra "data": payment
 * method label, time, amount, success state and order number. initView fills every view once from
 * that record. Setting the binding's click to this activity routes taps to onClick, where tapping
 * tv_no copies the order number to the clipboard and shows a toast.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.VipRecordBean
import com.ixvolix.databinding.VipBuyResultLayoutBinding
import com.ixvolix.utils.MySystemUtils
import java.math.BigDecimal
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VipRecordDetailActivity : BaseActivity<BaseViewModel, VipBuyResultLayoutBinding>(),
    View.OnClickListener {

    var data: VipRecordBean = VipRecordBean()
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        // 监听事件
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.click = this
        // The extra must be present, since a missing one throws here before any field is shown.
        data = intent.getParcelableExtra<VipRecordBean>("data")!!
        data.let {
            // Any payMethod other than these three leaves tvType with its layout text.
            when (it.payMethod) {
                "alipay" -> {
                    mDatabind.tvType.text = "支付宝"
                }
                "wxpay" -> {
                    mDatabind.tvType.text = "微信"
                }
                "zhudou" -> {
                    mDatabind.tvType.text = "竹豆"
                }
            }

            mDatabind.tvTime.text = it.createTime

            // For zhudou payments price must be non-null and numeric, and is multiplied by 100 in
            // decimal, so "1.5" displays as "150.0竹豆" and "0.29" as "29.0竹豆".
            mDatabind.tvAmount.text =
                if (it.payMethod == "zhudou") "${BigDecimal(it.price!!.toDouble().toString()).multiply(BigDecimal(100)).toDouble()}竹豆" else "￥" + it.price

            // Only the exact string "1" counts as success, so null or any other value shows
            // failure.
            if (it.tradeState == "1") {
                mDatabind.tv1.text = "购买成功"
            } else {
                mDatabind.tv1.text = "购买失败"
            }

            mDatabind.tvNo.text = it.orderId
        }

    }

    override fun createObserver() {
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        // Clicks from any other view id, or a null view, are ignored.
        when (v?.id) {
            R.id.tv_no -> {
                MySystemUtils.copyToClipboard(this, mDatabind.tvNo.text.toString())
                Toast.makeText(this, "已复制", Toast.LENGTH_LONG).show()
            }
        }
    }
}
