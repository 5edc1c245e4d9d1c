/*
 * Runs a search screen over three kinds of content: radio dramas, comics and novels. Typing, the
 * keyboard search action, tapping a history or recommended tag, or pressing a search button all
 * set the shared keyWord and call getDatas, which sends three list requests. The observers in
 * createObserver send each response to its own result list, and the top tabs only switch which
 * list is visible. While the box is empty, the screen shows stored search history and hot
 * keywords, and a 3-second timer rotates the hint; that timer is created in initView and cancelled
 * in onDestroy.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.HomeFunBean
import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.RadioDramaBean
import com.ixvolix.bean.SearchHistoryBean
import com.ixvolix.databinding.DramaSearchLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.AutoSearchAdapter
import com.ixvolix.ui.adapter.DramaSearchHotAdapter
import com.ixvolix.ui.adapter.DramaVerticalAdapter1
import com.ixvolix.ui.adapter.SearchTopTitleListAdapter
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.comic.ComicSearchResultAdapter
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.ui.novel.NovelSearchResultAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.RxTimer
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import kotlin.random.Random

class SearchActivity : BaseActivity<BaseViewModel, DramaSearchLayoutBinding>(), View.OnClickListener {
    private val dramaVerticalAdapter by lazy {
        DramaVerticalAdapter1()
    }
    /**
     * Set on every search path, but nothing shown here reads it.
     */
    private var isAuto = false
    private val requestHomeModel by lazy {
        RequestHomeModel()
    }
    private val requestBookModel by lazy {
        RequestBookModel()
    }
    val hotAdapter by lazy {
        DramaSearchHotAdapter()
    }
    private val historyAdapter by lazy {
        HistoryAdapter()
    }
    val recommendAdapter by lazy {
        RecommendAdapter()
    }
    private val autoSearchAdapter by lazy {
        AutoSearchAdapter()
    }
    private val searchTopTitleListAdapter by lazy {
        SearchTopTitleListAdapter()
    }
    private val comicSearchResultAdapter by lazy {
        ComicSearchResultAdapter()
    }
    private val novelSearchResultAdapter by lazy {
        NovelSearchResultAdapter()
    }

    /**
     * Created in initView and cancelled in onDestroy, so onDestroy relies on initView having run.
     */
    lateinit var rxTimer: RxTimer;
    /**
     * The current search term, shared by every search path; when blank, getDatas and clickSearch
     * fall back to the hint text.
     */
    var keyWord = "";
    var word = "";
    /**
     * Three tabs whose type field ("drama", "novel", "comic") selects the visible result list; the
     * drama tab starts chosen, matching the initial visibility of rvList.
     */
    private val topList = arrayListOf(HomeFunBean(0, "广播剧", "drama", true),
        HomeFunBean(0, "小说", "novel", false),
        HomeFunBean(0, "漫画", "comic", false))
    /**
     * Sets up the views, adapters and listeners, then starts the hot-search requests and loads the
     * history.
     */
    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        // keyWord is still empty here, so the hint starts blank until the hot-search result fills
        // it.
        mDatabind.edSearch.hint = keyWord;
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        rxTimer = RxTimer()
        mDatabind.setClick(this)
        mDatabind.rvTopList.init(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),
            searchTopTitleListAdapter)
        searchTopTitleListAdapter.setList(topList)
        // Marks only the tapped tab as chosen and shows its list; no request is made because all
        // three lists were filled by the last search.
        searchTopTitleListAdapter.setOnItemClickListener { _, _, position ->
            val homeFunBean = searchTopTitleListAdapter.data[position]
            for (data in searchTopTitleListAdapter.data) {
                data.isChoose = data.type == homeFunBean.type
            }
            searchTopTitleListAdapter.notifyDataSetChanged()
            when (homeFunBean.type) {
                "novel" -> {
                    mDatabind.rvList.visibility = View.GONE
                    mDatabind.rvComicSearch.visibility = View.GONE
                    mDatabind.rvNovelSearch.visibility = View.VISIBLE
                }
                "drama" -> {
                    mDatabind.rvList.visibility = View.VISIBLE
                    mDatabind.rvComicSearch.visibility = View.GONE
                    mDatabind.rvNovelSearch.visibility = View.GONE
                }
                "comic" -> {
                    mDatabind.rvList.visibility = View.GONE
                    mDatabind.rvComicSearch.visibility = View.VISIBLE
                    mDatabind.rvNovelSearch.visibility = View.GONE
                }
            }
        }


        mDatabind.tvH5.text = "保存网址永不失联：${CacheUtil.h5}"
        // Posted so the keyboard request runs after the field is attached and laid out.
        mDatabind.edSearch.post {
            KeyboardUtils.showSoftInput(mDatabind.edSearch)
        }

        //复制H5地址到剪贴板
        mDatabind.tvCopy.setOnClickListener {
            ClipboardUtils.copyText(CacheUtil.h5)
            ToastUtil.customToast("已复制到剪切板")
        }

        mDatabind.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty box returns to the start state (history and recommendations, no results,
            // load-more off). Any other text searches on every change without saving to history.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    mDatabind.vHot.visibility = View.GONE
                    mDatabind.vHistory.visibility = View.VISIBLE
                    mDatabind.vRecommend.visibility = View.VISIBLE
                    mDatabind.refresh.setEnableLoadMore(false)
                    mDatabind.clSearch.visibility = View.GONE
                    mDatabind.rvTopList.visibility = View.GONE
                    loadHistory()
                } else {
                    isAuto = true;
                    keyWord = mDatabind.edSearch.text.toString();
                    getDatas(true)
                }
            }
        });
        // Only the keyboard's search action is consumed (returns true); other actions return false
        // and fall through to default handling.
        mDatabind.edSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索的时候隐藏软键盘
                KeyboardUtils.hideSoftInput(mDatabind.edSearch)
                isAuto = false;
                mDatabind.clSearch.visibility = View.GONE
                mDatabind.rvTopList.visibility = View.GONE
                keyWord = mDatabind.edSearch.text.toString();
                if (keyWord.isEmpty() && word.isNotEmpty()) {
                    keyWord = word;
                }
                // Unlike typing, an explicit search stores the term in history before requesting.
                ObjectBox.addGoodsSearchHistory(SearchHistoryBean(keyWord = keyWord))
                getDatas(true)

                true
            } else {
                false
            }
        }
        mDatabind.rvSearch.init(LinearLayoutManager(this), autoSearchAdapter)
        mDatabind.rvComicSearch.init(LinearLayoutManager(this), comicSearchResultAdapter)
        mDatabind.rvNovelSearch.init(LinearLayoutManager(this), novelSearchResultAdapter)
        comicSearchResultAdapter.setEmptyView(R.layout.empty_layout)
        novelSearchResultAdapter.setEmptyView(R.layout.empty_layout)
        mDatabind.rvHot.init(LinearLayoutManager(this), hotAdapter);
        // Hot items are cast to RadioDramaBean to read dramaId for the detail screen.
        hotAdapter.setOnItemClickListener { _, view, position ->
            startActivity(Intent(this, DramaDetailActivity::class.java).putExtra("dramaId",
                (hotAdapter.data[position] as RadioDramaBean).dramaId))
        }
        comicSearchResultAdapter.setNbOnItemClickListener { _, view, position ->
            val radioDramaBean = comicSearchResultAdapter.data[position];
            val intent = Intent(this, ComicDetailsActivity::class.java)
            intent.putExtra("dramaId", radioDramaBean.dramaId)
            startActivity(intent)
        }
        // Novel results open their detail screen by bookId, while drama and comic results pass
        // dramaId.
        novelSearchResultAdapter.setNbOnItemClickListener { _, view, position ->
            val radioDramaBean = novelSearchResultAdapter.data[position];
            val intent = Intent(this, NovelDetailsActivity::class.java)
            intent.putExtra("bookId", radioDramaBean.bookId)
            startActivity(intent)
        }
        // Saves the typed term, not the tapped suggestion, to history, then opens the tapped
        // item's detail screen directly instead of running a search.
        autoSearchAdapter.setNbOnItemClickListener { _, view, position ->
            val radioDramaBean = autoSearchAdapter.data[position];
            mDatabind.clSearch.visibility = View.GONE
            mDatabind.rvTopList.visibility = View.GONE
            isAuto = false;
            keyWord = mDatabind.edSearch.text.toString();
            if (keyWord.isEmpty() && word.isNotEmpty()) {
                keyWord = word;
            }
            ObjectBox.addGoodsSearchHistory(SearchHistoryBean(keyWord = keyWord))
            startActivity(Intent(this, DramaDetailActivity::class.java).putExtra("dramaId",
                radioDramaBean.dramaId))
        }
        // Flexbox with ROW and FLEX_START lays the history tags out left to right, wrapping onto
        // new lines.
        val foxLayoutManager by lazy {
            FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        mDatabind.rvHistory.init(foxLayoutManager, historyAdapter);
        mDatabind.rvHistory.setHasFixedSize(true);
        mDatabind.rvHistory.setNestedScrollingEnabled(false);
        historyAdapter.apply {
            // Puts the stored term in the box and searches with it; setText also fires the
            // TextWatcher above.
            setOnItemClickListener { _, view, position ->
                keyWord = historyAdapter.data[position].keyWord ?: "";
                mDatabind.edSearch.setText(keyWord)
                clickSearch()
            }
            // Fires only for the iv_delete child registered in HistoryAdapter; the list is
            // reloaded only if ObjectBox reports that the entry was removed.
            setOnItemChildClickListener { _, view, position ->
                //删除历史
                val deleteSearchHistory =
                    ObjectBox.deleteSearchHistory(historyAdapter.data[position]);
                if (deleteSearchHistory) {
                    loadHistory()
                }

            }
        }
        val foxLayoutManager1 by lazy {
            FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        mDatabind.rvRecommend.init(foxLayoutManager1, recommendAdapter);
        mDatabind.rvRecommend.setHasFixedSize(true);
        mDatabind.rvRecommend.setNestedScrollingEnabled(false);
        // Same flow as a history tap, but the term comes from the hot keyword list.
        recommendAdapter.setOnItemClickListener { _, view, position ->
            keyWord = recommendAdapter.data[position].keyword
            mDatabind.edSearch.setText(keyWord)
            clickSearch()
        }
        mDatabind.rvList.init(LinearLayoutManager(this), dramaVerticalAdapter)
        dramaVerticalAdapter.setOnItemClickListener { _, view, position ->
            startActivity(Intent(this, DramaDetailActivity::class.java).putExtra("dramaId",
                (dramaVerticalAdapter.data[position] as RadioDramaBean).dramaId))

        }
        // Pull-to-refresh and load-more only run while the drama list is visible; each call still
        // requests all three content types.
        mDatabind.refresh.setOnRefreshListener {
            if (mDatabind.rvList.isShown) {
                getDatas(true)
            }

        }
        mDatabind.refresh.setOnLoadMoreListener {
            if (mDatabind.rvList.isShown) {
                getDatas(false)
            }

        }
        // Two hot-search lists: V3 fills the hot drama list, and the other fills the recommended
        // tags and the rotating hint.
        requestHomeModel.queryHotSearchListV3()
        requestHomeModel.queryHotSearchList()
        loadHistory()
        // Stays off until the first search result arrives in the dramaAllListResult observer.
        mDatabind.refresh.setEnableLoadMore(false)
    }


    /**
     * Shows at most the first 10 stored entries, in the order querySearchHistoryList returns them;
     * for example, 14 entries show items 0 to 9. With no entries, the history block is hidden.
     */
    fun loadHistory() {
        val querySearchHistoryList = ObjectBox.querySearchHistoryList()
        if (querySearchHistoryList.size > 0) {
            mDatabind.vHistory.visibility = View.VISIBLE
            historyAdapter.setList(
                if (querySearchHistoryList.size > 10) querySearchHistoryList.subList(0,
                    10) else querySearchHistoryList)
        } else {
            mDatabind.vHistory.visibility = View.GONE
        }
    }

    /**
     * reffresh=true starts again at the first page; false asks each request for the next page.
     */
    fun getDatas(reffresh: Boolean) {
        if (keyWord == "") {
            keyWord = mDatabind.edSearch.hint.toString();
        }
        // Three requests go out per search: all dramas, dramaTypes "1", and books. Each lands in
        // its own result list, and the top tabs only switch which list is visible, so no new
        // request is needed when the tab changes.
        // Drama and comic results share one result, whose empty page fills neither list, so a new
        // search starts from empty lists.
        if (reffresh) {
            dramaVerticalAdapter.setList(null)
            comicSearchResultAdapter.setList(null)
        }
        requestHomeModel.dramaAllList(reffresh, name = keyWord)
        requestHomeModel.dramaAllList(reffresh, name = keyWord, dramaType = "1")
        requestBookModel.getBookList(reffresh, bookName = keyWord)
    }


    /**
     * Binds a hot keyword into the tag layout; it uses the same layout and binding as
     * RecommendAdapter.
     */
    class HotAdapter : BaseQuickAdapter<HotSearchBean, BaseViewHolder>(R.layout.item_drama_tag_child_layout) {
        override fun convert(holder: BaseViewHolder, item: HotSearchBean) {
            holder.setText(R.id.tv_tag, item.keyword)
        }
    }


    /**
     * Registers the delete icon as a child click, so taps on it reach setOnItemChildClickListener
     * rather than the item click.
     */
    class HistoryAdapter : BaseQuickAdapter<SearchHistoryBean, BaseViewHolder>(R.layout.item_search_history_layout) {
        init {
            addChildClickViewIds(R.id.iv_delete)
        }

        override fun convert(holder: BaseViewHolder, item: SearchHistoryBean) {
            holder.setText(R.id.tv_name, item.keyWord)
        }
    }

    class RecommendAdapter : BaseQuickAdapter<HotSearchBean, BaseViewHolder>(R.layout.item_drama_tag_child_layout) {
        override fun convert(holder: BaseViewHolder, item: HotSearchBean) {
            holder.setText(R.id.tv_tag, item.keyword)
        }
    }

    /**
     * Wires the four request results to the screen; search responses also switch the page from the
     * start state to the results state.
     */
    override fun createObserver() {
        requestHomeModel.queryHotSearchListResult.observe(this) {
            parseState(it, { list ->
                if (keyWord == "" && list.isNotEmpty()) {
                    //keyWord为空 说明输入框未输入搜索内容
                    mDatabind.edSearch.hint = list[0].keyword;
                    // Every 3 seconds picks a random index in 0 until list.size (for a 5-item
                    // list, 0 to 4) and shows that keyword as the hint. The view change is posted
                    // with runOnUiThread.
                    rxTimer.interval(3000L) {
                        runOnUiThread {
                            val nextInt = Random.nextInt(list.size)
                            mDatabind.edSearch.hint = list[nextInt].keyword;
                        }

                    }
                }
                //热门推荐 list
                recommendAdapter.setList(list);
            })

        }

        requestHomeModel.queryHotSearchListV3Result.observe(this) {
            parseState(it, { list ->
                //热门广播剧
                hotAdapter.setList(list);
            }, {
            })
        }
        // Any drama or comic response, even an empty page, hides the start views and shows the
        // tabs and results.
        requestHomeModel.dramaAllListResult.observe(this) {
            mDatabind.clSearch.visibility = View.VISIBLE
            mDatabind.rvTopList.visibility = View.VISIBLE
            mDatabind.refresh.setEnableLoadMore(true);
            mDatabind.vHot.visibility = View.GONE
            mDatabind.vHistory.visibility = View.GONE
            mDatabind.vRecommend.visibility = View.GONE
            if (it.listData.isNotEmpty()) {
                // Drama and comic results share dramaAllListResult, so the first item's dramaType
                // picks the target adapter: 0 goes to the drama list, any other value to the comic
                // list. An empty page updates neither adapter; for a new search getDatas has emptied
                // both already.
                if ((it.listData[0] as RadioDramaBean).dramaType == 0) {
                    loadListData(it, dramaVerticalAdapter, mDatabind.refresh)
                } else {
                    loadListData(it, comicSearchResultAdapter, mDatabind.refresh)
                }
            }

        }
        // Book pages always go to the novel list, with no type check.
        requestBookModel.getBookListResult.observe(this) {
            loadListData(it, novelSearchResultAdapter, mDatabind.refresh)
        }


    }

    override fun initData() {
    }

    /**
     * Handles the views bound through mDatabind.setClick(this).
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_class -> {
                // Opens the category screen with empty classId and listenPermission extras.
                startActivity(Intent(this, ClassificationIndexActivity::class.java)//跳转到分类页面
                    .putExtra("classId", "").putExtra("listenPermission", ""))
            }
            R.id.tv_search -> {
                clickSearch();
            }
            R.id.iv_search -> {
                clickSearch();
            }
            // Clears all stored history at once, then reloads, which hides the history block.
            R.id.iv_history_del -> {
                //删除历史
                ObjectBox.cleanSearchHistory();
                loadHistory();
            }
        }
    }

    /**
     * Shared by the search buttons and tag taps. It hides the keyboard and results header, falls
     * back to the hint (the current rotating hot keyword) when the box is empty, saves the term to
     * history, and starts a fresh search.
     */
    private fun clickSearch() {
        KeyboardUtils.hideSoftInput(mDatabind.edSearch)
        isAuto = false;
        mDatabind.clSearch.visibility = View.GONE
        mDatabind.rvTopList.visibility = View.GONE
        keyWord = mDatabind.edSearch.text.toString();
        if (keyWord.isEmpty()) {
            keyWord = mDatabind.edSearch.hint.toString();
        }
        ObjectBox.addGoodsSearchHistory(SearchHistoryBean(keyWord = keyWord))
        getDatas(true)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops the hint rotation from touching views after the screen is
        // destroyed.
        KeyboardUtils.hideSoftInput(mDatabind.edSearch)
        rxTimer.cancel()
    }
}
