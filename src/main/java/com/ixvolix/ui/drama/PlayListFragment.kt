/*
 * Shows a list of music tracks and starts playback of a tapped row, but only for logged-in users.
 * Rows come from two sources. When the type argument is "playList", lazyLoadData reads them from
 * the local ObjectBox store. Otherwise the getPlayList network result is mapped into Music objects
 * in createObserver. Both paths fill the shared musicList and give it to playListAdapter, and
 * metaChangedEvent later refreshes the rows and ends the loading shown on tap.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.MyApplication
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.Music
import com.ixvolix.databinding.PlayListFragmentLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.PlayListAdapter
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.DurationPopup
import com.ixvolix.view.pop.DurationPopup1
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogUtils

class PlayListFragment :
    BaseFragment<BaseViewModel, PlayListFragmentLayoutBinding>() {
    var type: String = ""

    companion object {
        /**
         * Puts type in the arguments bundle so it survives fragment recreation; initView reads it
         * back under the same "type" key.
         */
        fun newInstance(type: String): PlayListFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = PlayListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // If the key is missing, getString returns null and toString turns it into the text
            // "null"; if there are no arguments at all, type stays empty.
            type = it.getString("type").toString()
        }
        // First access here creates the lazy adapter and attaches it with a vertical linear
        // layout.
        mDatabind.rvList.init(LinearLayoutManager(mActivity), playListAdapter)

        playListAdapter.setOnItemClickListener { adapter, view, position ->
            if (CacheUtil.isLogin()) {
                CacheUtil.savePosition(0L)
                // This loading indicator stays up until metaChangedEvent arrives in
                // createObserver, which calls dismissLoading.
                showLoading("")
                // The adapter position is passed straight to PlayManager as the index to play.
                PlayManager.play(position)
            } else {
                ToastUtils.showShort("您还没有登录哦~")
                startActivity(Intent(mActivity, LoginActivity::class.java))
            }

        }

    }

    fun showDurationTips(type: String = "1") {
        // The default "1" opens DurationPopup with type 0; any other value opens DurationPopup1
        // instead.
        if (type == "1") {
            showDurationTipsPop()
        } else {
            val popup = DurationPopup1(mActivity)
            XPopup.Builder(mActivity)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(popup)
                .show()
        }

    }

    fun showDurationTipsPop(type:Int=0) {
        val popup = DurationPopup(mActivity,type)
        XPopup.Builder(mActivity)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(popup)
            .show()
        popup.positiveCallBack = {
        }
    }

    val playListAdapter: PlayListAdapter by lazy {
        PlayListAdapter()
    }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    /**
     * Index of the playing track inside musicList; it stays 0 when nothing is playing or no mid
     * matches.
     */
    var currentPosition = 0
    var musicList = arrayListOf<Music>()
    override fun lazyLoadData() {
        super.lazyLoadData()
        if (type == "playList") {
            // Appends to musicList rather than replacing its contents.
            musicList.addAll(ObjectBox.queryMusicList())
            // remember the index of the track that is currently playing
            for (i in 0 until musicList.size) {
                // The loop keeps the last match, so if the playing mid sits at indexes 2 and 5,
                // currentPosition ends as 5.
                if (PlayManager.isPlaying() && musicList.get(i).mid == PlayManager.getPlayingMusic().mid) {
                    currentPosition = i
                }
            }
            playListAdapter.setList(musicList)
            playListAdapter.notifyDataSetChanged()
            // Brings the playing track into view; with no match the list stays at the top.
            mDatabind.rvList.scrollToPosition(currentPosition)
        }
    }


    override fun createObserver() {
        requestHomeModel.freeDurationResult.observe(this, Observer { resultState ->
            parseState(resultState, { it ->
                eventViewModel.freeDurationChange.value = 1
                // Only a positive freeDuration sets hasDuration; 0 or a negative value clears it.
                MyApplication.hasDuration = it.freeDuration > 0
            }, {

            })
        })

        requestHomeModel.getPlayListResult.observe(this, Observer { resultState ->
            parseState(resultState, { it ->
                for (i in 0 until it.size) {
                    // Each response item becomes an "online" Music whose coverImgUrl fills two
                    // image fields, with the remaining fields set to null, 0 or false.
                    musicList.add(
                        Music(
                            "online",
                            0,
                            it.get(i).dramaSeriesId,
                            null,
                            it.get(i).name,
                            null,
                            null,
                            null,
                            it.get(i).dramaId,
                            0,
                            0,
                            false,
                            false,
                            it.get(i).url,
                            null,
                            null,
                            it.get(i).coverImgUrl,
                            it.get(i).coverImgUrl,
                            null,
                            0,
                            null,
                            0,
                            false,
                            false,
                            null,
                            0,
                            0,
                            it.get(i).isAllowPlay,
                            false,
                            false,
                            false
                        )
                    )
                }
                // The whole list is handed over again, so appended items are shown together with
                // any entries already in musicList.
                playListAdapter.setList(musicList)
                playListAdapter.notifyDataSetChanged()

            }, {

            })
        })
        eventViewModel.metaChangedEvent.observeInFragment(this, Observer { music: Music ->
            LogUtils.debugInfo("MetaChangedEvent")
            // Redraws every row when the playing track changes, then closes the loading indicator
            // shown by the click handler.
            playListAdapter.notifyDataSetChanged()
            dismissLoading()
        })
    }

    /**
     * Starts the network request whose result the getPlayListResult observer appends to musicList.
     */
    fun getDatas(reffresh: Boolean) {
        requestHomeModel.getPlayList()
    }

}
