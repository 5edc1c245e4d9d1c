/*
 * Shows one radio drama's detail page: tags, rank entries, a horizontal strip of episodes
 * (series), comments and a grid of recommended dramas, under a collapsing header that recolours
 * the toolbar. initView wires the lists and click routes, createObserver turns RequestHomeModel
 * and RequestInviteModel results into list updates and popups, and onResume requests the detail,
 * collect and subscribe state each time the page returns. Episode taps go through chooseSeriesV2,
 * which plays from the player's existing queue or builds a new one from the series adapter, with
 * dramaSeriesId and pid as shared state. Downloads are written to ObjectBox and deduplicated
 * through downDramaList, and the download service starts after storage permission is granted.
 * Locked episodes lead to the VIP, purchase or duration popups.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvolix.MyApplication
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.bean.ItemLabelBean
import com.ixvolix.bean.Music
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.bean.RankInfoBean
import com.ixvolix.databinding.DramaDetailV2LayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ext.showMusicBottom
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.CommentDialogAdapter
import com.ixvolix.ui.adapter.DramaDetailsBdListAdapter
import com.ixvolix.ui.adapter.DramaHorizontalAdapter
import com.ixvolix.ui.adapter.DramaSeriesAdapter
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.ui.service.DramaDownService
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.HttpApiService
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.pop.BuyDramaBottomPopup1
import com.ixvolix.view.pop.CommentDelPopup
import com.ixvolix.view.pop.DurationPopup
import com.ixvolix.view.pop.DurationPopup1
import com.ixvolix.view.pop.OpenVipPopup
import com.ixvolix.view.pop.SeriesListBottomPop
import com.ixvolix.view.pop.ShowShareImgPopup
import com.ixvolix.viewmodel.music.DramaDetailModel
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

/**
 * Implements View.OnClickListener so the layout's click binding, set to this in initView, routes
 * header, tab, share and play buttons into onClick, where every click is first gated on login.
 */
class DramaDetailActivity : BaseActivity<DramaDetailModel, DramaDetailV2LayoutBinding>(),
    View.OnClickListener {
    private var mScrollY: Int = 0
    /**
     * Read from the "dramaId" intent extra in initView, falling back to an empty string; every
     * detail, comment, collect, subscribe, poster and recommendation request below uses it.
     */
    var dramaId: String = ""

    internal val requestHomeModel: RequestHomeModel by lazy(RequestHomeModelFactory)
    private val dramaHorizontalAdapter: DramaHorizontalAdapter by lazy(DramaHorizontalAdapterFactory)

    internal val dramaSeriesAdapter: DramaSeriesAdapter by lazy(DramaSeriesAdapterFactory)
    internal val dramaDetailsBdListAdapter: DramaDetailsBdListAdapter by lazy(DramaDetailsBdListAdapterFactory)

    internal val commentListAdapter: CommentDialogAdapter by lazy(CommentListAdapterProvider)
    /**
     * Position of the comment row whose delete or like button was last tapped; it is set before
     * the popup or request and stays unchanged when the login check rejects the tap.
     */
    internal var commentPosition: Int = 0
    private val requestUserModel: RequestUserModel by lazy(RequestUserModelFactory)

    /**
     * Id of the series most recently chosen; addLocalPlayList compares each adapter row against it
     * to pick the starting index, so it must be assigned before that call.
     */
    var dramaSeriesId: String = ""
    /**
     * Playlist id passed to PlayManager.play, built as dramaId followed by the series name, e.g.
     * "d7" and "Ep1" give "d7Ep1".
     */
    var pid: String = ""
    /**
     * Stored as the drama name (the year field) of each saved download and passed to the series
     * popup.
     */
    internal var stateFlag: String = ""


    private val requestInviteModel: RequestInviteModel by lazy(RequestInviteModelFactory)
    internal val tagAdapter: DramaTagAdapter by lazy(DramaTagAdapterFactory)


    internal var coverImgUrl: String = ""
    internal var dramaStatus: String = "0"
    /**
     * Comment sort order for refreshes and load-more alike: "0" after the hot tab is picked, "1"
     * after the time tab; load-more reuses the current value so appended pages keep the same
     * order.
     */
    private var orderMethod: String = "0"
    /**
     * A value of 2 makes the VIP popup show "SVIP", any other value "VIP"; it is also handed to
     * the purchase popup. Starts at -1.
     */
    internal var mlistenPermission: Int = -1
    internal var memberIdentity: Int = 1

    /**
     * Series already queued for download; seeded in initView from stored records with downStatus 1
     * and appended on each new download, so a repeated request only shows the "already queued"
     * toast.
     */
    private var downDramaList: ArrayList<RadioDramaSeriesBean> = ArrayList()
    /**
     * Sets up lists, listeners and the collapsing toolbar, binds the view model and this click
     * handler, and starts the free-duration request whose result arrives in freeDurationResult.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(false)
            titleBar(mDatabind.toolbar)
            init()
        }
        // Only records with downStatus 1 are rebuilt; the duplicate checks in downLoadTipsDialog
        // and the series popup compare dramaSeriesId alone, taken here from each record's mid.
        val list = ObjectBox.queryDownMusicList()
            .filter {
                it.downStatus == 1
            }
        list.forEach {
            downDramaList.add(
                RadioDramaSeriesBean(
                    dramaSeriesId = it.mid,
                    name = it.title,
                    url = it.uri,
                    coverImgUrl = it.coverUri,
                    localURl = it.lyric,
                    m3u8 = it.coverBig,
                    listenPermission = it.listenPermission,
                    isAllowPlay = it.isAllowPlay
                )
            )
        }

        dramaId = intent.getStringExtra("dramaId") ?: ""
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.model = mViewModel
        mDatabind.click = this
        requestHomeModel.freeDuration()

        mDatabind.rvTag.init(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false), tagAdapter)

        mDatabind.rvBd.init(LinearLayoutManager(this), dramaDetailsBdListAdapter)
        // Tag type 1 opens the label list with the tag name as title and its id as labelIds; every
        // other type opens WaQuPhbActivity with the tag id as "id", the same screen the rank rows
        // open.
        tagAdapter.setNbOnItemClickListener { adapter, view, position ->
            when (tagAdapter.data[position].type) {
                1 -> {
                    startActivity(
                        Intent(this, DramaLabelListActivity::class.java).putExtra("title",tagAdapter.data[position].name)
                            .putExtra(
                                "labelIds",
                                tagAdapter.data[position].id
                        ))
                }
                else ->{
                    startActivity(
                        Intent(this, WaQuPhbActivity::class.java).putExtra(
                            "id",
                            tagAdapter.data[position].id
                        ))
                }
            }
        }
        dramaDetailsBdListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as RankInfoBean
            startActivity(Intent(this, WaQuPhbActivity::class.java).putExtra("id",item.rankId))
        }
        mDatabind.rvLike.layoutManager = GridLayoutManager(this, 3)
        mDatabind.rvLike.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(this, 10f),
                false
            )
        )
        mDatabind.rvLike.adapter = dramaHorizontalAdapter
        // Opening another drama starts a fresh detail activity and finishes this one, so following
        // recommendations replaces the page rather than stacking new ones.
        dramaHorizontalAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(this, DramaDetailActivity::class.java).putExtra(
                    "dramaId",
                    dramaHorizontalAdapter.data[position].dramaId
                )
            )
            finish()
        }

        mDatabind.rvComment.layoutManager = LinearLayoutManager(this)
        mDatabind.rvComment.adapter = commentListAdapter
        mDatabind.rvSeries.init(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false) ,dramaSeriesAdapter)
        // A row tap records the series id and its 0-based index in playPosition, then passes the
        // 1-based episode number to chooseSeriesV2, e.g. row 2 gives episode 3.
        dramaSeriesAdapter.setNbOnItemClickListener { adapter, view, position ->
            dramaSeriesId = dramaSeriesAdapter.data[position].dramaSeriesId ?: ""
            playPosition = position
            chooseSeriesV2(dramaSeriesAdapter.data[position], position+1)
        }
        // Download button: without login it toasts and opens login; a playable series starts a
        // download only when downStatus is 0, so rows marked 1 (queued) or 2 (downloaded) ignore
        // the tap; a series that isn't playable goes to showBuySingle instead.
        dramaSeriesAdapter.setNbOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_download -> {
                    if (CacheUtil.isLogin()) {
                        val radioDramaSeriesBean = dramaSeriesAdapter.data[position]
                        dramaSeriesId = radioDramaSeriesBean.dramaSeriesId ?: ""
                        if (radioDramaSeriesBean.isAllowPlay) {
                            if (radioDramaSeriesBean.downStatus == 0) {
                                downLoadTipsDialog(radioDramaSeriesBean)
                            }
                        } else {
                            showBuySingle(radioDramaSeriesBean,position)
                        }
                    } else {
                        ToastUtils.showShort("您还没有登录哦~")
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                }
            }
        }
        commentListAdapter.run {
            setEmptyView(R.layout.empty_layout)
            // Load-more asks for the next page with refresh false and the current orderMethod and
            // dramaId; the page is merged in the dramaCommentListResult observer.
            loadMoreModule.setOnLoadMoreListener {
                requestHomeModel.dramaCommentList(
                    false,
                    orderMethod = orderMethod,
                    dramaId = dramaId,
                )
            }
            // Both delete and like need login; the check runs before commentPosition is set, so a
            // rejected tap leaves the previous position intact.
            setNbOnItemChildClickListener { adapter, view, position ->
                if (!CacheUtil.isLogin()) {
                    ToastUtil.customToast("登录后再操作")
                    startActivity(Intent(this@DramaDetailActivity, LoginActivity::class.java))
                    return@setNbOnItemChildClickListener
                }
                commentPosition = position
                when (view.id) {
                    R.id.tv_delete -> {
                        showCommentDelPopup(commentListAdapter.data[position].commentId)
                    }

                    R.id.tv_likes -> {
                        requestHomeModel.commentLike(commentListAdapter.data[position].commentId)
                    }
                }
            }

            commentListAdapter.callBack = DramaCommentIgnorer
        }
        // showMusicBottom runs 200 ms after setup; onResume posts the free-duration change only
        // when vBot already has child views.
        mDatabind.vBot.postDelayed({
            showMusicBottom(mDatabind.vBot)
        }, 200)
        ContextCompat.getColor(this, R.color.translucent)

        // Recolours the toolbar as the app bar collapses. progress is the absolute offset over the
        // total scroll range: offset -80 with range 400 gives 0.2, below 0.3, so the toolbar is
        // transparent with white icons; offset -200 gives 0.5, so it turns white with dark icons.
        mDatabind.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.getTotalScrollRange()
            val progress: Float = Math.abs(verticalOffset) / totalScrollRange.toFloat()
            if (progress < 0.3) {

                mDatabind.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.transparent
                    )
                )
                mDatabind.toolbar.setNavigationIcon(R.drawable.ic_white_return)
                mDatabind.ivShare.setColorFilter(Color.WHITE)
                mDatabind.tvShareTitle.setTextColor(resources.getColor(R.color.white))
                // Status bar text follows the toolbar: light text over the transparent header
                // here, dark text in the other branch once the toolbar is white.
                ImmersionBar.with(this,false).run {
                    statusBarDarkFont(false)
                    init()
                }
            } else {
                mDatabind.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
                mDatabind.toolbar.setNavigationIcon(R.drawable.ic_black_return)
                mDatabind.ivShare.setColorFilter(
                    resources.getColor(com.ixvolix.R.color.color_0b1526),
                )
                mDatabind.tvShareTitle.setTextColor(resources.getColor(com.ixvolix.R.color.color_0b1526))
                ImmersionBar.with(this,false).run {
                    statusBarDarkFont(true)
                    init()
                }
            }
        })
    }


    /**
     * Shows the delete confirmation; the callback is attached right after show and, on confirm,
     * deletes by commentId, with the outcome handled by CommentDeleteObserver in createObserver.
     */
    fun showCommentDelPopup(commentId: String) {
        val popup = CommentDelPopup(this)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup).show()
        popup.positiveCallBack = {
            requestHomeModel.deleteComment(commentId)
        }
    }


    /**
     * Starts DramaDownService with an intent that carries no extras; the queued series are written
     * to ObjectBox by saveDownDramaToLocal before this runs.
     */
    private fun startDownService() {
        val intent = Intent(this, DramaDownService::class.java)
        startService(intent)
    }


    private var isDownLoading = false

    /**
     * The label is "SVIP" when mlistenPermission is 2, otherwise "VIP"; the popup's alternative
     * action opens the purchase popup for the same series and episode number.
     */
    private fun showOpenVipDialog(seriesBean: RadioDramaSeriesBean, dramaNub: Int) {
        val popup = OpenVipPopup(this, if (mlistenPermission == 2) "SVIP" else "VIP")
        XPopup.Builder(this).isDestroyOnDismiss(true).enableDrag(false).isViewMode(true).
        asCustom(popup).show()
        popup.zhudouCallBack = {
            showBuyDramaPopup(seriesBean,dramaNub)
        }
    }

    /**
     * Queues one download unless its dramaSeriesId is already in downDramaList. For a new one it
     * marks the matching adapter row downStatus 1, keeps that row's index (the last match, or 0 if
     * none), saves the record, refreshes the list and then requests storage permissions, whose
     * grant starts the service.
     */
    private fun downLoadTipsDialog(radioDramaSeriesBean: RadioDramaSeriesBean) {
        val result = downDramaList.firstOrNull {
            it.dramaSeriesId == radioDramaSeriesBean.dramaSeriesId
        }

        if (result == null) {
            downDramaList.add(radioDramaSeriesBean)
            var index = 0
            dramaSeriesAdapter.data.forEachIndexed { i, radioDramaSeriesBean1 ->
                if (radioDramaSeriesBean1.dramaSeriesId == radioDramaSeriesBean.dramaSeriesId) {
                    radioDramaSeriesBean1.downStatus = 1
                    index = i
                }
            }
            //保存到本地
            saveDownDramaToLocal(radioDramaSeriesBean, index)
            dramaSeriesAdapter.notifyDataSetChanged()

            if (!isDownLoading) {
                getReadPermission()
            }
        } else {
            ToastUtils.showShort("已添加到下载队列")
        }
    }

    /**
     * Writes one queued download with downStatus 1 and the current time. The drama title from the
     * header is stored as the artist and album, the drama id as albumId (what the download lists
     * read), stateFlag as the drama name, and the adapter's size as the total episode count.
     */
    private fun saveDownDramaToLocal(radioDramaSeriesBean: RadioDramaSeriesBean, index: Int) {
        val mid = radioDramaSeriesBean.dramaSeriesId
        val downUri = radioDramaSeriesBean.url
        val localUri = radioDramaSeriesBean.localURl
        val title = radioDramaSeriesBean.name
        val artist = mDatabind.tvTitle.text.toString()
        val album = radioDramaSeriesBean.dramaId
        val lyric = radioDramaSeriesBean.coverImgUrl
        val albumArt = radioDramaSeriesBean.coverImgUrl
        val coverBig = radioDramaSeriesBean.m3u8
        val listenPermission = radioDramaSeriesBean.listenPermission
        val isAllowPlay = radioDramaSeriesBean.isAllowPlay
        val downDramaName = stateFlag
        val downDramaTotalNumber = dramaSeriesAdapter.data.size
        val currentTimeMillis = System.currentTimeMillis()
        ObjectBox.saveDownMusicList(
            DownMusicBean(
                type = "online",
                mid = mid,
                uri = downUri,
                fileName = localUri,
                title = title,
                artist = artist,
                album = artist,
                albumId = album,
                lyric = lyric,
                coverUri = albumArt,
                coverBig = coverBig,
                trackNumber = index,
                listenPermission = listenPermission,
                downStatus = 1,
                isAllowPlay = isAllowPlay,
                year = downDramaName,
                hasMv = downDramaTotalNumber,
                date = currentTimeMillis
            )
        )
    }

    /**
     * On API 33 and above it checks WRITE_EXTERNAL_STORAGE with READ_MEDIA_AUDIO, below that with
     * READ_EXTERNAL_STORAGE; if both are already held the download starts at once, otherwise
     * XXPermissions asks for the pair.
     */
    private fun getReadPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (XXPermissions.isGranted(
                    this,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_MEDIA_AUDIO
                )
            ) {
                downDrama()
            } else {
                XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_MEDIA_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            all: Boolean
                        ) {
                            // Only a full grant proceeds; if just one of the two permissions is
                            // granted, the service is not started here and the saved record stays
                            // in storage.
                            if (all) {
                                downDrama()
                            }
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            never: Boolean
                        ) {
                            // Denial only logs; the record saved earlier stays and no new request
                            // is made.
                            Log.e("-----------", "拒绝了权限")
                        }
                    })
            }
        } else {
            if (XXPermissions.isGranted(
                    this,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_EXTERNAL_STORAGE
                )
            ) {
                downDrama()
            } else {
                XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            all: Boolean
                        ) {
                            if (all) {
                                downDrama()
                            }
                        }

                        // Below API 33 a denial does nothing, not even a log.
                        override fun onDenied(
                            permissions: MutableList<String>,
                            never: Boolean
                        ) {
                        }
                    })
            }
        }
    }

    /**
     * Starts the service only while HttpApiService.downServiceConnection is false, so repeated
     * downloads don't start it again while that flag reports a connection.
     */
    private fun downDrama() {
        if (!HttpApiService.downServiceConnection) {
            startDownService()
        }
    }

    /**
     * Index in dramaSeriesAdapter of the row last tapped; the downDramaResult observer reads the
     * row at this index, so it must stay within the adapter's data.
     */
    internal var playPosition = 0

    /**
     * position is the 1-based episode number and is only passed to the VIP and purchase popups.
     * Without login it toasts and opens login; a locked series opens the VIP dialog. A playable
     * series is played from the player's queue if a Music with the same mid is there (the last
     * match wins), otherwise a new queue is built from the adapter; either way a play record is
     * sent.
     */
    fun chooseSeriesV2(seriesBean: RadioDramaSeriesBean, position: Int) {
        if (CacheUtil.isLogin()) {
            if (seriesBean.isAllowPlay) {
                var isExist = false
                var pos = 0
                PlayManager.getPlayList()?.forEachIndexed { index, music ->
                    if (music.mid == seriesBean.dramaSeriesId!!) {
                        isExist = true
                        pos = index
                    }
                }
                if (isExist) {
                    CacheUtil.savePosition(0)
                    PlayManager.play(pos)
                } else {
                    showLoading("")
                    // dramaId and dramaSeriesId are read with !!, so a series bean missing either
                    // throws here.
                    pid = seriesBean.dramaId!! + seriesBean.name
                    // Set before addLocalPlayList runs, so it matches the start index against the
                    // chosen series.
                    dramaSeriesId = seriesBean.dramaSeriesId!!
                    addLocalPlayList()
                }
                requestHomeModel.addPlayRecord(seriesBean.dramaSeriesId!!)

            } else {
                showOpenVipDialog(seriesBean, position)
            }
        } else {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * Builds a Music for every adapter row in order, using url when the cached play path is 1 and
     * spareUrl otherwise, saves the list and plays it from the row whose id equals dramaSeriesId.
     * With five rows and the chosen id in row 2 it plays index 2 of five; with no match it starts
     * at 0.
     */
    private fun addLocalPlayList() {
        var index = 0
        val playPath = CacheUtil.getPlayPath()
        val list = ArrayList<Music>()
        for (i in 0..<dramaSeriesAdapter.data.size) {
            val item1 = dramaSeriesAdapter.data[i]
            if (item1.dramaSeriesId == dramaSeriesId) {
                index = i
            }
            // 1：主链路，其他：备用链路
            val downUri =
                if (playPath == 1) item1.url else item1.spareUrl
            val music = Music(
                type = "online",
                mid = item1.dramaSeriesId,
                uri = downUri,
                title = item1.name,
                albumId = item1.dramaId,
                lyric = item1.coverImgUrl,
                coverSmall = item1.coverImgUrl,
                coverBig = item1.m3u8,
                listenPermission = item1.listenPermission,
                isAllowPlay = item1.isAllowPlay
            )
            list.add(music)
        }
        ObjectBox.saveMusicList(list)
        PlayManager.play(index, list, pid)
        // Sets MainActivity.isLoadPlayList to 1 and then closes the loading indicator shown by
        // chooseSeriesV2.
        MainActivity.isLoadPlayList = 1
        dismissLoading()
    }

    /**
     * Selection path keyed on listenPermission: 0 plays freely, 1 needs MyApplication.hasDuration
     * or shows the duration tips, 2 needs member identity "3" or shows the type "2" tips; any
     * other value does nothing. When the series isn't already queued it requests the drama's
     * playlist from the server rather than building one locally, and sets dramaSeriesId after the
     * request is issued; the reply arrives through addPlayListResult.
     */
    fun chooseSeries(seriesBean: RadioDramaSeriesBean) {
        if (CacheUtil.isLogin()) {
            when (seriesBean.listenPermission) {
                0 -> {
                    var isExist = false
                    var pos = 0
                    PlayManager.getPlayList()?.forEachIndexed { index, music ->
                        if (music.mid == seriesBean.dramaSeriesId!!) {
                            isExist = true
                            pos = index
                        }
                    }
                    if (isExist) {
                        CacheUtil.savePosition(0)
                        PlayManager.play(pos)
                    } else {
                        showLoading("")
                        pid = seriesBean.dramaId!! + seriesBean.name
                        requestHomeModel.addPlayList(seriesBean.dramaId!!)
                        dramaSeriesId = seriesBean.dramaSeriesId!!
                    }
                }

                1 -> {
                    if (!MyApplication.hasDuration) {
                        showDurationTips()
                        return
                    }
                    var isExist = false
                    var pos = 0
                    PlayManager.getPlayList()?.forEachIndexed { index, music ->
                        if (music.mid == seriesBean.dramaSeriesId!!) {
                            isExist = true
                            pos = index
                        }
                    }
                    if (isExist) {
                        CacheUtil.savePosition(0)
                        PlayManager.play(pos)
                    } else {
                        showLoading("")
                        pid = seriesBean.dramaId!! + seriesBean.name
                        requestHomeModel.addPlayList(seriesBean.dramaId!!)
                        dramaSeriesId = seriesBean.dramaSeriesId!!
                    }

                }

                2 -> {
                    if (CacheUtil.getMemberIdentity() == "3") {
                        var isExist = false
                        var pos = 0
                        PlayManager.getPlayList()?.forEachIndexed { index, music ->
                            if (music.mid == seriesBean.dramaSeriesId!!) {
                                isExist = true
                                pos = index
                            }
                        }
                        if (isExist) {
                            CacheUtil.savePosition(0)
                            PlayManager.play(pos)
                        } else {
                            showLoading("")
                            pid = seriesBean.dramaId!! + seriesBean.name
                            requestHomeModel.addPlayList(seriesBean.dramaId!!)
                            dramaSeriesId = seriesBean.dramaSeriesId!!
                        }
                    } else {
                        showDurationTips(type = "2")
                    }

                }
            }
        } else {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
        }

    }

    /**
     * Type "1" goes to showDurationTipsPop with type 0; any other type shows DurationPopup1, which
     * gets no callback here.
     */
    fun showDurationTips(type: String = "1") {
        if (type == "1")
            showDurationTipsPop()
        else {
            val popup = DurationPopup1(this)
            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(popup).show()
        }
    }

    fun showDurationTipsPop(type: Int = 0) {
        val popup = DurationPopup(this, type)
        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(popup).show()

        popup.positiveCallBack = DurationTipsIgnorer
    }


    /**
     * Does nothing when the series has no price. The subtitle joins stateFlag, a dash and the
     * total count, e.g. stateFlag "A" with 20 episodes gives "A-共20集"; the state argument defaults
     * to "0". The popup's VIP action leads to showOpenVipDialog, whose alternative action reopens
     * this popup.
     */
    fun showBuyDramaPopup(
        seriesBean: RadioDramaSeriesBean,
        dramaNub: Int
    ) {
        if (seriesBean.price == null) {
            return
        }
        val item = mViewModel.detail.get()
        val popup = BuyDramaBottomPopup1(
            this,
            mDatabind.tvTitle.text.toString(),
            coverImgUrl,
            dramaNub,
            mlistenPermission,
            "${item?.stateFlag ?: ""}-共${item?.dramaSeriesTotal}集",
            seriesBean.dramaSeriesId,
            item?.state ?: "0"
        )
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .asCustom(popup).show()
        popup.buyZhudouCallBack = BuyDramaPopupHandler(seriesBean, this)


        popup.openVipCallBack = {
            showOpenVipDialog(seriesBean, dramaNub)
        }
    }

    private fun isAllFree(dramaSeriesList: ArrayList<RadioDramaSeriesBean>?): Boolean {
        if (dramaSeriesList == null) {
            return true
        }

        for (i in 0..<dramaSeriesList.size) {
            if (!dramaSeriesList[i].isAllowPlay) {
                return false
            } else continue
        }
        return true
    }

    private fun getPayDramaAmount(dramaSeriesList: ArrayList<RadioDramaSeriesBean>?): Int {
        if (dramaSeriesList == null) {
            return 0
        }
        val temp = arrayListOf<RadioDramaSeriesBean>()
        for (i in 0..<dramaSeriesList.size) {
            if (!dramaSeriesList[i].isAllowPlay) {
                temp.add(dramaSeriesList[i])
            }
        }
        return temp.size
    }

    private fun getAllZhudouPrice(dramaSeriesList: ArrayList<RadioDramaSeriesBean>?): Double {
        if (dramaSeriesList == null) {
            return 0.0
        }
        var red = 0.0
        for (i in 0..<dramaSeriesList.size) {
            if (!dramaSeriesList[i].isAllowPlay) {
                red += (dramaSeriesList[i].price ?: "0.0").toDouble() * 100
            }
        }
        return red
    }

    /**
     * Subscribes to results from RequestHomeModel and RequestInviteModel and to app-wide events;
     * most results go through parseState with a success handler built from this activity and an
     * error branch that toasts the message.
     */
    override fun createObserver() {
        // A posted comment reloads the first page with the current sort order.
        eventViewModel.sendCommentSuccessEvent.observe(this){
            if (it) {
                requestHomeModel.dramaCommentList(
                    true,
                    orderMethod = orderMethod,
                    dramaId = dramaId,
                )
            }
        }
        requestHomeModel.commentLikeResult.observe(this) {
            parseState(
                it,
                CommentLikeObserver(this), { error ->
                    ToastUtils.showShort(error.errorMsg)
                    CommentLikeErrorObserver(error)
                }
            )
        }
        requestHomeModel.deleteCommentResult.observe(this) {
            parseState(it, CommentDeleteObserver(this), AppExceptionIgnorer)
        }
        // Success with isFirstEmpty replaces the list and resets the empty view; a refresh
        // replaces the list; a later page is appended, then load-more is ended when hasMore is
        // false and completed otherwise. Failure only marks load-more failed, so a failed refresh
        // leaves the list as it was.
        requestHomeModel.dramaCommentListResult.observe(this) {
            if (it.isSuccess) {
                if (it.isFirstEmpty) commentListAdapter.setList(it.listData)
                    .apply {
                        commentListAdapter.setEmptyView(R.layout.empty_layout)
                    } else {
                    if (it.isRefresh) {
                        commentListAdapter.setList(it.listData)
                    } else {
                        commentListAdapter.addData(it.listData)
                        if (!it.hasMore) commentListAdapter.loadMoreModule.loadMoreEnd()
                        else commentListAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            } else {
                if (!it.isRefresh) commentListAdapter.loadMoreModule.loadMoreFail()
            }
        }

        // A payment success and an unlock both fetch the detail again, so the series list is
        // reloaded after either.
        eventViewModel.paySuccess.observeInActivity(this
        ) { aBoolean ->
            if (aBoolean) {
                requestHomeModel.dramaDetail(dramaId)
            }
        }
        requestHomeModel.unlockDramaResult.observe(this) {
            if (it) {
                requestHomeModel.dramaDetail(dramaId)
            }
        }
        // A finished download marks every row with that id as cached with downStatus 2, redraws
        // the list, then forwards the same value to popupDownDramaStatusEvent.
        eventViewModel.downDramaStatusEvent.observeInActivity(this) {
            dramaSeriesAdapter.data.forEach { item ->
                if (item.dramaSeriesId == it.dramaSeriesId) {
                    item.isCacheLocal = true
                    item.downStatus = 2
                }
            }
            dramaSeriesAdapter.notifyDataSetChanged()
            eventViewModel.popupDownDramaStatusEvent.value = it
        }
        // Same marking for a download result from the request model; afterwards, if the downloaded
        // series is the row at playPosition, that row is chosen again through chooseSeriesV2 with
        // its 1-based number. Reading data[playPosition] requires the adapter to hold at least
        // playPosition + 1 rows.
        requestHomeModel.downDramaResult.observe(this
        ) {
            dramaSeriesAdapter.data.forEach { item ->
                if (item.dramaSeriesId == it.dramaSeriesId) {
                    item.isCacheLocal = true
                    item.downStatus = 2
                }
            }
            dramaSeriesAdapter.notifyDataSetChanged()
            val item = dramaSeriesAdapter.data[playPosition]
            if (it.dramaSeriesId == item.dramaSeriesId){
                chooseSeriesV2(item, playPosition+1)
            }
        }
        requestHomeModel.dramaDetailResult.observe(this) {
            parseState(
                it,
                RadioDramaBeanHandler(this), { error ->
                    ToastUtils.showShort(error.errorMsg)
                }
            )
        }
        requestHomeModel.freeDurationResult.observe(this) {
            parseState(
                it,
                FreeDurationObserver(this), { error ->
                    ToastUtils.showShort(error.errorMsg)
                    FreeDurationErrorObserver(error)
                }
            )
        }

        requestHomeModel.collectQueryResult.observe(this) {
            parseState(
                it,
                CollectStateObserver(this), CollectErrorObserver(this)
            )
        }
        requestHomeModel.saveOrCancelCollectResult.observe(this) {
            parseState(
                it,
                CollectStateUpdateObserver(this), { error ->
                    ToastUtils.showShort(error.errorMsg)
                    CollectUpdateErrorObserver(error)
                }
            )
        }
        requestHomeModel.dramaAllListResult.observe(this) {
            loadListData(
                it, dramaHorizontalAdapter
            )
        }
        // A metadata change from the player only redraws the series rows.
        eventViewModel.metaChangedEvent.observeInActivity(this) {
            LogUtils.debugInfo("MetaChangedEvent")
            dramaSeriesAdapter.notifyDataSetChanged()
        }


        requestHomeModel.addPlayListResult.observe(this) {
            parseState(
                it,
                PlayListRefreshObserver(this), { error ->
                    ToastUtils.showShort(error.errorMsg)
                    PlayListRefreshErrorObserver(error)
                }
            )
        }
        requestHomeModel.getPlayListResult.observe(this) {
            parseState(
                it,
                PlayListObserver(this), { error ->
                    ToastUtils.showShort(error.errorMsg)
                    PlayListErrorObserver(error)
                }
            )
        }
        requestInviteModel.generatePosterImageData.observe(this) {
            parseState(
                it, SharePosterObserver(this), { error ->
                    ToastUtils.showShort(error.errorMsg)
                    SharePosterErrorObserver(error)
                }
            )
        }
        // On success the loading indicator is closed before the data goes to PlaceOrderObserver.
        requestHomeModel.dramaResult.observe(this) {
            parseState(it, {
                dismissLoading()
                PlaceOrderObserver(this)(it)
            }, { error ->
                ToastUtils.showShort(error.errorMsg)
                PlaceOrderErrorObserver(error)
            })
        }
        requestHomeModel.querySubscribeResult.observe(this) {
            parseState(
                it,
                SubscribeStateObserver(this)
            )
        }
        requestHomeModel.saveOrCancelSubscribeResult.observe(this
        ) {
            parseState(
                it,
                SubscribeFreshObserver(this)
            )
        }

    }

    /**
     * Every click, including the comment and recommendation tab switches, first requires login;
     * without it a toast and the login screen appear and nothing else runs.
     */
    override fun onClick(view: View?) {
        if (!CacheUtil.isLogin()) {
            ToastUtils.showShort("您还没有登录哦~")
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        when (view?.id) {
            R.id.btn_collect -> {
                requestHomeModel.saveOrCancelCollect(dramaId)
            }

            R.id.btn_dingyue -> {
                requestHomeModel.saveOrCancelSubscribe(hashMapOf("dramaId" to dramaId))
            }
            
            // Shows loading and asks for a poster for this drama; SharePosterObserver receives the
            // result.
            R.id.iv_share, R.id.tv_share_title -> {
                showLoading("")
                requestInviteModel.generatePosterImage(dramaId)
            }

            R.id.tv_more, R.id.iv_check_all -> {
                showSeriesPop()
            }

            // Play starts with the first row as episode 1 and does nothing on an empty list.
            R.id.btn_play -> {
                if (!dramaSeriesAdapter.data.isEmpty()) {
                    chooseSeriesV2(dramaSeriesAdapter.data[0], 1)
                }
            }

            // Reloads recommendations as a fresh first page of 12 for this drama.
            R.id.tv_like_more -> {
                requestHomeModel.dramaAllList(true, pageSize = 12, isRecommend = true, dramaId = dramaId)
            }

            // Hot and time tabs swap the highlight colours, store the order ("0" for hot, "1" for
            // time) and reload the comments from the first page.
            R.id.tv_comment_hot -> {
                mDatabind.tvCommentHot.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_0b1526
                    )
                )
                mDatabind.tvCommentTime.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_b1b4c3
                    )
                )
                orderMethod = "0"
                requestHomeModel.dramaCommentList(
                    true,
                    orderMethod = orderMethod,
                    dramaId = dramaId,
                )
            }

            R.id.tv_comment_time -> {
                mDatabind.tvCommentTime.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_0b1526
                    )
                )
                mDatabind.tvCommentHot.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_b1b4c3
                    )
                )
                orderMethod = "1"
                requestHomeModel.dramaCommentList(
                    true,
                    orderMethod = orderMethod,
                    dramaId = dramaId
                )
            }

            // The comment and like tabs toggle the same four pairs of views in opposite directions
            // (underline, list and the two "more" controls), plus the title colours.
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
        }
    }

    /**
     * Needs the detail and its series list to be loaded, since both are read with !!. Choosing an
     * item turns its adapter index into a 1-based number (0 if not found, so episode 1) for
     * chooseSeriesV2; a download is checked against downDramaList, saved with the row's index and
     * followed by the permission request; the VIP action goes to showBuySingle.
     */
    fun showSeriesPop() {
        val popup = SeriesListBottomPop(
            this,
            mViewModel.detail.get()!!.dramaSeriesList!!,
            stateFlag,
            3,
            mDatabind.tvTitle.text.toString()
        )
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(popup).show()

        popup.positiveCallBack = {
            var index = 0
            dramaSeriesAdapter.data.forEachIndexed { i, radioDramaSeriesBean1 ->
                if (it.dramaSeriesId == radioDramaSeriesBean1.dramaSeriesId) {
                    index = i
                }
            }
            dramaSeriesId = it.dramaSeriesId ?: ""
            index++
            chooseSeriesV2(it, index)
        }
        popup.downCallBack = {
            val result = downDramaList.firstOrNull { d ->
                d.dramaSeriesId == it.dramaSeriesId
            }
            if (result == null) {
                downDramaList.add(it)
                var index = 0
                dramaSeriesAdapter.data.forEachIndexed { i, radioDramaSeriesBean1 ->
                    if (it.dramaSeriesId == radioDramaSeriesBean1.dramaSeriesId) {
                        it.downStatus = 1
                        index = i
                    }
                }
                //保存到本地
                saveDownDramaToLocal(it, index)
                dramaSeriesAdapter.notifyDataSetChanged()

                if (!isDownLoading) {
                    getReadPermission()
                }
            } else {
                ToastUtils.showShort("已添加到下载队列")
            }
        }
        popup.buyVipCallBack = { radioDramaSeriesBean, i ->
            showBuySingle(radioDramaSeriesBean,i)
        }
        popup.downAllCallBack = SeriesPopDismissNoop
    }

    /**
     * Requires login; the popup gets the poster and share link from the caller together with this
     * drama's cover and title.
     */
    fun showSharePop(picUrl: String, shareDramaUrl: String) {
        if (CacheUtil.isLogin()) {
            val popup = ShowShareImgPopup(
                this,
                picUrl,
                shareDramaUrl,
                coverImgUrl,
                mDatabind.tvTitle.text.toString()
            )
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(popup).show()
            popup.closeCallBack = ShareImgPopupDismisser(popup)
        } else {
            ToastUtils.showShort("您还没有登录~")
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * Runs each time the page returns to the foreground, refetching the detail, collect state and
     * subscribe state; the free-duration event is posted only when vBot already has child views.
     */
    override fun onResume() {
        super.onResume()

        requestHomeModel.dramaDetail(dramaId)
        requestHomeModel.collectQuery(dramaId)
        requestHomeModel.querySubscribe(dramaId)
        if (mDatabind.vBot.childCount > 0) {
            eventViewModel.freeDurationChange.value = 1
        }
    }

    override fun initData() {

    }

    fun showBuySingle(seriesBean: RadioDramaSeriesBean, dramaNub: Int) {

    }

    /**
     * Styles tags by type: type 1 gets a color_33FFFFFF fill, white text and a white stroke of
     * width 1; other types get the color_FAE8EE fill and color_E78EAC text, with no stroke set.
     */
    class DramaTagAdapter : BaseQuickAdapter<ItemLabelBean, BaseViewHolder>
        (R.layout.item_drama_tag_layout1) {
        override fun convert(holder: BaseViewHolder, item: ItemLabelBean) {
            holder.setText(R.id.tv_tag,item.name)
            val stv = holder.getView<SuperTextView>(R.id.tv_tag)
            if (item.type != 1){
                stv.setSolid(context.resources.getColor(R.color.color_FAE8EE))
                stv.setTextColor(context.resources.getColor(R.color.color_E78EAC))
            }else{
                stv.setSolid(context.resources.getColor(R.color.color_33FFFFFF))
                stv.setTextColor(context.resources.getColor(R.color.white))
                stv.setStrokeWidth(1f)
                stv.setStrokeColor(context.resources.getColor(R.color.white))
            }
        }
    }
}
