/*
 * Lists the downloaded episodes of one drama, lets the user delete one or all of them, and starts
 * playback of a tapped episode. Deletion removes the ObjectBox records and the local files, clears
 * the lyric path on matching Music records, broadcasts the deleted beans through eventViewModel,
 * then reloads the list. Playback is a chain of steps: a tap requests the series detail, whose
 * observer calls chooseSeriesV2. That either jumps within the current PlayManager list or requests
 * the drama detail, whose observer builds, saves and plays a new Music list. downMusicBean,
 * dramaSeriesId and pid carry state between these asynchronous steps, so they must be set before
 * each request's result arrives.
 */
package com.ixvolix.ui.user

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.bean.Music
import com.ixvolix.databinding.ActivityDownManngerMainBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemChildClickListener
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ext.showMusicBottom
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.DownManagerListAdapter
import com.ixvolix.ui.main.MainActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import java.io.File
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 我的下载
 */
class DownManagerListActivity : BaseActivity<BaseViewModel, ActivityDownManngerMainBinding>() {

    private val mAdapter: DownManagerListAdapter by lazy { DownManagerListAdapter() }
    /**
     * Assigned only in the item click handler and read by the series-detail observer, so that
     * click must happen before the result is observed.
     */
    lateinit var downMusicBean: DownMusicBean
    val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    /**
     * Set in chooseSeriesV2 to mid followed by title (mid "12" and title "Ep1" give "12Ep1") and
     * passed as the third argument to PlayManager.play by both playlist observers.
     */
    var pid = ""

    /**
     * 甜剧分集ID
     */
    var dramaSeriesId = ""


    /**
     * Filters which downloads getLocalDate shows.
     */
    private var dramaId = ""


    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        // Falls back to an empty string when the extra is missing, and that string is then used as
        // the filter.
        dramaId = intent.getStringExtra("dramaId") ?: ""
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.rvDown.init(LinearLayoutManager(this), mAdapter)
        // Shown whenever the filtered query returns nothing.
        mAdapter.setEmptyView(R.layout.empty_layout)
        getLocalDate()
        mDatabind.tvAllDelete.setOnClickListener {
            // With nothing listed, no records are touched, no toast is shown and no event is
            // posted.
            if (mAdapter.data.isEmpty()) return@setOnClickListener
            // The records are removed first, but the loop below still walks mAdapter.data, which
            // keeps its beans until getLocalDate runs at the end.
            ObjectBox.deleteDownMusicByList(mAdapter.data)
            // Queried once, so every bean is matched against the same snapshot of Music records.
            val musicList = ObjectBox.queryMusicList()
            for (bean in mAdapter.data) {
                deleteLocalFile(File(bean.lyric ?: ""))
                musicList.firstOrNull { it.mid == bean.mid }
                    ?.let {
                        // The bean's own path is deleted above; the path on the matching Music
                        // record is deleted here as well.
                        deleteLocalFile(File(it.lyric ?: ""))
                        // Clearing and saving the path keeps the Music record from pointing at a
                        // file that was just deleted.
                        it.lyric = ""
                        ObjectBox.updateMusic(it)
                    }
            }
            ToastUtils.showShort("删除成功")
            // Posted before getLocalDate reloads the adapter, so listeners receive the beans that
            // were just deleted.
            eventViewModel.deleteLocalFileSuccessEvent.value = mAdapter.data
            getLocalDate()
        }

        mAdapter.setNbOnItemClickListener { adapter, view, position ->
            downMusicBean = mAdapter.data[position]
            dramaSeriesId = downMusicBean.mid ?: ""
            // A tap does not play directly; the server's answer decides it in the
            // dramaSeriesDetailResult observer.
            requestHomeModel.dramaSeriesDetail(dramaSeriesId)
        }

        mAdapter.setNbOnItemChildClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            when (view.id) {
                R.id.item_down_manager_delete_icon -> {
                    // Files, Music records, event and toast are handled only when the ObjectBox
                    // delete reports success; otherwise the tap has no visible effect.
                    if (ObjectBox.deleteDownMusic(bean)) {
                        deleteLocalFile(File(bean.lyric ?: ""))
                        ObjectBox.queryMusicList().firstOrNull { it.mid == bean.mid }
                            ?.let {
                                it.lyric = ""
                                ObjectBox.updateMusic(it)
                            }
                        // Wraps the single bean in a list so the event has the same shape as in
                        // the delete-all path.
                        val list = ArrayList<DownMusicBean>()
                        list.add(bean)
                        eventViewModel.deleteLocalFileSuccessEvent.value = list
                        ToastUtils.showShort("删除成功")
                        getLocalDate()
                    }
                }
            }
        }
        // Waits 200 ms before attaching the bottom music bar to vBot.
        mDatabind.vBot.postDelayed({
            showMusicBottom(this, mDatabind.vBot)
        }, 200)
    }

    private fun getLocalDate() {
        // Replaces the adapter contents with the stored downloads for dramaId.
        mAdapter.setList(ObjectBox.queryDownMusicListByDramaId(dramaId))
    }

    private fun deleteLocalFile(file: File) {
        FileUtils.delete(file)
    }

    /**
     * Does nothing unless the user is logged in and isAllowPlay is exactly true. The scan keeps
     * the last match, so for playlist mids [a, b, a] and a bean with mid a, playPosition is 2.
     */
    fun chooseSeriesV2(seriesBean: DownMusicBean) {
        if (CacheUtil.isLogin()) {
            if (seriesBean.isAllowPlay == true) {
                var playPosition = 0
                var isMatch = false
                if (PlayManager.getPlayList() != null) {
                    for (i in PlayManager.getPlayList().indices) {
                        if (PlayManager.getPlayList()[i].mid == seriesBean.mid) {
                            isMatch = true
                            playPosition = i
                        }
                    }
                }
                if (isMatch) {
                    // Resets the saved position to 0 before jumping to the matched entry.
                    CacheUtil.savePosition(0)
                    PlayManager.play(playPosition)
                } else {
                    // The loading dialog opened here is closed by the dramaDetailResult observer
                    // on success or error.
                    showLoading("")
                    pid = seriesBean.mid + seriesBean.title
                    // The non-null assertion throws if the bean has no albumId.
                    requestHomeModel.dramaDetail(seriesBean.albumId!!)
                    // Stored so the dramaDetailResult observer can find this episode's index in
                    // the returned series list.
                    dramaSeriesId = seriesBean.mid ?: ""
                }
            }
        }
    }

    override fun createObserver() {
        eventViewModel.downDramaStatusEvent.observeInActivity(this, Observer {
            // Any download status change reloads the list from ObjectBox.
            getLocalDate()
        })
        requestHomeModel.addPlayListResult.observe(this) { resultState ->
            parseState(resultState, {
                // On true, the playlist is fetched again and handled by the getPlayListResult
                // observer; false results and failures are ignored.
                if (it) {
                    //添加成功 重新拉取列表
                    requestHomeModel.getPlayList()
                }
            }, {

            })
        }

        requestHomeModel.dramaDetailResult.observe(this) { resultState ->
            parseState(resultState, {
                val musicList = ArrayList<Music>()
                var position = 0
                // A play path of 1 selects url; any other value selects spareUrl.
                val playPath = CacheUtil.getPlayPath()

                // position keeps the last index whose id equals dramaSeriesId and stays 0 when
                // none match, so playback then starts at the first episode.
                it.dramaSeriesList!!.indices.forEach { index ->
                    if (it.dramaSeriesList!![index].dramaSeriesId == dramaSeriesId) {
                        position = index
                    }
                    musicList.add(
                        Music(
                            type = "online",
                            mid = it.dramaSeriesList!![index].dramaSeriesId,
                            uri = if (playPath == 1) it.dramaSeriesList!![index].url else it.dramaSeriesList!![index].spareUrl,
                            title = it.dramaSeriesList!![index].name,
                            albumId = it.dramaSeriesList!![index].dramaId,
                            coverSmall = it.dramaSeriesList!![index].coverImgUrl,
                            coverBig = it.dramaSeriesList!![index].coverImgUrl,
                            listenPermission = it.dramaSeriesList!![index].listenPermission,
                            isAllowPlay = it.dramaSeriesList!![index].isAllowPlay
                        )
                    )
                }

                // The list is saved before playback starts, and the isLoadPlayList flag on
                // MainActivity is set to 1 afterwards.
                ObjectBox.saveMusicList(musicList)
                PlayManager.play(position, musicList, pid)
                MainActivity.isLoadPlayList = 1

                dismissLoading()
            }, {
                dismissLoading()
                ToastUtils.showShort(it.errorMsg)
            })
        }

        // Uses the same mapping and start-position rule as the drama-detail observer, but builds
        // it from the flat playlist returned by getPlayList.
        requestHomeModel.getPlayListResult.observe(this) { resultState ->
            parseState(resultState, {
                val musicList = ArrayList<Music>()
                var position = 0
                val playPath = CacheUtil.getPlayPath()

                it.forEachIndexed { index, _ ->
                    if (it[index].dramaSeriesId == dramaSeriesId){
                        position = index
                    }
                    musicList.add(
                        Music(
                            type = "online",
                            mid = it[index].dramaSeriesId,
                            uri = if (playPath == 1) it[index].url else it[index].spareUrl,
                            title = it[index].name,
                            albumId = it[index].dramaId,
                            coverSmall = it[index].coverImgUrl,
                            coverBig = it[index].coverImgUrl,
                            listenPermission = it[index].listenPermission,
                            isAllowPlay = it[index].isAllowPlay
                        )
                    )
                }

                ObjectBox.saveMusicList(musicList)
                PlayManager.play(position, musicList, pid)
                MainActivity.isLoadPlayList = 1

                dismissLoading()
            }, {

            })
        }

        requestHomeModel.dramaSeriesDetailResult.observe(this) { result ->
            parseState(result, {
                // Permission comes from the fresh server detail, not from the flag stored with the
                // download.
                if (it.isAllowPlay == true) {
                    chooseSeriesV2(downMusicBean)
                } else {
                    ToastUtils.showShort("无播放权限")
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
                // An error closes the whole screen after the toast.
                finish()
            })
        }

    }

    override fun initData() {

    }
}
