/*
 * Shows a wallet screen with three balances and buttons that open BambooBuyActivity,
 * CommissionMainActivity or IntegralExChangeMainActivity. Each onResume asks RequestUserModel for
 * user info and new-coupon alerts. The observers set up in createObserver cache the returned user,
 * fill the three balance views, and open a coupon popup for a non-empty alert list. The shared
 * eventViewModel links this screen to the main screen: a "welfare" bottom-bar event closes it and
 * sets the main position to 3, and onDestroy posts "my".
 */
package com.ixvolix.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.CouponBean
import com.ixvolix.databinding.ActivityWalletMainBinding
import com.ixvolix.eventViewModel
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.UserCouponPopup
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.util.ArrayList

class WalletMainActivity : BaseActivity<BaseViewModel, ActivityWalletMainBinding>(), View.OnClickListener {
    /**
     * Built on first use and owned by this activity, separate from the BaseViewModel type the base
     * class is given.
     */
    private val userRequest: RequestUserModel by lazy { RequestUserModel() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).let {
            it.statusBarDarkFont(true)
            it.titleBar(mDatabind.toolbar)
            it.init()
        }
        mDatabind.setClick(this)
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Both requests repeat on every resume, so the balances refresh after returning from a
        // screen started in onClick.
        userRequest.getUserInfo()
        userRequest.newCouponAlert()
    }

    override fun createObserver() {
        userRequest.userInfoData.observe(this) {
            parseState(it, {
                CacheUtil.saveUser(it)
                mDatabind.tvZdCount.text = it.bambooBeanBalance
                mDatabind.tvYjCount.text = it.commissionBalance
                mDatabind.tvJfCount.text = it.integralAmount
            }, {})
        }
        // The "my" value this activity posts in onDestroy does not match here, so only a "welfare"
        // event closes it.
        eventViewModel.bottomBarRefreshEvent.observeInActivity(this) {
            if (it == "welfare") {
                finish()
                eventViewModel.mainPositionEvent.value = 3
            }
        }
        userRequest.newCouponAlertResult.observe(this){
            parseState(it, {
                // An empty alert list shows nothing.
                if (it.size>0){
               showUserCouponPopup(it)
                }
            }, {})
        }
    }
    fun  showUserCouponPopup(datas:ArrayList<CouponBean>){
        val userCouponPopup = UserCouponPopup(this,datas)
        // Destroy-on-dismiss lets each alert build a fresh popup.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(userCouponPopup).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including the finish triggered by the "welfare" event.
        eventViewModel.bottomBarRefreshEvent.value = "my"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_recharge -> startActivity(Intent(this, BambooBuyActivity::class.java))
            // The withdrawal button and v2 lead to the same screen.
            R.id.btn_withdrawal,R.id.v2 -> startActivity(Intent(this, CommissionMainActivity::class.java))
            R.id.btn_exchange -> startActivity(Intent(this, IntegralExChangeMainActivity::class.java))
        }
    }

}
