/*
 * Hosts five message tabs in a ViewPager2 linked to a magic indicator, and opens on the tab index
 * passed in the "position" extra. The titles and fragments are added in the same order, so the
 * title at index i labels the fragment at index i. After both lists are filled, the pager and
 * indicator are bound, refreshed and moved to the requested tab.
 */
package com.ixvolix.ui.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityMessageCenterBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.coupon.CouponChildFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MessageCenterActivity : BaseActivity<BaseViewModel, ActivityMessageCenterBinding>() {
    private var position: Int = 0
    private
    val mTagDataList = mutableListOf<String>()
    private var fragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        var bar = ImmersionBar.with(this, false)

        bar.statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        // Defaults to 0 when the extra is missing. For example, a value of 2 selects the third
        // entry in both lists, which is the feedback list.
        position = intent.getIntExtra("position", 0)

        mDatabind.toolbar.setNavigationOnClickListener { finish() }


        // The order of these titles must match the order of the fragments added below, or the
        // labels would belong to the wrong pages.
        mTagDataList.add("平台公告")
        mTagDataList.add("求剧")
        mTagDataList.add("反馈记录")
        mTagDataList.add("在线客服")
        mTagDataList.add("官方私信")

        fragments.add(NoticeMainFragment())
        fragments.add(MessageQiuJvFragment())
        // "0" becomes this list's problemClass, which the feedback fragment uses both when
        // requesting data and when matching add-question events.
        fragments.add(FeedBackListFragment("0"))
        fragments.add(CouponChildFragment.newInstance("2"))
        fragments.add(OfficialPrivateMessageFragment())

        mDatabind.viewPager.initActivity(this, fragments)

        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager,
            mTagDataList,
            R.color.color_080808,
            R.color.color_767676,
            R.color.color_9CC569,
            isisAdjustMode = false,
            15f,
            false
        ) {
        }
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // Setting the limit to the fragment count keeps all five pages alive, so a tab keeps its
        // state when another one is shown.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        // Swiping is turned off, so pages change only through code such as the indicator binding.
        mDatabind.viewPager.isUserInputEnabled = false
        // The indicator and the pager are both moved to position, and false switches pages without
        // the scroll animation.
        mDatabind.magicIndicator.onPageSelected(position)
        mDatabind.viewPager.setCurrentItem(position, false)


    }

    override fun createObserver() {}

    override fun initData() {}


}
