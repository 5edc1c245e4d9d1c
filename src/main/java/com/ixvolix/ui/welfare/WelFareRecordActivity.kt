/*
 * Shows two record lists as tabs over a ViewPager2, with one child fragment per tab and the tab
 * titles bound to the pager through the magic indicator. The titles in mTagDataList and the pages
 * in fragments are paired by index, so both lists must be filled in the same order. The first
 * fragment gets type "0" and the second type "1". The child fragment passes that type along with
 * each list request.
 */
package com.ixvolix.ui.welfare

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityWelfareRecordBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WelFareRecordActivity : BaseActivity<BaseViewModel, ActivityWelfareRecordBinding>() {

    /**
     * Tab titles, where index i labels the fragment at index i of fragments.
     */
    var mTagDataList: MutableList<String> = mutableListOf()

    private val fragments = ArrayList<Fragment>()
    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersionBar.with(this, false)
        bar.statusBarDarkFont(true)
        bar.titleBar(mDatabind.toolbar)
        bar.init()

        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        mTagDataList.add("获取记录")
        mTagDataList.add("使用记录")

        fragments.add(WelFareRecordChild1Fragment.newInstance("0"))
        fragments.add(WelFareRecordChild1Fragment.newInstance("1"))

        mDatabind.let {
            it.viewPager.initActivity(this, fragments)
            it.magicIndicator.bindMessageViewPager2(
                it.viewPager,
                mTagDataList,
                R.color.color_ff4374,
                R.color.color_text_gray,
                R.color.color_ff4374,
                true,
                15f,
                false,
            ) {}
            it.magicIndicator.navigator.notifyDataSetChanged()
            it.viewPager.adapter?.notifyDataSetChanged()
            // A limit equal to the page count (2 here) keeps both pages alive, so switching tabs
            // does not rebuild a list or reload it.
            it.viewPager.offscreenPageLimit = fragments.size
            // Swiping is disabled, so only page changes made in code move the pager.
            it.viewPager.isUserInputEnabled = false
            // Selects the first tab in both the indicator and the pager, so the highlighted title
            // matches the page shown at start.
            it.magicIndicator.onPageSelected(0)
            it.viewPager.currentItem = 0
        }
    }

    override fun initData() {

    }

    override fun createObserver() {

    }
}
