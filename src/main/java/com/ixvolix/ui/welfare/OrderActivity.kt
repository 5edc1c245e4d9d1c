/*
 * Hosts a four-tab order screen. Each tab title is paired by index with an OrderChildFragment
 * created for one status code. The titles drive a MagicIndicator bound to a ViewPager2 holding
 * those fragments. Swiping is turned off, so tabs change only through the indicator.
 */
package com.ixvolix.ui.welfare

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityOrderBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class OrderActivity : BaseActivity<BaseViewModel, ActivityOrderBinding>() {
    var mTagDataList: MutableList<String> = mutableListOf()
    private val fragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        // Titles and fragments are matched by position, so both lists must keep the same length
        // and order; "-1" goes to the first tab, the one titled as showing all orders.
        mTagDataList.add("全部")
        mTagDataList.add("待发货")
        mTagDataList.add("已发货")
        mTagDataList.add("已完成")
        fragments.add(OrderChildFragment.newInstance("-1"))
        fragments.add(OrderChildFragment.newInstance("0"))
        fragments.add(OrderChildFragment.newInstance("1"))
        fragments.add(OrderChildFragment.newInstance("2"))
        // initActivity receives the fragment list directly. The later offscreenPageLimit, set to
        // the list's size, keeps all four pages alive once loaded.
        mDatabind.viewPager.initActivity(this, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager,
            mTagDataList,
            R.color.color_ff4374,
            R.color.color_text_gray,
            R.color.color_ff4374,
            true,
            15f
        ) {

        }

        //强制更新
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        //强制刷下
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // 设置缓存数量
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        //禁止滑动
        mDatabind.viewPager.isUserInputEnabled = false
        //同步MagicIndicator和ViewPager
        mDatabind.magicIndicator.onPageSelected(0)
        //默认选中第一个tab
        mDatabind.viewPager.currentItem = 0
    }

    override fun createObserver() {

    }

    override fun initData() {

    }
}
