/*
 * Searches books by name and shows the matches in a paged list, with a hot list and a keyword
 * history shown while the search box is empty. Typing, the keyboard's search action, the search
 * buttons and a tap on a history entry all set keyWord and call getDatas, which asks
 * requestBookModel for books with that name. Its observer feeds the result list, while a separate
 * hotBookModel feeds the hot list. The keyboard action and the buttons also save the keyword
 * through ObjectBox and call loadHistory to refresh the history entries.
 */
package com.ixvolix.ui.novel

import android.content.Intent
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
import com.ixvolix.viewmodel.request.RequestBookModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class NovelSearchActivity : BaseActivity<BaseViewModel,ComicSearchLayoutBinding>(), View.OnClickListener {

    private val comicSearchHistoryAdapter by lazy { SearchActivity.HistoryAdapter() }
    private val novelSearchRecommendAdapter by lazy { NovelSearchRecommendAdapter() }
    private val novelSearchResultAdapter by lazy { NovelSearchResultAdapter() }
    private val requestBookModel by lazy { RequestBookModel() }
    /**
     * A second model keeps the hot-list results apart from search results, since each model's
     * result LiveData gets its own observer in createObserver.
     */
    private val hotBookModel by lazy { RequestBookModel() }
    /**
     * getDatas sends this value as bookName, so every path sets it before calling getDatas.
     */
    private var keyWord = ""
    /**
     * Once any search runs, every later search book-list result goes to the result list; the
     * hot-list request uses its own model.
     */
    private var isSearch = false
    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersionBar.with(this,false)
        bar.statusBarDarkFont(true)
        bar.titleBar(mDatabind.toolbar)
        bar.init()
        mDatabind.click = this
        mDatabind.edSearch.hint = "搜索小说关键词"
        mDatabind.tvHot.hint = "热门搜索"
        mDatabind.rvHot.init(LinearLayoutManager(this), novelSearchRecommendAdapter)
        mDatabind.rvSearch.init(LinearLayoutManager(this),novelSearchResultAdapter)
        mDatabind.edSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            // Empty text brings back the hot and history panes. Any other text searches as the
            // user types, asking for the first page each time, so typing "ab" requests "a" and
            // then "ab". Keywords typed this way are not saved to history.
            override fun afterTextChanged(s: Editable?) {
                if(s==null || s.length==0){
                    mDatabind.vHot.visibility = View.VISIBLE
                    mDatabind.vHistory.visibility = View.VISIBLE
                    mDatabind.rvSearch.visibility = View.GONE
                }else{
                    mDatabind.vHot.visibility = View.GONE
                    mDatabind.vHistory.visibility = View.GONE
                    mDatabind.rvSearch.visibility = View.VISIBLE
                    keyWord = s.toString()
                    getDatas(true)
                }
            }
        })
        loadHistory()
        // Empty input shows a toast and still consumes the action. Returning false for other
        // actions leaves them to the default handling.
        mDatabind.edSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = mDatabind.edSearch.text.toString()
                if(keyWord==""){
                    ToastUtil.customToast("请输入搜索关键词")
                    return@setOnEditorActionListener true
                }
                //隐藏键盘
                KeyboardUtils.hideSoftInput(mDatabind.edSearch)
                mDatabind.vHot.visibility = View.GONE
                mDatabind.vHistory.visibility = View.GONE
                mDatabind.rvSearch.visibility = View.VISIBLE
                //查询
                ObjectBox.addGoodsSearchHistory(SearchHistoryBean(keyWord = keyWord))
                getDatas(true)
                // Reloads after saving so the new keyword shows in history, and keeps the section
                // hidden while results show.
                loadHistory()
                mDatabind.vHistory.visibility = View.GONE
                return@setOnEditorActionListener true
            }
            false
        }
        // The lazy value is read at once below, so the flexbox manager is built here. Row
        // direction with start justification lets the history keywords wrap like tags.
        val layoutManagerLazy = lazy {
            FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        mDatabind.rvHistory.init(layoutManagerLazy.value,comicSearchHistoryAdapter)
        mDatabind.rvHistory.setHasFixedSize(true)
        mDatabind.rvHistory.setNestedScrollingEnabled(false)
        // Loads the ten most visited books for the hot list; its own model's observer fills the
        // recommend adapter.
        hotBookModel.getBookList(true,orderByColumn = "visitCount",pageSize = 10)
        novelSearchRecommendAdapter.setNbOnItemClickListener {
            adapter, view, position ->
            val data = novelSearchRecommendAdapter.data[position]
            startActivity(Intent(this@NovelSearchActivity,NovelDetailsActivity::class.java).putExtra("bookId",data.bookId))
        }
        novelSearchResultAdapter.setNbOnItemClickListener {
            adapter, view, position ->
            val data = novelSearchResultAdapter.data[position]
            startActivity(Intent(this@NovelSearchActivity,NovelDetailsActivity::class.java).putExtra("bookId",data.bookId))
        }
        // Setting the edit text fires the text watcher, which swaps the panes to the result list.
        // That is why this listener changes no visibility itself.
        comicSearchHistoryAdapter.setNbOnItemClickListener {
            adapter, view, position ->
            val data = comicSearchHistoryAdapter.data[position]
            keyWord = data.keyWord ?: ""
            mDatabind.edSearch.text = Editable.Factory.getInstance().newEditable(keyWord)
            //隐藏键盘
            KeyboardUtils.hideSoftInput(mDatabind.edSearch)
            getDatas(true)
        }
        // A load-more passes false to getDatas to fetch further results for the same keyword. The
        // isShown check keeps it from loading while the hot and history panes are showing.
        mDatabind.refresh.setOnLoadMoreListener {
            if(mDatabind.rvSearch.isShown){
                getDatas(false)
            }
        }

    }

    /**
     * The refresh flag goes straight to getBookList: true for a new query, false for load-more.
     * isSearch is set before the request, so its result is routed to the result list.
     */
    fun getDatas(isRefresh:Boolean){
        isSearch = true
        requestBookModel.getBookList(isRefresh,bookName = keyWord)
    }

    override fun createObserver() {
        hotBookModel.getBookListResult.observe(this) {
            novelSearchRecommendAdapter.setList(it.listData)
        }
        // Results go to loadListData together with the adapter and the refresh layout, so the
        // paged list and the refresh state are handled there.
        requestBookModel.getBookListResult.observe(this) {
            if (isSearch){
                loadListData(it,novelSearchResultAdapter,mDatabind.refresh)
            }else{
                novelSearchRecommendAdapter.setList(it.listData)
            }
        }
    }

    /**
     * The history pane shows only the first ten stored keywords. For example, 14 stored entries
     * display indices 0 to 9. An empty store hides the pane.
     */
    fun loadHistory(){
        val list = ObjectBox.querySearchHistoryList()
        if(list.size>0){
            mDatabind.vHistory.visibility = View.VISIBLE
            if(list.size>10){
                comicSearchHistoryAdapter.setList(list.subList(0,10))
            }else{
                comicSearchHistoryAdapter.setList(list)
            }
        }else{
            mDatabind.vHistory.visibility = View.GONE
        }
    }


    /**
     * The search buttons mirror the keyboard search action, except that they do not switch panes
     * themselves; the text watcher already did that once the text became non-empty. Deleting
     * history clears the store, so the following loadHistory hides the pane when nothing is left.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_search, R.id.tv_search -> {
                keyWord = mDatabind.edSearch.text.toString()
                if(keyWord==""){
                    ToastUtil.customToast("请输入漫画关键词")
                    return
                }
                //隐藏键盘
                KeyboardUtils.hideSoftInput(mDatabind.edSearch)
                //查询
                ObjectBox.addGoodsSearchHistory(SearchHistoryBean(keyWord = keyWord))
                getDatas(true)
                loadHistory()
                mDatabind.vHistory.visibility = View.GONE
            }
            R.id.iv_history_del -> {
                ObjectBox.cleanSearchHistory()
                loadHistory()
            }
        }
    }

}
