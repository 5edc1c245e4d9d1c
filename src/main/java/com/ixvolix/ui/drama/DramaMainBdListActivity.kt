/*
 * Shows a paged drama ranking list with five tabs, where subjectId selects both the highlighted
 * tab and the query sent to RequestHomeModel. initView reads the starting tab from the intent,
 * wires the list, pull-to-refresh and load-more, then calls setTab, which restyles the tabs and
 * requests the first page. Results come back through createObserver, which advances the shared
 * pageNum, records the first page's top three ids for the header views, and fills the adapter.
 * Every tab click resets pageNum to 1 before setTab, because getDatas always sends whatever page
 * pageNum holds.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.DramaBdMainLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.DramaVerticalStyleAdapter1
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class DramaMainBdListActivity : BaseActivity<BaseViewModel, DramaBdMainLayoutBinding>(),
    View.OnClickListener {

    /**
     * Tab key: "-1", "0", "1", "2" and "3" match tabs 1 to 5; any other value leaves the tab
     * styling as it was and sends only the paging keys.
     */
    var subjectId = ""
    private val dramaVerticalAdapter: DramaVerticalStyleAdapter1 by lazy { DramaVerticalStyleAdapter1() }
    /**
     * oneId, twoId and threeId are filled only from a refresh result and are read by the v_one,
     * v_two and v_three clicks.
     */
    var oneId = ""
    var twoId = ""
    var threeId = ""
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    /**
     * pageNum is the page the next getDatas sends. The observer adds 1 after each result; refresh
     * and tab clicks set it back to 1. Example: the first load sends page 1, so the next load-more
     * sends page 2.
     */
    private var pageSize = 20
    private var pageNum = 1
    override fun initView(savedInstanceState: Bundle?) {
        // Keeps light status-bar icons and pads the toolbar below the status bar.
        ImmersionBar.with(this, false).statusBarDarkFont(false)
            .titleBar(mDatabind.toolbar).init()
        // Routes the layout's click bindings to onClick.
        mDatabind.click = this
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Throws if the starting activity gave no "subjectId" extra.
        subjectId = intent.getStringExtra("subjectId")!!
        mDatabind.rvList.init(LinearLayoutManager(this), dramaVerticalAdapter)
        // position indexes the adapter's current data, so it opens the row the user sees.
        dramaVerticalAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, DramaDetailActivity::class.java).putExtra(
                    "dramaId",
                    dramaVerticalAdapter.data[position].dramaId
                )
            )
        }
        setTab()
        // Refresh starts again from page 1; getDatas(true) marks the request as a refresh.
        mDatabind.refresh.setOnRefreshListener {
            pageNum = 1
            getDatas(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            // Load-more keeps the current pageNum, which the last result already moved forward.
            getDatas(false)
        }
    }

    // Highlights the tab matching subjectId, then reloads the list
    fun setTab() {
        // No else branch: an unknown subjectId keeps the previous colors and underline but still
        // reloads below.
        when (subjectId) {
            "-1" -> {
                mDatabind.tvTab1.setTextColor(ContextCompat.getColor(this, R.color.color_ff7297))
                mDatabind.tvTab2.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab3.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab4.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab5.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.vTab1.visibility = View.VISIBLE
                mDatabind.vTab2.visibility = View.GONE
                mDatabind.vTab3.visibility = View.GONE
                mDatabind.vTab4.visibility = View.GONE
                mDatabind.vTab5.visibility = View.GONE
            }
            "0" -> {
                mDatabind.tvTab1.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab2.setTextColor(ContextCompat.getColor(this, R.color.color_ff7297))
                mDatabind.tvTab3.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab4.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab5.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.vTab1.visibility = View.GONE
                mDatabind.vTab2.visibility = View.VISIBLE
                mDatabind.vTab3.visibility = View.GONE
                mDatabind.vTab4.visibility = View.GONE
                mDatabind.vTab5.visibility = View.GONE
            }
            "1" -> {
                mDatabind.tvTab1.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab2.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab3.setTextColor(ContextCompat.getColor(this, R.color.color_ff7297))
                mDatabind.tvTab4.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab5.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.vTab1.visibility = View.GONE
                mDatabind.vTab2.visibility = View.GONE
                mDatabind.vTab3.visibility = View.VISIBLE
                mDatabind.vTab4.visibility = View.GONE
                mDatabind.vTab5.visibility = View.GONE
            }
            "2" -> {
                mDatabind.tvTab1.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab2.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab3.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab4.setTextColor(ContextCompat.getColor(this, R.color.color_ff7297))
                mDatabind.tvTab5.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.vTab1.visibility = View.GONE
                mDatabind.vTab2.visibility = View.GONE
                mDatabind.vTab3.visibility = View.GONE
                mDatabind.vTab4.visibility = View.VISIBLE
                mDatabind.vTab5.visibility = View.GONE
            }
            "3" -> {
                mDatabind.tvTab1.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab2.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab3.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab4.setTextColor(ContextCompat.getColor(this, R.color.color_101010))
                mDatabind.tvTab5.setTextColor(ContextCompat.getColor(this, R.color.color_ff7297))
                mDatabind.vTab1.visibility = View.GONE
                mDatabind.vTab2.visibility = View.GONE
                mDatabind.vTab3.visibility = View.GONE
                mDatabind.vTab4.visibility = View.GONE
                mDatabind.vTab5.visibility = View.VISIBLE
            }

        }
        // Loads with the current pageNum, so callers must reset it first; on first use it is still
        // 1.
        getDatas(true)
    }

    /**
     * Builds the request map from paging plus one tab-specific key and passes reffresh through to
     * the model.
     */
    fun getDatas(reffresh: Boolean) {
        val map = HashMap<String, String>()
        map["pageSize"] = pageSize.toString()
        map["pageNum"] = pageNum.toString()
        // Tab 3 ("1") filters by subjectId instead of sorting. Example: tab 4 on page 1 sends
        // pageSize=20, pageNum=1, orderByColumn=playNum.
        when (subjectId) {
            "-1" -> {
                map["orderByColumn"] = "sevendayPlayNum"
            }
            "0" -> {
                map["orderByColumn"] = "updateTime"
            }
            "1" -> {
                map["subjectId"] = "1"
            }
            "2" -> {
                map["orderByColumn"] = "playNum"
            }
            "3" -> {
                map["orderByColumn"] = "collectNum"
            }
        }
        requestHomeModel.dramaMainBangDanList(reffresh, map)
    }

    /**
     * Requests the all-drama list with fixed positional arguments; its results arrive on
     * dramaAllListResult and change neither pageNum nor the header ids.
     */
    fun getDuBoData(reffresh: Boolean) {
        requestHomeModel.dramaAllList(
            reffresh, "",
            "",
            "",
            "",
            "",
            "",
            "playNum",
            "",
            "2",
            "",
            "",
            0,
            false,
            "", "", "", "", "", ""
        )
    }

    override fun createObserver() {
        // Handles every ranking result, whether it came from a refresh or from load-more.
        requestHomeModel.dramaMainBangDanListResult.observe(this) {
            // Counts every emitted result, refreshes included, so a refresh of page 1 leaves
            // pageNum at 2.
            pageNum++
            // The first page's top three rows are the ones the header's three views open.
            if (it.isRefresh) {
                // getOrNull makes a missing row give "", so a short first page leaves the later
                // header ids empty.
                oneId = it.listData.getOrNull(0)?.dramaId ?: ""
                twoId = it.listData.getOrNull(1)?.dramaId ?: ""
                threeId = it.listData.getOrNull(2)?.dramaId ?: ""
            }
            // Whether the rows replace or extend the adapter data and how the refresh view stops
            // is left to loadListData.
            loadListData(it, 
                dramaVerticalAdapter,
                mDatabind.refresh
            )
        }
        // Goes through the same adapter and refresh view as the ranking list, so either result
        // replaces or extends the same rows.
        requestHomeModel.dramaAllListResult.observe(this) {
            loadListData(it, 
                dramaVerticalAdapter,
                mDatabind.refresh
            )
        }
    }

    private var currentSelect = 0
    private var mScrollY = 0
    /**
     * Tab clicks set subjectId and reset pageNum before setTab, so the new tab starts at page 1
     * instead of the old tab's next page.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_tab1 -> {
                subjectId = "-1"
                pageNum = 1
                setTab()
            }
            R.id.tv_tab2 -> {
                subjectId = "0"
                pageNum = 1
                setTab()
            }
            R.id.tv_tab3 -> {
                subjectId = "1"
                pageNum = 1
                setTab()
            }
            R.id.tv_tab4 -> {
                subjectId = "2"
                pageNum = 1
                setTab()
            }
            R.id.tv_tab5 -> {
                subjectId = "3"
                pageNum = 1
                setTab()
            }
            // Opens detail with whatever oneId, twoId or threeId currently holds: the first page's
            // top three rows, empty until it has loaded.
            R.id.v_one -> {
                startActivity(
                    Intent(this, DramaDetailActivity::class.java).putExtra(
                        "dramaId",
                        oneId
                    )
                )
            }
            R.id.v_two -> {
                startActivity(
                    Intent(this, DramaDetailActivity::class.java).putExtra(
                        "dramaId",
                        twoId
                    )
                )
            }
            R.id.v_three -> {
                startActivity(
                    Intent(this, DramaDetailActivity::class.java).putExtra(
                        "dramaId",
                        threeId
                    )
                )
            }
        }
    }

    /**
     * Nothing to load here; the first request already went out from initView through setTab.
     */
    override fun initData() {
    }


}
