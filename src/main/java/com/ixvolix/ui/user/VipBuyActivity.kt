/*
 * Shows a purchase screen with two pages, VIP and SVIP, each a VipBuyFragment in a ViewPager2,
 * kept in step with a two-column tab row. The intent's "type" extra picks the starting page. A tab
 * click or a swipe clears every tab's choose flag and then marks the current one. Leaving through
 * the toolbar or the back button first shows a return-tips popup, unless the day cached in
 * CacheUtil equals today's "yyyy-MM-dd" date. Coupon results from the request model open a coupon
 * popup when the list is non-empty.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.CouponBean
import com.ixvolix.bean.LimitBean
import com.ixvolix.databinding.VipBuyLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.adapter.OpenVipTitleAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.BuyVipReturnTipsPopup
import com.ixvolix.view.pop.UserCouponPopup
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class VipBuyActivity : BaseActivity<BaseViewModel, VipBuyLayoutBinding>(), View.OnClickListener {
  var mTagDataList: MutableList<String> = mutableListOf()
  private val fragments: ArrayList<Fragment> = ArrayList()
  var type = "VIP"
  var status = "0"

  private val vipLabelAdapter: OpenVipTitleAdapter by lazy {
    OpenVipTitleAdapter()
  }

  var tabDatas: ArrayList<LimitBean> = arrayListOf()

  override fun initView(savedInstanceState: Bundle?) {
    val bar = ImmersionBar.with(this, false)
    bar.statusBarDarkFont(true)
    bar.titleBar(mDatabind.toolbar)
    bar.init()
    mDatabind.toolbar.setNavigationOnClickListener {
      // The popup appears at most until the cached value matches today's date string; after that,
      // navigation closes the screen directly.
      if (CacheUtil.getVipReturnTipsToDay() != TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")) {
        showReturnPop()
      } else {
        finish()
      }
    }

    type = "${intent.getStringExtra("type")}"
    status = "${intent.getStringExtra("status")}"
    // getStringExtra returns null when the extra is absent, and the template turns that into the
    // text "null", so this check restores the default tab; status keeps "null" in that case.
    if (type == "null") {
      type = "VIP"
    }
    mDatabind.setClick(this)
    mTagDataList.add("VIP会员")
    mTagDataList.add("SVIP会员")
    fragments.add(VipBuyFragment.newInstance("VIP"))
    fragments.add(VipBuyFragment.newInstance("SVIP"))
    mDatabind.viewPager.initActivity(this, fragments)
    mDatabind.indicatorRv.init(
      GridLayoutManager(this, 2), vipLabelAdapter
    )
    // A type other than "VIP" or "SVIP" leaves both tabs unchosen here.
    tabDatas.add(LimitBean(name = "VIP", choose = (type == "VIP")))
    tabDatas.add(LimitBean(name = "SVIP", choose = (type == "SVIP")))
    vipLabelAdapter.setList(tabDatas)

    //设置监听
    vipLabelAdapter.setOnItemClickListener { adapter, view, position ->
      for (data in vipLabelAdapter.data) {
        data.choose = false
      }
      vipLabelAdapter.data[position].choose = true
      vipLabelAdapter.notifyDataSetChanged()
      // Any tab name other than "VIP" maps to page 1, which relies on tabDatas having the same
      // order as fragments.
      if (vipLabelAdapter.data[position].name != "VIP") {
        mDatabind.viewPager.currentItem = 1
      } else {
        mDatabind.viewPager.currentItem = 0
      }
    }

    mDatabind.viewPager.adapter?.notifyDataSetChanged()
    // A limit equal to the page count keeps both fragments alive, so swiping back does not
    // recreate them.
    mDatabind.viewPager.offscreenPageLimit = fragments.size
    mDatabind.viewPager.isUserInputEnabled = true
    mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        for (data in vipLabelAdapter.data) {
          data.choose = false
        }
        // The page position doubles as the tab index, so both lists must stay the same length and
        // order.
        vipLabelAdapter.data[position].choose = true
        vipLabelAdapter.notifyDataSetChanged()
      }
    })
    // Any type other than "VIP", including an unexpected value, opens the SVIP page.
    mDatabind.viewPager.currentItem = if (type == "VIP") {
      0
    } else {
      1
    }
  }

  override fun initData() {
  }

  override fun createObserver() {
    userRequest.newCouponAlertResult.observe(this) {
      parseState(it, {
        // An empty list shows nothing, and the error branch ignores failures.
        if (it.size > 0) {
          showUserCouponPopup(it)
        }
      }, {

      })
    }
  }

  private val userRequest by lazy {
    RequestUserModel()
  }

  fun showUserCouponPopup(datas: ArrayList<CouponBean>) {
    val popup = UserCouponPopup(this@VipBuyActivity, datas)
    XPopup.Builder(this@VipBuyActivity)
        .isDestroyOnDismiss(true)
        .asCustom(popup).show()
  }

  fun showReturnPop() {
    val popup = BuyVipReturnTipsPopup(this)
    XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(popup).show()
    // The activity finishes only through this callback, so the popup decides whether leaving goes
    // ahead.
    popup.returnCallBack = {
      finish()
    }
  }

  override fun onBackPressed() {
    // This uses the same daily check as the toolbar's navigation button, so both exits behave
    // alike.
    if (CacheUtil.getVipReturnTipsToDay() != TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd")) {
      showReturnPop()
    } else {
      super.onBackPressed()
    }
  }

  override fun onClick(v: View?) {
    // Only the record button is handled. Other clicks, or a null view, fall through.
    when (v?.id) {
      R.id.tv_record -> {
        startActivity(Intent(this, VipBuyRecordActivity::class.java))
      }

    }

  }
}
