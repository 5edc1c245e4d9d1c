/*
 * Shows a page with a toolbar, a tab indicator and a two-page ViewPager2, with one
 * BambooRecordChild1Fragment per page, created with type "0" and "1". All setup happens in
 * initView. Tab titles and fragments are added in matching order, so tab index N shows fragment N.
 * initData and createObserver are empty.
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
import java.util.ArrayList

class BambooRecordActivity : BaseActivity<BaseViewModel, ActivityBambooRecordBinding>() {
    var mTagDataList: MutableList<String> = mutableListOf()
    private val fragments = ArrayList<Fragment>()
    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar)
        bar.init()
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        mTagDataList.add("获取记录")
        mTagDataList.add("使用记录")


        fragments.add(BambooRecordChild1Fragment.newInstance("0"))
        fragments.add(BambooRecordChild1Fragment.newInstance("1"))
        mDatabind.viewPager.initActivity(this, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(mDatabind.viewPager, mTagDataList, R.color.color_0b1526, R.color.color_8d93a6, R.color.color_EE6B70, isisAdjustMode = false, mTextSize = 16.0f) { }
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // Setting the limit to the fragment count keeps both pages alive, so switching tabs does
        // not recreate a page or reload its list.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        // Swiping is turned off, so a swipe can no longer change the page.
        mDatabind.viewPager.isUserInputEnabled = false
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.currentItem = 0
    }

    override fun initData() {

    }

    override fun createObserver() {


    }

}
