/*
 * Shows a ranked drama list for one subject, with the first three entries of each refreshed result
 * moved into separate header views. newInstance stores subjectId in the fragment arguments, and
 * initView reads it back before wiring the list, its click handler and the refresh listeners. The
 * first request waits for lazyLoadData instead of running in initView. Each result from
 * dramaAllListResult may be trimmed for the header before the rest goes to loadListData. Pages
 * from load-more skip the header step entirely.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.base.BaseFragment
import com.ixvolix.databinding.DramaBdFregmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.DramaSubjectAdapter
import com.ixvolix.ui.adapter.DramaVerticalStyleAdapter1
import com.ixvolix.utils.GlideUtils
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**热播版*/
class DramaMainBdFragment : BaseFragment<BaseViewModel, DramaBdFregmentLayoutBinding>() {

    private val dramaVerticalAdapter: DramaVerticalStyleAdapter1 by lazy {
        DramaVerticalStyleAdapter1()
    }
    /**
     * Stays empty until initView copies it from the arguments, so any fetch made before that point
     * sends an empty subject.
     */
    var subjectId: String = ""
    private val dramaSubjectAdapter: DramaSubjectAdapter by lazy {
        DramaSubjectAdapter()
    }
    private val requestHomeModel: RequestHomeModel by lazy {
        RequestHomeModel()
    }

    /**
     * Fragment arguments are restored when the system recreates the fragment, so subjectId
     * survives where constructor parameters would not.
     */
    companion object {
        fun newInstance(subjectId: String)
                : DramaMainBdFragment {
            val args = Bundle()
            args.putString("subjectId", subjectId)
            val fragment = DramaMainBdFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing key gives null, and toString() turns that into the text "null" instead of
            // leaving the field empty.
            subjectId = it.getString("subjectId").toString()
        }
        mDatabind.rvList.init(
            LinearLayoutManager(
                mActivity
            ), dramaVerticalAdapter
        )
        dramaVerticalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    mActivity, DramaDetailActivity::class.java
                ).putExtra(
                    "dramaId", dramaVerticalAdapter.data[position].dramaId
                )
            )
        }
        mDatabind.refresh.setOnRefreshListener {
            getDatas(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            getDatas(false)
        }
    }


    override fun lazyLoadData() {
        super.lazyLoadData()
        getDatas(true)
    }

    override fun createObserver() {
        requestHomeModel.dramaAllListResult.observe(this) {

            //刷新时前三名放到顶部单独展示，并从列表中移除
            if (it.isRefresh && it.listData.size > 3) {
                // Needs more than three items. With exactly three, the header is left as it was
                // and all three stay in the list. With five, items 0 to 2 fill the header and the
                // list shows the last two.
                val listdata = it.listData.subList(0, 3)
                GlideUtils.loadImageRound(
                    mActivity, mDatabind.ivOne, listdata[0].coverImgUrl, 1
                )
                mDatabind.tvOne.text = listdata[0].name
                GlideUtils.loadImageRound(
                    mActivity, mDatabind.ivTwo, listdata[1].coverImgUrl, 1
                )
                mDatabind.tvTwo.text = listdata[1].name

                GlideUtils.loadImageRound(
                    mActivity, mDatabind.ivThree, listdata[2].coverImgUrl, 1
                )
                mDatabind.tvThree.text = listdata[2].name
                // Clears the range in the backing list itself, so listData must be mutable. This
                // runs only after all three header fields are read, because listdata is a view of
                // that same range.
                it.listData.subList(0, 3).clear()

            }
            loadListData(
                it, dramaVerticalAdapter, mDatabind.refresh
            )
        }
    }


    /**
     * subjectId is passed as the second positional argument, whereas the label screen passes
     * labelIds by name.
     */
    fun getDatas(reffresh: Boolean) {
        requestHomeModel.dramaAllList(
            reffresh,
            subjectId
        )
    }


}
