/*
 * Shows one book's detail page. initView reads the book id from the intent, sets up the tag,
 * recommendation and comment lists, and sends the first requests. createObserver fills the views
 * from the results and keeps the book bean, the chapter list, the membership level and the reading
 * permission in fields. The click handlers read those fields later: reading, the catalogue, the
 * VIP prompt and the purchase popup all need the details and the chapter list to have arrived
 * first. One coupon countdown timer is kept in a field, restarted on each coupon result and
 * cancelled in onDestroy.
 */
package com.ixvolix.ui.novel

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.azhon.appupdate.util.LogUtil
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.CouponBean
import com.ixvolix.bean.CoverLabelName
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.databinding.NovelNewDetailsLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.eventViewModel
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.CommentDialogAdapter
import com.ixvolix.ui.adapter.NovelHorizontalAdapter
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.ExpandTextView
import com.ixvolix.view.pop.BuyBookBottomPopup
import com.ixvolix.view.pop.CommentDelPopup
import com.ixvolix.view.pop.NovelCatalogPopup
import com.ixvolix.view.pop.OpenVipPopup
import com.ixvolix.view.pop.ShowShareImgPopup
import com.ixvolix.viewmodel.request.RequestBookModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import kotlin.math.abs

/**
 * Implements View.OnClickListener so that the binding's click variable, set to this in initView,
 * sends taps to onClick; mDatabind is supplied by BaseActivity.
 */
class NovelDetailsActivity : BaseActivity<BaseViewModel, NovelNewDetailsLayoutBinding>(), View.OnClickListener {
    /**
     * The request models are built directly inside lazy delegates, so each one belongs to this
     * activity instance and is created on first use.
     */
    internal val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    internal val requestBookModel: RequestBookModel by lazy { RequestBookModel() }
    /**
     * Stays empty until initView reads the "bookId" extra. The details, catalogue, comment,
     * favourite and reading-record calls are all keyed on it, so a missing extra sends them with
     * an empty id.
     */
    internal var bookId: String = "" //小说ID
    /**
     * Copied from picUrl in the details result, or empty when that is null. It is passed to the
     * reader, the share popup and the purchase popup.
     */
    internal var coverImgUrl: String = ""
    /**
     * The details' status turned into a string, "0" until the details arrive. It is forwarded to
     * the reader and the purchase popup.
     */
    internal var state = "0" // 小说状态
    /**
     * Null until the details result arrives. read() does nothing while it is null, so taps on
     * reading or a catalogue chapter before that are ignored.
     */
    internal var bookListBean: BookListBean? = null // 小说信息
    /**
     * Filled by the catalogue result. It is cleared and refilled in place, so the list object
     * given to the catalogue popup stays the same one.
     */
    internal val dramaSeriesList = arrayListOf<NovelCatalogueBean>() // 章节集合
    internal val novelTagAdapter by lazy { NovelTagAdapter() }
    /**
     * Set from freeDurationResult after each onResume. Values above 1 make the coupon click open
     * the purchase page with type "SVIP", any other value "VIP". The value is also given to the
     * catalogue popup.
     */
    internal var memberIdentity = 1 // 会员身份
    /**
     * Copied from listenPermission in the details. Values 1 and 2 pick the badge icon, and 2 makes
     * the VIP prompt ask for "SVIP".
     */
    internal var mlistenPermission: Int = 1 // 阅读权限
    private val novelHorizontalAdapter by lazy { NovelHorizontalAdapter() }
    internal val commentListAdapter by lazy { CommentDialogAdapter() }
    /**
     * Taken from the details, then changed only when an add or delete favourite result reports
     * true. onClick uses it to choose which of the two requests to send.
     */
    internal var isCollect: Boolean = false //是否收藏
    internal var commentPosition: Int = 0 //当前操作的评论位置
    /**
     * "0" orders comments by heat and "1" by time, as set in onClick. It is sent with every
     * comment request, including load-more pages.
     */
    internal var orderMethod = "0"
    /**
     * Id of the comment the user confirmed for deletion. The delete result uses it to find the row
     * to remove.
     */
    private var deleteCommentId = ""
    /**
     * bookId is read before any request that needs it. Only the recommendation request does not
     * use it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Starts with dark status-bar text and the toolbar set as ImmersionBar's title bar. The
        // app-bar offset listener below switches the text colour as the header collapses.
        var immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(mDatabind.toolbar)
        immersionBar.init()
        mDatabind.click = this
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        bookId = intent.getStringExtra("bookId") ?: ""
        mDatabind.rvTag.init(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false), novelTagAdapter)
        // Recommendations use 4 columns with 12dp spacing. The request below asks for 8 random
        // books, which makes two full rows.
        mDatabind.rvLike.layoutManager = GridLayoutManager(this, 4)
        mDatabind.rvLike.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 12f), false))
        mDatabind.rvLike.adapter = novelHorizontalAdapter
        mDatabind.rvComment.layoutManager = LinearLayoutManager(this)
        mDatabind.rvComment.adapter = commentListAdapter
        // Both lists show a placeholder layout while empty. The comment list's placeholder is set
        // again below with a different layout, and the later call is the one that stays.
        commentListAdapter.setEmptyView(R.layout.not_full_empty_layout)
        novelHorizontalAdapter.setEmptyView(R.layout.not_full_empty_layout)
        // These calls only send the requests; the results are handled by the observers registered
        // in createObserver.
        requestBookModel.getBookList(true, isRandom = "1", pageSize = 8)
        requestBookModel.getNovelDetails(bookId)
        requestBookModel.getBookIndex(bookId)
        mDatabind.clCoupon.setOnClickListener {
            startActivity(Intent(this, VipBuyActivity::class.java))
        }
        // Asks for coupons in state "0" ordered by price, highest first. The result observer adds
        // up every returned coupon and counts down to the end time of the first one.
        requestUserModel.couponLogList(true, state = "0",  orderByColumn = "price", isAs = "desc" )
        // 点击小说
        novelHorizontalAdapter.setNbOnItemClickListener { _, _, position ->
            val bookListBean = novelHorizontalAdapter.data[position]
            startActivity(Intent(this, NovelDetailsActivity::class.java).putExtra("bookId", bookListBean.bookId))
        }
        // 评论列表
        commentListAdapter.setEmptyView(R.layout.empty_layout)
        // Each load-more asks for the next page with isRefresh false and the current orderMethod.
        commentListAdapter.loadMoreModule.setOnLoadMoreListener {
            getCommentData(false)
        }
        // Liking and deleting both need a login. Without one the user is sent to LoginActivity and
        // commentPosition is left unchanged.
        commentListAdapter.setNbOnItemChildClickListener { _, view, position ->
            if (!CacheUtil.isLogin()) {
                ToastUtil.customToast("登录后再操作")
                startActivity(Intent(this, LoginActivity::class.java))
                return@setNbOnItemChildClickListener
            }
            // Store the position before the request goes out, because the like result only knows
            // which row it applies to through this field.
            commentPosition = position
            when (view.id) {
                // 赞
                R.id.tv_likes -> {
                    // Only sends the toggle. The value in commentLikeResult decides whether the
                    // stored count goes up or down.
                    requestHomeModel.commentLike(commentListAdapter.data[position].commentId)
                }
                R.id.tv_delete -> {
                    showCommentDelPopup(commentListAdapter.data[position].commentId)
                }

            }
        }
        // An empty lambda, so the adapter's callback has no effect on this screen.
        commentListAdapter.callBack = { }
        mDatabind.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val scrollRange: Int = appBarLayout.totalScrollRange
                // The share of the header that has collapsed. verticalOffset is 0 when fully open
                // and -totalScrollRange when collapsed, so an offset of -90 on a range of 300
                // gives 0.3. That is not below 0.3, so it already picks the white style. With a
                // range of 0 the division gives NaN or Infinity, and both also pick the white
                // style.
                val distance: Float = 1.0f * abs(verticalOffset.toFloat()) / scrollRange.toFloat()
                val titleBar = mDatabind.toolbar
                // Below 30% collapse: a transparent bar, white icons and light status-bar text
                // over the cover. Otherwise: a white bar, dark icons and dark status text.
                // ImmersionBar is rebuilt on every offset change.
                if (distance < 0.3) {
                    titleBar.setBackgroundColor(ContextCompat.getColor(this@NovelDetailsActivity, R.color.transparent))
                    titleBar.setNavigationIcon(R.drawable.ic_white_return)
                    mDatabind.ivShare.setColorFilter(Color.WHITE)
                    mDatabind.ivCollect.setColorFilter(Color.WHITE)
                    val immersionBar = ImmersionBar.with(this@NovelDetailsActivity, false)
                    immersionBar.statusBarDarkFont(false)
                    immersionBar.init()
                } else {
                    titleBar.setBackgroundColor(ContextCompat.getColor(this@NovelDetailsActivity, R.color.white))
                    titleBar.setNavigationIcon(R.drawable.ic_black_return)
                    mDatabind.ivShare.setColorFilter(resources.getColor(R.color.color_0b1526))
                    mDatabind.ivCollect.setColorFilter(resources.getColor(R.color.color_0b1526))
                    val immersionBar = ImmersionBar.with(this@NovelDetailsActivity, false)
                    immersionBar.statusBarDarkFont(true)
                    immersionBar.init()
                }
            }
        })
        // Loads the first comment page with the default isRefresh true and orderMethod "0".
        getCommentData()
    }

    /**
     * 删除评论
     */
    fun showCommentDelPopup(commentId: String) {
        // The callback is set after show() and runs only when the user confirms. deleteCommentId
        // is stored before the request goes out, so the result observer can find the row.
        val commentAddPopup = CommentDelPopup(this@NovelDetailsActivity)
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(commentAddPopup).show()
        commentAddPopup.positiveCallBack = {
            deleteCommentId = commentId
            requestHomeModel.deleteComment(commentId)
        }
    }

    override fun onResume() {
        super.onResume()
        // 获取用户是否vip
        requestHomeModel.freeDuration()
    }

    override fun createObserver() {
        // Each result replaces the whole recommendation list. The "more" button sends the same
        // random request again.
        requestBookModel.getBookListResult.observe(this) {
            novelHorizontalAdapter.setList(it.listData)
        }
        requestHomeModel.freeDurationResult.observe(this) {
            // Only the success branch is handled, so a failed request leaves the previous
            // memberIdentity in place.
            parseState(it, {
                memberIdentity = it.memberIdentity
            })
        }
        requestUserModel.couponLogListResult.observe(this) {
            // Cancels any running countdown before starting a new one, so only one timer updates
            // the digits. For example, coupons priced 5 and 10.5 add up to 15.5, shown as "15.50".
            // The countdown uses the first coupon's endTime, which is the highest-priced coupon
            // given the descending order.
            if (it.listData.isNotEmpty()) {
                countDownTimer?.cancel()
                mDatabind.clCoupon.visibility = View.VISIBLE
                val couponBean = it.listData[0] as CouponBean
                var price = 0.0
                (it.listData as ArrayList<CouponBean>).forEach {
                    price += it.price.toDouble()
                }
                mDatabind.clCoupon.tag = 1
                val tips = "限时特惠：" + String.format("%.2f", price) + "元全额代金券可使用"
                updateData(tips, couponBean.endTime)
            } else {
                mDatabind.clCoupon.visibility = View.GONE
            }
        }
        // 小说详情
        requestBookModel.getNovelDetailsResult.observe(this) {
            // The details result fills the header and stores the fields that reading, sharing and
            // purchasing use later.
            parseState(it, {
                // 小说信息
                bookListBean = it
                GlideUtils.loadImageRound(this, mDatabind.ivImage, it.picUrl, 8)
                coverImgUrl = it.picUrl ?: ""
                // All spaces are removed from the book name before it is shown. The share popup
                // later reads this shown text.
                mDatabind.tvName.text = it.bookName?.replace(" ", "")
                mDatabind.tvAuthor.text = "作者：" + it.authorName

                state = it.status.toString()
                val bookDesc = it.bookDesc
                if (bookDesc != null) {
                    // The width (screen width minus 50dp), the 15-line limit and the suffix
                    // settings are all applied before setOriginalText, which gets the description
                    // last.
                    mDatabind.tvContent.initWidth(DensityUtil.getRealScreenWidth(this) - DensityUtil.dip2px(this, 50f))
                    mDatabind.tvContent.maxLines = 15
                    //是否需要动态显示隐藏
                    mDatabind.tvContent.setHasAnimation(true)
                    //是否另起一行显示
                    mDatabind.tvContent.setCloseInNewLine(false)
                    mDatabind.tvContent.setOpenSuffix("  ")
                    mDatabind.tvContent.setCloseSuffix("  ")
                    mDatabind.tvContent.setOpenSuffixColor(ContextCompat.getColor(this, R.color.color_ee696e))
                    mDatabind.tvContent.setCloseSuffixColor(ContextCompat.getColor(this, R.color.color_ee696e))
                    mDatabind.tvContent.setOriginalText(bookDesc)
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
                // Builds the status line from three parts. With bookStatus 0 and indexTotal 120 it
                // reads "连载中-更新至120章" and only the first word is coloured. Any other status gives
                // "已完结-共120章" as plain text.
                val oneWord = if (it.bookStatus == 0) "连载中" else "已完结"
                val twoWord = if (it.bookStatus == 0) "-更新至" else "-共"
                val threeWord = it.indexTotal.toString() + '章'

                val textAll = oneWord + twoWord + threeWord
                if (it.bookStatus == 0) {
                    val bView2 = SpannableStringBuilder(textAll)
                    // Colours only the characters from 0 to oneWord.length.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge from taking the
                    // colour.
                    bView2.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_EE6B70)),
                        0,
                        oneWord.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mDatabind.tvState.text = bView2
                } else {
                    mDatabind.tvState.text = textAll
                }
                mlistenPermission = it.listenPermission // 听书权限
                // Permission 1 shows the VIP badge and 2 the SVIP badge. Any other value sets
                // null, which clears the badge.
                val drawable = when (it.listenPermission) {
                    1 -> {
                        resources.getDrawable(R.mipmap.drama_details_vip_icon)
                    }
                    2 -> {
                        resources.getDrawable(R.mipmap.drama_details_svip_icon)
                    }
                    else -> {
                        null
                    }
                }
                mDatabind.ivVip.setImageDrawable(drawable)
                // 是否收藏
                isCollect = it.isCollect
                setCollectImg()
                novelTagAdapter.setList(it.coverLabelNameList)
            })
        }
        requestBookModel.getBookIndexResult.observe(this) {
            parseState(it, {
                // Replaces the chapter list with the new result; a failed result keeps the old
                // entries.
                dramaSeriesList.clear()
                dramaSeriesList.addAll(it)
            })
        }
        requestHomeModel.dramaResult.observe(this) {
            parseState(it, {
                // A successful dramaResult fetches the catalogue again, so each chapter's
                // isAllowPlay is refreshed.
                requestBookModel.getBookIndex(bookId)
            })
        }

        // 添加收藏结果
        requestBookModel.novelAddCollectListResult.observe(this) {
            // Only a true result changes the state; false leaves the icon as it was.
            if (it) {
                isCollect = true
                setCollectImg()
            }
        }

        //取消收藏结果
        requestBookModel.novelDeleteCollectListResult.observe(this) {
            if (it) {
                isCollect = false
                setCollectImg()

            }
        }
        // 购买成功后，重新获取剧信息
        eventViewModel.paySuccess.observeInActivity(this, {
            if (it) {
                // After a payment, both the details and the catalogue are reloaded, so the reading
                // permission and chapter access reflect the purchase.
                requestBookModel.getNovelDetails(bookId)
                requestBookModel.getBookIndex(bookId)
            }
        })
        //评论或回复点赞/取消点赞返回结果
        requestHomeModel.commentLikeResult.observe(this, Observer {
            parseState(it, {
                // A result of 1 means the comment is now liked: the count goes up by one and
                // isLink becomes 1, so 7 becomes 8. Any other value is taken as an unlike: the
                // count goes down by one and isLink becomes 0, so 7 becomes 6. Both branches
                // redraw only the row at commentPosition.
                if (it == 1) {
                    commentListAdapter.data[commentPosition].likeCount =
                        commentListAdapter.data[commentPosition].likeCount + 1
                    commentListAdapter.data[commentPosition].isLink = 1
                    commentListAdapter.notifyItemChanged(commentPosition)
                } else {
                    commentListAdapter.data[commentPosition].likeCount =
                        commentListAdapter.data[commentPosition].likeCount - 1
                    commentListAdapter.data[commentPosition].isLink = 0
                    val data = commentListAdapter.data[commentPosition]
                    commentListAdapter.setData(commentPosition, data)
                }
            }, {})
        })

        //发送评论成功
        eventViewModel.sendCommentSuccessEvent.observe(this) {
            if (it) {
                // A comment sent from anywhere in the app reloads the list from the first page.
                getCommentData()
            }
        }
        //删除评论
        requestHomeModel.deleteCommentResult.observe(this, Observer {
            parseState(it, {
                ToastUtil.customToast("删除成功")
                // Removes the row whose commentId matches the deleted comment, so a refresh or
                // another tap between the delete popup and the reply does not remove another row.
                val index = commentListAdapter.data.indexOfFirst { c -> c.commentId == deleteCommentId }
                if (index >= 0) commentListAdapter.removeAt(index)
            })
        })
        // On success, a first empty page sets the list and the empty view. A refresh replaces the
        // list. A load-more page is appended, then load-more is either closed or left open based
        // on hasMore. On failure, only load-more is marked failed; a failed refresh leaves the
        // list as it was.
        requestHomeModel.dramaCommentListResult.observe(this, Observer {
            if (it.isSuccess) {
                if (it.isFirstEmpty) {
                    commentListAdapter.setList(it.listData)
                    commentListAdapter.setEmptyView(R.layout.empty_layout)
                } else {
                    if (it.isRefresh) {
                        commentListAdapter.setList(it.listData)
                    } else {
                        commentListAdapter.addData(it.listData)
                        if (!it.hasMore) {
                            commentListAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            commentListAdapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            } else {
                if (!it.isRefresh) {
                    commentListAdapter.loadMoreModule.loadMoreFail()
                }
            }
        })
    }

    /**
     * Called after the details and after each favourite result, so the icon always follows
     * isCollect.
     */
    internal fun setCollectImg() {
        mDatabind.ivCollect.setImageResource(if (isCollect) R.mipmap.comic_novel_collect_yes else R.mipmap.comic_novel_collect_no)

    }

    override fun onClick(v: View) {
        when (v.id) {
            // 收藏
            R.id.iv_collect -> {
                // isCollect is not changed here; it changes only when the matching result observer
                // receives true.
                if (isCollect) {
                    requestBookModel.novelDeleteCollect(bookId)
                } else {
                    requestBookModel.novelAddCollect(bookId)
                }
            }
            R.id.cl_coupon -> {
                startActivity(
                    Intent(this, VipBuyActivity::class.java).putExtra(
                        "type", if (memberIdentity > 1) "SVIP" else "VIP"
                    )
                )
            }
            R.id.iv_share -> {
                // Both share URLs are passed empty; the popup gets the cover URL and the shown
                // book name separately.
                showSharePop("", "")
            }
            // The text and its underline view both switch to the recommendation tab. That tab
            // shows rvLike and its "more" button, and hides the comment list and its footer.
            R.id.tv_like, R.id.tv_like_line -> {
                mDatabind.tvComment.setTextColor(ContextCompat.getColor(this, R.color.color_b1b4c3))
                mDatabind.tvLike.setTextColor(ContextCompat.getColor(this, R.color.color_0b1526))
                mDatabind.tvLikeLine.visibility = View.VISIBLE
                mDatabind.tvCommentLine.visibility = View.GONE
                mDatabind.rvComment.visibility = View.GONE
                mDatabind.rvLike.visibility = View.VISIBLE
                mDatabind.vCommentMore.visibility = View.GONE
                mDatabind.tvLikeMore.visibility = View.VISIBLE
            }
            // Changing the sort order sets orderMethod and then reloads from the first page, so
            // the new order applies to every later page.
            R.id.tv_comment_hot -> {//热度
                mDatabind.tvCommentHot.setTextColor(ContextCompat.getColor(this, R.color.color_0b1526))
                mDatabind.tvCommentTime.setTextColor(ContextCompat.getColor(this, R.color.color_b1b4c3))
                orderMethod = "0"
                getCommentData()
            }
            R.id.tv_comment_time -> { //时间
                mDatabind.tvCommentTime.setTextColor(ContextCompat.getColor(this, R.color.color_0b1526))
                mDatabind.tvCommentHot.setTextColor(ContextCompat.getColor(this, R.color.color_b1b4c3))
                orderMethod = "1"
                getCommentData()
            }
            // Mirror of the recommendation tab: shows the comment list and its footer and hides
            // the recommendations.
            R.id.tv_comment, R.id.tv_comment_line -> {
                mDatabind.tvComment.setTextColor(ContextCompat.getColor(this, R.color.color_0b1526))
                mDatabind.tvLike.setTextColor(ContextCompat.getColor(this, R.color.color_b1b4c3))
                mDatabind.tvLikeLine.visibility = View.GONE
                mDatabind.tvCommentLine.visibility = View.VISIBLE
                mDatabind.rvComment.visibility = View.VISIBLE
                mDatabind.rvLike.visibility = View.GONE
                mDatabind.vCommentMore.visibility = View.VISIBLE
                mDatabind.tvLikeMore.visibility = View.GONE
            }
            R.id.tv_like_more->{
                requestBookModel.getBookList(true, isRandom = "1", pageSize = 8)
            }
            R.id.ll_read -> {
                // Looks up the locally stored reading record for this book to continue where the
                // user left off.
                val bookRecordBean = ObjectBox.queryBookRecordBean(bookId)
                if (bookRecordBean == null) {//没有记录
                    // With no record, reading starts at the first chapter. If the catalogue has
                    // not loaded yet or is empty, nothing happens.
                    dramaSeriesList.firstOrNull()?.let { read(it) }
                } else {
                    // The saved record's chapter is matched against the catalogue entries' names. If
                    // nothing matches, reading falls back to the first entry.
                    val dramaSeriesBean = dramaSeriesList.firstOrNull { it.indexName == bookRecordBean.chapterName }
                    if (dramaSeriesBean != null) {
                        read(dramaSeriesBean)
                    } else {
                        dramaSeriesList.firstOrNull()?.let { read(it) }
                    }
                }
            }
            R.id.ll_cate -> {
                showCatalogDialog()
            }
        }
    }

    /**
     * The default isRefresh true starts again from the first page; load-more passes false to get
     * the next page.
     */
    private fun getCommentData(isRefresh: Boolean = true) {
        requestHomeModel.dramaCommentList(isRefresh, orderMethod = orderMethod, bookId = bookId)
    }

    fun showSharePop(picUrl: String, shareDramaUrl: String) {
        // Sharing needs a login; without one the user sees a toast and is sent to LoginActivity.
        if (CacheUtil.isLogin()) {
            val showShare =
                ShowShareImgPopup(
                    this,
                    picUrl,
                    shareDramaUrl,
                    coverImgUrl,
                    mDatabind.tvName.text.toString()
                )//自定义弹窗
            XPopup.Builder(this).isDestroyOnDismiss(true)
                .asCustom(showShare)
                .show()
            // The popup's close callback dismisses it, and isDestroyOnDismiss releases it
            // afterwards.
            showShare.closeCallBack = {
                showShare.dismiss()
            }
        } else {
            ToastUtils.showShort("您还没有登录~")
            startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
            )
        }
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Shows the coupon text and, if endTime parses as "yyyy-MM-dd HH:mm:ss" into a future time,
     * counts down to it. An empty time or a time already passed starts no new timer, and the
     * digits keep their last values.
     */
    private fun updateData(title: String, time: String) {
        mDatabind.tvCouponTips.text = title
        if (time != "") {
            val converTime = TimeUtils.string2Millis(time, "yyyy-MM-dd HH:mm:ss")
            if (converTime - System.currentTimeMillis() > 0) {
                // The remaining time is formatted and split on colons. The first three parts go to
                // hours, minutes and seconds, and any missing part shows "00".
                val temp = FormatUtil.formatTime(converTime - System.currentTimeMillis()).split(":")
                mDatabind.tvHours.text = if (!temp.isNullOrEmpty()) temp[0] else "00"// 时
                mDatabind.tvMinute.text = if (temp.size >= 2) temp[1] else "00"// 分
                mDatabind.tvSecond.text = if (temp.size >= 3) temp[2] else "00"// 秒
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }
                // Ticks once every 1000 ms for the remaining milliseconds. The remaining time is
                // measured again here, so it can be a few milliseconds shorter than the value
                // shown above.
                countDownTimer = object : CountDownTimer(converTime - System.currentTimeMillis(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val temp = FormatUtil.formatTime(millisUntilFinished).split(":")
                        mDatabind.tvHours.text = if (!temp.isNullOrEmpty()) temp[0] else "00"// 时
                        mDatabind.tvMinute.text = if (temp.size >= 2) temp[1] else "00"// 分
                        mDatabind.tvSecond.text = if (temp.size >= 3) temp[2] else "00"// 秒
                    }

                    override fun onFinish() {
                        // When the countdown ends the coupon strip is hidden and all three digits
                        // are reset to "00".
                        mDatabind.clCoupon.visibility = View.GONE
                        mDatabind.tvHours.text = "00"// 时
                        mDatabind.tvMinute.text = "00"// 分
                        mDatabind.tvSecond.text = "00"// 秒
                    }
                }.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels the countdown so its callbacks stop writing to the views after the activity is
        // destroyed.
        countDownTimer?.cancel()
    }

    /**
     * 展示目录列表
     */
    private fun showCatalogDialog() {
        // The popup gets the status line text, this activity's chapter list and the membership
        // level. A chapter picked there goes through read(), so the same permission checks apply.
        val dramaCatalogPopup =
            NovelCatalogPopup(
                this,
                mDatabind.tvState.text.toString(),
                dramaSeriesList,
                memberIdentity
            )//自定义弹窗
        XPopup.Builder(this).enableDrag(false)
            .asCustom(dramaCatalogPopup)
            .show()
        dramaCatalogPopup.clickCallBack = {
            read(it)
        }
    }

    /**
     * 小说开始阅读
     */
    private fun read(novelCatalogueBean: NovelCatalogueBean) {
        // Does nothing until the details have arrived. A chapter whose isAllowPlay is false goes
        // to the VIP prompt instead of opening the reader.
        if (bookListBean != null) {
            if (!novelCatalogueBean.isAllowPlay) {
                // 不允许阅读时提示开通VIP
                showOpenVipDialog(novelCatalogueBean)
            } else {
                // The "indexId" extra carries the chapter's indexName, and "novelName" carries the
                // status line text from tvState.
                startActivity(
                    Intent(this, ReadActivity::class.java)
                        .putExtra("bookListBean", bookListBean)
                        .putExtra("indexId", novelCatalogueBean.indexName)
                        .putExtra("coverImgUrl", coverImgUrl)
                        .putExtra("mlistenPermission", mlistenPermission)
                        .putExtra("state", state)
                        .putExtra("novelName", mDatabind.tvState.text.toString().trim())

                )
            }
        }
    }

    /**
     * 提示开通VIP
     */
    private fun showOpenVipDialog(
        novelCatalogueBean: NovelCatalogueBean,
    ) {
        val openVipPopup =
            OpenVipPopup(this, if (mlistenPermission == 2) "SVIP" else "VIP", true)
        XPopup.Builder(this).isDestroyOnDismiss(true)
            .enableDrag(false).isViewMode(true)
            .asCustom(openVipPopup).show()
        //竹豆购买
        openVipPopup.zhudouCallBack = {
            showBuyDramaPopup(novelCatalogueBean)
        }
    }

    /**
     * 购买：单购/整购
     */
    fun showBuyDramaPopup(
        novelCatalogueBean: NovelCatalogueBean
    ) {
        val buyDramaWholePopup =
            BuyBookBottomPopup(
                this, coverImgUrl, novelCatalogueBean,
                mDatabind.tvState.text.toString().trim(), state,
            )
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(buyDramaWholePopup).show()
        // Type 1 orders the whole book and sends only bookId; any other type orders a single
        // chapter and sends only indexId. A null id is sent as an empty string.
        buyDramaWholePopup.buyZhudouCallBack = { price, type ->
            if (type == 1) {//购买整购
                requestHomeModel.bookPlaceOrder(indexId = "", bookId = novelCatalogueBean.bookId ?: "")
            } else {
                requestHomeModel.bookPlaceOrder(indexId = novelCatalogueBean.indexId ?: "", bookId = "")

            }
        }
        // Goes back to the VIP prompt for the same chapter, so the two popups can open each other
        // in turn.
        buyDramaWholePopup.openVipCallBack = {
            showOpenVipDialog(novelCatalogueBean)
        }
    }

    /**
     * Shows each label from coverLabelNameList as one horizontal tag, putting labelName into
     * tv_tag.
     */
    class NovelTagAdapter : BaseQuickAdapter<CoverLabelName, BaseViewHolder>(R.layout.item_comic_tag_layout) {
        override fun convert(holder: BaseViewHolder, item: CoverLabelName) {
            holder.setText(R.id.tv_tag, item.labelName)
        }

    }

}
