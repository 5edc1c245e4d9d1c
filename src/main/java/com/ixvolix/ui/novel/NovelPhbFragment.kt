/*
 * Shows a row of ranking tabs above a ViewPager holding one NovelPhbListFragment per ranking, each
 * given that ranking's param. The "id" argument picks which ranking opens first, matched against
 * rankId as text. Rankings come from rankList(1), and when the result arrives the tabs, the pages
 * and the chosen flags are all rebuilt. Tapping a tab then moves the pager and marks as chosen
 * every tab that shares the tapped rankId.
 */
package com.ixvolix.ui.novel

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

class NovelPhbFragment : BaseFragment<RequestHomeModel, NovelComicPhbFragmentLayoutBinding>() {
    private var id = ""
    /**
     * Cleared and refilled on each ranking result, so there stays one page per tab.
     */
    private val fragments = ArrayList<Fragment>()
    companion object {
        fun newInstance(bundle: Bundle): NovelPhbFragment {
            val fragment = NovelPhbFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    private val waQuPhbAdapter by lazy { WaQuPhbAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            id = it.getString("id") ?:""
        }
        mDatabind.rvList.init(LinearLayoutManager(mActivity), waQuPhbAdapter)
        mViewModel.rankList(1)
        waQuPhbAdapter.setOnItemClickListener { adapter, view, position ->
            val waQuBean = waQuPhbAdapter.data[position]
            // Tab positions and pager pages line up because both are built from the same list in
            // the same order.
            mDatabind.viewPager.setCurrentItem(position,false)
            for (bean in waQuPhbAdapter.data){
                bean.isChoose=bean.rankId==waQuBean.rankId
            }
            waQuPhbAdapter.notifyDataSetChanged()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.rankListResult.observe(this){
            // Only a success body is given to parseState; it receives the loaded ranking list.
            parseState(it, {
                if (it.isNotEmpty()){
                    it[0].isChoose=true
                }
                waQuPhbAdapter.setList(it)
                var index=0
                fragments.clear()
                // If several rankIds match, the last one wins. For example, rankIds 3, 5, 8 with
                // id "5" give index 1, while id "9" leaves index 0.
                for ((i,bean) in it.withIndex()){
                    if (bean.rankId.toString()==id){
                        index=i
                    }
                    val bundle=Bundle()
                    bundle.putString("param",bean.param)
                    fragments.add(NovelPhbListFragment.newInstance(bundle))
                }
                mDatabind.viewPager.initActivity(mActivity as FragmentActivity, fragments, false)
                mDatabind.viewPager.setCurrentItem(index,false)
                for ((i,bean) in waQuPhbAdapter.data.withIndex()){
                    // With an empty id only the first tab is chosen. Otherwise the tab of the page
                    // shown is, the first when none matches.
                    if (id=="") {
                        bean.isChoose = i==0
                    }else{
                        bean.isChoose = i == index
                    }
                }
                waQuPhbAdapter.notifyDataSetChanged()
            })
        }
    }


}
