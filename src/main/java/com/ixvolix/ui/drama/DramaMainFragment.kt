/*
 * Shows a pull-to-refresh list of dramas or of subjects, depending on a subject id passed in the
 * fragment arguments. initView reads that id, attaches the matching adapter to the shared
 * RecyclerView and links item clicks to a detail activity. The first lazy load, pull-to-refresh
 * and load-more all go through getDatas, which turns the id into a RequestHomeModel request.
 * createObserver passes the model's list results to the adapters through loadListData.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.DramaMainFragmentLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.DramaSubjectAdapter
import com.ixvolix.ui.adapter.DramaVerticalStyleAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 短剧fragment
 */
class DramaMainFragment : BaseFragment<BaseViewModel, DramaMainFragmentLayoutBinding>() {
    /**
     * Stays empty until initView reads the arguments; the value "-1" switches to subject-list
     * mode.
     */
    var subjectId =""

    private val dramaVerticalAdapter: DramaVerticalStyleAdapter by lazy { DramaVerticalStyleAdapter() }
    private val dramaSubjectAdapter: DramaSubjectAdapter by lazy { DramaSubjectAdapter() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // getString gives null when the key is absent, and toString turns that into the text
            // "null", which then takes the drama-list branch.
            subjectId = it.getString("subjectId").toString()
        }
        if (subjectId.equals("-1")){
            mDatabind.includedRv.rvList.init(LinearLayoutManager(mActivity), dramaSubjectAdapter)
            // The click handler reads the tapped row's subjectId from the adapter's current data
            // and opens SubjectDetailActivity with it.
            dramaSubjectAdapter.setOnItemClickListener { adapter, view, position ->
                startActivity(Intent(mActivity,SubjectDetailActivity::class.java).putExtra("subjectId",dramaSubjectAdapter.data[position].subjectId))
            }
        }else{
            mDatabind.includedRv.rvList.init(LinearLayoutManager(mActivity), dramaVerticalAdapter)
            dramaVerticalAdapter.setOnItemClickListener { adapter, view, position ->
                startActivity(Intent(mActivity,DramaDetailActivity::class.java).putExtra("dramaId",dramaVerticalAdapter.data[position].dramaId))
            }
        }

        // Pull-to-refresh passes true and load-more passes false, so a reload can be told apart
        // from an append.
        mDatabind.includedRv.refresh.setOnRefreshListener {
            getDatas(true)
        }
        mDatabind.includedRv.refresh.setOnLoadMoreListener {
            getDatas(false)
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        getDatas(true)
    }

    override fun createObserver() {
        requestHomeModel.run {
            dramaAllListResult.observe(this@DramaMainFragment) {
                loadListData(it, dramaVerticalAdapter, mDatabind.includedRv.refresh)
            }
            memberSubjectListResult.observe(this@DramaMainFragment) {
                loadListData(it, dramaSubjectAdapter, mDatabind.includedRv.refresh)
            }
        }
    }

    fun getDatas(reffresh:Boolean){
        if (subjectId.equals("-1")){
            // Paging is off in subject mode, so only pull-to-refresh can trigger a load.
            mDatabind.includedRv.refresh.setEnableLoadMore(false)
        }else{
            mDatabind.includedRv.refresh.setEnableLoadMore(true)
            // Subject "7" is sent with a fixed id in its place, "8" goes to a separate query, and
            // any other id is passed through unchanged.
            when (subjectId) {
                "7" ->{
                    //最新追剧
                    requestHomeModel.dramaAllList(reffresh, subjectId = "1752260326108250113")
                }
                "8" ->{
                    //更多上新
                    getShangxinData(reffresh)
                }
                else ->{
                    requestHomeModel.dramaAllList(reffresh,subjectId = subjectId)
                }
            }
        }

    }

    private fun getShangxinData(reffresh: Boolean){
        val maps = HashMap<String, String>()
        maps["orderByColumn"] = "createTime"
        maps["limitDayNum"] = "7"
        requestHomeModel.dramaShangxinList(reffresh,maps)
    }

    companion object {
        /**
         * The id is kept in the arguments Bundle, so it is still there when the fragment is
         * recreated and initView reads it again.
         */
        fun newInstance(subjectId: String): DramaMainFragment {
            val args = Bundle()
            args.putString("subjectId", subjectId)
            val fragment = DramaMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
