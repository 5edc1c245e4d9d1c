/*
 * Shows downloaded items as one row per album, keeping each album's most recent download, read
 * from ObjectBox. Tapping a row opens DownManagerListActivity for that album. The delete-all
 * button removes every download record and the local files named in the matching music records,
 * then notifies listeners and reloads. The list is re-read in onStart, so changes made in other
 * screens appear on return.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.DownMusicBean
import com.ixvolix.databinding.ActivityDownManngerMainBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.adapter.DramaDownListAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.io.File

class DramaDownListActivity : BaseActivity<BaseViewModel, ActivityDownManngerMainBinding>() {

    private val mAdapter: DramaDownListAdapter by lazy { DramaDownListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.rvDown.init(LinearLayoutManager(this), mAdapter)
        mAdapter.setEmptyView(R.layout.empty_layout)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val pos = mAdapter.getItem(position)
            val intent = Intent(this, DownManagerListActivity::class.java).apply {
                // The receiving screen reads the album id under the "dramaId" key.
                putExtra("dramaId", pos.albumId)
            }
            startActivity(intent)
        }
        mDatabind.tvAllDelete.setOnClickListener {
            // Deletion is skipped when no album rows are shown.
            if (mAdapter.data.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // All downloaded records are read first, so every episode of every album is removed
            // and its local file is cleaned up below.
            val downDataList = ObjectBox.queryDownMusicList()
            ObjectBox.deleteDownMusicByList(downDataList.toMutableList())
            val localDataList = ObjectBox.queryMusicList()
            for(item in downDataList){
                // Download records and music records are matched by mid; a download with no
                // matching music record leaves no file deleted.
                val bean = localDataList.find {  it->
                    it.mid==item.mid
                }
                bean?.let {
                    // The music record's lyric field holds the local file path, and it is cleared
                    // after deletion so the record no longer points to the removed file.
                    deleteLocalFile(File(it.lyric ?: ""))
                    it.lyric = ""
                    ObjectBox.updateMusic(it)
                }
            }
            ToastUtils.showShort("删除成功")
            // Observers receive the rows shown before the reload, i.e. the albums just deleted.
            eventViewModel.deleteLocalFileSuccessEvent.value = mAdapter.data
            getLocalDate()
        }
    }

    private fun deleteLocalFile(file: File) {
        FileUtils.delete(file)
    }

    override fun onStart() {
        super.onStart()
        // Returning from the per-album screen refreshes the rows here.
        getLocalDate()
    }

    private fun getLocalDate() {
        val dataList = ObjectBox.queryDownMusicList()
        mAdapter.setList(dataList.filterUniqueDramaMaxDate())
    }

    override fun createObserver() {

    }

    /**
     * 按albumId分组，每组只保留date最大的一条
     */
    private fun List<DownMusicBean>.filterUniqueDramaMaxDate(): List<DownMusicBean> {
        return this
            // 按albumId分组
            .groupBy { it.albumId }
            // 对每组取date最大的元素
            .map { (_, group) -> group.maxByOrNull { it.date }!! }
    }
}
