/*
 * Shows two record lists as fragment pages in a ViewPager2 with a MagicIndicator tab bar. initView
 * fills the tab titles and the fragment list in matching order, so tab i belongs to fragment i. It
 * then binds the pager and indicator, keeps every page alive and turns off swiping. onClick,
 * initData and createObserver do nothing.
 */
package com.ixvolix.ui.wallet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityWithdrawRecordBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.user.WithdrawRecordChild2Fragment
import com.ixvolix.ui.user.WithdrawRecordChild3Fragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.util.ArrayList

class YjRecordActivity : BaseActivity<BaseViewModel, ActivityWithdrawRecordBinding>(), View.OnClickListener {
    /**
     * Tab titles, indexed in step with fragments.
     */
    var mTagDataList: MutableList<String> = ArrayList()
    private val fragments = ArrayList<Fragment>()
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).let {
            it.statusBarDarkFont(true)
            it.titleBar(mDatabind.toolbar)
            it.init()
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Order must match the fragment adds below: index 0 pairs with
        // WithdrawRecordChild2Fragment, index 1 with WithdrawRecordChild3Fragment.
        mTagDataList.add("余额记录")
        mTagDataList.add("提现记录")
        fragments.add(WithdrawRecordChild2Fragment())
        fragments.add(WithdrawRecordChild3Fragment())
        val viewPager2 = mDatabind.viewPager
        viewPager2.initActivity(this, fragments)
        // 初始化 MagicIndicator
        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager,
            mTagDataList, R.color.color_ff4374, R.color.color_text_gray,
            R.color.color_ff4374, true, 15f, false
        ) { _ -> }

        // Both lists are filled before these refreshes, so indicator and adapter see two entries.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // A limit equal to the fragment count (2) keeps both pages created while the other is
        // shown.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.isUserInputEnabled = false
        // Puts both the indicator and the pager on the first tab.
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.setCurrentItem(0)
    }

    override fun onClick(v: View?) {

    }

    override fun initData() {
    }

    override fun createObserver() {

    }


}
