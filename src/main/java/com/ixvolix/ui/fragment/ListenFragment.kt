/*
 * Shows three ListenSecondFragment pages, built with "type" 0, 1 and 2, in a ViewPager under a
 * magic indicator whose titles share that order. The indicator's callback stores the chosen index
 * in currentSelect, which the clear-all button reads after the user confirms. A bottom-navigation
 * event with position 3 moves both pager and indicator to its selectPos. Swiping is turned off, so
 * page changes come from the indicator or that event.
 */
package com.ixvolix.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.RecordClearBean
import com.ixvolix.databinding.FragmentListenLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.bindNewViewPager
import com.ixvolix.ext.initActivity
import com.ixvolix.ext.showTipsMessage
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ListenFragment : BaseFragment<BaseViewModel, FragmentListenLayoutBinding>(), View.OnClickListener {

    private var currentSelect = 0
    /**
     * Titles listed in the same order as fragments, so title i labels the page built with type i.
     */
    var mTagDataList: MutableList<String> = java.util.ArrayList()

    private var fragments = arrayListOf<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.click = this
        mTagDataList.add("广播剧")
        mTagDataList.add("小说")
        mTagDataList.add("漫画")
        fragments.add(ListenSecondFragment.newInstance(Bundle().apply {
            putInt("type", 0)
        }))
        fragments.add(ListenSecondFragment.newInstance(Bundle().apply {
            putInt("type", 1)
        }))
        fragments.add(ListenSecondFragment.newInstance(Bundle().apply {
            putInt("type", 2)
        }))

        mDatabind.viewPager.initActivity(mActivity, fragments)
        mDatabind.magicIndicator.bindNewViewPager(
            mDatabind.viewPager,
            mTagDataList,
            false,
            18.0
        ) {
            this.currentSelect = it
        }

        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // With a limit of 3 for three pages, every page stays alive instead of being rebuilt on
        // each tab change.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.isUserInputEnabled = false

        // Sets indicator and pager to the first tab together, so both start at the index
        // currentSelect holds.
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.setCurrentItem(0)
        mDatabind.tvAllRead.setOnClickListener {
            //确认后发送清空全部记录事件
            showTipsMessage("确定", "取消", "温馨提示", "请确认是否全部删除？", {
                // Sent with the selected tab as the type, so the records of that kind are cleared.
                eventViewModel.recordClean.value = RecordClearBean(currentSelect, 0)
            }, {
                //取消时无操作

            })
        }
    }

    override fun createObserver() {
        eventViewModel.mainBottomPositionEvent.observeInFragment(this) {
            //侦听底部事件  只获取 当点击到 第四个时的tag
            if (it.position == 3) {
                // A null selectPos falls back to the first tab, and false jumps there without a
                // scroll animation.
                mDatabind.viewPager.setCurrentItem(it.selectPos ?: 0, false)
                mDatabind.magicIndicator.onPageSelected(it.selectPos ?: 0)
            }
        }
    }

    override fun lazyLoadData() {
    }

    override fun onClick(v: View) {

    }
}
