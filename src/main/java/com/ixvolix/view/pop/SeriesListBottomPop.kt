/*
 * Shows a drama's episodes in a two-column bottom-sheet grid: tapping an episode passes it to
 * positiveCallBack and closes the sheet, while per-episode and whole-list buttons queue downloads.
 * A single episode goes through a storage check and a DownLoadTipsDialog and is then handed to
 * downCallBack. The whole list is written to ObjectBox by loopList, after which the download
 * service is started or notified. Each item's downStatus is the shared state: this code sets 1
 * when queued, 2 on a completion event and 0 on a failure event, and episodes at 2 are skipped.
 * Downloading needs memberIdentity above 1; otherwise the VIP purchase screen is offered.
 */
package com.ixvolix.view.pop

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.DramaSeriesDialogAdapter
import com.ixvolix.ui.service.DramaDownService
import com.ixvolix.ui.user.VipBuyActivity
import com.ixvolix.utils.HttpApiService
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.utils.SdkVersionUtils
import com.ixvolix.utils.permissionx.PermissionX
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * datas is the episode list shown in the grid, and stateFlag and title are only copied into saved
 * rows as year and album. memberIdentity above 1 unlocks downloading.
 */
class SeriesListBottomPop(
    val mContext: AppCompatActivity, var datas: ArrayList<RadioDramaSeriesBean>,
    var stateFlag :String= "", val memberIdentity :Int= 1,val title:String = ""
) :
    BaseDialogViewModel<BaseViewModel>(mContext) {

    /**
     * These callbacks are lateinit, so the caller must assign each one before the user can trigger
     * it; reading an unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var positiveCallBack: (RadioDramaSeriesBean) -> Unit
    lateinit var downAllCallBack: () -> Unit
    lateinit var downCallBack: (RadioDramaSeriesBean) -> Unit
    lateinit var buyVipCallBack: (RadioDramaSeriesBean,Int) -> Unit
    /**
     * Holds the episodes queued one at a time while the sheet is open, matched by dramaSeriesId.
     * It is used to refuse a second queueing of the same episode and is pruned by the failure
     * observer.
     */
    private var downDramaList = arrayListOf<RadioDramaSeriesBean>()
    private val seriesAdapter = DramaSeriesDialogAdapter()
    val tv_title  by lazy { findViewById<TextView>(R.id.tv_title) }
    val iv_cancel  by lazy { findViewById<ImageView>(R.id.iv_cancel) }
    val rv_list  by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    val tvDownAll  by lazy { findViewById<TextView>(R.id.tv_down_all) }
    override fun getImplLayoutId(): Int {
        return R.layout.series_list_bottom_pop
    }

    /**
     * Resets every adapter row with the failed id to downStatus 0 and drops that id from
     * downDramaList, so the same episode can be queued again from its single-download button.
     */
    private val mDownFailObserver = Observer<RadioDramaSeriesBean> { t ->
        for ((index, model) in seriesAdapter.data.withIndex()) {
            if (t.dramaSeriesId == model.dramaSeriesId) {
                seriesAdapter.data[index].apply {
                    downStatus = 0
                }
                seriesAdapter.notifyItemChanged(index)
            }
        }
        downDramaList.removeAll { it.dramaSeriesId == t.dramaSeriesId }
    }

    override fun onCreate() {
        super.onCreate()
        iv_cancel.setOnClickListener { dismiss() }
        rv_list.init(GridLayoutManager(context, 2), seriesAdapter)
        rv_list.addItemDecoration(
            GridSpacingItemDecoration(2, DensityUtil.dip2px(context, 12f), false)
        )
        // Position i indexes seriesAdapter.data, which setList fills from datas just below; the
        // callback runs before the sheet closes.
        seriesAdapter.setNbOnItemClickListener { _, _, i ->
            positiveCallBack.invoke(seriesAdapter.data[i])
            dismiss()
        }
        seriesAdapter.setList(datas)
        // Only the tv_down child is handled, and episodes that are not allowed to play are ignored
        // before any permission prompt.
        seriesAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_down -> {
                    val item = seriesAdapter.data[position]
                    if (item.isAllowPlay) {
                        checkPermission(item)
                    }
                }
            }
        }
        // Completion events mark matching rows as cached with downStatus 2, which makes loopList
        // and the single-download path skip them. This observation is bound to the activity's
        // lifecycle, not the popup's.
        eventViewModel.popupDownDramaStatusEvent.observeInActivity(mContext) {
            for (i in seriesAdapter.data) {
                if (it.dramaSeriesId == i.dramaSeriesId) {
                    i.isCacheLocal = true
                    i.downStatus = 2
                }
            }
            seriesAdapter.notifyDataSetChanged()
        }

        // observeForever has no lifecycle owner, so this observer stays active until onDismiss
        // removes it.
        eventViewModel.downDramaFailEvent.observeForever(mDownFailObserver)

        tvDownAll.setOnClickListener {
            // Members above level 1 go straight to the storage check. Others get a tips dialog
            // whose confirm opens VipBuyActivity with type VIP and status char '0'.
            if(memberIdentity>1){
               checkPermission()
            }else{
                val downLoadTipsDialog =DownLoadTipsDialog(context, false, null, "")
                XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .asCustom(downLoadTipsDialog).show()
                downLoadTipsDialog.clickCallBack = {
                    context.startActivity(Intent(context,VipBuyActivity::class.java).putExtra("type","VIP").putExtra("status",'0'))
                }
            }
        }
    }



    override fun onDismiss() {
        super.onDismiss()
        eventViewModel.downDramaFailEvent.removeObserver(mDownFailObserver)
    }


    /**
     * Storage gate for download-all. On TIRAMISU and later it needs all-files access; without it,
     * the code only shows the permission popup and queues nothing. On older versions it checks, or
     * requests, read and write external storage and runs loopList once both are granted; if they
     * are denied, it toasts a request to enable storage.
     */
    private fun checkPermission() {
        if (SdkVersionUtils.isTIRAMISU()) {
            if (!Environment.isExternalStorageManager()) {
                showPermissionTips()
            } else {
                loopList()
            }
        } else {
            val isGranted =
                PermissionX.hasPermissions(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            if (isGranted) {
                loopList()
            } else {
                PermissionX.request(
                    context as FragmentActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                ) { allGranted, _ ->
                    if (!allGranted) {
                        ToastUtils.showShort("请打开存储权限")
                    } else {
                        loopList()
                    }
                }
            }
        }
    }

    /**
     * Queues every playable episode whose downStatus is not 2. For example, with downStatus values
     * 0, 2 and 1 and all episodes playable, rows 0 and 2 get 1, and only those without a stored
     * row of matching mid are saved, with the row index as trackNumber.
     */
    private fun loopList() {
        val queryDownMusicList = ObjectBox.queryDownMusicList()
        for ((index, radioBean) in seriesAdapter.data.withIndex()) {
            if (radioBean.isAllowPlay && radioBean.downStatus != 2) {

                // only episodes not yet stored locally are saved again
                val find = queryDownMusicList.find { x ->
                    x.mid == radioBean.dramaSeriesId
                }
                find ?: saveDownDramaToLocal(radioBean,index)

                // This is set even when a stored row already existed, so the grid shows the
                // episode as queued either way.
                radioBean.downStatus = 1
            }
        }
        ToastUtils.showShort("已添加到下载队列")

        // Starting the download, redrawing the rows and calling downAllCallBack all happen 500 ms
        // after the toast, so until then the grid still shows the old states.
        rv_list.postDelayed({
            downDrama()
            seriesAdapter.notifyDataSetChanged()
            downAllCallBack.invoke()
        }, 500);
    }

    /**
     * HttpApiService.downServiceConnection decides between starting DramaDownService and posting
     * true on downNotificationEvent for a service that is already connected.
     */
    private fun downDrama() {
        if (!HttpApiService.downServiceConnection) {
            startDownService()
        } else {
            eventViewModel.downNotificationEvent.value = true
        }
    }

    private fun startDownService() {
        val intent = Intent(context, DramaDownService::class.java)
        context.startService(intent)
    }

    /**
     * Maps an episode onto a DownMusicBean row with downStatus 1 and type online. coverImgUrl
     * fills both cover fields, m3u8 goes to coverUri and localURl to lyric, and index is the
     * episode's position in the adapter list.
     */
    private fun saveDownDramaToLocal(
        radioDramaSeriesBean: RadioDramaSeriesBean,
        index: Int
    ) {
                    // hasMv is the size of the full datas list, not the number of episodes
                    // queued, so every saved row of one drama carries the same total.
                    ObjectBox.saveDownMusicList(DownMusicBean(
                        mid = radioDramaSeriesBean.dramaSeriesId,
                        title = radioDramaSeriesBean.name,
                        uri = radioDramaSeriesBean.url,
                        lyric = radioDramaSeriesBean.localURl,
                        album = title,
                        albumId = radioDramaSeriesBean.dramaId,
                        coverBig = radioDramaSeriesBean.coverImgUrl,
                        coverSmall = radioDramaSeriesBean.coverImgUrl,
                        coverUri = radioDramaSeriesBean.m3u8,
                        listenPermission = radioDramaSeriesBean.listenPermission,
                        isAllowPlay = radioDramaSeriesBean.isAllowPlay,
                        type = "online",
                        year = stateFlag,
                        hasMv = datas.size,
                        trackNumber = index,
                        date = System.currentTimeMillis(),
                        downStatus = 1

                    ))
    }

    /**
     * The dialog's flag is true only for a member above level 1 with a playable episode.
     * Confirming then queues the episode unless downDramaList already holds its id, in which case
     * only the queue toast appears; a non-member's confirm opens VipBuyActivity instead.
     */
    private fun downLoadTipsDialog (
        radioDramaSeriesBean: RadioDramaSeriesBean
    ) {

        val downLoadTipsDialog =
                DownLoadTipsDialog(
                    context,
                    memberIdentity >1
                            &&radioDramaSeriesBean.isAllowPlay
                            ,
                    radioDramaSeriesBean,title)
        XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false)
            .asCustom(downLoadTipsDialog).show()
        downLoadTipsDialog.clickCallBack = {
                if (memberIdentity > 1 && radioDramaSeriesBean.isAllowPlay) {

                    if(downDramaList.firstOrNull(){it.dramaSeriesId == radioDramaSeriesBean.dramaSeriesId } == null){
                        downDramaList.add(radioDramaSeriesBean)

                        // Every adapter row with that id goes to downStatus 1 before downCallBack
                        // hands the episode to the caller, which does the actual download.
                        for (i in seriesAdapter.data) {
                            if (radioDramaSeriesBean.dramaSeriesId == i.dramaSeriesId) {
                                i.downStatus = 1
                            }
                        }
                        seriesAdapter.notifyDataSetChanged()
                        downCallBack(radioDramaSeriesBean)
                    }else{
                        ToastUtils.showShort("已添加到下载队列" )
                    }
                }else{
                    context.startActivity(Intent(context, VipBuyActivity::class.java).putExtra("type",
                        "VIP").putExtra("status",'0'))
                }
            }
    }

    /**
     * Caps the sheet at 66% of screen height; a 2400 px screen gives 1584 px, truncated by toInt.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtil.getScreenHeight(context) * 0.66).toInt()
    }

    override fun createObserver() {
        super.createObserver()
    }

    /**
     * The popup's clickCallBack is empty, so the pending download is not resumed and the user has
     * to tap again once access is granted.
     */
    private fun showPermissionTips() {
        val popup = GetPermissionPopup(mContext)
        XPopup.Builder(mContext)
            .asCustom(popup)
            .show()
        popup.clickCallBack = {
        }
    }

    /**
     * Single-episode storage gate with the same branches as checkPermission(). Each granted path
     * rechecks isAllowPlay and downStatus != 2 before showing the tips dialog, so finished
     * episodes never reopen it.
     */
    private fun checkPermission(radioDramaSeriesBean: RadioDramaSeriesBean) {
        if (SdkVersionUtils.isTIRAMISU()) {
            if (!Environment.isExternalStorageManager()) {
                showPermissionTips()
            } else {
                if (radioDramaSeriesBean.isAllowPlay && radioDramaSeriesBean.downStatus != 2) {
                    downLoadTipsDialog(radioDramaSeriesBean)
                }
            }
        } else {
            val isGranted =
                PermissionX.hasPermissions(
                    mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            if (isGranted) {
                if (radioDramaSeriesBean.isAllowPlay && radioDramaSeriesBean.downStatus != 2) {
                    downLoadTipsDialog(radioDramaSeriesBean)
                }
            } else {
                PermissionX.request(
                    mContext,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                ) { allGranted, _ ->
                    if (!allGranted) {
                        ToastUtils.showShort("请打开存储权限")
                    } else {
                        if (radioDramaSeriesBean.isAllowPlay && radioDramaSeriesBean.downStatus != 2) {
                            downLoadTipsDialog(radioDramaSeriesBean)
                        }
                    }
                }
            }
        }
    }
}
