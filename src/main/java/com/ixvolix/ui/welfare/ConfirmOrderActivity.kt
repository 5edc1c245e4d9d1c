/*
 * Shows a confirmation screen for exchanging one product and places the order. initView reads the
 * product from the launching Intent, fills the page and requests the saved address list.
 * createObserver then chooses a delivery address from that list or from a later choice posted on
 * eventViewModel.addressChoose, and reacts to the order result. onClick changes the quantity and,
 * once its checks pass, sends the order through requestWelfareModel. The fields addressInfo,
 * productBean and count hold the shared state that both the observers and the click handler read.
 */
package com.ixvolix.ui.welfare

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.AddressBean
import com.ixvolix.bean.IntegralProductBean
import com.ixvolix.databinding.ActivityConfirmOrderBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.utils.GlideUtils
import com.ixvolix.viewmodel.request.RequestWelfareModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ConfirmOrderActivity : BaseActivity<BaseViewModel, ActivityConfirmOrderBinding>(), View.OnClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        // The Intent extra "data" must hold an IntegralProductBean. The product's price and
        // coverImgUrlStr must also be non-null, or the !! calls below throw.
        productBean = intent.getParcelableExtra("data")!!
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.click = this
        productBean?.let {
            // productType "1" shows the address row and "0" shows v4. The submit check in onClick
            // uses the same two values to decide between an address and a phone number.
            mDatabind.vAddress.visibility = if (it.productType == "1") View.VISIBLE else View.GONE
            mDatabind.v4.visibility = if (it.productType == "0") View.VISIBLE else View.GONE
            GlideUtils.loadImageRound(this, mDatabind.itemIv, it.coverImgUrlStr!!, 0)
            mDatabind.tvName.text = it.productName
            mDatabind.tvPrice.text = it.price
            mDatabind.tvAllCount.text = "共" + count.toString() + "件商品"
            // The total is count times the parsed price, rendered as a Double. For example, price
            // "20" with count 1 gives "20.0". onClick repeats the same formula after each quantity
            // change.
            mDatabind.tvAllPrice.text = (count * it.price!!.toDouble()).toString() + "竹豆"
            mDatabind.btnSubmit.text = "立即兑换" + (count * it.price!!.toDouble()).toString() + "竹豆"
        }
        // The reply arrives through the addressListResult observer set up in createObserver.
        requestWelfareModel.addressList()
    }

    private val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }

    override fun initData() {

    }

    var addressInfo: AddressBean? = null
    var productBean: IntegralProductBean? = null
    /**
     * This field starts at 1, and the subtract button never takes it below 1.
     */
    var count = 1
    override fun createObserver() {
        requestWelfareModel.addressListResult.observe(this, { state ->
            parseState(state, {
                if (it.isEmpty()) {
                    mDatabind.tvAddress.text = "新增收货地址"
                } else {
                    // forEach visits every entry, so if several are marked isDefault "1", the last
                    // one wins.
                    it.forEach { info ->
                        if (info.isDefault == "1") {
                            addressInfo = info
                        }
                    }
                    // The first entry is used only when no default was found and no address is
                    // already held. An address chosen on the list screen before this reply arrives
                    // is therefore kept unless the list has a default.
                    if (addressInfo == null) {
                        addressInfo = it[0]
                    }
                    mDatabind.tvAddress.text = addressInfo!!.run {
                        province + city + area + "\n" + detailAddr + "\n" + fullName + phonenumber
                    }
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        })
        // Each emission replaces addressInfo, so the address used at submit time is whichever was
        // set last.
        eventViewModel.addressChoose.observeInActivity(this, {
            addressInfo = it
            mDatabind.tvAddress.text = it.run {
                province + city + area + "\n" + detailAddr + "\n" + fullName + phonenumber
            }

        })
        requestWelfareModel.integralPlaceOrderResult.observe(this, {
            parseState(it, {
                if (it) {
                    // Both dialog actions set integralExchangeSuccess to true and close this
                    // screen. The first action also opens OrderActivity before closing.
                    showTipsMessage(
                        "我的订单", "确定", "提示", "当前订单兑换成功",
                        {
                            startActivity(Intent(this, OrderActivity::class.java))
                            eventViewModel.integralExchangeSuccess.value = true
                            finish()
                        },
                        {
                            eventViewModel.integralExchangeSuccess.value = true
                            finish()
                        })
                } else {
                    showTipsMessage(
                        "确定", "", "提示", "当前订单兑换失败"
                    )
                }
            }, {
                showTipsMessage(
                    "确定", "", "提示", it.errorMsg
                )
            })
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // This opens the address list with type "choose". The chosen address is picked up by
            // the addressChoose observer, not by an activity result.
            R.id.v_address -> {
                startActivity(
                    Intent(this@ConfirmOrderActivity, AddressListActivity::class.java).putExtra(
                        "type",
                        "choose"
                    )
                )
            }
            R.id.tv_add -> {
                // There is no upper limit on the quantity here.
                count++
                mDatabind.tvCount.text = count.toString()
                mDatabind.tvAllCount.text = "共" + count.toString() + "件商品"
                mDatabind.tvAllPrice.text = (count * productBean!!.price!!.toDouble()).toString() + "竹豆"
                mDatabind.btnSubmit.text = "立即兑换" + (count * productBean!!.price!!.toDouble()).toString() + "竹豆"
            }
            R.id.tv_sub -> {
                if (count > 1) {
                    count--
                    mDatabind.tvCount.text = count.toString()
                    mDatabind.tvAllCount.text = "共" + count.toString() + "件商品"
                    mDatabind.tvAllPrice.text = (count * productBean!!.price!!.toDouble()).toString() + "竹豆"
                    mDatabind.btnSubmit.text = "立即兑换" + (count * productBean!!.price!!.toDouble()).toString() + "竹豆"
                }
            }
            // The confirmation text reuses the total already shown in tvAllPrice, so it matches
            // the last recomputation.
            R.id.btn_submit -> {
                // A type "1" order sends the selected address's addrId. Any other type sends the
                // phone number typed into edTel. Each path stops with a toast if its value is
                // missing.
                if (productBean!!.productType == "1") {
                    if (addressInfo == null) {
                        ToastUtils.showShort("收货地址不能为空")
                    } else {
                        showTipsMessage(
                            "确认兑换", title = productBean!!.productName!!, tips = "确认支付" + mDatabind.tvAllPrice.text.toString(),
                            positiveAction = {
                                requestWelfareModel.integralPlaceOrder(
                                    productBean!!.productId!!,
                                    count.toString(),
                                    addressInfo!!.addrId!!
                                )
                            })
                    }
                } else {
                    if (mDatabind.edTel.text.toString().isEmpty()) {
                        ToastUtils.showShort("收货手机号码不能为空")
                    } else {
                        showTipsMessage(
                            "确认兑换", title = productBean!!.productName!!, tips = "确认支付" + mDatabind.tvAllPrice.text.toString(),
                            positiveAction = {
                                requestWelfareModel.integralPlaceOrder(
                                    productBean!!.productId!!,
                                    count.toString(),
                                    phonenumber = mDatabind.edTel.text.toString(),
                                )
                            })
                    }
                }
            }
        }
    }
}
