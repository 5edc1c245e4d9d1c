/*
 * Shows three record lists (invitations, balance, withdrawals) as fragments in a ViewPager2 with a
 * tab indicator above it. initView fills the tab titles and the fragments in matching order,
 * attaches the fragments to the pager, binds the indicator to the pager and opens the first tab.
 * The observer, data and click hooks do nothing.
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

class WithdrawRecordActivity : BaseActivity<BaseViewModel, ActivityWithdrawRecordBinding>(),
    View.OnClickListener {

    var mTagDataList = mutableListOf<String>()

    private val fragments = ArrayList<Fragment>()
    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        // 监听事件

        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        // Titles are matched to fragments by index, so these three adds must stay in the same
        // order as the fragments added below.
        mTagDataList.add("邀请记录")
        mTagDataList.add("余额记录")
        mTagDataList.add("提现记录")

        fragments.add(WithdrawRecordChild1Fragment())
        fragments.add(WithdrawRecordChild2Fragment())
        fragments.add(WithdrawRecordChild3Fragment())

        mDatabind.viewPager
            .initActivity(this, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager,
            mTagDataList,
            mSelectedColor = R.color.color_ff4374,
            unSelectColor = R.color.color_text_gray,
            unLineColor = R.color.color_ff4374,
            isisAdjustMode = true,
            mTextSize = 15F,
            mIsBold = false
        ) {
        }
        // Refreshes the indicator and the pager adapter after both were bound, so the three tabs
        // and pages are drawn.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // Set to the fragment count (3), keeping every page alive so switching tabs does not
        // rebuild a list.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        // Swiping is turned off, so pages change only through the tab indicator.
        mDatabind.viewPager.isUserInputEnabled = false
        // The indicator and the pager are both moved to index 0 so the highlighted tab matches the
        // page shown on open.
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.setCurrentItem(0)

    }

    override fun createObserver() {
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }
}
