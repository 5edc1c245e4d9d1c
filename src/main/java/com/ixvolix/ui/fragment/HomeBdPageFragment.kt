/*
 * Shows one drama ranking as a three-column grid limited to three entries, and opens the detail
 * screen when an entry is tapped. The ranking kind comes from the int type argument, which picks
 * the request filters in initView; the view model's result observer then fills the adapter.
 */
package com.ixvolix.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.databinding.RecyclerViewListLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.HomeBdHorizontalAdapter
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeBdPageFragment : BaseFragment<BaseViewModel, RecyclerViewListLayoutBinding>() {
    companion object {
        /**
         * A null bundle, or one without type, leaves type at 0 and so gives the updateTime
         * ordering.
         */
        fun newInstance(arg: Bundle?): HomeBdPageFragment {
            val fragment = HomeBdPageFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    private var type = 0

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            type = it.getInt("type")
        }
        mDatabind.rvList.init(GridLayoutManager(mActivity, 3), bdAdapter)
        // Every type asks for page 1 with 20 items, and type only picks the extra key; a type
        // outside 0 to 3 adds none.
        val map = HashMap<String, String>()
        map["pageSize"] = "20"
        map["pageNum"] = "1"
        when (type) {
            0 -> {
                map["orderByColumn"] = "updateTime"
            }

            // Type 1 filters by subject instead of ordering by a column.
            1 -> {
                map["subjectId"] = "1"
            }

            2 -> {
                map["orderByColumn"] = "playNum"

            }

            3 -> {
                map["orderByColumn"] = "collectNum"

            }
        }

        requestHomeModel.dramaBangDanList(map)
        bdAdapter.setOnItemClickListener { adapter, view, position ->
            val dramaInfoBean = adapter.data[position] as RadioDramaBean
            startActivity(
                Intent(mActivity, DramaDetailActivity::class.java).putExtra(
                    "dramaId", dramaInfoBean.dramaId
                )
            )
        }

    }

    private val bdAdapter: HomeBdHorizontalAdapter by lazy { HomeBdHorizontalAdapter() }
    /**
     * This model is scoped to the fragment, so each page fragment keeps its own ranking result.
     */
    private val requestHomeModel: RequestHomeModel by viewModels()
    override fun createObserver() {
        super.createObserver()
        requestHomeModel.dramaBangDanListResult.observe(this) {
            // show at most the first three entries
            bdAdapter.setList(it.listData.take(3))
        }
    }


}
