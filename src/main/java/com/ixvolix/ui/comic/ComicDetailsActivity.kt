/*
 * Shows one comic's detail page: cover, synopsis, chapter catalogue, comments, collect state and a
 * coupon countdown. initView reads dramaId from the intent, wires the lists and sends the first
 * comment and coupon requests. onStart reloads the detail and onResume reloads membership and
 * collect state. The observers registered in createObserver fill the views and the shared fields
 * (dramaSeriesList, stateFlag, state, listenPermission, memberIdentity, synopsis, coverImgUrl),
 * and the click handlers and popups read those fields later. Opening a chapter always goes through
 * read(), which either starts ComicReadActivity or leads through the VIP popup to the purchase
 * popup; a successful order or payment reloads the detail.
 */
package com.ixvolix.ui.comic

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.azhon.appupdate.util.LogUtil
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.databinding.ComicDetailsLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.CommentDialogAdapter
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.ImageUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.ComicDetailsTextView
import com.ixvolix.view.pop.BuyComicBottomPopup
import com.ixvolix.view.pop.ComicCatalogPopup
import com.ixvolix.view.pop.ComicDetailsDescPopup
import com.ixvolix.view.pop.CommentDelPopup
import com.ixvolix.view.pop.CommentListDialog
import com.ixvolix.view.pop.OpenVipPopup
import com.ixvolix.view.pop.ShowShareImgPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ComicDetailsActivity : BaseActivity<BaseViewModel, ComicDetailsLayoutBinding>(), View.OnClickListener {
    var commentPosition = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Copied from the detail's listenPermission: 1 shows the VIP badge, 2 the SVIP badge, and 2
     * also makes showOpenVipDialog use "SVIP" wording instead of "VIP".
     */
    var listenPermission=0
    private val requestHomeModel by lazy { RequestHomeModel() }
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    /**
     * Empty when the intent has no "dramaId" extra; that empty value is still sent with every
     * request below.
     */
    var dramaId = ""
    var coverImgUrl = ""
    var stateFlag = ""
    /**
     * Falls back to "0" when the detail has no state; it is only passed on to BuyComicBottomPopup.
     */
    var state = ""
    var synopsis = ""
    /**
     * Id of the first chapter in server order, not display order; an empty chapter list keeps the
     * previous value. It is handed to CommentListDialog.
     */
    var dramaSeriesId = ""
    /**
     * "0" is hot order and "1" is newest; load-more and the reload after posting a comment reuse
     * it, so paging follows the chosen sort.
     */
    private var orderMethod = "0"
    /**
     * Set only when a deletion is confirmed and matched by the delete observer; a second confirm
     * before the first reply overwrites it.
     */
    private var deleteCommentId = ""

    /**
     * Kept in server order; descending display uses a sorted copy, so this list is never
     * reordered. read(), the catalogue popup and the chapter count all use it.
     */
    val dramaSeriesList = arrayListOf<RadioDramaSeriesBean>()
    /**
     * From freeDuration; a value above 1 makes the coupon click open VipBuyActivity as "SVIP" and
     * it is passed to the catalogue popup.
     */
    var memberIdentity=1
    /**
     * Same value as listenPermission, passed to BuyComicBottomPopup.
     */
    var comicVip=1
    private val comicDialogCatalogAdapter:ComicDialogCatalogAdapter by lazy { ComicDialogCatalogAdapter() }
    private val comicTagAdapter:ComicTagAdapter by lazy { ComicTagAdapter() }
    private val commentListAdapter: CommentDialogAdapter by lazy { CommentDialogAdapter()}

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.click = this

        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Must be read before the requests below, which all send it.
        dramaId = intent.getStringExtra("dramaId") ?: ""
        mDatabind.rvList.init(LinearLayoutManager(this), comicDialogCatalogAdapter)
        mDatabind.rvLabel.init(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false),comicTagAdapter)
        mDatabind.rvComment.layoutManager = LinearLayoutManager(this)
        mDatabind.rvComment.adapter = commentListAdapter

        mDatabind.clCoupon.setOnClickListener {
            startActivity(Intent(this,VipBuyActivity::class.java))
        }

        //获取剧集评论列表
        requestHomeModel.dramaCommentList(true, dramaId = dramaId, orderMethod = orderMethod)
        //优惠券领取列表
        requestUserModel.couponLogList(true, "0", orderByColumn = "price", isAs = "desc",)

        // The label names the order a tap switches to, so it reads "倒序" while isAsc is true.
        mDatabind.tvPaixv.text = "倒序"

        //目录
        comicDialogCatalogAdapter.setNbOnItemClickListener { _, _, position ->
            read(comicDialogCatalogAdapter.data[position])
        }
        //评论
        commentListAdapter.apply {
            setEmptyView(R.layout.empty_layout)
            // Requests the next page (refresh = false); the list observer appends it and ends or
            // completes loading.
            loadMoreModule.setOnLoadMoreListener {
                requestHomeModel.dramaCommentList(false, dramaId = dramaId, orderMethod = orderMethod)
            }

            setNbOnItemChildClickListener { _, view, position ->
                if (!CacheUtil.isLogin()) {
                    ToastUtil.customToast("登录后再操作")
                    startActivity(Intent(this@ComicDetailsActivity,LoginActivity::class.java))
                    return@setNbOnItemChildClickListener
                }
                // Stored for the like observer, which updates this row by index. A
                // second tap before the first reply arrives overwrites it, and the first reply is
                // then applied to the newer row.
                commentPosition = position
                when (view.id) {
                    R.id.tv_delete -> showCommentDelPopup(commentListAdapter.data[position].commentId)
                    R.id.tv_likes -> requestHomeModel.commentLike(commentListAdapter.data[position].commentId)
                }
            }
            callBack = {
            }
        }
        // The page starts on the catalogue tab.
        setCateColor(0)
    }

    /**
     * Deletion waits for the popup's positive callback; cancelling sends nothing and leaves
     * deleteCommentId unchanged.
     */
    fun showCommentDelPopup(commentId: String) {
        val delPopup = CommentDelPopup(this)
        val popup = XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(delPopup)
        popup.show()

        //确定回调
        delPopup.positiveCallBack = {
            deleteCommentId = commentId
            requestHomeModel.deleteComment(commentId)
        }
    }


    /**
     * Runs each time the page becomes visible, so returning from the reader or a purchase reloads
     * chapters and permissions.
     */
    override fun onStart() {
        super.onStart()
        requestHomeModel.dramaDetail(dramaId)
    }

    /**
     * Refreshed on every resume so changes to membership or collect state made elsewhere show up
     * here.
     */
    override fun onResume() {
        super.onResume()
        requestHomeModel.freeDuration()
        requestHomeModel.collectQuery(dramaId)
    }

    override fun createObserver() {
        requestHomeModel.commentLikeResult.observe(this) { resultState ->
            parseState(resultState, {
                // A reply of 1 counts as liked and any other value as unliked: a row at 5 likes
                // goes to 6 with isLink 1, and a later non-1 reply brings it back to 5 with isLink
                // 0. Both branches redraw only that row.
                if (it == 1) {
                    commentListAdapter.data[commentPosition].likeCount += 1
                    commentListAdapter.data[commentPosition].isLink = 1
                    commentListAdapter.notifyItemChanged(commentPosition)
                } else {
                    commentListAdapter.data[commentPosition].likeCount -= 1
                    commentListAdapter.data[commentPosition].isLink = 0
                    commentListAdapter.setData(commentPosition, commentListAdapter.data[commentPosition])
                }
            }, {})
        }

        requestHomeModel.deleteCommentResult.observe(this) { resultState ->
            parseState(resultState, {
                ToastUtil.customToast("删除成功")
                // Removes the row whose commentId matches the deleted comment, so a refresh or
                // reorder between the tap and the reply does not remove another row.
                val index = commentListAdapter.data.indexOfFirst { c -> c.commentId == deleteCommentId }
                if (index >= 0) commentListAdapter.removeAt(index)
            })
        }

        requestHomeModel.dramaCommentListResult.observe(this) {
            if (it.isSuccess) {
                // Three success cases: an empty first page replaces the list and reattaches the
                // empty view, a refresh replaces the list, and any other page is appended and then
                // closes or continues load-more.
                if (it.isFirstEmpty)  {
                    commentListAdapter.setList(it.listData)
                    commentListAdapter.setEmptyView(R.layout.empty_layout)
                }
                else if (it.isRefresh){
                    commentListAdapter.setList(it.listData)
                }else {
                    commentListAdapter.addData(it.listData)
                    if (!it.hasMore) {
                        commentListAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        commentListAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            } else if (!it.isRefresh) {
                commentListAdapter.loadMoreModule.loadMoreFail()
            }
        }

        requestHomeModel.freeDurationResult.observe(this){ resultState ->
            parseState(resultState, {
                // Only updated on success; a failure keeps the previous value (initially 1).
                memberIdentity=it.memberIdentity
            })
        }

        //优惠券领取列表
        requestUserModel.couponLogListResult.observe(this){
            if(it.listData.isNotEmpty()){
                // Stops any running countdown before a new one is started from this list.
                countDownTimer?.cancel()
                mDatabind.clCoupon.visibility = View.VISIBLE
                // Prices are summed as doubles; for example "5" and "10.5" give 15.5, shown as
                // "15.50".
                var pirce = 0.0
                for (bean in it.listData) {
                    pirce += bean.price.toDouble()
                }
                mDatabind.clCoupon.tag = 1
                updateData("限时特惠：${String.format("%.2f", pirce)}元全额代金券可使用", it.listData[0].endTime)
            }else{
                mDatabind.clCoupon.visibility = View.GONE
            }
        }

        requestHomeModel.dramaDetailResult.observe(this){ resultState ->
            parseState(resultState, { detailData ->
                GlideUtils.loadImageRound(this@ComicDetailsActivity, mDatabind.ivImage, detailData.comicsCover, 8)
                coverImgUrl = detailData.comicsCover ?: ""
                GlideUtils.loadBlurImage(this@ComicDetailsActivity, mDatabind.ivBg, detailData.comicsCover, 0)
                mDatabind.tvName.text = detailData.name
                synopsis = detailData.synopsis ?: ""
                detailData.synopsis?.let {
                    mDatabind.tvContent.apply {
                        // Text width is screen width minus 165dp; on a 1080px screen at density 3
                        // that is 1080 − 495 = 585px.
                        initWidth(DensityUtil.getRealScreenWidth(this@ComicDetailsActivity)-DensityUtil.dip2px(this@ComicDetailsActivity,165f))
                        setMaxLines(3)
                        setHasAnimation(true)
                        setCloseInNewLine(false)
                        setOpenSuffix("  ")
                        setCloseSuffix("  ")
                        setOpenSuffixColor(ContextCompat.getColor(this@ComicDetailsActivity,R.color.color_ee696e))
                        setCloseSuffixColor(ContextCompat.getColor(this@ComicDetailsActivity,R.color.color_ee696e))
                        setOriginalText(it)
                        setHighlightColor(Color.TRANSPARENT)
                        setMovementMethod(LinkMovementMethod.getInstance())
                        setOpenAndCloseCallback(object : ComicDetailsTextView.OpenAndCloseCallback {
                            // Both expanding and collapsing open the full-synopsis popup via
                            // showDes().
                            override fun onOpen() {
                                LogUtil.e("---","open")
                                showDes()
                            }

                            override fun onClose() {
                                LogUtil.e("---","onClose")
                                showDes()
                            }
                        })
                    }
                }
                stateFlag = detailData.stateFlag ?: ""
                state = detailData.state ?: "0"

                // Cleared first because the detail reloads on onStart, payment and order results;
                // appending would duplicate chapters.
                dramaSeriesList.clear()
                detailData.dramaSeriesList?.let {
                    dramaSeriesList.addAll(it)
                }

                mDatabind.tvCateNum.text = "共${dramaSeriesList.size}话"
                // Keeps the current sort across reloads. orderNum is compared as an integer, so
                // "1", "10", "2" show as 10, 2, 1; a null orderNum sorts last when descending.
                comicDialogCatalogAdapter.setList(if (isAsc) dramaSeriesList else dramaSeriesList.sortedByDescending { it.orderNum?.toInt() })

                if (dramaSeriesList.isNotEmpty()) {
                    dramaSeriesId = dramaSeriesList[0].dramaSeriesId ?:""
                }
                comicVip=detailData.listenPermission
                listenPermission=detailData.listenPermission

                var img: Drawable?=null
                // Any permission other than 1 or 2 leaves img null, which clears the badge.
                when(detailData.listenPermission){
                    1->img = resources.getDrawable(R.mipmap.drama_details_vip_icon)
                    2->img = resources.getDrawable(R.mipmap.drama_details_svip_icon)
                }
                mDatabind.ivVip.setImageDrawable(img)
                comicTagAdapter.setList(detailData.dramaLabelNameList)

            }, {})
        }
        //返回剧集是否收藏
        requestHomeModel.collectQueryResult.observe(this) { resultState ->
            parseState(resultState, {
                //0未收藏 1已收藏
                mDatabind.llCollect.setBackgroundResource(if (it.state == 0) R.drawable.shape_f7be7a_e37f39_22dp_bg else R.drawable.shape_fdd09b_22dp_bg)


                val drawable = ContextCompat.getDrawable(this,if (it.state == 0) R.mipmap.comic_details_collect_icon else R.mipmap.comic_details_collected_icon)
                mDatabind.tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
                val text = if (it.state == 0) "收藏" else "已收藏"
                mDatabind.tvCollect.text = text
            }, {})
        }

        //返回剧集收藏和取消收藏返回

        requestHomeModel.saveOrCancelCollectResult.observe(this) { resultState ->
            parseState(resultState, {
                // The toggle reply is drawn from the server's state rather than flipped locally,
                // so the button matches the stored value.
                mDatabind.llCollect.setBackgroundResource(if (it.state == 0) R.drawable.shape_f7be7a_e37f39_22dp_bg else R.drawable.shape_fdd09b_22dp_bg)


                val drawable = ContextCompat.getDrawable(this,if (it.state == 0) R.mipmap.comic_details_collect_icon else R.mipmap.comic_details_collected_icon)
                mDatabind.tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
                val text = if (it.state == 0) "收藏" else "已收藏"
                mDatabind.tvCollect.text = text

            }, {})
        }

        //支付成功
        eventViewModel.paySuccess.observeInActivity(this) {
            // Only a true payment event reloads the detail, refreshing per-chapter access.
            if (it) {
                requestHomeModel.dramaDetail(dramaId)
            }
        }
        requestHomeModel.dramaResult.observe(this) { resultState ->
            parseState(resultState, {
                // Any success here reloads the detail so the chapter list and permissions match
                // the server.
                requestHomeModel.dramaDetail(dramaId)
            }, {})
        }

        //发表评论
        eventViewModel.sendCommentSuccessEvent.observe(this) {
            // Reloads the first page in the current order so the new comment can appear.
            if (it) requestHomeModel.dramaCommentList(true, dramaId = dramaId, orderMethod = orderMethod)
        }
    }

    /**
     * 0 selects the catalogue tab and any other value the comment tab. Underlines use INVISIBLE to
     * keep their layout space, while the lists use GONE.
     */
    private fun setCateColor(position: Int) {
        if (position == 0) {
            mDatabind.tvCateTitle.setTextColor(ContextCompat.getColor(this, R.color.color_191919))
            mDatabind.tvCommentTitle.setTextColor(ContextCompat.getColor(this, R.color.color_tran50_191919))
            mDatabind.cateLine.visibility = View.VISIBLE
            mDatabind.commentLine.visibility = View.INVISIBLE

            mDatabind.rvList.visibility = View.VISIBLE
            mDatabind.tvPaixv.visibility = View.VISIBLE
            mDatabind.clCommentContent.visibility = View.GONE

        } else {
            mDatabind.tvCateTitle.setTextColor(ContextCompat.getColor(this, R.color.color_tran50_191919))
            mDatabind.tvCommentTitle.setTextColor(ContextCompat.getColor(this, R.color.color_191919))
            mDatabind.cateLine.visibility = View.INVISIBLE
            mDatabind.commentLine.visibility = View.VISIBLE

            mDatabind.rvList.visibility = View.GONE
            mDatabind.tvPaixv.visibility = View.GONE
            mDatabind.clCommentContent.visibility = View.VISIBLE
        }
    }

    /**
     * True shows dramaSeriesList in server order; false shows a copy sorted by orderNum
     * descending. Read by the detail observer and the tv_paixv branch.
     */
    private var isAsc=true
    private fun setContentDrawable() {
        val drawable = ImageUtils.drawableToBitmap(ContextCompat.getDrawable(this, R.drawable.ic_arrow_icon))

        val span = ImageSpan(this, drawable)

        // Two spaces are appended and the image and click spans cover only the last one; for "abc"
        // the text is "abc  " (length 5) and both spans sit on index 4.
        val spanString = SpannableString("${synopsis}  ")
        spanString.setSpan(span, spanString.length - 1, spanString.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the arrow opens the full synopsis popup.
                showDes()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.WHITE
                ds.isUnderlineText = false
            }

        }
        spanString.setSpan(clickableSpan, spanString.length - 1, spanString.length, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE)

        mDatabind.tvContent.text = spanString

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_coupon -> {
                // memberIdentity 2 sends "SVIP" and 1 sends "VIP".
                startActivity(Intent(this,VipBuyActivity::class.java)
                    .putExtra("type",if (memberIdentity>1) "SVIP" else "VIP"))
            }
            R.id.iv_comment_more -> showCommentDialog()
            R.id.iv_share -> {
                showSharePop("","")
            }
            R.id.ll_cate -> {
                //目录页
                showCatalogDialog()
            }
            R.id.ll_collect -> {
                // The new state arrives in saveOrCancelCollectResult, which restyles the button.
                requestHomeModel.saveOrCancelCollect(dramaId)
            }
            R.id.ll_read -> {
                // Resume from the chapter saved in the local record; if that chapter is no longer
                // in dramaSeriesList, firstOrNull yields null and read() opens the reader with no
                // dramaSeriesId. With no record at all, the first chapter is read, and nothing
                // happens when the list is empty.
                val comicRecordBean=ObjectBox.queryComicRecord(dramaId)
                comicRecordBean?.let {
                    read(dramaSeriesList.firstOrNull{it1->it.comicChapterId==it1.dramaSeriesId})
                }?:dramaSeriesList.firstOrNull()?.let { read(it) }
            }
            R.id.tv_cate_title -> {
                //切换到剧集页面
                setCateColor(0)
            }
            R.id.tv_comment_hot -> {
                mDatabind.tvCommentHot.setTextColor(ContextCompat.getColor(this, R.color.color_0b1526))
                mDatabind.tvCommentTime.setTextColor(ContextCompat.getColor(this, R.color.color_b1b4c3))
                //热门评论
                orderMethod = "0"
                requestHomeModel.dramaCommentList(true, dramaId = dramaId, orderMethod = orderMethod)
            }
            R.id.tv_comment_time -> {
                mDatabind.tvCommentTime.setTextColor(ContextCompat.getColor(this, R.color.color_0b1526))
                mDatabind.tvCommentHot.setTextColor(ContextCompat.getColor(this, R.color.color_b1b4c3))
                //最新评论
                orderMethod = "1"
                requestHomeModel.dramaCommentList(true, dramaId = dramaId, orderMethod = orderMethod)
            }
            R.id.tv_comment_title -> {
                //切换到评论页面
                setCateColor(1)
            }
            R.id.tv_paixv -> {
                // Each toggle rebuilds the adapter list from dramaSeriesList, which stays in
                // server order.
                isAsc=!isAsc
                if (isAsc) {
                    comicDialogCatalogAdapter.setList(dramaSeriesList)
                } else {
                    comicDialogCatalogAdapter.setList(dramaSeriesList.sortedByDescending { it.orderNum?.toInt() })
                }
                mDatabind.tvPaixv.text=if (isAsc) "倒序" else "正序"
            }

        }
    }

    private fun showCommentDialog() {
        // The dialog takes 86% of the screen height, e.g. 2400px gives 2064px, and opens for the
        // first chapter at position 0.
        val commentDialog = CommentListDialog(this, (DensityUtil.getScreenHeight(this) * 0.86).toInt(), dramaSeriesId, playPosition = 0)
        XPopup.Builder(this)
            .enableDrag(false)
            .hasShadowBg(false)
            .autoFocusEditText(false)
            .autoOpenSoftInput(false)
            .asCustom(commentDialog)
            .show()
    }

    /**
     * 显示分享弹窗
     */
    fun showSharePop(picUrl: String, shareDramaUrl: String) {
        // Sharing needs a login; otherwise the user is sent to LoginActivity.
        if (CacheUtil.isLogin()) {
            val sharePop = ShowShareImgPopup(this, picUrl, shareDramaUrl, coverImgUrl, mDatabind.tvName.text.toString())
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(sharePop).show()

            sharePop.closeCallBack = {
                sharePop.dismiss()
            }
        } else {
            ToastUtils.showShort("您还没有登录~")
            startActivity(Intent(this,LoginActivity::class.java))
        }
    }

    private fun updateData(title: String, time: String) {
        mDatabind.tvCouponTips.text = title
        // The title is always set; an empty time, or a time already past, returns before the
        // digits and timer change, so earlier digits stay.
        if (time == "") return
        val timeMillis=TimeUtils.string2Millis(time,"yyyy-MM-dd HH:mm:ss")
        if(timeMillis- System.currentTimeMillis()<=0) return

        // Missing parts fall back to "00"; a result of "01:02" shows hours 01, minutes 02 and
        // seconds 00.
        val timeList = FormatUtil.formatTime(timeMillis- System.currentTimeMillis()).split(":")
        mDatabind.tvHours.text = if (timeList.isNotEmpty()) timeList[0] else "00"
        mDatabind.tvMinute.text = if (timeList.size >= 2) timeList[1] else "00"
        mDatabind.tvSecond.text = if (timeList.size >= 3) timeList[2] else "00"

        countDownTimer?.cancel()
        // Remaining time is measured again just before the timer starts; the timer ticks each
        // second with the time left.
        val interval = timeMillis- System.currentTimeMillis()
        val period = 1000L
        countDownTimer = object : CountDownTimer(interval, period) {
            override fun onTick(millisUntilFinished: Long) {
                val timeList = FormatUtil.formatTime(millisUntilFinished).split(":")
                mDatabind.tvHours.text = if (timeList.isNotEmpty()) timeList[0] else "00"
                mDatabind.tvMinute.text = if (timeList.size >= 2) timeList[1] else "00"
                mDatabind.tvSecond.text = if (timeList.size >= 3) timeList[2] else "00"
            }

            override fun onFinish() {
                // On expiry the banner is hidden and the digits are reset to zero.
                mDatabind.clCoupon.visibility=View.GONE
                mDatabind.tvHours.text = "00"
                mDatabind.tvMinute.text = "00"
                mDatabind.tvSecond.text = "00"
            }
        }.apply {
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here so ticks do not update views after the page is destroyed.
        countDownTimer?.cancel()
    }

    private fun showCatalogDialog() {
        // The popup receives this list itself in server order, and any chapter chosen there goes
        // through read() like the other entry points.
        val comicCatalogPopup = ComicCatalogPopup(this,stateFlag,dramaSeriesList,memberIdentity)
        XPopup.Builder(this).enableDrag(false).asCustom(comicCatalogPopup).show()
        comicCatalogPopup.clickCallBack = {
            read(it)
        }
    }

    /**
     * A null chapter opens the reader with no dramaSeriesId; a chapter whose isAllowPlay is false
     * opens the VIP popup instead; any other chapter opens the reader at that chapter.
     */
    private fun read(radioDramaSeriesBean: RadioDramaSeriesBean?=null) {
        if(radioDramaSeriesBean!=null&&!radioDramaSeriesBean.isAllowPlay){
            showOpenVipDialog(radioDramaSeriesBean)
        }else{
           startActivity(
            Intent(this, ComicReadActivity ::class.java)
                .putExtra("dramaId",dramaId)
                .putExtra("name",mDatabind.tvName.text.toString())
                .putExtra("dramaSeriesId",radioDramaSeriesBean?.dramaSeriesId)
            )
        }
    }

    private fun showOpenVipDialog(seriesBean: RadioDramaSeriesBean) {
        val openVipPopaup=OpenVipPopup(this,if(listenPermission==2) "SVIP" else "VIP",true)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .enableDrag(false)
            .isViewMode(true)
            .asCustom(openVipPopaup).show()
        // From the VIP popup the user can go on to buy with the in-app currency through the
        // purchase popup.
        openVipPopaup.zhudouCallBack = {
            showBuyDramaPopup(seriesBean)
        }
    }

    /**
     * 展示购买弹窗
     */
    fun showBuyDramaPopup(seriesBean: RadioDramaSeriesBean?) {
        // A null chapter shows nothing.
        if(seriesBean==null) return

        // The summary reads stateFlag, a dash, then the count; 12 chapters gives "…-共12集".
        val buyRadioBottomPopup= BuyComicBottomPopup(this, coverImgUrl, seriesBean, comicVip, "$stateFlag-共${dramaSeriesList.size}集", state)
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(buyRadioBottomPopup).show()
        buyRadioBottomPopup.buyZhudouCallBack = { s, i ->
            if (i == 1) {
                requestHomeModel.dramaPlaceOrder("", seriesBean.dramaId ?: "")
            } else {
                requestHomeModel.dramaPlaceOrder(seriesBean.dramaSeriesId ?: "", "")
            }
        }
        buyRadioBottomPopup.openVipCallBack = {
            showOpenVipDialog(seriesBean)
        }
    }

    /**
     * Shows the synopsis saved by the detail observer; it is empty until the detail has loaded.
     */
    internal fun showDes() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(ComicDetailsDescPopup(this,synopsis))
            .show()
    }


    /**
     * Shows one label string per row, filled from the detail's dramaLabelNameList.
     */
    class ComicTagAdapter:BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_comic_tag_layout){
        override fun convert(holder: BaseViewHolder, item: String) {
           holder.setText(R.id.tv_tag,item)
        }
    }
}
