/*
 * Shows winning records in two tabs, each a LotteryRecordFragment: type "0" is for sign-in wins
 * and type "1" for top-up wins. The fragments are listed in the same order as the titles in
 * mTagDataList.
 */
package com.ixvolix.ui.wallet

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityBambooRecordBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LotteryRecordActivity : BaseActivity<BaseViewModel, ActivityBambooRecordBinding>() {
    var mTagDataList: MutableList<String> = ArrayList()
    private val fragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.tvTitle.text = "中奖记录"
        mTagDataList.add("签到中奖记录")
        mTagDataList.add("充值中奖记录")
        fragments.add(LotteryRecordFragment.newInstance("0"))
        fragments.add(LotteryRecordFragment.newInstance("1"))
        mDatabind.viewPager.initActivity(this@LotteryRecordActivity, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager,
            mTagDataList,
            R.color.color_080808,
            R.color.color_767676,
            R.color.color_9CC569,
            true,
            15f,
            false
        ) {

        }
        // Refreshed after both titles and fragments are in place, so the indicator and the pager
        // each show two tabs.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // Equals the page count of 2, so neither fragment is destroyed when the other tab is
        // shown.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        // The user cannot swipe between pages.
        mDatabind.viewPager.isUserInputEnabled = false
        // Indicator and pager are both set to the first tab so they start in step.
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.setCurrentItem(0)
    }

    override fun createObserver() {

    }

    override fun initData() {

    }
}
