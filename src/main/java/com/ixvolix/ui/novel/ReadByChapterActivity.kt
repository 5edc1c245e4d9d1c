/*
 * Runs a chapter-by-chapter novel reader for the BookListBean passed in the intent, showing a
 * catalogue drawer, a page-style grid and the menus that slide in and out. initView builds the
 * lists and asks for the book's catalogue. createObserver takes the first catalogue entry as the
 * current chapter and asks for it to be downloaded. The text that comes back goes through loadStr
 * into the reader view, and once loading succeeds initWhenLoadDone syncs the controls with the
 * reader's state. Catalogue taps and the reader's page-start and page-end events all pick a
 * chapter and pass it to isSaveLocal. The current chapter is tracked in shared fields, mainly
 * currentChapterId, which the page-edge listener uses to find neighbouring chapters.
 */
package com.ixvolix.ui.novel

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
import com.keke.read.bean.TxtMsg
import com.keke.read.interfaces.ICenterAreaClickListener
import com.keke.read.interfaces.IChapter
import com.keke.read.interfaces.ILoadListener
import com.keke.read.interfaces.IPageStartOrEndListener
import com.keke.read.main.TxtConfig
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.bean.PageStyleBean
import com.ixvolix.databinding.ReadLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.novel.utils.BookManager
import com.ixvolix.novel.utils.Constant
import com.ixvolix.novel.utils.SystemBarUtils
import com.ixvolix.ui.adapter.NovelCategoryByChapterAdapter
import com.ixvolix.ui.adapter.PageStyleAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import java.io.File
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

class ReadByChapterActivity : BaseActivity<BaseViewModel, ReadLayoutBinding>(), View.OnClickListener {

    /**
     * Its data order is the chapter order: pageStart and pageEnd treat entry i-1 as the previous
     * chapter and entry i+1 as the next one.
     */
    private val novelCategoryAdapter: NovelCategoryByChapterAdapter by lazy { NovelCategoryByChapterAdapter() }
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Read from the intent extra "bookListBean", so it is null when that extra is absent; its
     * last-read fields are set from the first catalogue entry.
     */
    private var mCollBook: BookListBean? = null
    private val requestBookModel: RequestBookModel by viewModels()
    val requestHomeModel: RequestHomeModel by viewModels()

    /**
     * toolbar
     */
    private var mTopInAnim: Animation? = null
    /**
     * Its duration is cut to 200 ms in initMenuAnim.
     */
    private var mTopOutAnim: Animation? = null

    /** * 菜单动画
     */
    private var mBottomInAnim: Animation? = null

    private var mBottomOutAnim: Animation? = null

    /**
     * Read from the "fullScreen" cache key; when true, the navigation bar is shown and hidden
     * together with the status bar.
     */
    private var isFullScreen = false

    private val pageStyleAdapter: PageStyleAdapter by lazy { PageStyleAdapter() }

    /**
     * Loaded from the "nightMode" cache key and flipped by the night-mode button.
     */
    private var isNightMode = false

    /**
     * Set to true whenever a chapter load starts, whether from a catalogue tap or from a page
     * edge.
     */
    private var isStartLoad = false

    var currentChapterName = ""

    /**
     * Empty until the first catalogue result arrives. Page-edge handling looks up this id in the
     * catalogue, so no neighbouring chapter is loaded while it is empty or missing from the list.
     */
    var currentChapterId = ""

    /**
     * Index in the catalogue of the chapter that was last tapped or last located by a page edge.
     */
    private var currentPos: Int = 0

    /**
     * Catalogue entry most recently passed to isSaveLocal.
     */
    private var loadNovelCatalogueBean: NovelCatalogueBean? = null


    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.click = this
        // Both flags must be read before toggleMenu below, because the system-bar helpers check
        // isFullScreen.
        isFullScreen = CacheUtil.getReadNovelBoolean("fullScreen", false)
        isNightMode = CacheUtil.getReadNovelBoolean("nightMode", false)
        mCollBook = intent.getParcelableExtra<BookListBean>("bookListBean")

        mDatabind.readDlSlide.isFocusableInTouchMode = false
        linearLayoutManager = LinearLayoutManager(this)
        mDatabind.rvCatalogue.init(linearLayoutManager, novelCategoryAdapter)
        // Five columns, one row for the five styles built below.
        mDatabind.readSettingRvBg.init(GridLayoutManager(this, 5), pageStyleAdapter)
        mDatabind.readSettingRvBg.addItemDecoration(GridSpacingItemDecoration(5, DensityUtil.dip2px(this, 10f), false))
        // Each style pairs a background colour from a resource with a text colour parsed from hex.
        // initWhenLoadDone later checks the style whose background matches the reader's current
        // one.
        val pageStyleList = mutableListOf<PageStyleBean>()
        pageStyleList.add(
            PageStyleBean(
                ContextCompat.getColor(this, com.keke888.fm.R.color.hwTxtReader_styleColor1), android.graphics.Color.parseColor(
                    "#4a453a"
                )
            )
        )
        pageStyleList.add(
            PageStyleBean(
                ContextCompat.getColor(
                    this,
                    com.keke888.fm.R.color.hwTxtReader_styleColor2
                ), android.graphics.Color.parseColor("#505550")
            )
        )
        pageStyleList.add(
            PageStyleBean(
                ContextCompat.getColor(this, com.keke888.fm.R.color.hwTxtReader_styleColor3),
                android.graphics.Color.parseColor("#453e33")
            )
        )
        pageStyleList.add(
            PageStyleBean(
                ContextCompat.getColor(
                    this,
                    com.keke888.fm.R.color.hwTxtReader_styleColor4
                ), android.graphics.Color.parseColor("#8f8e88")
            )
        )
        pageStyleList.add(
            PageStyleBean(
                ContextCompat.getColor(
                    this,
                    com.keke888.fm.R.color.hwTxtReader_styleColor5

                ), android.graphics.Color.parseColor("#27576c")
            )
        )
        pageStyleAdapter.setList(pageStyleList)
        // With no book, the index is requested with an empty id.
        requestBookModel.getBookIndex(mCollBook?.bookId ?: "")
        // toggleMenu only flips the menus relative to their current visibility, so the starting
        // state depends on the layout.
        toggleMenu(true)

        registerListener()

        // Moves the reader to the entry's startPos (0 when null), records the entry as the one
        // being loaded, fetches its text, then closes the catalogue drawer.
        novelCategoryAdapter.setNbOnItemClickListener { adapter, view, position ->
            currentPos = position
            val bean = novelCategoryAdapter.data[position]
            mDatabind.activityHwTxtPlayReaderView.loadFromProgress(bean.startPos ?: 0, 0)
            isStartLoad = true
            loadNovelCatalogueBean = bean
            isSaveLocal(bean)
            mDatabind.readDlSlide.closeDrawer(Gravity.LEFT)
        }

        // Applies the style to the root, the progress text and the reader view, so the whole
        // screen changes colour at once.
        pageStyleAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = pageStyleAdapter.data[position]
            mDatabind.clTextRoot.setBackgroundColor(bean.bgColor)
            mDatabind.activityHwTxtPlayProgressText.setTextColor(bean.textColor)
            mDatabind.activityHwTxtPlayReaderView.setStyle(bean.bgColor, bean.textColor)
            pageStyleAdapter.setPageStyleChecked(position)
        }
    }


    private var fileExist = false

    /**
     * Checks two things in order: BookManager's cache flag, then a file at BOOK_CACHE_PATH +
     * bookId + separator + indexName + ".txt". If the flag is unset, the chapter is downloaded
     * instead, and the result arrives in the downNovelByChapterSuccessResult observer.
     */
    private fun isSaveLocal(novelCatalogueBean: NovelCatalogueBean) {
        val existTxt = BookManager.isChapterCached(novelCatalogueBean.bookId, novelCatalogueBean.indexName)
        if (existTxt) {
            val filePath = Constant.BOOK_CACHE_PATH + novelCatalogueBean.bookId + File.separator +
                    novelCatalogueBean.indexName + ".txt"
            val file = File(filePath)
            val exist = file.exists()
            if (exist) {
                loadOurFile(file.absolutePath)
            }
        } else {
            requestHomeModel.downNovelByChapterToLocal(novelCatalogueBean)
        }
    }

    private fun registerListener() {
        setPageChangeListener()
        setCenterClickListener()
        setPageStartEndListener()
        setSeekBarListener()

        // Each radio id maps to a switch mode: cover to translate, scroll to shear, simulation to
        // cover. initWhenLoadDone applies the same pairing in reverse for Page_Switch_Mode 2, 3
        // and 1.
        mDatabind.readSettingRgPageMode.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.read_setting_rb_cover -> mDatabind.activityHwTxtPlayReaderView.setPageSwitchByTranslate()
                R.id.read_setting_rb_scroll -> mDatabind.activityHwTxtPlayReaderView.setPageSwitchByShear()
                R.id.read_setting_rb_simulation -> mDatabind.activityHwTxtPlayReaderView.setPageSwitchByCover()
            }
        }
    }


    /**
     * Chooses the direction from the bottom menu alone: if it is visible, both bars slide out and
     * become GONE; otherwise both become visible and slide in. initMenuAnim runs first so that the
     * animations are never null.
     */
    private fun toggleMenu(hideStatusBar: Boolean) {
        initMenuAnim()
        if (mDatabind.readLlBottomMenu.visibility == View.VISIBLE) {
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

    /**
     * All four animations are created together, so checking one of them is enough to make this run
     * only once.
     */
    private fun initMenuAnim() {
        if (mTopInAnim != null) return

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in)
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out)
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in)
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out)

        //退出的速度要快
        mTopOutAnim?.duration = 200
        mBottomOutAnim?.duration = 200
    }


    /**
     * The status bar is always shown; the navigation bar is shown only in full-screen mode.
     */
    private fun showSystemBar() {
        SystemBarUtils.showUnStableStatusBar(this)
        if (isFullScreen) {
            SystemBarUtils.showUnStableNavBar(this)
        }
    }

    private fun hideSystemBar() {
        SystemBarUtils.hideStableStatusBar(this)
        if (isFullScreen) {
            SystemBarUtils.hideStableNavBar(this)
        }
    }

    /**
     * Wires the three LiveData results that drive loading: the catalogue, whole-book text and
     * single-chapter text.
     */
    override fun createObserver() {
        requestBookModel.getBookIndexResult.observe(this) { it ->
            parseState(it, { list ->
                novelCategoryAdapter.setList(list)
                // An empty id means no chapter has been chosen yet, so the first catalogue entry
                // becomes the current chapter. Later catalogue results leave the current chapter
                // alone. An empty list leaves the current chapter unset.
                if (currentChapterId == "" && list.isNotEmpty()) {
                    // The book's last-read fields point at the first chapter, and its content
                    // becomes lastRead.
                    mCollBook?.lastIndexId = list[0].indexId
                    mCollBook?.lastIndexName = list[0].indexName
                    mCollBook?.lastRead = list[0].content
                    currentChapterName = list[0].indexName ?: ""
                    currentChapterId = list[0].indexId ?: ""
                    //下载小说到本地
                    requestHomeModel.downNovelByChapterToLocal(list[0])
                }


            },{})
        }
        // A null word also passes this check, since null is not equal to "", so loadStr is then
        // called with an empty string.
        requestHomeModel.downNovelSuccessResult.observe(this) {
            if (it.word != "") {
                loadStr(it.word ?: "")
            }
        }
        requestHomeModel.downNovelByChapterSuccessResult.observe(this) {
            if (it.word != null) {
                // The loaded chapter becomes the current one, so the next page end steps on from it.
                currentChapterId = it.indexId ?: ""
                currentChapterName = it.indexName ?: ""
                loadStr(it.word ?: "")
            }
        }
    }

    private fun loadOurFile(filePath: String) {
        LogUtils.debugInfo("loadOurFile", "$filePath")
    }

    /**
     * Receives reading progress as a fraction and mirrors it in both the percentage text and the
     * seek bar.
     */
    private fun setPageChangeListener() {
        mDatabind.activityHwTxtPlayReaderView.setPageChangeListener { progress ->
            //一位小数点,进度,阅读的百分比
            val progressChange = (progress * 1000).toInt().toFloat() / 10f
            val percent = "$progressChange%"
            mDatabind.activityHwTxtPlayProgressText.text = percent
            mDatabind.readSbChapterProgress.progress = (100 * progress).toInt()
        }
    }

    /**
     * Both callbacks scan the catalogue for currentChapterId and stop at the first match. At the
     * first or last entry they show a toast; otherwise they load the neighbouring entry.
     * currentChapterId changes only when a chapter download result arrives, so repeated page ends
     * before then request the same next chapter again.
     */
    private fun setPageStartEndListener() {
        mDatabind.activityHwTxtPlayReaderView.setOnPageStartOrEndListener(object : IPageStartOrEndListener {
            override fun pageStart() {
                if (novelCategoryAdapter.data.size > 0) {
                    for (i in 0 until novelCategoryAdapter.data.size) {
                        if (novelCategoryAdapter.data[i].indexId == currentChapterId) {
                            currentPos = i
                            if (i == 0) {
                                ToastUtil.customToast("已经是第一页")
                            } else {
                                isStartLoad = true
                                loadNovelCatalogueBean = novelCategoryAdapter.data[i - 1]
                                isSaveLocal(loadNovelCatalogueBean!!)
                            }
                            return
                        }
                    }
                }

            }

            override fun pageEnd() {
                if (novelCategoryAdapter.data.size > 0) {
                    for (i in 0 until novelCategoryAdapter.data.size) {
                        if (novelCategoryAdapter.data[i].indexId == currentChapterId) {
                            currentPos = i
                            if (i == novelCategoryAdapter.data.size - 1) {
                                ToastUtil.customToast("已经是最后一页")
                            } else {
                                isStartLoad = true
                                loadNovelCatalogueBean = novelCategoryAdapter.data[i + 1]
                                isSaveLocal(loadNovelCatalogueBean!!)
                            }
                            return
                        }
                    }
                }

            }
        })
    }

    /**
     * A centre tap always toggles the menus and consumes the event. A tap outside the centre is
     * consumed only when it closes a visible menu; otherwise it returns false and the reader
     * handles it.
     */
    private fun setCenterClickListener() {
        mDatabind.activityHwTxtPlayReaderView.setOnCenterAreaClickListener(
            object : ICenterAreaClickListener {
                override fun onCenterClick(widthPercentInView: Float): Boolean {
                    toggleMenu(false)
                    return true
                }

                override fun onOutSideCenterClick(widthPercentInView: Float): Boolean {
                    if (mDatabind.readLlBottomMenu.visibility == View.VISIBLE) {
                        toggleMenu(true)
                        return true
                    }
                    return false
                }
            })
    }

    private fun setSeekBarListener() {
        // On finger lift the reader jumps to the seek bar's position. Returning false leaves the
        // touch for the SeekBar to handle as usual.
        mDatabind.readSbChapterProgress.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mDatabind.activityHwTxtPlayReaderView.loadFromProgress(mDatabind.readSbChapterProgress.progress)
            }
            false
        }

        mDatabind.readSbChapterProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only user drags update the preview, and the update is posted to the view's
                    // message queue rather than run inside the callback.
                    mDatabind.readTvCategory.post(Runnable { onShowChapterMsg(progress) })
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Previews the chapter under the seek position: its startIndex divided by the text's character
     * count, capped at 1. For example, 2500 of 10000 characters gives "25%".
     */
    private fun onShowChapterMsg(progress: Int) {
        //根据seek位置获取chapIndex
        val iChapter = mDatabind.activityHwTxtPlayReaderView.getChapterFromProgress(progress)

        // With a character count of zero, a positive startIndex gives Infinity, which is capped to
        // 1, while 0/0 gives NaN, which converts to 0.
        var currentPercent = iChapter.startIndex.toFloat() / mDatabind.activityHwTxtPlayReaderView.txtReaderContext.paragraphData.getCharNum()
        if (currentPercent > 1) {
            currentPercent = 1f
        }
        currentChapterName = iChapter.title
        mDatabind.tvChapterName.text = currentChapterName
        mDatabind.activityHwTxtPlayProgressText.text = "${(100 * currentPercent).toInt()}%"
    }

    /**
     * Hides the system bars before syncing the controls with the loaded text.
     */
    private fun onLoadDataSuccess() {
        hideSystemBar()
        initWhenLoadDone()
    }


    /**
     * Only a successful load triggers any follow-up work; chapter lists, failures and messages
     * from the reader are ignored.
     */
    private fun loadStr(contentStr: String) {
        mDatabind.activityHwTxtPlayReaderView.loadText(contentStr, object : ILoadListener {
            override fun onSuccess() {
                initWhenLoadDone()
            }

            override fun onChapters(chapters: MutableList<IChapter>?) {
            }

            override fun onFail(msg: TxtMsg) {
            }

            override fun onMessage(message: String) {
            }
        })
    }

    /**
     * Copies the reader's colours and text size into the controls. It checks every page style
     * whose background equals the reader's, then selects the radio button and switch mode for
     * Page_Switch_Mode values 1 to 3; other values change nothing.
     */
    private fun initWhenLoadDone() {
        mDatabind.clTextRoot.setBackgroundColor(mDatabind.activityHwTxtPlayReaderView.backgroundColor)
        mDatabind.activityHwTxtPlayProgressText.setTextColor(mDatabind.activityHwTxtPlayReaderView.textColor)
        mDatabind.readSettingTvFont.text = mDatabind.activityHwTxtPlayReaderView.textSize.toString()
        for ((index, value) in pageStyleAdapter.data.withIndex()) {
            if ((value as PageStyleBean).bgColor == mDatabind.activityHwTxtPlayReaderView.backgroundColor) {
                pageStyleAdapter.setPageStyleChecked(index)
            }
        }
        when (mDatabind.activityHwTxtPlayReaderView.txtReaderContext.txtConfig.Page_Switch_Mode) {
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
        }
    }


    /**
     * Font buttons move the text size by 2 and ignore any step that would go past TxtConfig's
     * limits. For example, 20 becomes 18 only if 18 is at least MIN_TEXT_SIZE.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.read_setting_tv_font_minus -> { // 字体减小
                val currentSize = mDatabind.activityHwTxtPlayReaderView.textSize - 2
                if (currentSize >= TxtConfig.MIN_TEXT_SIZE) {
                    mDatabind.activityHwTxtPlayReaderView.textSize = currentSize
                    mDatabind.readSettingTvFont.text = currentSize.toString() + ""
                }
            }
            R.id.read_setting_tv_font_plus -> { // 字体加大
                val currentSize = mDatabind.activityHwTxtPlayReaderView.textSize + 2
                if (currentSize <= TxtConfig.MAX_TEXT_SIZE) {
                    mDatabind.activityHwTxtPlayReaderView.textSize = currentSize
                    mDatabind.readSettingTvFont.text = currentSize.toString() + ""
                }
            }

            // Flips the menus before opening the catalogue drawer.
            R.id.read_tv_category -> {
                //目录
                toggleMenu(true)
                mDatabind.readDlSlide.openDrawer(Gravity.LEFT)
            }
            R.id.read_tv_next_chapter -> {
                //下一章
                mDatabind.activityHwTxtPlayReaderView.jumpToNextChapter()
            }
            // Only the flag is flipped here.
            R.id.read_tv_night_mode -> {
                //夜间模式
                isNightMode = !isNightMode

            }
            R.id.read_tv_pre_chapter -> {
                //上一章
                mDatabind.activityHwTxtPlayReaderView.jumpToPreChapter()
            }
            R.id.read_tv_setting -> {
                //设置
                toggleMenu(false)
            }
        }
    }

    /**
     * Progress is saved before the reader view is destroyed and its context cleared, because the
     * save reads that state.
     */
    override fun onDestroy() {
        //保存进度
        super.onDestroy()
        mDatabind.activityHwTxtPlayReaderView.saveCurrentProgress()
        mDatabind.activityHwTxtPlayReaderView.onDestroy()
        mDatabind.activityHwTxtPlayReaderView.txtReaderContext.Clear()
    }

}
