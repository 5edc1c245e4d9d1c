/*
 * Hosts three MyCollectFragment pages (arguments 0, 1 and 2) in a ViewPager2 linked to a tab
 * indicator, and opens on the page given by the "type" intent extra. initView binds the empty
 * title and fragment lists to the indicator and pager first, fills them, then notifies both views
 * so they pick up the entries. The clear button is visible only while page 0 is current. Tapping
 * it posts a RecordClearBean to the shared eventViewModel for any observer of recordClean.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.RecordClearBean
import com.ixvolix.databinding.MyClloectLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import com.ixvolix.ext.showMusicBottom
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MyCollectActivity : BaseActivity<BaseViewModel, MyClloectLayoutBinding>() {

    var type = 0
    var mTagDataList: MutableList<String> = ArrayList()
    private val fragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.myToolbar)
            .init()

        type = intent.getIntExtra("type", 0)

        // The clear button shows only for type 0; for example, type 1 hides it from the start.
        mDatabind.tvClean.isGone = type != 0

        when (type) {
            0 -> mDatabind.tvTitle.text = "收听历史"
            1 -> mDatabind.tvTitle.text = "我的收藏"
            2 -> mDatabind.tvTitle.text = "专辑播单"
        }


        mDatabind.myToolbar.setNavigationOnClickListener { finish() }

        mDatabind.viewPager.initActivity(
            this, fragments
        )

        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager, mTagDataList,
            R.color.color_d092ec, R.color.color_text_black, R.color.color_d092ec,
            isisAdjustMode = false, mTextSize = 15f
        ) {
            // it is the newly selected page index, so returning to page 0 shows the button again.
            mDatabind.tvClean.isGone = it != 0
        }

        mTagDataList.add("收听历史")
        mTagDataList.add("收藏")
        mTagDataList.add("专辑播单")

        fragments.add(MyCollectFragment.newInstance(0))
        fragments.add(MyCollectFragment.newInstance(1))
        fragments.add(MyCollectFragment.newInstance(2))


        // Both lists were still empty when they were bound above, so without these notifications
        // no tabs or pages would appear.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        mDatabind.viewPager.setOffscreenPageLimit(fragments.size)
        // Swiping is disabled, so pages change only through the indicator.
        mDatabind.viewPager.isUserInputEnabled = false
        mDatabind.magicIndicator.onPageSelected(type)
        mDatabind.viewPager.currentItem = type

        mDatabind.tvClean.setOnClickListener {
            eventViewModel.recordClean.value = RecordClearBean(0,0)
        }

        // Runs 200 ms later on vBot's message queue rather than directly inside initView.
        mDatabind.vBot.postDelayed({
            showMusicBottom(this, mDatabind.vBot)
        }, 200)
    }

    override fun createObserver() {
    }

    override fun initData() {
    }

}
