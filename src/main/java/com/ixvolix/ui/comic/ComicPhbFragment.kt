/*
 * Shows comic ranking categories as a list next to a view pager with one ComicPhbListFragment page
 * per category, built from the result of mViewModel.rankList. initView reads the optional "id"
 * argument and starts the request. The observer then builds the tab list and the pages in the same
 * order, and opens the page whose rankId matches id. Tapping a row switches to the page at the
 * same index and moves the chosen mark to that row.
 */
package com.ixvolix.ui.comic

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.NovelComicPhbFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.adapter.WaQuPhbAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel

import me.hgj.jetpackmvvm.ext.parseState

class ComicPhbFragment :
    BaseFragment<RequestHomeModel, NovelComicPhbFragmentLayoutBinding>() {

    /**
     * Holds the "id" argument, compared against rankId.toString(); an empty value means the first
     * category is selected.
     */
    var id = ""

    companion object {
        fun newInstance(bundle: Bundle): ComicPhbFragment {
            val fragment = ComicPhbFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.rankListResult.observe(this){ listResultState ->
            parseState(listResultState,{
                // The first row is marked as chosen before the list is shown; the loop below sets
                // the final marks.
                if (it.isNotEmpty()){
                    it[0].isChoose= true
                }
                waQuPhbAdapter.setList(it)
                // Stays 0 when no rankId matches id; if several match, the last one wins.
                var viewPagerIndex = 0
                fragments.clear()
                it.forEachIndexed{index, waQuPhbBean ->
                    if (waQuPhbBean.rankId.toString() == id){
                        viewPagerIndex = index
                    }
                    // Each page receives only its category's param string under the key "param".
                    val bundle = Bundle()
                    bundle.putString("param", waQuPhbBean.param)
                    fragments.add(ComicPhbListFragment.newInstance(bundle))
                }
                // Fragments are rebuilt here on each emission, so the pages always match the tab
                // list.
                mDatabind.viewPager.initActivity(mActivity as FragmentActivity, fragments, isUserInputEnabled = false)
                mDatabind.viewPager.setCurrentItem(viewPagerIndex,false)
                // With no id, the first row is chosen; otherwise the row at viewPagerIndex is
                // chosen, which is also 0 when nothing matched.
                waQuPhbAdapter.data.forEachIndexed {index, waQuPhbBean ->
                    if (id== "") {
                        waQuPhbBean.isChoose = index == 0
                    }else {
                        waQuPhbBean.isChoose = index == viewPagerIndex
                    }
                }
                waQuPhbAdapter.notifyDataSetChanged()
            })
        }
    }

    val fragments = arrayListOf<Fragment>()
    override fun initView(savedInstanceState: Bundle?) {
        // id is read before rankList is requested, so the observer always compares against the
        // passed value.
        arguments?.let { id = it.getString("id")?:""  }
        mDatabind.rvList.init(LinearLayoutManager(mActivity), waQuPhbAdapter)
        mViewModel.rankList(2)
        waQuPhbAdapter.setOnItemClickListener { _, _, pos ->
            val data = waQuPhbAdapter.data[pos]
            // Rows and pages are built in the same order, so a row's position is also its page
            // index.
            mDatabind.viewPager.setCurrentItem(pos, false)
            waQuPhbAdapter.data.forEach {
                // Matching by rankId rather than position marks every row that shares the tapped
                // row's rankId.
                it.isChoose = it.rankId == data.rankId
            }
            waQuPhbAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Created on first use in initView, before the observer can call setList on it.
     */
    internal val waQuPhbAdapter: WaQuPhbAdapter by lazy { WaQuPhbAdapter() }

}
