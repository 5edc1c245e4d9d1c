/*
 * Shows a horizontal row of three tags above a ViewPager2 of child fragments chosen by the "type"
 * argument, and keeps the highlighted tag and the visible page in step. initView fills the tag
 * list and the fragment list in the same order, then binds both. A tag click stores
 * customPosition, re-marks the chosen tag, switches page and toggles the clear-all button. That
 * button's confirm callback posts type and customPosition through eventViewModel.recordClean for
 * whoever observes it.
 */
package com.ixvolix.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.ListenSecondBean
import com.ixvolix.bean.RecordClearBean
import com.ixvolix.databinding.ListenSecondFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.initActivity
import com.ixvolix.ext.showTipsMessage
import com.ixvolix.ui.adapter.ListenSecondAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ListenSecondFragment : BaseFragment<BaseViewModel, ListenSecondFragmentLayoutBinding>() {

    companion object {
        /**
         * The bundle is read for an Int "type"; if the key is missing, initView falls back to 0.
         */
        fun newInstance(args: Bundle): ListenSecondFragment {
            val mFragment = ListenSecondFragment()
            mFragment.arguments = args
            return mFragment
        }

    }

    /**
     * Index of the selected tag, which is also the page index, since both lists share an order; it
     * is sent with the clear event.
     */
    private var customPosition = 0

    /**
     * Values other than 0, 1 or 2 match no branch, leaving both lists empty.
     */
    private var type = 0

    private val mTagDataList: MutableList<ListenSecondBean> = ArrayList()

    private val fragments = arrayListOf<Fragment>()

    private val listenSecondAdapter by lazy { ListenSecondAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt("type", 0)
        }

        // Each branch adds tags and pages in the same order so that tag index equals page index;
        // for example, with type 1 the second tag shows ListenNovelChildFragment built with type
        // 2.
        when (type) {
            0 -> {
                mTagDataList.add(ListenSecondBean("历史", true))
                mTagDataList.add(ListenSecondBean("收藏", false))
                mTagDataList.add(ListenSecondBean("购买", false))

                fragments.add(ListenChildFragment.newInstance(1))
                fragments.add(ListenChildFragment.newInstance(0))
                fragments.add(ListenChildFragment.newInstance(2))
            }

            1 -> {
                mTagDataList.add(ListenSecondBean("历史", true))
                mTagDataList.add(ListenSecondBean("收藏", false))
                mTagDataList.add(ListenSecondBean("购买", false))

                fragments.add(ListenNovelChildFragment.newInstance(Bundle().apply {
                    putInt("type", 1)
                }))
                fragments.add(ListenNovelChildFragment.newInstance(Bundle().apply {
                    putInt("type", 2)
                }))
                fragments.add(ListenNovelChildFragment.newInstance(Bundle().apply {
                    putInt("type", 3)
                }))
            }

            2 -> {
                mTagDataList.add(ListenSecondBean("历史", true))
                mTagDataList.add(ListenSecondBean("收藏", false))
                mTagDataList.add(ListenSecondBean("购买", false))

                fragments.add(ListenComicChildFragment.newInstance(Bundle().apply {
                    putInt("type", 1)
                }))
                fragments.add(ListenComicChildFragment.newInstance(Bundle().apply {
                    putInt("type", 2)
                }))
                fragments.add(ListenComicChildFragment.newInstance(Bundle().apply {
                    putInt("type", 3)
                }))
            }
        }

        mDatabind.rvList.init(
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false),
            listenSecondAdapter,
        )
        listenSecondAdapter.setList(mTagDataList)

        mDatabind.viewPager.initActivity(mActivity, fragments)
        // Swiping is turned off so pages change only through tag clicks, which keeps
        // customPosition and the highlighted tag correct.
        mDatabind.viewPager.isUserInputEnabled = false
        // Page 0 matches the tag created with isChoose = true and the initial customPosition of 0.
        mDatabind.viewPager.setCurrentItem(0, false)

        listenSecondAdapter.setOnItemClickListener { _, _, pos: Int ->
            customPosition = pos
            // Sets exactly one tag as chosen, clearing the flag on all others.
            listenSecondAdapter.data.forEachIndexed { index, any ->
                (any as ListenSecondBean).isChoose = (index == pos)
            }
            // A full refresh redraws both the old and the new highlight.
            listenSecondAdapter.notifyDataSetChanged()
            mDatabind.viewPager.setCurrentItem(pos, false)

            // "clear all" is only offered on the history tab
            mDatabind.tvAllRead.visibility = if (pos == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        mDatabind.tvAllRead.setOnClickListener {
            showTipsMessage(
                "确定",
                "取消",
                "温馨提示",
                "请确认是否全部删除？",
                {
                    // With type 2 on the history tab this posts RecordClearBean(2, 0); the cancel
                    // callback does nothing.
                    eventViewModel.recordClean.value = RecordClearBean(type, customPosition)
                },
                {}
            )
        }
    }
}
