/*
 * Provides a comic search screen. Editing the search field hides the hot and history panels, shows
 * the result list and requests the first page of matches. Submitting from the keyboard or the
 * search buttons also stores the keyword in local history. Two separate RequestHomeModel instances
 * keep the hot list apart from keyword results, and createObserver sends each one's LiveData to
 * its own adapter. The keyWord field holds the term that both new searches and load-more read,
 * while isSearch, set by getDatas, decides how the search model's results are shown.
 */
package com.ixvolix.ui.comic

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.SearchHistoryBean
import com.ixvolix.databinding.ComicSearchLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ComicSearchActivity : BaseActivity<BaseViewModel, ComicSearchLayoutBinding>(),
    View.OnClickListener {

    /**
     * History chips reuse the drama search screen's adapter, so each item has a nullable keyWord
     * read in the click handler below.
     */
    private val comicSearchHistoryAdapter by lazy { SearchActivity.HistoryAdapter() }
    private val comicSearchRecommendAdapter by lazy { ComicSearchRecommendAdapter() }
    private val comicSearchResultAdapter by lazy { ComicSearchResultAdapter() }

    /**
     * Serves keyword searches and load-more pages, which createObserver routes to the result list
     * once isSearch is set.
     */
    private val requestHomeModel by lazy { RequestHomeModel() }

    /**
     * Kept as a separate instance so the hot list request never shares LiveData with keyword
     * results.
     */
    private val requestHotModel by lazy { RequestHomeModel() }

    /**
     * Holds the term last typed, submitted or picked from history, and getDatas reads it for every
     * page request.
     */
    private var keyWord = ""

    /**
     * Set to true on the first getDatas call and never reset afterwards.
     */
    private var isSearch = false

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.click = this
        mDatabind.rvHot.init(LinearLayoutManager(this), comicSearchRecommendAdapter)
        mDatabind.rvSearch.init(LinearLayoutManager(this), comicSearchResultAdapter)
        mDatabind.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field brings back the hot and history panels. Any other text becomes
                // the keyword and starts a first-page request, so each edit sends a request.
                if (s == null || s.isEmpty()) {
                    mDatabind.vHot.visibility = View.VISIBLE
                    mDatabind.vHistory.visibility = View.VISIBLE
                    mDatabind.rvSearch.visibility = View.GONE
                } else {
                    mDatabind.vHot.visibility = View.GONE
                    mDatabind.vHistory.visibility = View.GONE
                    mDatabind.rvSearch.visibility = View.VISIBLE
                    keyWord = s.toString()
                    getDatas(true)
                }
            }
        })

        loadHistory()

        // Returning true consumes the search action, including the empty-keyword case. Any other
        // action returns false, so the system handles it as usual.
        mDatabind.edSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = mDatabind.edSearch.text.toString()
                if (keyWord == "") {
                    ToastUtil.customToast("请输入搜索关键词")
                    return@setOnEditorActionListener true
                }
                KeyboardUtils.hideSoftInput(mDatabind.edSearch)
                mDatabind.vHot.visibility = View.GONE
                mDatabind.vHistory.visibility = View.GONE
                mDatabind.rvSearch.visibility = View.VISIBLE
                ObjectBox.addGoodsSearchHistory(SearchHistoryBean(keyWord = keyWord))
                getDatas(true)
                loadHistory()
                // loadHistory makes the history panel visible whenever stored entries exist, so
                // the panel is hidden again here while results are on screen.
                mDatabind.vHistory.visibility = View.GONE
                return@setOnEditorActionListener true
            }
            false
        }

        // Lays the history chips out left to right from the start edge, with FlexboxLayoutManager
        // handling the wrapping.
        val foxLayoutManager1 by lazy {
            FlexboxLayoutManager(this).apply {
                // 主轴为水平方向，起点在左端。
                flexDirection = FlexDirection.ROW
                // 项目在主轴起点对齐。
                justifyContent = JustifyContent.FLEX_START
            }
        }
        mDatabind.rvHistory.init(foxLayoutManager1, comicSearchHistoryAdapter)
        mDatabind.rvHistory.setHasFixedSize(true)
        mDatabind.rvHistory.setNestedScrollingEnabled(false)

        // Hot list request: first page, top 10 by play count. It runs on its own model, so its
        // result lands in the recommend adapter.
        requestHotModel.dramaAllList(true, orderByColumn = "playNum", pageSize = 10, dramaType = "1")
        // Opens ComicDetailsActivity with the tapped row's dramaId under the "dramaId" extra, and
        // the result list below does the same.
        comicSearchRecommendAdapter.setNbOnItemClickListener { _, _, position ->
            val data = comicSearchRecommendAdapter.data[position]
            val intent = android.content.Intent(this, ComicDetailsActivity::class.java)
            intent.putExtra("dramaId", data.dramaId)
            startActivity(intent)
        }
        comicSearchResultAdapter.setNbOnItemClickListener { _, _, position ->
            val data = comicSearchResultAdapter.data[position]
            val intent = android.content.Intent(this, ComicDetailsActivity::class.java)
            intent.putExtra("dramaId", data.dramaId)
            startActivity(intent)
        }
        comicSearchHistoryAdapter.setNbOnItemClickListener { _, _, position ->
            val data = comicSearchHistoryAdapter.data[position]
            keyWord = data.keyWord ?: ""
            // setText also fires the TextWatcher above, which switches the panels to the result
            // list for non-empty text.
            mDatabind.edSearch.setText(Editable.Factory.getInstance().newEditable(keyWord))
            KeyboardUtils.hideSoftInput(mDatabind.edSearch)
            getDatas(true)
        }
        // Pages are only requested while the result list is on screen, so pulling up over the hot
        // and history panels loads nothing.
        mDatabind.refresh.setOnLoadMoreListener {
            if (mDatabind.rvSearch.isShown) {
                getDatas(false)
            }
        }
    }

    /**
     * Gets its results from requestHomeModel with up to 20 items per page. New searches pass true
     * and load-more passes false.
     */
    fun getDatas(reffresh: Boolean) {
        isSearch = true
        requestHomeModel.dramaAllList(
            reffresh,
            name = keyWord,
            pageSize = 20,
            dramaType = "1"
        )
    }

    override fun createObserver() {
        // The hot list has its own model and LiveData; search results come through requestHomeModel.
        requestHotModel.dramaAllListResult.observe(this) {
            comicSearchRecommendAdapter.setList(it.listData)
        }
        // Once any search has run, pages go through loadListData with the refresh layout. Before
        // that, this model's results fill the recommend list.
        requestHomeModel.dramaAllListResult.observe(this) {
            if (isSearch) {
                loadListData(it, comicSearchResultAdapter, mDatabind.refresh)
            } else {
                comicSearchRecommendAdapter.setList(it.listData)
            }
        }
    }

    /**
     * Shows at most 10 entries, in the order the query returns them. For example, 14 stored
     * keywords show the first 10. An empty store hides the panel.
     */
    fun loadHistory() {
        val historys = ObjectBox.querySearchHistoryList()
        if (historys.isNotEmpty()) {
            mDatabind.vHistory.visibility = View.VISIBLE
            var res = historys
            if (historys.size > 10) {
                res = historys.subList(0, 10)
            }
            comicSearchHistoryAdapter.setList(res)
        } else {
            mDatabind.vHistory.visibility = View.GONE
        }
    }

    /**
     * The search buttons follow the same steps as the keyboard search action, apart from switching
     * panel visibility.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_search, R.id.iv_search -> {
                keyWord = mDatabind.edSearch.text.toString()
                if (keyWord == "") {
                    ToastUtil.customToast("请输入漫画关键词")
                    return
                }
                KeyboardUtils.hideSoftInput(mDatabind.edSearch)
                ObjectBox.addGoodsSearchHistory(SearchHistoryBean(keyWord = keyWord))
                getDatas(true)
                loadHistory()
                mDatabind.vHistory.visibility = View.GONE
            }
            // Clears every stored keyword, so the loadHistory call that follows finds none and
            // hides the history panel.
            R.id.iv_history_del -> {
                ObjectBox.cleanSearchHistory()
                loadHistory()
            }
        }
    }
}
