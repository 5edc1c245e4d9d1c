/*
 * Shows a grid of novel categories, two filter rows (free or paid, and completion state) and a
 * three-column novel list inside a pull-to-refresh layout. initView wires the lists and click
 * handlers, then requests only the category list. The category observer fills the category and
 * free/paid rows and then requests the state list. The state observer fills the state row and
 * makes the first getData(true) call. categoryId, isVip and state hold the current filter picks;
 * each filter tap updates one of them and calls getData(true).
 */
package com.ixvolix.ui.novel

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.DramaClass
import com.ixvolix.bean.NovelClassBean
import com.ixvolix.databinding.HomeClassificationNovelComicFragmentBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.NovelListAdapter
import com.ixvolix.ui.adapter.PlotClassAdapter
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class HomeNovelClassFragment : BaseFragment<BaseViewModel, HomeClassificationNovelComicFragmentBinding>() {

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val requestBookModel : RequestBookModel by lazy { RequestBookModel() }

    val novelClassAdapter by lazy{ NovelClassAdapter() }
    val vipListAdapter by lazy { PlotClassAdapter() }
    val stateListAdapter by lazy { PlotClassAdapter() }

    private val novelListAdapter by lazy { NovelListAdapter() }
    /**
     * Fixed free/paid options: "" for All, "0" free, "1" paid, with All chosen at the start.
     */
    val vipList = arrayListOf(
        DramaClass("", "全部", isChoose = true),
        DramaClass("0", "免费", isChoose = false),
        DramaClass("1", "收费", isChoose = false)
    )

    private var categoryId ="" //分类ID
    private var isVip = ""  //免费or收费
    private var state = ""  //是否完结

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvClass.init(GridLayoutManager(mActivity, 5), novelClassAdapter)
        mDatabind.rvClass.addItemDecoration(
            GridSpacingItemDecoration(
                5,
                DensityUtil.dip2px(mActivity, 6f),
                false
            )
        )

        mDatabind.rvList.layoutManager= GridLayoutManager(mActivity,3)
        mDatabind.rvList.adapter=novelListAdapter
        // Nested scrolling is turned off on the novel list.
        mDatabind.rvList.isNestedScrollingEnabled=false
        mDatabind.rvList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(mActivity, 12f),
                false
            )
        )

        /** 筛选条件布局 **/
        mDatabind.rvVip.init(GridLayoutManager(mActivity, 7), vipListAdapter)
        mDatabind.rvVip.addItemDecoration(
            GridSpacingItemDecoration(
                7,
                DensityUtil.dip2px(mActivity, 6f),
                false
            )
        )
        mDatabind.rvNewState.init(GridLayoutManager(mActivity, 7), stateListAdapter)
        mDatabind.rvNewState.addItemDecoration(
            GridSpacingItemDecoration(
                7,
                DensityUtil.dip2px(mActivity, 6f),
                false
            )
        )

        // Opens the detail screen for the tapped novel and passes its bookId under the key
        // "bookId".
        novelListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean=novelListAdapter.data[position]
            val intent= Intent(mActivity,NovelDetailsActivity::class.java)
            intent.putExtra("bookId",bean.bookId)
            startActivity(intent)
        }
        // Single choice: every flag is cleared before the tapped one is set. notifyDataSetChanged
        // redraws the whole row because both the old and the new pick change.
        novelClassAdapter.setOnItemClickListener { adapter, view, position ->
            for (bean in novelClassAdapter.data) {
                bean.isChoose = false
            }
            novelClassAdapter.data[position].isChoose = true
            categoryId = novelClassAdapter.data[position].categoryId
            novelClassAdapter.notifyDataSetChanged()
            getData(true)
        }
        vipListAdapter.setOnItemClickListener { adapter, view, position ->
            for (bean in vipListAdapter.data) {
                bean.isChoose = false
            }
            vipListAdapter.data[position].isChoose = true
            // A classId of "-1" is stored as an empty string, and any other value is stored
            // unchanged, so tapping the paid entry sets isVip to "1".
            isVip = if (vipListAdapter.data[position].classId == "-1") "" else vipListAdapter.data[position].classId
            vipListAdapter.notifyDataSetChanged()
            getData(true)
        }
        stateListAdapter.setOnItemClickListener { adapter, view, position ->
            for (bean in stateListAdapter.data) {
                bean.isChoose = false
            }
            stateListAdapter.data[position].isChoose = true
            // The classId is stored as it stands, with no mapping.
            state = stateListAdapter.data[position].classId
            stateListAdapter.notifyDataSetChanged()
            getData(true)
        }


        // Only categories are requested here. The state list and the first data load are chained
        // in the observers in createObserver.
        requestBookModel.getNovelCategoryList()

        // Pull-to-refresh reloads from the start, while load-more passes false to continue the
        // current list.
        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }
    }

    override fun createObserver() {
        // Book list results go to loadListData together with the adapter and the refresh layout.
        requestBookModel.getBookListResult.observe(this, Observer {
            loadListData(it, novelListAdapter,mDatabind.refresh)
        })
        requestBookModel.getNovelCategoryListResult.observe(this, Observer {
            parseState(it, {
                // Inserts an All entry at index 0 of the received list and marks it chosen, so the
                // category grid opens with All highlighted.
                it.add(0, NovelClassBean("", "全部", 0, false))
                it[0].isChoose = true
                novelClassAdapter.setList(it)
                vipListAdapter.setList(vipList)
                // The state list is requested only after categories arrive, so by the time the
                // state observer calls getData(true), the category and free/paid rows are already
                // filled.
                requestHomeModel.getDramaStateList()
            })
        })

        requestHomeModel.getDramaStateListResult.observe(this, Observer {
            parseState(it, {
                val list=arrayListOf<DramaClass>()
                list.add(0, DramaClass(className = "全部", isChoose = true))
                for (bean in it) {
                    // Each state number becomes a string classId, and the state name becomes the
                    // label.
                    list.add(DramaClass("${bean.state}", bean.name, isChoose = false))
                }
                stateListAdapter.setList(list)
                getData(true)
            })
        })
    }

    /**
     * isFresh is true for refreshes and filter changes and false for load-more.
     */
    fun getData(isFresh:Boolean){

    }
}
