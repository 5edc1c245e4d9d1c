/*
 * Shows three category pages, each a separate fragment, in a pager under a tab indicator, and
 * keeps the two in step. Setup runs in initView: the tab labels and fragments are added in
 * matching order, the pager is bound to the indicator, and both start on the first page. The
 * indicator's callback records the chosen tab index. A shared event can also switch pages from
 * elsewhere.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.FragmentListenLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.bindNewViewPager
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.drama.HomeClassDramaFragment
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.ui.novel.HomeClassNovelFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeClassFragment : BaseFragment<BaseViewModel, FragmentListenLayoutBinding>() {

    /**
     * Tab labels; label i names the fragment at index i in fragments, so both lists must keep the
     * same order.
     */
    var mTagDataList: MutableList<String> = mutableListOf()

    private var fragments = arrayListOf<Fragment>()

    /**
     * Index last reported by the indicator's callback; it starts at 0.
     */
    private var currentSelect = 0

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            titleBar(mDatabind.toolbar)
        }.init()
        mTagDataList.add("广播剧")
        mTagDataList.add("小说")
        mTagDataList.add("漫画")
        fragments.add(HomeClassDramaFragment())
        fragments.add(HomeClassNovelFragment())
        fragments.add(HomeClassComicFragment())
        mDatabind.viewPager.run {
            initActivity(mActivity, fragments, false)
        }
        mDatabind.magicIndicator.bindNewViewPager(
            viewPager = mDatabind.viewPager,
            mTagDataList, isisAdjustMode = false, mRoundRadius = 18.0,
        ) {
            currentSelect = it
        }
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // With swiping off, pages change only through the tabs or classPositionEvent.
        mDatabind.viewPager.isUserInputEnabled = false
        // Moving both the indicator and the pager to 0 makes the two agree on the first page.
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.setCurrentItem(0)
        mDatabind.ivSearch.visibility = View.VISIBLE
        mDatabind.ivSearch.setOnClickListener {
            // All three tab indices open the same SearchActivity; any other value does nothing.
            when (currentSelect) {
                0, 1, 2 -> {
                    startActivity(Intent(mActivity, SearchActivity::class.java))
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The pager jumps to the page without animation, then the indicator is moved to the same
        // index so it shows that page.
        eventViewModel.classPositionEvent.observeInFragment(this) { position ->
            mDatabind.viewPager.setCurrentItem(position, false)
            mDatabind.magicIndicator.onPageSelected(position)
        }

    }
}
