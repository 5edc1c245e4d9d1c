/*
 * Shows one comic chapter at a time as a vertical list of page images, with a chapter catalogue in
 * a side drawer, top and bottom menus, and VIP or purchase popups for locked chapters. initView
 * starts the chain by requesting the drama detail. Its observer picks the starting chapter from
 * the intent, the saved ObjectBox record or the first entry, then requests that chapter's images.
 * The image result is turned into ComicItemBean pages by hasRecordRequest or getBitmapRequest.
 * While reading, the scroll listener keeps the page label, watchPage, comicItemBean and the
 * catalogue selection in step with the last visible page, and appends the next chapter near the
 * bottom; pull-to-refresh loads the previous chapter. A payment or order result sets
 * isReLoadDetails so the detail reload only refreshes the catalogue, and onDestroy saves the
 * reading record.
 */
package com.ixvolix.ui.comic

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.ComicItemBean
import com.ixvolix.bean.ComicRecordBean
import com.ixvolix.bean.DramaSeriesImgVos
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.databinding.ComicReadLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.eventViewModel
import com.ixvolix.novel.utils.SystemBarUtils
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.ComicCategoryAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.CustomizeProgressDialog
import com.ixvolix.view.pop.BuyComicBottomPopup
import com.ixvolix.view.pop.CommentListDialog
import com.ixvolix.view.pop.OpenVipPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

@SuppressLint("SetTextI18n")
class ComicReadActivity : BaseActivity<BaseViewModel, ComicReadLayoutBinding>(),
    View.OnClickListener {
    /**
     * When true, showing or hiding the menus also shows or hides the navigation bar; only the
     * status bar is handled otherwise.
     */
    private var isFullScreen = false
    /**
     * Slide animations for the toolbar and bottom menu, created together by initMenuAnim the first
     * time toggleMenu runs; the two exit animations are cut to 200 ms.
     */
    private var mTopInAnim: Animation? = null
    private var mTopOutAnim: Animation? = null
    private var mBottomInAnim: Animation? = null
    private var mBottomOutAnim: Animation? = null
    /**
     * Layout manager of the catalogue list rvCatalogue, kept so the catalogue can be scrolled to
     * the chapter being read.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    private val comicCategoryAdapter by lazy {
        ComicCategoryAdapter()
    }
    private val comicReadAdapter by lazy {
        ComicReadAdapter()
    }
    private val requestHomeModel: RequestHomeModel by lazy {
        RequestHomeModel()
    }
    /**
     * Values read from the intent extras; an empty dramaSeriesId makes the detail observer resume
     * from the saved record instead of a given chapter.
     */
    private var dramaId = ""
    private var dramaSeriesId = ""
    private var name = ""
    /**
     * Saved reading record for this drama; it stays non-null only when its chapter id matched a
     * catalogue entry, and then the first image result restores the saved page.
     */
    var comicRecordBean: ComicRecordBean? = null

    /**
     * Catalogue index and bean of the chapter most recently requested; loadNext advances them
     * before the images arrive.
     */
    var currentPos = 0
    var currentChapter: RadioDramaSeriesBean? = null
    /**
     * When true, the next successful drama detail result only replaces the catalogue list and
     * keeps the reading position; it is reset after every successful detail result.
     */
    var isReLoadDetails = false
    var comicDesc = ""
    var comicPic = ""
    var stateFlag = ""
    var state = ""
    /**
     * Image entries of the chapter whose detail arrived last; cleared and refilled on each image
     * result.
     */
    val dramaSeriesImgs = arrayListOf<DramaSeriesImgVos>()
    lateinit var customizeProgressDialog: CustomizeProgressDialog
    /**
     * totalNum is the image count divided by pageSize, rounded up, recomputed on each image
     * result.
     */
    val pageSize = 8
    var pageNum = 0
    var totalNum = 0
    private var imageNumber = 0
    /**
     * True when the next chapter's pages are appended below the current ones (scroll loading);
     * false when they replace the list.
     */
    private var isLoadMore = false
    /**
     * Last touch seen by the item touch listener; touchY decides in checkMenuClick which third of
     * the screen a tap hit.
     */
    private var action = MotionEvent.ACTION_UP
    private var screenHeight = 0
    /**
     * Displayed number of the last visible page, saved as the record's page in onDestroy and
     * matched against orderNum when restoring.
     */
    private var watchPage = 1
    var memberIdentity = 1
    private var openVipPopup: OpenVipPopup? = null
    /**
     * Read permission from the drama detail; a value of 2 labels the VIP popup "SVIP", anything
     * else "VIP".
     */
    var listenPermission = 1
    /**
     * Only the first image result may restore the saved page; later chapter loads start from their
     * top.
     */
    var isFirstLoad = true
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Throttle for the page label: a changed last visible page is applied at most once per
     * updateInterval.
     */
    private var lastUpdateTime = 0L
    private val updateInterval = 200L // 状态更新间隔时间（毫秒）
    /**
     * Adapter position last applied to the label; starting at -1 lets the first laid-out page
     * always count as a change.
     */
    private var lastVisiblePosition = -1

    /**
     * clickMore lets a scroll-triggered next-chapter load through at most once every 2000 ms (500
     * * 4).
     */
    private var lastTime = 0L
    private val clickIntervalTime = 500 * 4L


    override fun initView(savedInstanceState: Bundle?) {
        // The toolbar is registered as the title bar so it is padded below the status bar, with
        // dark status bar icons.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.click = this@ComicReadActivity
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Missing extras become empty strings, so an absent dramaSeriesId selects the
        // resume-from-record path.
        dramaId = intent.getStringExtra("dramaId") ?: ""
        dramaSeriesId = intent.getStringExtra("dramaSeriesId") ?: ""
        name = intent.getStringExtra("name") ?: ""
        customizeProgressDialog = CustomizeProgressDialog(this@ComicReadActivity)

        // The progress dialog stays up until the first chapter image result arrives, whether it
        // succeeds or fails.
        customizeProgressDialog.show()
        mDatabind.tvName.text = name
        screenHeight = DensityUtil.getScreenHeight(this@ComicReadActivity)
        linearLayoutManager = LinearLayoutManager(this@ComicReadActivity)
        mDatabind.rvCatalogue.init(linearLayoutManager, comicCategoryAdapter)
        // The reading list uses ScrollSpeedLinearLayoutManager; the scroll listener and the
        // restore code cast its layout manager to that type.
        val layoutManager = ScrollSpeedLinearLayoutManager(this@ComicReadActivity)
        mDatabind.recycleView.layoutManager = layoutManager
        mDatabind.recycleView.adapter = comicReadAdapter
        // Fixed size plus a cache of 20 item views.
        mDatabind.recycleView.setHasFixedSize(true)
        mDatabind.recycleView.setItemViewCacheSize(20) // 增加缓存项数量
        mDatabind.readDlSlide.isFocusableInTouchMode = false

        // Starts the load chain: detail, then chapter choice, then that chapter's images.
        requestHomeModel.dramaDetail(dramaId)
        // Taps on a page toggle the menus only in the middle third of the screen; taps in the top
        // or bottom third scroll by half a screen instead.
        comicReadAdapter.clickListener = { position, _ ->
            if (checkMenuClick(position))
                toggleMenu()
        }
        // A playable catalogue entry closes the drawer, marks the entry, and loads its images as a
        // replacement list; a locked entry opens the VIP popup.
        comicCategoryAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = comicCategoryAdapter.data[position] as RadioDramaSeriesBean
            if (item.isAllowPlay) {
                mDatabind.readDlSlide.closeDrawer(Gravity.LEFT)
                isLoadMore = false
                currentPos = position
                currentChapter = item
                requestHomeModel.dramaSeriesDetail(item.dramaSeriesId ?: "")
                comicCategoryAdapter.setChapter(position)
            } else {
                showOpenVipDialog(item)
            }
        }

        mDatabind.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 停止滚动时不受更新间隔限制，记录最终可见页
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With the throttle time cleared, the forced onScrolled call below always
                    // records the page where scrolling stopped, and its dy of 0 keeps it from
                    // triggering a next-chapter load.
                    lastUpdateTime = 0L
                    onScrolled(recyclerView, 0, 0)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    recyclerView.layoutManager as ScrollSpeedLinearLayoutManager

                // 添加基本检查
                if (comicReadAdapter.data.isNotEmpty()) {
                    // 获取当前可见项的位置
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                    // Work only happens when the last visible item has changed since the last
                    // recorded one. This keeps redundant text and catalogue updates out of every
                    // scroll frame. A layout pass with no page laid out yet (-1) has no page to name.
                    if (lastVisibleItemPosition >= 0 && lastVisibleItemPosition != lastVisiblePosition) {
                        // 控制更新频率
                        val currentTime = System.currentTimeMillis()
                        // Example: after an update at 1000 ms, a new last page seen at 1150 ms is
                        // skipped and one at 1201 ms is applied; a skipped change leaves
                        // lastVisiblePosition alone, so it is retried on the next scroll frame.
                        if (currentTime - lastUpdateTime > updateInterval) {
                            // 更新底部菜单显示
                            comicItemBean =
                                comicReadAdapter.data[lastVisibleItemPosition] as ComicItemBean
                            mDatabind.tvNum.text =
                                "${comicItemBean?.chapterName}  ${comicItemBean?.orderNum}/${comicItemBean?.total}"
                            // A page without an order number is recorded as page 1.
                            watchPage = comicItemBean?.orderNum ?: 1
                            lastUpdateTime = currentTime
                            lastVisiblePosition = lastVisibleItemPosition
                            // 同步目录中的当前章节
                            comicCategoryAdapter.setChapter(comicItemBean?.position ?: 0)
                            // Keeps the catalogue list scrolled to the chapter of the visible
                            // page.
                            linearLayoutManager.scrollToPosition(comicItemBean?.position ?: 0)
                        }
                    }

                    // 预加载策略
                    if (layoutManager.childCount + firstVisibleItemPosition >= layoutManager.itemCount - 2) {
                        // 检查滚动方向，只在向下滚动时进行加载
                        if (dy > 0) {
                            // 向下滚动接近底部时，加载下一章
                            if (clickMore()) {
                                LogUtils.debugInfo(
                                    "======",
                                    "滑动到" + lastVisibleItemPosition + ",pageNum=" + pageNum + ",totalNum=" + totalNum
                                )
                                // The catalogue's current chapter is the one the scroll code last
                                // synced, so the chapter after it is the next one to append.
                                val currentChapterPosition = comicCategoryAdapter.getCurrentChapter()

                                if (currentChapterPosition < comicCategoryAdapter.data.size - 1) {
                                    val bean =
                                        comicCategoryAdapter.data[currentChapterPosition + 1] as RadioDramaSeriesBean
                                    if (bean.isAllowPlay) {
                                        // true makes the result append to the existing pages
                                        // rather than replace them.
                                        loadNext(true)
                                    } else {
                                        showOpenVipDialog(bean)
                                    }
                                }
                            }
                        }
                    }
                }

                //隐藏顶部菜单栏
                if (mDatabind.readLlBottomMenu.visibility == View.VISIBLE) {
                    // Any scroll hides the menus if they are shown, using the same exit animations
                    // and system bar hiding as toggleMenu.
                    mDatabind.readLlBottomMenu.startAnimation(mBottomOutAnim)
                    mDatabind.readLlBottomMenu.visibility = View.GONE
                    mDatabind.toolbar.startAnimation(mTopOutAnim)
                    mDatabind.toolbar.visibility = View.GONE
                    hideSystemBar()
                }
            }
        })
        // Only records the touch and returns false, so scrolling and item clicks proceed as
        // normal; checkMenuClick later reads the stored touchY when the click fires.
        mDatabind.recycleView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                touchX = e.x
                touchY = e.y
                action = e.action
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

        })
        // Pull-to-refresh loads the previous chapter; the refresh indicator is finished either by
        // loadPre when there is none or by the image result observer.
        mDatabind.refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@ComicReadActivity.loadPre()
            }

        })
        // This first toggle also creates the menu animations and flips whatever visibility the
        // layout starts with.
        toggleMenu()
        comicReadAdapter.setOnItemClickListener { adapter, view, position ->
            if (checkMenuClick(position))
                toggleMenu()
        }
        // Its result sets memberIdentity.
        requestHomeModel.freeDuration()
    }

    private fun preloadImages(firstVisible: Int, lastVisible: Int, dy: Int) {
        // 基于滚动方向的预加载策略
        if (dy > 0) {
            // 向下滚动，预加载后续图片
            for (i in 1..3) {
                val preloadPosition = lastVisible + i
                if (preloadPosition < comicReadAdapter.data.size) {
                    val item = comicReadAdapter.data[preloadPosition] as ComicItemBean
                    item.imagePath?.let {
                        if (it.isNotEmpty()) {
                            val readerConfig = ImageUtil.getReaderConfig(it)
                            ImageUtil.preloadImage(readerConfig)
                        }
                    }
                }
            }
        } else if (dy < 0) {
            // 向上滚动，预加载前面的图片
            for (i in 1..3) {
                val preloadPosition = firstVisible - i
                if (preloadPosition >= 0) {
                    val item = comicReadAdapter.data[preloadPosition] as ComicItemBean
                    item.imagePath?.let {
                        if (it.isNotEmpty()) {
                            val readerConfig = ImageUtil.getReaderConfig(it)
                            ImageUtil.preloadImage(readerConfig)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses integer thirds of the screen height. Example with 2400 px: touchY below 800 scrolls up
     * 1200 px over 100 ms, above 1600 scrolls down 1200 px, and only 800 to 1600 returns true to
     * toggle the menus.
     */
    private fun checkMenuClick(position: Int): Boolean {
        if (touchY < screenHeight / 3) {
            mDatabind.recycleView.smoothScrollBy(0, -(screenHeight / 2), null, 100)
        } else if (touchY > screenHeight / 3 * 2) {
            mDatabind.recycleView.smoothScrollBy(0, screenHeight / 2, null, 100)
        } else {
            return true
        }
        return false
    }

    /**
     * Returns true and restarts the interval when at least 2000 ms have passed since the last
     * true. Example: true at 10000 ms, false at 11500 ms, true at 12000 ms.
     */
    private fun clickMore(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime < clickIntervalTime) {
            return false
        }
        lastTime = currentTime
        return true
    }

    override fun createObserver() {
        // Only memberIdentity is taken from this result; failures are ignored.
        requestHomeModel.freeDurationResult.observe(this) {
            parseState(it, {
                memberIdentity = it.memberIdentity
            })
        }
        requestHomeModel.dramaDetailResult.observe(this) { result ->
            parseState(result, { info ->
                listenPermission = info.listenPermission
                // After a purchase only the catalogue is replaced so newly unlocked chapters
                // update their play flag; the reading position and pages stay as they are.
                when (isReLoadDetails) {
                    true -> {
                        comicCategoryAdapter.setList(info.dramaSeriesList)
                    }

                    false -> {
                        hideSystemBar()
                        comicDesc = info.synopsis ?: ""
                        comicPic = info.comicsCover ?: ""
                        stateFlag = info.stateFlag ?: ""
                        state = info.state ?: "0"
                        comicCategoryAdapter.setList(info.dramaSeriesList)
                        // An empty intent chapter id means resume: the saved record picks the
                        // chapter and the page.
                        when (dramaSeriesId == "") {
                            true -> {
                                comicRecordBean = ObjectBox.queryComicRecord(dramaId)
                                if (comicRecordBean == null) {
                                    currentPos = 0
                                    // An empty list leaves currentChapter null.
                                    currentChapter = info.dramaSeriesList?.getOrNull(0)
                                } else {
                                    // Each entry whose id equals the saved chapter id sets the
                                    // chapter; the catalogue scroll is delayed 300 ms so it runs
                                    // after the list set above.
                                    info.dramaSeriesList?.forEachIndexed { index, item ->
                                        if (comicRecordBean?.comicChapterId == item.dramaSeriesId) {
                                            currentChapter = item
                                            currentPos = index
                                            //不让会自动滚动到头部
                                            mDatabind.rvCatalogue.postDelayed({
                                                linearLayoutManager.scrollToPosition(index)
                                            }, 300)
                                        }
                                    }
                                }

                                // If no saved chapter id matches, reading starts at the first
                                // chapter.
                                if (currentChapter == null) {
                                    currentPos = 0
                                    currentChapter = info.dramaSeriesList?.getOrNull(0)
                                    // Clearing the record here makes the image result build a
                                    // normal list from the top instead of restoring a page.
                                    comicRecordBean = null
                                }
                                // With an empty catalogue no chapter is chosen and an empty series
                                // id is requested.
                                requestHomeModel.dramaSeriesDetail(currentChapter?.dramaSeriesId ?: "")
                            }

                            false -> {

                                // If no entry matches the intent id, currentPos and currentChapter
                                // keep their earlier values, but the intent id is still requested.
                                info.dramaSeriesList?.forEachIndexed { index, item ->
                                    if (item.dramaSeriesId == dramaSeriesId) {
                                        currentPos = index
                                        currentChapter = info.dramaSeriesList?.get(index)
                                    }
                                }
                                requestHomeModel.dramaSeriesDetail(dramaSeriesId)
                            }
                        }
                    }
                }
                isReLoadDetails = false
            }, {
                // A failed detail request only shows its error; the progress dialog remains open.
                ToastUtil.customToast(it.errorMsg)
            })
        }

        requestHomeModel.dramaSeriesDetailResult.observe(this) { state ->
            parseState(state, { detailInfo ->
                mDatabind.refresh.finishRefresh()
                customizeProgressDialog.dismiss()
                // The list is replaced, not merged, so dramaSeriesImgs always holds exactly the
                // latest chapter.
                dramaSeriesImgs.clear()
                pageNum = 0
                detailInfo.dramaSeriesImgVos?.forEach {
                    dramaSeriesImgs.add(it)
                }
                // Ceiling division. Example: 17 images give 17 / 8 = 2 with remainder 1, so 3; 16
                // give 2; 0 give 0.
                totalNum = if (dramaSeriesImgs.size % pageSize == 0) {
                    (dramaSeriesImgs.size / pageSize)
                } else {
                    (dramaSeriesImgs.size / pageSize) + 1
                }
                // The saved page is restored only for the first image result when a record
                // matched; every later load builds pages through getBitmapRequest.
                if (comicRecordBean == null) {
                    getBitmapRequest()
                } else {
                    if (isFirstLoad) {
                        hasRecordRequest()
                    } else {
                        getBitmapRequest()
                    }

                }
                isFirstLoad = false

            }, {
                // On failure the refresh indicator and progress dialog are still closed so the
                // screen does not stay in a loading state.
                mDatabind.refresh.finishRefresh()
                customizeProgressDialog.dismiss()
                ToastUtil.customToast(it.errorMsg)
            })
        }

        // A successful payment reloads the detail in catalogue-only mode so the paid chapter
        // becomes playable.
        eventViewModel.paySuccess.observeInActivity(this) {
            if (it) {
                isReLoadDetails = true
                requestHomeModel.dramaDetail(dramaId)
            }
        }
        // A successful dramaResult triggers the same catalogue-only reload; failures are ignored.
        requestHomeModel.dramaResult.observe(this) { state ->
            parseState(state, {
                isReLoadDetails = true
                requestHomeModel.dramaDetail(dramaId)
            }, {

            })
        }
    }

    /**
     * Builds every page of the current chapter and then scrolls to the page number saved in
     * comicRecordBean.
     */
    fun hasRecordRequest() {
        imageNumber = 0
        val opPosition = comicRecordBean?.comicChapterPage
        val listBeans = ArrayList<ComicItemBean>()
        var needAdd = false
        dramaSeriesImgs.forEachIndexed { index, item ->
            if (index == 0) {
                // If the first image is numbered 0, every page number is shifted up by one so
                // display starts at 1. Example: 0, 1, 2 become 1, 2, 3; 1, 2, 3 stay; a null first
                // number leaves numbering unshifted.
                needAdd = item.orderNum == 0
            }
            var tempOrderNumber = if (needAdd) {
                item.orderNum?.plus(1)
            } else {
                item.orderNum
            }
            tempOrderNumber = (tempOrderNumber ?: 0)
            // Each page carries the chapter's image count as its total, the chapter name and
            // currentPos as its catalogue index, which the scroll code later reads back as the
            // page's chapter.
            listBeans.add(
                ComicItemBean(
                    tempOrderNumber,
                    null,
                    dramaSeriesImgs.size,
                    currentChapter?.name ?: "",
                    currentPos,
                    item.imgName ?: ""
                )
            )
        }
        comicReadAdapter.setList(listBeans)
        comicReadAdapter.preloadImageSizes(listBeans) // 预加载所有图片尺寸
        // The 500 ms delay lets the new list lay out before scrolling. Example: saved page 5
        // scrolls to the page numbered 5; no match gives -1, which becomes 0, the first page.
        mDatabind.recycleView.postDelayed({
            val layoutManager = mDatabind.recycleView.layoutManager as ScrollSpeedLinearLayoutManager
            // comicChapterPage holds the displayed orderNum saved from watchPage, so the adapter
            // position of the page with that number is used.
            layoutManager.scrollToPosition(listBeans.indexOfFirst { it.orderNum == opPosition }.coerceAtLeast(0))
        }, 500)
    }

    /**
     * Builds one page per image of the current chapter, numbered as in hasRecordRequest, and
     * either appends them or replaces the list.
     */
    fun getBitmapRequest() {
        imageNumber = 0
        val start = pageNum * pageSize
        val end = start + pageSize
        LogUtils.debugInfo("======", "start:" + start + ",end:" + end + ",size:" + dramaSeriesImgs.size)
        val listBeans = ArrayList<ComicItemBean>()

        var needAdd = false
        dramaSeriesImgs.forEachIndexed { index, item ->
            if (index == 0) {
                needAdd = item.orderNum == 0
            }
            var tempOrderNumber = if (needAdd) {
                item.orderNum?.plus(1)
            } else {
                item.orderNum
            }
            tempOrderNumber = tempOrderNumber ?: 0
            listBeans.add(
                ComicItemBean(
                    tempOrderNumber,
                    null,
                    dramaSeriesImgs.size,
                    currentChapter?.name ?: "",
                    currentPos,
                    item.imgName ?: ""
                )
            )
        }
        // Appending keeps the previous chapter's pages above the new ones for continuous reading;
        // the label and catalogue then follow through the scroll listener.
        if (isLoadMore) {
            comicReadAdapter.addData(listBeans)
            comicReadAdapter.preloadImageSizes(listBeans)
        } else {
            comicReadAdapter.setList(listBeans)
            comicReadAdapter.preloadImageSizes(listBeans)
            if (comicReadAdapter.data.size > 0) {
                mDatabind.recycleView.postDelayed({
                    // Setting comicItemBean here makes loadPre and the previous-chapter button see
                    // the new chapter before any scroll updates it.
                    comicItemBean = comicReadAdapter.data[0] as ComicItemBean
                    mDatabind.tvNum.text = "${comicItemBean?.chapterName}  ${comicItemBean?.orderNum}/${comicItemBean?.total}"
                    val layoutManager = mDatabind.recycleView.layoutManager as ScrollSpeedLinearLayoutManager
                    layoutManager.scrollToPosition(0)
                }, 500)
            }
        }
    }


    /**
     * Advances to the next catalogue entry, marks it and requests its images; on the last chapter
     * it only shows a toast. isLoad picks append (scrolling) or replace (button).
     */
    private fun loadNext(isLoad: Boolean = true) {
        if (currentPos < comicCategoryAdapter.data.size - 1) {
            currentPos++
            isLoadMore = isLoad
            comicCategoryAdapter.setChapter(currentPos)
            currentChapter = comicCategoryAdapter.data[currentPos] as RadioDramaSeriesBean
            requestHomeModel.dramaSeriesDetail(currentChapter?.dramaSeriesId ?: "")
        } else {
            ToastUtil.customToast("没有更多了")
        }
    }

    /**
     * Steps back from the chapter of the page last shown, not from currentPos, because appended
     * chapters can put currentPos ahead of the screen. Example: chapter 3 pages visible while
     * chapter 4 was appended gives currentPos 4, yet pulling loads chapter 2, replacing the list.
     */
    private fun loadPre() {
        if (comicItemBean?.position != null && comicItemBean?.position!! > 0) {
            currentPos = (comicItemBean?.position?: 1) - 1
            isLoadMore = false
            comicCategoryAdapter.setChapter(currentPos)
            currentChapter = comicCategoryAdapter.data[currentPos] as RadioDramaSeriesBean
            requestHomeModel.dramaSeriesDetail(currentChapter?.dramaSeriesId ?: "")
        } else {
            mDatabind.refresh.finishRefresh()
            ToastUtil.customToast("没有上一章了")
        }
    }

    private var comicItemBean: ComicItemBean? = null


    /**
     * When shown, visibility is set before the enter animation starts so the animation runs on a
     * visible view; hiding also hides the system bars and showing brings them back.
     */
    private fun toggleMenu() {
        initMenuAnim()
        if (mDatabind.readLlBottomMenu.visibility == View.VISIBLE) {
            //关闭
            mDatabind.readLlBottomMenu.startAnimation(mBottomOutAnim)
            mDatabind.readLlBottomMenu.visibility = View.GONE
            mDatabind.toolbar.startAnimation(mTopOutAnim)
            mDatabind.toolbar.visibility = View.GONE

            hideSystemBar()
        } else {
            mDatabind.readLlBottomMenu.visibility = View.VISIBLE
            mDatabind.readLlBottomMenu.startAnimation(mBottomInAnim)
            mDatabind.toolbar.visibility = View.VISIBLE
            mDatabind.toolbar.startAnimation(mTopInAnim)
            showSystemBar()
        }
    }

    private fun showSystemBar() {
        //显示
        SystemBarUtils.showUnStableStatusBar(this)
        if (isFullScreen) {
            SystemBarUtils.showUnStableNavBar(this)
        }
    }

    /**
     * 隐藏状态栏和底部操作栏
     */
    fun hideSystemBar() {
        //隐藏状态栏
        SystemBarUtils.hideStableStatusBar(this)
        if (isFullScreen) {
            //隐藏虚拟按键
            SystemBarUtils.hideStableNavBar(this)
        }
    }

    /**
     * The null check on mTopInAnim makes this run once; all four animations are created together,
     * so the others are set whenever it is.
     */
    private fun initMenuAnim() {
        if (mTopInAnim != null) {
            return
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, com.ixvolix.R.anim.slide_top_in)
        mTopOutAnim = AnimationUtils.loadAnimation(this, com.ixvolix.R.anim.slide_top_out)
        mBottomInAnim = AnimationUtils.loadAnimation(
            this,
            com.ixvolix.R.anim.slide_bottom_in
        )
        mBottomOutAnim = AnimationUtils.loadAnimation(
            this,
            com.ixvolix.R.anim.slide_bottom_out
        )

        //退出的速度要快
        mTopOutAnim?.duration = 200
        mBottomOutAnim?.duration = 200
    }

    override fun onClick(p0: View) {
        when (p0.id) {
            // Playability is checked on the entry after currentPos; a playable one replaces the
            // list with the next chapter and toggles the menus.
            com.ixvolix.R.id.read_tv_next_chapter -> {
                if (currentPos < comicCategoryAdapter.data.size - 1) {
                    val bean = comicCategoryAdapter.data[currentPos + 1] as RadioDramaSeriesBean
                    if (bean.isAllowPlay) {
                        loadNext(false)
                        toggleMenu()
                    } else {
                        showOpenVipDialog(bean)
                    }
                } else {
                    ToastUtil.customToast("没有下一章了")
                }
            }
            com.ixvolix.R.id.read_tv_pre_chapter -> {
                // Uses the chapter of the page last shown. Example: page position 3 checks entry 2
                // before loadPre loads it.
                if (comicItemBean?.position != null && comicItemBean?.position!! > 0) {
                    val bean = comicCategoryAdapter.data[(comicItemBean?.position?: 1) - 1] as RadioDramaSeriesBean
                    if (bean.isAllowPlay) {
                        loadPre()
                        toggleMenu()
                    } else {
                        showOpenVipDialog(bean)
                    }
                } else {
                    ToastUtil.customToast("没有上一章了")
                }
            }
            // Opens the catalogue drawer and toggles the menus.
            com.ixvolix.R.id.tv_chapter -> {
                //展开左侧目录
                mDatabind.readDlSlide.openDrawer(Gravity.LEFT)
                toggleMenu()
            }
            com.ixvolix.R.id.tv_comment -> {
                showCommentDialog()
            }
            else -> {
            }
        }
    }

    private fun showCommentDialog() {
        // The dialog is 86 % of the screen height (2400 px gives 2064) and targets the chapter on
        // screen, falling back to the intent chapter id when neither page nor chapter is known.
        val commentListDialog =
            CommentListDialog(this, (DensityUtil.getScreenHeight(this) * 0.86).toInt(), readingChapter()?.dramaSeriesId ?: dramaSeriesId, currentPos)
        XPopup.Builder(this)
            .enableDrag(false)
            .hasShadowBg(false)
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .asCustom(commentListDialog)
            .show()
    }

    /**
     * Chapter of the page last shown, looked up by its stored catalogue index; falls back to
     * currentChapter when no page is recorded or the index is outside the catalogue.
     */
    private fun readingChapter(): RadioDramaSeriesBean? =
        comicItemBean?.position?.let { comicCategoryAdapter.data.getOrNull(it) as? RadioDramaSeriesBean }
            ?: currentChapter

    private fun showOpenVipDialog(seriesBean: RadioDramaSeriesBean) {
        // The popup is created once and reused, so its VIP or SVIP label follows listenPermission
        // as it was at creation.
        if (openVipPopup == null) {

            openVipPopup = OpenVipPopup(this, if (listenPermission == 2) "SVIP" else "VIP", true)

            XPopup.Builder(this)
                .enableDrag(false)
                .isViewMode(true)
                .asCustom(openVipPopup)
                .show()
        } else {
            openVipPopup!!.show()
        }
        // The callback is reassigned on every call so the purchase popup opens for the chapter
        // that triggered this call.
        openVipPopup?.zhudouCallBack = {
            showBuyDramaPopup(seriesBean)
        }
    }

    /**
     * Shows a purchase sheet for the chapter with the cover, state label and catalogue size; a
     * null chapter does nothing.
     */
    fun showBuyDramaPopup(seriesBean: RadioDramaSeriesBean?) {
        if (seriesBean == null) return
        val buyDramaBottomPopup = BuyComicBottomPopup(
            this,
            comicPic,
            seriesBean,
            0,
            "${stateFlag}-共${comicCategoryAdapter.data.size}集",
            state
        )

        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(buyDramaBottomPopup)
            .show()

        buyDramaBottomPopup.buyZhudouCallBack = { type, balance ->
            if (balance == 1) {
                requestHomeModel.dramaPlaceOrder("", seriesBean.dramaId ?: "")
            } else {
                requestHomeModel.dramaPlaceOrder(seriesBean.dramaSeriesId ?: "", "")
            }
        }
        // Returns to the VIP popup for the same chapter.
        buyDramaBottomPopup.openVipCallBack = {
            showOpenVipDialog(seriesBean)
        }
    }

    override fun onDestroy() {
        // The progress dialog may not exist if the activity ends before initView assigned it.
        if (::customizeProgressDialog.isInitialized) {
            customizeProgressDialog.dismiss()
        }
        super.onDestroy()
        // Cancels the network requests tagged with this activity.
        OkGo.getInstance().cancelTag(this)
        // The record holds the chapter of the page last shown and the page counter in watchPage. It is
        // written on every exit, including when nothing was loaded, and the history list is told
        // to refresh afterwards.
        ObjectBox.saveComicRecordn(
            ComicRecordBean(
                0L,
                dramaId,
                name,
                comicDesc,
                comicPic,
                CacheUtil.getUserId(),
                readingChapter()?.dramaSeriesId,
                readingChapter()?.name,
                watchPage,
                System.currentTimeMillis()
            )
        )
        // Releases the play view bound in the layout, then signals the history list to reload.
        mDatabind.novelComicPlayView.onDestroy()
        eventViewModel.freshComicHistoryListEvent.value = true
    }


}
