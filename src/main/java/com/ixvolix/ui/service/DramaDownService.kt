/*
 * Runs a background queue that fetches drama episodes one at a time from the stored download
 * records whose downStatus is 1. Each start command, and each finished fetch, queries the store
 * again and hands the first waiting record to the request model. The result comes back through an
 * observer that writes the status and local path back, updates matching music entries, posts the
 * result as an event and starts the next fetch. A shared flag in HttpApiService is true while the
 * service lives and false once the queue is empty or the service is destroyed.
 */
package com.ixvolix.ui.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Observer
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.eventViewModel
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.utils.HttpApiService
import com.ixvolix.viewmodel.request.RequestHomeModel

class DramaDownService : Service() {
    private val requestHomeModel: RequestHomeModel by lazy {
        RequestHomeModel()
    }
    private val downList = ArrayList<DownMusicBean>()
    /**
     * downloadDrama queries the store again, so setting downStatus to 2 here is what drops this
     * record from the next round.
     */
    private val mObserver = Observer<RadioDramaSeriesBean> {
        val bean = ObjectBox.findDownMusicByMid(it.dramaSeriesId.orEmpty())
        if (bean != null) {
            bean.downStatus = 2
            bean.lyric = it.localURl
            //存本地
            ObjectBox.saveDownMusicList(bean)
        }
        // The local path is also copied into every saved music entry with the same mid, so those
        // entries point at the downloaded file.
        val list = ObjectBox.queryMusicList()
        list.forEach { music ->
            if (music.mid == it.dramaSeriesId) {
                music.lyric = it.localURl
            }
        }
        ObjectBox.saveMusicList(list)
        eventViewModel.downDramaStatusEvent.value = it
        downList.removeAt(0)
        downloadDrama()
    }

    override fun onCreate() {
        super.onCreate()
        HttpApiService.downServiceConnection = true
        requestHomeModel.downDramaResult.observeForever(mObserver)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        downloadDrama()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun downloadDrama() {
        val list = ObjectBox.queryDownMusicList().filter {
            it.downStatus == 1
        }
        downList.clear()
        downList.addAll(list)
        if (list.isEmpty()) {
            HttpApiService.downServiceConnection = false
            return
        }
        val first = list.first()
        val bean = RadioDramaSeriesBean(
            dramaSeriesId = first.mid,
            dramaId = first.albumId,
            url = first.uri,
        )
        requestHomeModel.downDramaToLocal(bean)
    }

    override fun onDestroy() {
        super.onDestroy()
        HttpApiService.downServiceConnection = false
        // observeForever has no lifecycle owner, so the observer must be removed here or it would
        // outlive the service.
        requestHomeModel.downDramaResult.removeObserver(mObserver)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
