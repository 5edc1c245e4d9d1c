/*
 * Reader screen that downloads a novel as a text file and opens it in the page reader view.
 * initView reads the intent extras and requests the novel details and the chapter index at the
 * same time. Both results arrive in createObserver, and the download starts only once mCollBook
 * and bookIndexList are both filled. A successful download leads to loadOurFile, then to
 * onLoadDataSuccess (merge chapter access flags, restore position), then to initWhenLoadDone (sync
 * the settings UI). Locked chapters (isAllowPlay false) open the VIP popup, which can lead on to
 * the purchase popup. onStop stores the reading position in ObjectBox, keyed by book.
 */
package com.ixvolix.ui.novel

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.keke.read.bean.Chapter
import com.keke.read.bean.TxtMsg
import com.keke.read.interfaces.ICenterAreaClickListener
import com.keke.read.interfaces.IChapter
import com.keke.read.interfaces.ILoadListener
import com.keke.read.interfaces.IPageStartOrEndListener
import com.keke.read.main.TxtConfig
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.BookRecordBean
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.bean.PageStyleBean
import com.ixvolix.databinding.ReadLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.novel.utils.Constant
import com.ixvolix.novel.utils.SystemBarUtils
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.NovelCategoryAdapter
import com.ixvolix.ui.adapter.PageStyleAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.CustomizeProgressDialog
import com.ixvolix.view.pop.BuyBookBottomPopup
import com.ixvolix.view.pop.CommentListDialog
import com.ixvolix.view.pop.OpenVipPopup
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.io.File
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils
import me.hgj.jetpackmvvm.util.StatusBarUtil

/**
 * Implements View.OnClickListener so that mDatabind.setClick(this) can send the menu and settings
 * button taps to onClick.
 */
class ReadActivity : BaseActivity<BaseViewModel, ReadLayoutBinding>(), View.OnClickListener {

    /**
     * Holds the reader view's own Chapter objects, set in onLoadDataSuccess, so its indices follow
     * the loaded text rather than the server index.
     */
    private val novelCategoryAdapter by lazy { NovelCategoryAdapter() }
    internal val requestBookModel: RequestBookModel by viewModels()
    internal val requestHomeModel: RequestHomeModel by viewModels()
    /**
     * Server chapter index, replaced on each index result. It is matched to reader chapters by
     * trimmed title and supplies isAllowPlay and indexId.
     */
    internal val bookIndexList = ArrayList<NovelCatalogueBean>()
    private var isNightMode = false
    private var isFullScreen = false
    /**
     * Tracks the chapter on screen. Page turns, seek previews and restores keep it current, and it
     * is stored as chapterName in the saved record.
     */
    private var currentChapterName = ""
    private var currentChapterId = ""
    /**
     * Chapter title from the "indexId" extra. It is used to open at that chapter only when no
     * saved record exists for this book.
     */
    private var indexName = ""
    private lateinit var customLoadingDialog: CustomizeProgressDialog

    /**
     * Page-change and seek syncing also set this value, and it is passed to the comment dialog.
     */
    private var currentPos = 0//获取到当前点击的地址索引
    internal var coverImgUrl: String = ""
    /**
     * Book status as a string, "0" when no extra is given. Details results overwrite it, and it is
     * forwarded to the purchase popup.
     */
    internal var state = "0"
    private var novelName: String = ""
    private var fileExist = false
    private var isFirstLoadIndex = true
    /**
     * Key for the saved-record lookup. It comes from mCollBook when a bookListBean extra was
     * passed, and otherwise from the "bookId" extra.
     */
    private var bookId = ""
    /**
     * Null when the screen starts with only a bookId, until the details result arrives. Its
     * presence decides whether an index result can start the download.
     */
    internal var mCollBook: BookListBean? = null
    /**
     * Only the value 2 changes anything here: it labels the VIP popup "SVIP" instead of "VIP".
     */
    internal var mlistenPermission = 0//2是SVIP
    /**
     * Kept so that a second lock hit while the popup is showing does not stack another one.
     */
    private var popup: OpenVipPopup? = null

    private var mTopInAnim: Animation? = null
    private var mTopOutAnim: Animation? = null
    private var mBottomInAnim: Animation? = null
    private var mBottomOutAnim: Animation? = null

    /**
     * Kept as a field so the catalogue can be scrolled to currentPos after each sync.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    private val pageStyleAdapter by lazy { PageStyleAdapter() }

    override fun initView(savedInstanceState: Bundle?) {

        // Dark status-bar icons, and titleBar pads the toolbar so it sits below the status bar.
        ImmersionBar.with(this@ReadActivity, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar!!)
            .init()


        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Stays visible until the file loads or one of the failure paths dismisses it.
        customLoadingDialog = CustomizeProgressDialog(this)
        customLoadingDialog.show()

        mDatabind.setClick(this)

        // Missing string extras fall back to "", except state, which falls back to "0".
        indexName = intent.getStringExtra("indexId") ?: ""
        coverImgUrl = intent.getStringExtra("coverImgUrl") ?: ""
        novelName = intent.getStringExtra("novelName") ?: ""
        state = intent.getStringExtra("state") ?: "0"
        mlistenPermission = intent.getIntExtra("mlistenPermission", 0)
        isFullScreen = CacheUtil.getReadNovelBoolean("fullScreen", false)
        isNightMode = CacheUtil.getReadNovelBoolean("nightMode", false)

        // Prefer the book id from the parcelled bean and fall back to the plain extra.
        mCollBook = intent.getParcelableExtra("bookListBean")
        bookId = mCollBook?.bookId ?: ""

        if (bookId == "") {
            bookId = intent.getStringExtra("bookId") ?: ""
        }

        // Both requests run at once, and their results may come back in either order. The
        // observers in createObserver handle both orders.
        requestBookModel.getNovelDetails(bookId)
        requestBookModel.getBookIndex(bookId)
        mDatabind.readDlSlide.setFocusableInTouchMode(false)
        linearLayoutManager = LinearLayoutManager(this)
        mDatabind.rvCatalogue.init(linearLayoutManager, novelCategoryAdapter)
        // Five-column grid of background swatches with 10dp spacing.
        mDatabind.readSettingRvBg.init(GridLayoutManager(this, 5), pageStyleAdapter)
        mDatabind.readSettingRvBg.addItemDecoration(
            GridSpacingItemDecoration(
                5,
                DensityUtil.dip2px(this, 10f),
                false
            )
        )
        // Five styles, each pairing a resource background color with a text color.
        // initWhenLoadDone ticks the style whose bgColor equals the reader's current background.
        val pageStyleList = mutableListOf<PageStyleBean>()
        pageStyleList.add(
            PageStyleBean(
                ContextCompat.getColor(this, com.keke888.fm.R.color.hwTxtReader_styleColor1),
                Color.parseColor("#4a453a")
            )
        )
        pageStyleList.add(
            PageStyleBean(
                ContextCompat.getColor(this, com.keke888.fm.R.color.hwTxtReader_styleColor2),
                Color.parseColor("#505550")
            )
        )
        pageStyleList.add(
            PageStyleBean(
                ContextCompat.getColor(this, com.keke888.fm.R.color.hwTxtReader_styleColor3),
                Color.parseColor("#453e33")
            )
        )
        pageStyleList.add(
            PageStyleBean(
                ContextCompat.getColor(this, com.keke888.fm.R.color.hwTxtReader_styleColor4),
                Color.parseColor("#8f8e88")
            )
        )
        pageStyleList.add(
            PageStyleBean(
                ContextCompat.getColor(this, com.keke888.fm.R.color.hwTxtReader_styleColor5),
                Color.parseColor("#27576c")
            )
        )
        pageStyleAdapter.setList(pageStyleList)
        // The menu flips from whatever visibility the layout gives it.
        toggleMenu(true)
        registerListener()

        // Locked entries look up the server chapter by trimmed title and offer the VIP popup. If
        // no title matches, the tap does nothing. Unlocked entries jump to the chapter's first
        // paragraph at character 0 and close the drawer.
        novelCategoryAdapter.setNbOnItemClickListener { _, _, pos ->

            currentPos = pos
            val data = novelCategoryAdapter.data[pos]
            if (!data.isAllowPlay) {
                val novelCatalogueBean =
                    bookIndexList.firstOrNull { it.indexName?.trim() == data.getTitle().trim() }
                novelCatalogueBean?.let { showOpenVipDialog(it) }
                return@setNbOnItemClickListener
            }

            mDatabind.activityHwTxtPlayReaderView.loadFromProgress(data.StartParagraphIndex, 0)
            mDatabind.readDlSlide.closeDrawer(Gravity.LEFT)

        }

        // Applies the swatch to the page root, the progress text and the reader, then marks it
        // checked in the grid.
        pageStyleAdapter.setNbOnItemClickListener { adapter, view, position ->

            val pageStyleBean = pageStyleAdapter.data[position]
            mDatabind.clTextRoot.setBackgroundColor(pageStyleBean.bgColor)
            mDatabind.activityHwTxtPlayProgressText.setTextColor(pageStyleBean.textColor)
            mDatabind.activityHwTxtPlayReaderView.setStyle(pageStyleBean.bgColor, pageStyleBean.textColor)
            pageStyleAdapter.setPageStyleChecked(position)

        }

    }

    /**
     * 是否保存本地
     */
    internal fun isSaveLocal() {
        // Requires mCollBook to be non-null. Both callers check this first. The outcome comes back
        // through downNovelSuccessResult or downNovelFailResult.
        requestHomeModel.downNovelToLocal(mCollBook!!)
    }

    /**
     * Wires every reader and settings callback. It is called once, from initView.
     */
    private fun registerListener() {
        setPageChangeListener()
        setCenterClickListener()
        setPageStartEndListener()
        setSeekBarListener()

        // Maps each of the four radio buttons to a reader page-switch mode. initWhenLoadDone
        // checks a button by code, which can trigger this listener as well.
        mDatabind.readSettingRgPageMode.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.read_setting_rb_simulation -> {
                    mDatabind.activityHwTxtPlayReaderView.setPageSwitchByCover()
                }

                R.id.read_setting_rb_cover -> {
                    mDatabind.activityHwTxtPlayReaderView.setPageSwitchByTranslate()
                }

                R.id.read_setting_rb_scroll -> {
                    mDatabind.activityHwTxtPlayReaderView.setPageSwitchByShear()
                }

                R.id.read_setting_rb_vertical -> {
                    mDatabind.activityHwTxtPlayReaderView.setPageSwitchByVertical()
                }
            }
        }

        // The reader reports false when the reader reaches content it may not show. The current
        // chapter is then matched by trimmed title to find the entry for the VIP popup.
        mDatabind.activityHwTxtPlayReaderView.setAllowPlayListener {
            if (!it) {
                val currentChapter = mDatabind.activityHwTxtPlayReaderView.getCurrentChapter()
                val novelCatalogueBean = bookIndexList.firstOrNull { nb ->
                    nb.indexName?.trim() == currentChapter?.getTitle()?.trim()
                }
                novelCatalogueBean?.let { showOpenVipDialog(it) }
            }
        }
    }

    /**
     * Chooses the direction from current visibility alone, so the same call opens a hidden menu
     * and closes a shown one.
     */
    private fun toggleMenu(hideStatusBar: Boolean) {
        initMenuAnim()
        if (mDatabind.readLlBottomMenu.visibility == View.VISIBLE) {
            mDatabind.readLlBottomMenu.startAnimation(mBottomOutAnim)
            mDatabind.readLlBottomMenu.visibility = View.GONE
        } else {
            mDatabind.readLlBottomMenu.visibility = View.VISIBLE
            mDatabind.readLlBottomMenu.startAnimation(mBottomInAnim)
        }
    }

    /**
     * mTopInAnim acts as the loaded-once marker, so the four animations are inflated only on the
     * first call.
     */
    private fun initMenuAnim() {
        if (mTopInAnim != null) {
            return
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in)
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out)
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in)
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out)
        //退出的速度要快
        mTopOutAnim?.duration = 200
        mBottomOutAnim?.duration = 200
    }

    /**
     * The navigation bar is touched only in full-screen mode, while the status bar always is.
     */
    private fun showSystemBar() {
        //显示状态栏
        SystemBarUtils.showUnStableStatusBar(this)
        if (isFullScreen) {
            //显示虚拟按键
            SystemBarUtils.showUnStableNavBar(this)
        }
    }

    private fun hideSystemBar() {
        //隐藏状态栏
        SystemBarUtils.hideStableStatusBar(this)
        if (isFullScreen) {
            //隐藏虚拟按键
            SystemBarUtils.hideStableNavBar(this)
        }
    }

    override fun createObserver() {
        requestBookModel.getNovelDetailsResult.observe(this) {
            parseState(it, { data ->
                // started with only a bookId, the download waits for these details
                val waiting = mCollBook == null && bookIndexList.isNotEmpty()
                // Details always overwrite the cached book, cover, status and permission. This
                // happens even when a bean was passed in.
                mCollBook = data
                coverImgUrl = data.picUrl ?: ""
                state = data.status.toString()
                mlistenPermission = data.listenPermission
                // Order example: if the index arrives first, mCollBook is still null, so the index
                // observer skips the download, and here waiting is true and the download starts.
                // If the details arrive first, waiting is false and the index observer starts the
                // download. Either way it runs once.
                if (waiting) isSaveLocal()
            }, {
                // Started with only a bookId, nothing can load without the details.
                if (mCollBook == null) {
                    customLoadingDialog.dismiss()
                    ToastUtil.customToast("加载资源失败")
                }
            })
        }
        // A successful result replaces the list rather than appending to it. Any failure dismisses
        // the loading dialog and shows a failure toast.
        requestBookModel.getBookIndexResult.observe(this) { resultState ->
            parseState(resultState, { response ->
                bookIndexList.clear()
                bookIndexList.addAll(response)

                if (mCollBook != null) isSaveLocal()


            }, {
                customLoadingDialog.dismiss()
                ToastUtil.customToast("加载资源失败")
            })
        }

        // A success re-requests the index for the current book. With mCollBook set, that refreshes
        // the access flags and downloads the file again.
        requestHomeModel.dramaResult.observe(this) {
            parseState(it, { data ->
                requestBookModel.getBookIndex(mCollBook?.bookId ?: "")
            })
        }

        requestHomeModel.downNovelSuccessResult.observe(this) {
            // Path layout is BOOK_CACHE_PATH + bookId + separator + bookName + ".txt". The same
            // path is rebuilt wherever the cached file is deleted.
            val nbPathFile = File(Constant.BOOK_CACHE_PATH + it.bookId + File.separator + it.bookName + ".txt")
            if (nbPathFile.exists()) {
                loadOurFile(nbPathFile.getAbsolutePath())
            }
        }

        // Only a true failure flag dismisses the dialog and shows the toast.
        requestHomeModel.downNovelFailResult.observe(this) {
            if (it) {
                customLoadingDialog.dismiss()
                ToastUtil.customToast("加载资源失败")

            }
        }

    }


    /**
     * Builds the reader's chapter list from the server index (trimmed title, access flag,
     * indexId), then starts the reader at the saved position. onSuccess continues in
     * onLoadDataSuccess. onFail dismisses the dialog and deletes the cached file.
     */
    private fun loadOurFile(filePath: String) {
        val chapterList: MutableList<Chapter?> = ArrayList<Chapter?>()
        for (bean in bookIndexList) {
            val chapter = Chapter()
            chapter.setTitle(bean.indexName?.trim())
            chapter.setAllowPlay(bean.isAllowPlay)
            chapter.setIndexId(bean.indexId)
            chapterList.add(chapter)
        }

        // The first record whose bookId matches wins. Without one, the reader starts at paragraph
        // 0, character 0.
        val list = ObjectBox.queryBookRecordBeanList()
        val firstOrNull = list.firstOrNull { it.bookId == bookId }
        val chartIndex = firstOrNull?.chartIndex ?: 0
        val paragraphIndex = firstOrNull?.paragraphIndex ?: 0
        mDatabind.activityHwTxtPlayReaderView.loadTxtFileHeight(
            filePath,
            object : ILoadListener {
                override fun onSuccess() {
                    customLoadingDialog.dismiss()
                    onLoadDataSuccess()
                }

                override fun onChapters(chapters: MutableList<IChapter?>?) {

                }

                override fun onFail(txtMsg: TxtMsg?) {
                    LogUtils.debugInfo("----加载失败", txtMsg.toString())
                    customLoadingDialog.dismiss()
                    val file =
                        File(Constant.BOOK_CACHE_PATH + mCollBook?.bookId + File.separator + mCollBook?.bookName + ".txt")
                    if (file.exists()) {
                        file.delete()
                    }
                }

                override fun onMessage(message: String?) {

                }
            },
            mDatabind.toolbar!!.height + mDatabind.activityHwTxtPlayProgressText.height + StatusBarUtil.getStatusBarHeight(
                this
            ), chapterList, paragraphIndex, chartIndex
        )

    }

    /**
     * percent is a fraction of the whole book. Example: 0.4567 becomes 456, then 45.6, shown as
     * "45.6%", and the seek bar gets 45. Only unlocked catalogue entries with an exactly equal
     * title are selected, and the last match wins.
     */
    private fun setPageChangeListener() {
        mDatabind.activityHwTxtPlayReaderView.setPageChangeListener { percent ->
            mDatabind.activityHwTxtPlayProgressText.text =
                (((percent * 1000).toInt().toFloat()) / 10).toString() + "%"
            mDatabind.readSbChapterProgress.progress = (percent * 100).toInt()


            val currentChapter = mDatabind.activityHwTxtPlayReaderView.getCurrentChapter()
            if (currentChapter != null) {
                currentChapterName = "${currentChapter.getTitle()}".trim()
                mDatabind.tvChapterName.text = currentChapterName.trim()

                novelCategoryAdapter.data.forEachIndexed { index, chapter ->
                    if (chapter.getTitle() == currentChapterName && chapter.isAllowPlay) {
                        currentPos = index
                        currentChapterId = chapter.indexId()
                        novelCategoryAdapter.setChapter(currentPos)
                    }
                }
            }
        }
    }

    private fun setPageStartEndListener() {
        mDatabind.activityHwTxtPlayReaderView.setOnPageStartOrEndListener(object :
            IPageStartOrEndListener {
            override fun pageStart() {

            }

            override fun pageEnd() {

            }

        })

    }


    private fun setCenterClickListener() {

        mDatabind.activityHwTxtPlayReaderView.setOnCenterAreaClickListener(object :
            ICenterAreaClickListener {
            override fun onCenterClick(widthPercentInView: Float): Boolean {
                toggleMenu(false)
                return true
            }

            override fun onOutSideCenterClick(widthPercentInView: Float): Boolean {
                if (mDatabind.readLlBottomMenu.visibility == View.VISIBLE) {
                    toggleMenu(true)
                    return true
                } else {
                    return false
                }

            }
        })
    }


    private fun setSeekBarListener() {
        // Returning false lets the SeekBar still handle the touch itself. The reader jumps to the
        // thumb's progress only when the finger lifts.
        mDatabind.readSbChapterProgress.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mDatabind.activityHwTxtPlayReaderView.loadFromProgress(mDatabind.readSbChapterProgress.progress)
            }
            return@setOnTouchListener false
        }

        mDatabind.readSbChapterProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress updates from page turns are ignored here, so only dragging
                // shows the chapter preview.
                if (!fromUser) {
                    return
                }
                mDatabind.readTvCategory.post(Runnable { onShowChapterMsg(progress) })
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }


            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }


    /**
     * Previews the chapter under the thumb without moving the reader. The percentage is the
     * chapter's start character over the book's total characters, capped at 1. Example: start
     * 25000 of 100000 gives 0.25, shown as "25%". It then selects the matching catalogue entry and
     * scrolls the catalogue to it.
     */
    private fun onShowChapterMsg(progress: Int) {
        val chapterFromProgress =
            mDatabind.activityHwTxtPlayReaderView.getChapterFromProgress(progress)
        var percent =
            (chapterFromProgress.getStartIndex()
                .toFloat()) / (mDatabind.activityHwTxtPlayReaderView.getTxtReaderContext().getParagraphData().getCharNum())

        if (percent > 1f) {
            percent = 1f
        }
        currentChapterName = chapterFromProgress.getTitle()
        mDatabind.tvChapterName.text = currentChapterName.trim()
        mDatabind.activityHwTxtPlayProgressText.text = (percent * 100).toInt().toString() + "%"

        novelCategoryAdapter.data.forEachIndexed { index, chapter ->
            if (chapter.getTitle() == currentChapterName) {
                currentPos = index
                currentChapterId = chapter.indexId()
                novelCategoryAdapter.setChapter(currentPos)
            }
        }
        linearLayoutManager.scrollToPositionWithOffset(currentPos, 0)

    }

    private fun onLoadDataSuccess() {
        val chapters = mDatabind.activityHwTxtPlayReaderView.getTxtReaderContext().getChapters()
        // The reader's chapter list is cast so that the same objects can be edited and handed to
        // the catalogue adapter.
        val reList = chapters as ArrayList<Chapter>

        for (bean in bookIndexList) {
            // Only the reader title is trimmed, so indexName must match it exactly. Chapters with
            // no match keep the flag set in loadOurFile.
            val chapter = reList.firstOrNull { it.getTitle().trim() == bean.indexName }
            chapter?.isAllowPlay = bean.isAllowPlay

        }

        novelCategoryAdapter.setList(reList)

        // Restore order: the saved record for this book, then the chapter named by the extra, then
        // whatever chapter the reader is on. If none of these yields a chapter, the cached file is
        // deleted.
        val list = ObjectBox.queryBookRecordBeanList()
        val firstOrNull = list.firstOrNull { it.bookId == bookId }
        if (firstOrNull != null) {
            val chapterName_ = firstOrNull.chapterName
            val paragraphIndex_ = firstOrNull.paragraphIndex
            val chartIndex_ = firstOrNull.chartIndex

            // If the recorded chapter title is no longer in the text, nothing is restored and the
            // catalogue selection is left unchanged.
            val chapter = reList.firstOrNull { it.getTitle().trim() == chapterName_?.trim() }
            if (chapter != null) {
                currentChapterName = chapterName_ ?: ""
                mDatabind.tvChapterName.text = currentChapterName.trim()

                novelCategoryAdapter.data.forEachIndexed { index, chapter ->
                    if (chapter.getTitle().trim() == chapterName_?.trim()) {
                        currentPos = index
                        currentChapterId = chapter.indexId()
                        novelCategoryAdapter.setChapter(currentPos)
                        // Jumps to the exact saved paragraph and character, once for each
                        // catalogue entry whose title matches.
                        mDatabind.activityHwTxtPlayReaderView.loadFromProgress(
                            paragraphIndex_,
                            chartIndex_
                        )
                    }
                }
                linearLayoutManager.scrollToPositionWithOffset(currentPos, 0)
            }

        } else {
            if (indexName != "") {
                currentChapterName = indexName
                mDatabind.tvChapterName.text = currentChapterName.trim()

                novelCategoryAdapter.data.forEachIndexed { index, chapter ->
                    if (chapter.getTitle().replace(" ", "").trim() == currentChapterName.replace(" ", "").trim()) {
                        currentPos = index
                        currentChapterId = chapter.indexId()
                        novelCategoryAdapter.setChapter(currentPos)


                        mDatabind.activityHwTxtPlayReaderView.loadFromProgress(
                            chapter.StartParagraphIndex,
                            0
                        )
                    }
                }
                linearLayoutManager.scrollToPositionWithOffset(currentPos, 0)
            } else {

                val currentChapter =
                    mDatabind.activityHwTxtPlayReaderView.getCurrentChapter()
                if (currentChapter != null) {
                    currentChapterName = "${currentChapter.getTitle()}".trim()
                    mDatabind.tvChapterName.text = currentChapterName.trim()

                    novelCategoryAdapter.data.forEachIndexed { index, chapter ->
                        if (chapter.getTitle() == currentChapterName) {
                            currentPos = index
                            currentChapterId = chapter.indexId()
                            novelCategoryAdapter.setChapter(currentPos)
                        }
                    }

                    linearLayoutManager.scrollToPositionWithOffset(currentPos, 0)

                } else {
                    // Reached only when the reader has no current chapter after loading.
                    val nbPathFile =
                        File(Constant.BOOK_CACHE_PATH + mCollBook?.bookId + File.separator + mCollBook?.bookName + ".txt")
                    if (nbPathFile.exists()) {
                        nbPathFile.delete()
                    }
                }
            }

        }


        // Runs on every branch, including the one that deletes the file.
        initWhenLoadDone()
    }


    /**
     * Loads raw text instead of a file, with the same top offset. Only success is handled, going
     * straight to initWhenLoadDone.
     */
    private fun loadStr(contentStr: String) {

        mDatabind.activityHwTxtPlayReaderView.loadTextHeight(
            contentStr,
            object : ILoadListener {
                override fun onSuccess() {
                    initWhenLoadDone()
                }

                override fun onChapters(chapters: MutableList<IChapter?>?) {

                }

                override fun onFail(txtMsg: TxtMsg?) {

                }

                override fun onMessage(message: String?) {

                }
            },
            mDatabind.toolbar!!.height + mDatabind.activityHwTxtPlayProgressText.height + StatusBarUtil.getStatusBarHeight(
                this
            )
        )
    }

    /**
     * Syncs the settings panel to the reader's loaded config: background, text color, font size
     * and the style swatch whose bgColor equals the reader background. Page_Switch_Mode values 1
     * to 4 check their radio button and reapply the mode. Any other value leaves both unchanged.
     */
    private fun initWhenLoadDone() {
        mDatabind.clTextRoot.setBackgroundColor(mDatabind.activityHwTxtPlayReaderView.getBackgroundColor())
        mDatabind.activityHwTxtPlayProgressText.setTextColor(mDatabind.activityHwTxtPlayReaderView.getTextColor())
        mDatabind.readSettingTvFont.text =
            "" + mDatabind.activityHwTxtPlayReaderView.getTextSize()

        pageStyleAdapter.data.forEachIndexed { index, pageStyleBean ->
            if (pageStyleBean.bgColor == mDatabind.activityHwTxtPlayReaderView.getBackgroundColor()) {
                pageStyleAdapter.setPageStyleChecked(index)
            }
        }
        val page_Switch_Mode =
            mDatabind.activityHwTxtPlayReaderView.getTxtReaderContext().getTxtConfig()
                .Page_Switch_Mode
        when (page_Switch_Mode) {
            1 -> {
                mDatabind.readSettingRbSimulation.isChecked = true
                mDatabind.activityHwTxtPlayReaderView.setPageSwitchByCover()
            }

            2 -> {
                mDatabind.readSettingRbCover.isChecked = true
                mDatabind.activityHwTxtPlayReaderView.setPageSwitchByTranslate()
            }

            3 -> {
                mDatabind.activityHwTxtPlayReaderView.setPageSwitchByShear()
                mDatabind.readSettingRbScroll.isChecked = true
            }

            4 -> {
                mDatabind.activityHwTxtPlayReaderView.setPageSwitchByVertical()
                mDatabind.readSettingRbVertical.isChecked = true
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Finds the current chapter in the server index by trimmed title and takes the entry
            // before it. If that entry is unlocked, the reader jumps to it. If it is locked, the
            // VIP popup opens. If there is no match, or the current chapter is the first, the
            // toast shows instead. return@forEachIndexed skips only that iteration, so a later
            // duplicate title overrides an earlier one.
            R.id.read_tv_pre_chapter -> {
                val currentChapter = mDatabind.activityHwTxtPlayReaderView.getCurrentChapter()
                if (currentChapter == null) return
                var indexBean: NovelCatalogueBean? = null
                bookIndexList.forEachIndexed { index, novelCatalogueBean ->
                    if (currentChapter.getTitle().trim() == novelCatalogueBean.indexName) {
                        if (index == 0) {
                            return@forEachIndexed
                        }
                        indexBean = bookIndexList[index - 1]
                        return@forEachIndexed
                    }
                }

                if (indexBean != null) {
                    if (indexBean!!.isAllowPlay) {
                        mDatabind.activityHwTxtPlayReaderView.jumpToPreChapter()
                    } else {
                        showOpenVipDialog(indexBean!!)
                    }
                } else {
                    ToastUtil.customToast("已经是第一章了")
                }
            }

            // Mirror of the previous-chapter case. It takes the following entry, and the last
            // index yields no entry, which shows the toast.
            R.id.read_tv_next_chapter -> {
                val currentChapter =
                    mDatabind.activityHwTxtPlayReaderView.getCurrentChapter()
                if (currentChapter == null) return
                var indexBean: NovelCatalogueBean? = null
                bookIndexList.forEachIndexed { index, novelCatalogueBean ->
                    if (currentChapter.getTitle().trim() == novelCatalogueBean.indexName) {
                        if (index == bookIndexList.size - 1) {
                            return@forEachIndexed
                        }
                        indexBean = bookIndexList[index + 1]
                        return@forEachIndexed
                    }
                }
                if (indexBean != null) {
                    if (indexBean!!.isAllowPlay) {
                        mDatabind.activityHwTxtPlayReaderView.jumpToNextChapter()
                    } else {
                        showOpenVipDialog(indexBean!!)
                    }

                } else {
                    ToastUtil.customToast("已经是最后一章了")
                }
            }

            R.id.read_tv_night_mode -> {
                // Only the flag flips here. Nothing is redrawn.
                isNightMode = !isNightMode
            }

            R.id.read_tv_comment -> {
                // Refreshes the chapter id by exact name. If no entry matches, the last synced id
                // is kept for the dialog.
                val indexBean = bookIndexList.firstOrNull { it.indexName == currentChapterName.trim() }
                if (indexBean != null) {
                    currentChapterId = indexBean.indexId ?: ""
                }
                showCommentDialog()
            }

            R.id.read_tv_category -> {
                toggleMenu(true)
                mDatabind.readDlSlide.openDrawer(Gravity.LEFT)
            }

            R.id.read_tv_setting -> {
                toggleMenu(false)
            }

            // Steps the font size down by 2 only while the result stays at or above MIN_TEXT_SIZE.
            // Example: 20 becomes 18 if the minimum is 18 or less, and the label follows.
            R.id.read_setting_tv_font_minus -> {
                var oldValue = mDatabind.activityHwTxtPlayReaderView.getTextSize()
                oldValue = oldValue - 2
                if (oldValue >= TxtConfig.MIN_TEXT_SIZE) {
                    mDatabind.activityHwTxtPlayReaderView.setTextSize(oldValue)
                    mDatabind.readSettingTvFont.text = "" + oldValue
                }
            }

            // Steps the size up by 2 only while the result stays at or below MAX_TEXT_SIZE.
            R.id.read_setting_tv_font_plus -> {
                var oldValue = mDatabind.activityHwTxtPlayReaderView.getTextSize()
                oldValue = oldValue + 2
                if (oldValue <= TxtConfig.MAX_TEXT_SIZE) {
                    mDatabind.activityHwTxtPlayReaderView.setTextSize(oldValue)
                    mDatabind.readSettingTvFont.text = "" + oldValue
                }
            }
        }
    }

    private fun showCommentDialog() {
        // The dialog is 86% of the screen height and receives the current chapter id and catalogue
        // position.
        val centerPopupView = CommentListDialog(
            this,
            (DensityUtil.getScreenHeight(this) * 0.86).toInt(),
            currentChapterId,
            currentPos, true
        )

        XPopup.Builder(this)
            .enableDrag(false)
            .hasShadowBg(false)
            .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点，默认是true
            .autoOpenSoftInput(false)
            .asCustom(centerPopupView)
            .show()
    }


    override fun onStop() {
        super.onStop()
        // The reader saves its own progress before the ObjectBox record is written, on every stop.
        mDatabind.activityHwTxtPlayReaderView.saveCurrentProgress()
        saveHistory()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a finishing
        // window.
        customLoadingDialog.dismiss()
        super.onDestroy()
        mDatabind.activityHwTxtPlayReaderView.onDestroy()
        mDatabind.activityHwTxtPlayReaderView.getTxtReaderContext().Clear()
        mDatabind.novelComicPlayView.onDestroy()
    }

    /**
     * Records the first character of the middle page as paragraph and character indices, plus book
     * fields from mCollBook, which are null if details never arrived. loadOurFile and
     * onLoadDataSuccess read the first record whose bookId matches.
     */
    private fun saveHistory() {
        val txtPage = mDatabind.activityHwTxtPlayReaderView.getTxtReaderContext()
            .getPageData()
            .MidPage()

        val paragraphIndex = txtPage.getFirstChar().ParagraphIndex
        val charIndex = txtPage.getFirstChar().CharIndex
        val bean = BookRecordBean()
        bean.bookId = mCollBook?.bookId
        bean.bookName = mCollBook?.bookName
        bean.bookPic = mCollBook?.picUrl
        bean.bookDesc = mCollBook?.bookDesc
        bean.chapterName = currentChapterName
        bean.chartIndex = charIndex
        bean.paragraphIndex = paragraphIndex
        bean.createTime = System.currentTimeMillis()
        bean.userId = CacheUtil.getUserId()
        ObjectBox.saveBookRecordBean(bean)
    }

    /**
     * 显示开通VIP的弹窗
     */
    private fun showOpenVipDialog(novelCatalogueBean: NovelCatalogueBean) {
        // Ignores repeat requests while a popup is on screen. Once it is dismissed, a new one is
        // built.
        if (popup != null && popup!!.isShow) {
            return
        }
        popup = OpenVipPopup(
            this,
            if (mlistenPermission == 2) "SVIP" else "VIP",
            true
        )
        val dialog: BasePopupView = XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .isViewMode(true)
            .asCustom(popup)
        dialog.show()

        // Set after show, so choosing the alternative in the VIP popup opens the purchase popup
        // for this same chapter.
        popup?.zhudouCallBack = {
            showBuyDramaPopup(novelCatalogueBean)
        }

    }

    /**
     * 展示购买该章节的弹窗
     */
    fun showBuyDramaPopup(novelCatalogueBean: NovelCatalogueBean) {
        val buyZhudouPopup =
            BuyBookBottomPopup(this, coverImgUrl, novelCatalogueBean, novelName, state)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(buyZhudouPopup)
            .show()

        // isAllOrOne 1 orders the whole book by bookId with an empty index id. Any other value
        // orders the single chapter by indexId.
        buyZhudouPopup.buyZhudouCallBack = { msg, isAllOrOne ->
            if (isAllOrOne == 1) {
                requestHomeModel.bookPlaceOrder("", novelCatalogueBean.bookId ?: "")
            } else {
                requestHomeModel.bookPlaceOrder(novelCatalogueBean.indexId ?: "", "")
            }
        }

        // Leads back to the VIP popup, which is guarded against opening twice.
        buyZhudouPopup.openVipCallBack = {
            /**
             * 显示开通VIP的弹窗
             */
            showOpenVipDialog(novelCatalogueBean)
        }
    }
}
