/*
 * Shows the invite-record screen as a one-page pager. initView puts the status bar over the
 * toolbar and sets the title. It fills one tag and one fragment into parallel lists, then binds
 * the ViewPager2 and the tab indicator to them. The indicator is then hidden, swiping is turned
 * off and page 0 is selected, so only the WithdrawRecordChild1Fragment list is visible.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityWithdrawRecordBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WithdrawRecordActivity1 : BaseActivity<BaseViewModel, ActivityWithdrawRecordBinding>(),
    View.OnClickListener {

    /**
     * Each tag at index i labels fragments[i], so both lists must be filled in the same order
     * before the pager is bound.
     */
    var mTagDataList: MutableList<String> = ArrayList()
    private val fragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }

        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.tvTitle.text = "邀请记录"
        mTagDataList.add("邀请记录")
        fragments.add(WithdrawRecordChild1Fragment())

        mDatabind.viewPager.initActivity(this, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager, mTagDataList,
            R.color.color_ff4374,
            R.color.color_text_gray,
            R.color.color_ff4374,
            true, 15f, false
        ) {

        }

        mDatabind.magicIndicator.visibility = View.GONE
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // With the single fragment, this limit is 1, which keeps every page alive.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.isUserInputEnabled = false

        // The indicator and the pager are both set to index 0 so that they agree.
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.setCurrentItem(0)
    }

    override fun createObserver() {

    }

    override fun initData() {

    }

    override fun onClick(v: View?) {

    }

}
