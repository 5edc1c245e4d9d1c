/*
 * Shows a ranking screen with a vertical list of ranks tied to a ViewPager that holds one
 * PhbFragment per rank, plus a horizontal strip of labels. initView sets up both lists and their
 * click handlers, then requests the rank and label lists. createObserver fills the adapters and
 * the pager when those results arrive. Tapping a rank switches the pager page and moves the
 * isChoose flag. Picking a label, from the strip or from the popup, moves isCheck and posts the
 * label id on eventViewModel.freshBdListEvent. selectLabelId is shared by both paths, so the popup
 * opens with the last choice.
 */
package com.ixvolix.ui.drama

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.DramaLabelBean
import com.ixvolix.databinding.WaquPhbLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.adapter.PhbClassListAdapter
import com.ixvolix.ui.adapter.WaQuPhbAdapter
import com.ixvolix.view.pop.PhbMoreTagPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class WaQuPhbActivity:BaseActivity<BaseViewModel, WaquPhbLayoutBinding>() {
    val waQuPhbAdapter by lazy { WaQuPhbAdapter() }
    private val requestHomeModel: RequestHomeModel by viewModels()
    val phbClassListAdapter by lazy { PhbClassListAdapter() }
    /**
     * Filled in rank order by the rank-list observer, so each pager page index matches the list
     * position of its rank.
     */
    val fragments = arrayListOf<Fragment>()  //fragment
    var id : String = ""
    private var selectLabelId:String= ""  //选择的label

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .apply {
                statusBarDarkFont(true) //深色字体
                titleBar(mDatabind.toolbar)
            }.init()
        // Rank id passed in by the caller; it falls back to an empty value when absent, and that
        // selects the first rank.
        id = intent.getStringExtra("id")?:""
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.rvList.init(LinearLayoutManager(this), waQuPhbAdapter)
        mDatabind.rvClass.init(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), phbClassListAdapter)

        waQuPhbAdapter.setOnItemClickListener { adapter, view, position -> 
            val bean = waQuPhbAdapter.data[position]
            // Passing the list position straight to the pager works because the fragments were
            // added in the same order as the list rows.
            mDatabind.viewPager.setCurrentItem(position, false)
            // Only rows sharing the tapped row's rankId keep isChoose set.
            waQuPhbAdapter.data.forEach {
                       it.isChoose = it.rankId == bean.rankId
            }
            waQuPhbAdapter.notifyDataSetChanged()
        }

        phbClassListAdapter.setOnItemClickListener { adapter, view, position -> 
            val bean = phbClassListAdapter.data[position]
            phbClassListAdapter.data.forEach {
                // Marks only labels whose labelId equals the tapped one, mirroring the popup's
                // callback.
                it.isCheck = it.labelId == bean.labelId
            }
            selectLabelId = bean.labelId?:""
            eventViewModel.freshBdListEvent.value = bean.labelId
            phbClassListAdapter.notifyDataSetChanged()
        }
        requestHomeModel.rankList(0)
        requestHomeModel.dramaLabelList()

        mDatabind.ivShaixuan.setOnClickListener {
            showTagDialog()
        }

    }

    override fun createObserver() {
        requestHomeModel.rankListResult.observe(this) { resultState ->
            parseState(resultState, {
                // This first-row flag is later overwritten by the selection loop below.
                if (it.isNotEmpty())  it[0].isChoose = true
                waQuPhbAdapter.setList(it)
                var index  = 0
                it.forEachIndexed { position, beans ->
                    if (beans.rankId.toString()==id){
                        index = position
                    }
                    fragments.add(PhbFragment(beans.param,beans.title,beans.remark,beans.orderDataVos))
                }
                mDatabind.viewPager.initActivity(this@WaQuPhbActivity, fragments, false)
                mDatabind.viewPager.setCurrentItem(index,false)  //点过来的,第几个

                // With no passed id the first row is chosen; otherwise the row at index is chosen.
                waQuPhbAdapter.data.forEachIndexed { i, beans ->
                    if (id.isEmpty())  {
                        beans.isChoose = i == 0
                    }else{
                        beans.isChoose = i == index
                    }
                }
                waQuPhbAdapter.notifyDataSetChanged()
            })
        }
        requestHomeModel.dramaLabelListResult.observe(this) { resultState ->
            parseState(resultState, {
                // Puts a pre-checked entry at position 0 ahead of the fetched labels.
                it.add(0,DramaLabelBean("","全部的",true))
                phbClassListAdapter.setList(it)
            })
        }
    }


    private fun showTagDialog(){
        // Gets the current selection so the popup can show what was picked before.
        val popup = PhbMoreTagPopup(this,selectLabelId)

        XPopup.Builder(this)
            .asCustom(popup)
            .show()
        // The callback is set after show() and applies the popup's label the same way a strip tap
        // does, so the strip highlight follows the popup.
        popup.successCallBack = {labelId->
                selectLabelId = labelId  //重新赋值,上次选过的填进去
            eventViewModel.freshBdListEvent.value = selectLabelId
                            //根据标签筛选的
                    //label列表状态设置
            phbClassListAdapter.data.forEach { it.isCheck = it.labelId == selectLabelId }
            eventViewModel.freshBdListEvent.value = selectLabelId
            phbClassListAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
    }
}
