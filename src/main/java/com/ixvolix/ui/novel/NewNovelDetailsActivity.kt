/*
 * Shows the detail screen for one novel, identified by the "bookId" extra of the launching intent.
 * initView reads the id and requests the book's details and its chapter index from
 * RequestBookModel. createObserver sends each result into the bound views and into the fields
 * here: cover URL, status, listen permission, collect flag and the chapter list. Collect add and
 * delete results flip isCollect before calling setCollectImg. A successful payment event or a
 * drama result from RequestHomeModel triggers fresh requests, so the screen reloads instead of
 * patching itself.
 */
package com.ixvolix.ui.novel

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.azhon.appupdate.util.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.databinding.NovelNewDetailsLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.utils.GlideUtils
import com.ixvolix.ui.adapter.NovelHorizontalAdapter
import com.ixvolix.view.ExpandTextView
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class NewNovelDetailsActivity : BaseActivity<BaseViewModel, NovelNewDetailsLayoutBinding>(), View.OnClickListener {
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }

    internal val requestBookModel: RequestBookModel by lazy { RequestBookModel() }

    private val novelHorizontalAdapter: NovelHorizontalAdapter by lazy { NovelHorizontalAdapter() }

    internal val novelTagAdapter: NovelDetailsActivity.NovelTagAdapter by lazy { NovelDetailsActivity.NovelTagAdapter() }

    /**
     * Stays empty when the intent lacks the extra, and that empty id is still passed to both
     * requests in initView.
     */
    internal var bookId = ""
    internal var coverImgUrl = ""
    /**
     * Holds the detail's status as text and is "0" until details arrive; the observer lambda's own
     * `state` parameter hides it, hence the this@ qualifier where it is set.
     */
    internal var state = "0"

    /**
     * Emptied and refilled on each index result, so repeated loads after a payment or drama result
     * never stack duplicate chapters.
     */
    internal val dramaSeriesList = ArrayList<NovelCatalogueBean>()

    private var memberIdentity = 1

    internal var mlistenPermission = 1

    internal var isCollect = false

    internal var bookListBean: BookListBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.setClick(this)
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        // Both requests below start at once with the same id; their results arrive on separate
        // LiveData and may land in either order.
        bookId = intent.getStringExtra("bookId") ?: ""
        requestBookModel.getNovelDetails(bookId)
        requestBookModel.getBookIndex(bookId)
    }

    override fun createObserver() {
        requestBookModel.getNovelDetailsResult.observe(this) { state ->
            parseState(state, {
                bookListBean = it
                GlideUtils.loadImageRound(this, mDatabind.ivImage, it.picUrl, 8)
                coverImgUrl = it.picUrl ?: ""
                // All spaces are removed from the title, not just trimmed at the ends.
                mDatabind.tvName.text = it.bookName?.replace(" ", "")
                mDatabind.tvAuthor.text = "作者：${it.authorName}"
                this@NewNovelDetailsActivity.state = it.status.toString()

                // Runs only for a non-null description; with none, tvContent keeps whatever setup
                // and text it had before.
                it.bookDesc?.apply {
                    // The wrap width is the real screen width minus 50dp in pixels; for example,
                    // 1080px minus 150px at density 3 gives 930px.
                    mDatabind.tvContent.initWidth(DensityUtil.getRealScreenWidth(this@NewNovelDetailsActivity) - DensityUtil.dip2px(this@NewNovelDetailsActivity, 50f))
                    mDatabind.tvContent.maxLines = 15
                    mDatabind.tvContent.setHasAnimation(true)
                    mDatabind.tvContent.isCloseInNewLine = false

                    mDatabind.tvContent.openSuffix = "  "

                    mDatabind.tvContent.closeSuffix = "  "
                    mDatabind.tvContent.openSuffixColor = ContextCompat.getColor(this@NewNovelDetailsActivity, R.color.color_ee696e)
                    mDatabind.tvContent.closeSuffixColor = ContextCompat.getColor(this@NewNovelDetailsActivity, R.color.color_ee696e)
                    mDatabind.tvContent.originalText = this
                    mDatabind.tvContent.movementMethod = LinkMovementMethod.getInstance()

                    mDatabind.tvContent.setOpenAndCloseCallback(object : ExpandTextView.OpenAndCloseCallback {
                        override fun onOpen() {
                            LogUtil.e("---", "open")
                        }

                        override fun onClose() {
                            LogUtil.e("---", "onClose")
                        }
                    })
                }

                val statusText = if (it.bookStatus == 0) "连载中" else "已完结"
                // For example, bookStatus 0 with indexTotal 12 gives the ongoing label followed by
                // "-更新至12章"; any other status uses "-共" and the finished label.
                val str = "$statusText${if (it.bookStatus == 0) "-更新至" else "-共"}${it.indexTotal}章"
                if (it.bookStatus == 0) {
                    val builder = SpannableStringBuilder(str)
                    // Colours only the status label, from index 0 to statusText.length, leaving
                    // the chapter count in the default colour.
                    builder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@NewNovelDetailsActivity, R.color.color_EE6B70)),
                        0,
                        statusText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mDatabind.tvState.text = builder
                } else {
                    mDatabind.tvState.text = str
                }

                //获取权限类型 0免费 1会员 2svip
                mlistenPermission = it.listenPermission
                // Values other than 1 or 2 give null, which clears any badge left over from an
                // earlier load.
                val ivVip = when (it.listenPermission) {
                    1 -> resources.getDrawable(R.mipmap.drama_details_vip_icon)
                    2 -> resources.getDrawable(R.mipmap.drama_details_svip_icon)
                    else -> null
                }
                mDatabind.ivVip.setImageDrawable(ivVip)

                isCollect = it.isCollect
                setCollectImg()

                novelTagAdapter.setList(it.coverLabelNameList)
            })
        }

        requestBookModel.getBookIndexResult.observe(this) { state ->
            parseState(state, {
                dramaSeriesList.clear()
                dramaSeriesList.addAll(it)
            })
        }

        requestHomeModel.dramaResult.observe(this) { state ->
            parseState(state, {
                // The drama data itself is ignored; a success only reloads the chapter index.
                requestBookModel.getBookIndex(bookId)
            })
        }

        // A false result changes nothing, so the collect flag and icon keep their previous state.
        requestBookModel.novelAddCollectListResult.observe(this) {
            if (it) {
                isCollect = true
                setCollectImg()
            }
        }

        requestBookModel.novelDeleteCollectListResult.observe(this) {
            if (it) {
                isCollect = false
                setCollectImg()
            }
        }
        // Re-requests both details and index, so the permission badge, collect state and chapter
        // list all reflect the purchase.
        eventViewModel.paySuccess.observeInActivity(this) {
            if (it) {
                requestBookModel.getNovelDetails(bookId)
                requestBookModel.getBookIndex(bookId)
            }
        }


    }

    internal fun setCollectImg() {
    }

    override fun onClick(v: View?) {

    }
}
