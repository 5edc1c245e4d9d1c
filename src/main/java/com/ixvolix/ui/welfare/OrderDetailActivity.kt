/*
 * Shows the details of one welfare order, fetched by id and drawn into the data-bound layout, and
 * lets the user copy fields or go to redeem a card key. initView reads the order id from the
 * launching intent. onResume requests the order each time the screen comes to the front, so the
 * view refreshes after returning from another screen. The observer set in createObserver turns a
 * successful result into text, colors and section visibility, or shows the error message in a
 * toast. onClick reads back from the text views, so every copy reflects whatever the last
 * successful load wrote there.
 */
package com.ixvolix.ui.welfare

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityOrderDetailBinding
import com.ixvolix.ui.user.ExchangeCdkActivity
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.viewmodel.request.RequestWelfareModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class OrderDetailActivity : BaseActivity<BaseViewModel, ActivityOrderDetailBinding>(),
    View.OnClickListener {

    /**
     * Set once in initView and sent with every query made in onResume.
     */
    var id:String = ""
    /**
     * Built on first use; queryOrderDetail feeds queryOrderDetailResult, which createObserver
     * observes.
     */
    private val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
        }.init()
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.setClick(this)
        // The launcher must pass a string extra "id"; getStringExtra returns null when it is
        // absent, and !! then throws.
        id = intent.getStringExtra("id")!!
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first start, so the order is fetched again each time
        // the screen returns.
        requestWelfareModel.queryOrderDetail(id)
    }

    override fun createObserver() {
        requestWelfareModel.queryOrderDetailResult.observe(this){resultState->
            parseState(resultState,{productOrder ->
                GlideUtils.loadImageRound(
                    this,
                    mDatabind.itemIv,
                    productOrder.coverImgUrlStr,
                    8
                )
                // A productType of "1" shows v2 and "0" shows v1; any other value hides both.
                mDatabind.v2.visibility = if (productOrder.productType=="1"){
                    View.VISIBLE
                }else{
                    View.GONE
                }
                mDatabind.v1.visibility = if (productOrder.productType=="0"){
                    View.VISIBLE
                }else{
                    View.GONE
                }
                mDatabind.tvName.text = productOrder.productName
                mDatabind.tvPrice.text = productOrder.price
                mDatabind.tvCount.text = ("x"+productOrder.productNum)
                mDatabind.tvNo.text = productOrder.orderId
                mDatabind.tvPrice1.text = (productOrder.price + "竹豆")
                // Sets the status label and color by state; a state other than "0", "1" or "2"
                // leaves tvState as it was before.
                when (productOrder.state) {
                    "0" -> {
                        mDatabind.tvState.text = ("待发货")
                        mDatabind.tvState.setTextColor(ContextCompat.getColor(this, R.color.color_ff4374))
                    }
                    "1" -> {
                        mDatabind.tvState.text = ("已发货")
                        mDatabind.tvState.setTextColor(ContextCompat.getColor(this, R.color.color_text_black))

                    }
                    "2" -> {
                        mDatabind.tvState.text = ("已完成")
                        mDatabind.tvKeyExchange.text = ("已兑换")
                        mDatabind.tvState.setTextColor(ContextCompat.getColor(this, R.color.color_text_gray))
                    }
                }

                // Sets the button for every state: "2" gives grey "已兑换", and any other state gives
                // pink "立即兑换".
                mDatabind.tvKeyExchange.text = if (productOrder.state == "2") "已兑换" else "立即兑换"
                mDatabind.tvKeyExchange.setTextColor(if (productOrder.state == "2")  ContextCompat.getColor(this, R.color.color_text_gray) else  ContextCompat.getColor(this, R.color.color_ff4374))

                // Type "1" fills in the recipient's name, address and phone, and shows vPs only
                // when a tracking number is present; other types put the phone in tvTel and show
                // memberId.
                if (productOrder.productType=="1"){
                    mDatabind.tvAName.text = productOrder.fullName
                    mDatabind.tvAddress.text = productOrder.addr
                    mDatabind.tvTel1.text = productOrder.phonenumber
                    mDatabind.vPs.visibility = if (productOrder.trackingNumber!=null){
                        View.VISIBLE
                    }else{
                        View.GONE
                    }
                    mDatabind.tvPs.text = productOrder.trackingNumber
                }else{
                    mDatabind.tvTel.text = productOrder.phonenumber

                    mDatabind.tvId.text = productOrder.memberId
                }

                // The card-key section v3 appears only when cardKey is non-null; otherwise tvKey
                // gets "", so copying it yields empty text.
                mDatabind.v3.visibility = if (productOrder.cardKey!=null){
                    View.VISIBLE
                }else{
                    View.GONE
                }

                mDatabind.tvKey.text = productOrder.cardKey ?:""
                mDatabind.tvKf.text = productOrder.weChat
            },{
                // On failure only the error message is shown; fields from an earlier successful
                // load stay on screen.
                Toast.makeText(this, it.errorMsg, Toast.LENGTH_LONG).show()
            })
        }
    }

    override fun onClick(v: View?) {
        // Each copy case copies the visible text of its field, then toasts "已复制".
        when(v?.id){
            R.id.tv_ps->{
                MySystemUtils.copyToClipboard(this,mDatabind.tvPs.text.toString())
                Toast.makeText(this,"已复制",Toast.LENGTH_LONG).show()
            }
            R.id.tv_no->{
                MySystemUtils.copyToClipboard(this,mDatabind.tvNo.text.toString())
                Toast.makeText(this,"已复制",Toast.LENGTH_LONG).show()
            }
            R.id.tv_kf->{
                MySystemUtils.copyToClipboard(this,mDatabind.tvKf.text.toString())
                Toast.makeText(this,"已复制",Toast.LENGTH_LONG).show()
            }
            R.id.tv_key_l->{
                MySystemUtils.copyToClipboard(this,mDatabind.tvKey.text.toString())
                Toast.makeText(this,"已复制",Toast.LENGTH_LONG).show()
            }
            R.id.tv_key_exchange->{
                MySystemUtils.copyToClipboard(this,mDatabind.tvKey.text.toString())
                Toast.makeText(this,"已复制",Toast.LENGTH_LONG).show()
                // Sends the key read from tvKey with type "1"; if cardKey was null, the key passed
                // is an empty string.
                startActivity(Intent(this,ExchangeCdkActivity::class.java).putExtra("key",mDatabind.tvKey.text.toString()).putExtra("type","1"))
            }
        }
    }

    /**
     * Left empty; loading happens in onResume instead.
     */
    override fun initData() {

    }
}
