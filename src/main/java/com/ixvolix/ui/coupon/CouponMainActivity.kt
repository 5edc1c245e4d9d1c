/*
 * Hosts the coupon screen, with the status bar set to dark icons and padded for the toolbar, whose
 * navigation button finishes the activity. The page is a ViewPager2 holding one
 * CouponChildFragment of type "0", with a magic indicator bound to a single empty tab title.
 */
package com.ixvolix.ui.coupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityCouponMainBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CouponMainActivity : BaseActivity<BaseViewModel, ActivityCouponMainBinding>() {

    var mTagDataList: MutableList<String> = ArrayList()
    private val fragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener{
            finish()
        }
        // One empty title matches the one fragment, so the indicator has exactly one tab.
        mTagDataList.add("")
        fragments.add(CouponChildFragment.newInstance("0"))
        mDatabind.viewPager.initActivity(this, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(mDatabind.viewPager, mTagDataList, R.color.color_080808, R.color.color_767676, R.color.color_9CC569, true, 15f, false){

        }
        // Both the indicator and the pager are refreshed after the lists are filled, so they pick
        // up the added tab and fragment.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // The limit equals the fragment count, so every page stays alive, and swiping is disabled,
        // so the pages change only in code.
        mDatabind.viewPager.setOffscreenPageLimit(fragments.size)
        mDatabind.viewPager.setUserInputEnabled(false)
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.setCurrentItem(0)
    }

    override fun createObserver() {
    }

    override fun initData() {

    }

}
